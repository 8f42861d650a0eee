/*
 * Shows an alert explaining that storage access is needed. Both buttons receive the request chain,
 * so the user's choice decides how the request continues.
 */
package app.schedule

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.permission.PermissionRequestChain
import unnamed.DialogActionListener

/** 渲染 权限申请 Dialog。*/
class PermissionRationaleDialog(
    private val activity: Activity
) : (String, PermissionRequestChain) -> Boolean {
    override fun invoke(
            permission: String,
            chain: PermissionRequestChain
    ): Boolean {
        // The negative button's listener is built with 0 and the positive button's with 1, and
        // both get the same chain.
        AlertDialog.Builder(activity)
            .setTitle("权限申请说明")
            .setMessage("应用需要此权限：访问手机内存")
            .setNegativeButton("拒绝", DialogActionListener(
                0,
                chain
            ))
            .setPositiveButton("同意", DialogActionListener(
                1,
                chain
            ))
            .show()
        // Returns true as soon as the dialog is shown, without waiting for a button press.
        return true
    }
}
