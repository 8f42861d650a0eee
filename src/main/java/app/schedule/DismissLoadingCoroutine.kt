/*
 * Click handler that hides the dialog stored in the shared reference; the reference must be set by
 * then, or the non-null assertion throws.
 */
package app.schedule

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref.ObjectRef

class DismissLoadingCoroutine(
    private val owner: ImportFragmentHost,
    private val dialogRef: ObjectRef<MaterialDialog?>
) {
    operator fun invoke(coroutineScope: CoroutineScope, view: View) {
        dialogRef.element!!.hide()
    }
}
