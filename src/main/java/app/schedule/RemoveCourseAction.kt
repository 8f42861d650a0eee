/*
 * Asks the view model to show its course options for this position, then hides the dialog held in
 * the shared reference.
 */
package app.schedule

import android.content.Context
import android.view.View
import app.model.CourseEntry
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class RemoveCourseAction(
    private val course: CourseEntry,
    private val courseName: String,
    private val dialogRef: Ref.ObjectRef<Any?>,
    private val courseDetail: String,
    private val vm: ScheduleViewModel,
    private val position: Int,
    private val context: Context
) {
    suspend fun invoke(scope: CoroutineScope, view: View) {
        // This runs before the hide call, so the view model receives the context while the current
        // dialog is still on screen.
        vm.showCourseOptions(position, context)
        (dialogRef.element as MaterialDialog).hide()
    }
}
