package app.schedule

import a.a.a.f
import a.g.a.a.t.e
import android.content.Context
import n.a.a.a.a_2
import q.a.a.b
import kotlin.jvm.internal.Ref

class CourseNameValidator(
    private val dialog: f,
    private val viewModel: ScheduleViewModel,
    private val courseNames: Ref.ObjectRef<Array<String>?>,
    private val context: Context
 ) : (f) -> Unit {
     override fun invoke(it: f) {
         // Read course name input from inputView
         var courseName = a_2.b(dialog).text.toString().trim()
         // Blank names fail before e.a is asked; only names e.a accepts against courseNames reach
         // TeacherTimetableFetcher, others get an error.
         if (courseName != "" && e.a(courseNames.element, courseName)) {
             // Pass the validated name on to the follow-up callback
             b.a(dialog, null, TeacherTimetableFetcher(this, courseName), 1)
         } else {
             viewModel.postFeedback("名称错误", "error")
         }
     }
}
