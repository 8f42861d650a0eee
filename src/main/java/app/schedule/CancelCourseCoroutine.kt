/*
 * Cancels the course dialog: invoke posts a cancellation tip through the view model, then hides
 * the dialog held in dialogRef.
 */
package app.schedule

import com.afollestad.materialdialogs.MaterialDialog
import android.content.Context
import kotlin.jvm.internal.Ref

class CancelCourseCoroutine(
    private val viewModel: ScheduleViewModel,
    private val ref1: Ref.ObjectRef<Any?>,
    private val index: Int,
    private val ref2: Ref.ObjectRef<Any?>,
    private val context: Context,
    private val dialogRef: Ref.ObjectRef<MaterialDialog>
)
 {
     fun invoke() {
         viewModel.getTip().value = "已取消操作"
         // dialogRef.element must already hold the dialog, because it is read without a null
         // check.
         dialogRef.element.hide()
     }
}
