package app.schedule

import org.jetbrains.anko.doAsync

class SearchInputHandler(
    private val dialog: MaterialDialog,
    private val viewModel: ScheduleViewModel,
    text: String,
    private val firstText: String,
    private val secondText: String
) {
    /**
     * Empty or whitespace-only input posts an error feedback instead of starting the background
     * task.
     */
    operator fun invoke(it: MaterialDialog) {
        val input = DialogInputHelper.getInputField(it).text.toString().trim()
        if (input != "") {
            dialog.doAsync(task = FeedbackSender(this, input))
        } else {
            viewModel.postFeedback("输入错误", "confusing")
        }
    }
}
