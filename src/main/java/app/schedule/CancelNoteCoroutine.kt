/*
 * Cancels the note dialog: invoke hides the dialog held in dialogRef first, then posts a
 * cancellation tip through the view model.
 */
package app.schedule

import com.afollestad.materialdialogs.MaterialDialog
import android.content.Context
import kotlin.jvm.internal.Ref

class CancelNoteCoroutine (
    private val viewModel: ScheduleViewModel,
    private val title: String,
    private val content: String,
    private val dialogRef: Ref.ObjectRef<MaterialDialog>,
    private val date: String,
    private val position: Int,
    private val context: Context,
    private val author: String
 ) {
     fun invoke() {
         // Hiding comes before the tip, the reverse of the course-cancel handler.
         dialogRef.element.hide()
         viewModel.getTip().value = "取消"
     }
}
