/*
 * Hides the dialog given at construction when invoked, ignoring both the scope and the clicked
 * view.
 */
package app.schedule

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.CoroutineScope

class HideLoadingCoroutine(
    private val dialog: MaterialDialog
) {
    operator fun invoke(coroutineScope: CoroutineScope, view: View) {
        dialog.hide()
    }
}
