/*
 * Handles the input dialog's confirm callback: trimmed non-blank text goes to FeedbackSender on a
 * background thread, while an empty entry only posts feedback through the view model.
 */
package app.schedule

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import org.jetbrains.anko.doAsync

class SearchInputHandler(
    private val dialog: MaterialDialog,
    @JvmField val viewModel: ScheduleViewModel,
    text: String,
    @JvmField val userId: String,
    @JvmField val url: String
) : (MaterialDialog) -> Unit {
    override operator fun invoke(it: MaterialDialog) {
        val input = it.getInputField().text.toString().trim()
        if (input != "") {
            // This handler is passed in whole, so the task can reach its public viewModel, userId
            // and url.
            dialog.doAsync(task = FeedbackSender(this, input))
        } else {
            viewModel.postFeedback("输入错误", "confusing")
        }
    }
}
