package app.schedule

import android.content.Context
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import kotlin.jvm.internal.Ref

class CourseNameValidator(
    private val dialog: MaterialDialog,
    @JvmField val viewModel: ScheduleViewModel,
    private val courseNames: Ref.ObjectRef<Array<String>?>,
    @JvmField val context: Context
 ) : (MaterialDialog) -> Unit {
     override fun invoke(it: MaterialDialog) {
         // Read course name input from inputView
         var courseName = dialog.getInputField().text.toString().trim()
         // Blank names fail before containsString is asked; only names it finds in courseNames
         // reach TeacherTimetableFetcher, others get an error.
         if (courseName != "" && AppUtils.containsString(courseNames.element, courseName)) {
             // Pass the validated name on to the follow-up callback
             dialog.doAsync(null, TeacherTimetableFetcher(this, courseName) as AnkoAsyncContext<MaterialDialog>.() -> Unit)
         } else {
             viewModel.postFeedback("名称错误", "error")
         }
     }
}
