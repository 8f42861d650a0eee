/*
 * Opens the view model's note dialog for this course, passing its name, position and context, then
 * hides the dialog held in the shared reference.
 */
package app.schedule

import android.content.Context
import android.view.View
import app.model.CourseEntry
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SaveCourseAction(
    private val course: CourseEntry,
    private val courseName: String,
    private val dialogRef: Ref.ObjectRef<Any?>,
    private val courseDetail: String,
    private val vm: ScheduleViewModel,
    private val position: Int,
    private val context: Context
) {
    suspend fun invoke(scope: CoroutineScope, view: View) {
        vm.showNoteDialog(courseName, position, context)
        (dialogRef.element as MaterialDialog).hide()
    }
}
