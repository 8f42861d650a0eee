/*
 * Hides the course dialog held in the shared reference, then sends a cancel message through the
 * view model's message callback.
 */
package app.schedule

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class CancelAction(
    private val vm: ScheduleViewModel,
    private val dialog: Ref.ObjectRef<Any?>,
    private val position: Int,
    private val courseName: String
) {
    suspend fun invoke(scope: CoroutineScope, view: View) {
        (dialog.element as MaterialDialog).hide()
        vm.messageCallback.invoke("取消")
    }
}
