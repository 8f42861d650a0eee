/*
 * Permission rationale callback: whatever permission is passed, it shows the same explanatory
 * AlertDialog over the activity and returns true at once, without waiting for a choice.
 */
package app.schedule

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.permission.PermissionRequestChain
import unnamed.DialogButtonListener

class StoragePermissionDialog(private val activity: Activity) : (String, PermissionRequestChain) -> Boolean {
    override operator fun invoke(permission: String, chain: PermissionRequestChain): Boolean {
        val dialog2 = AlertDialog.Builder(activity)
        dialog2.setTitle("权限申请说明")
        dialog2.setMessage("应用需要此权限：访问手机内存")
        // Both listeners share the chain and differ only in the code, 0 here and 1 for the
        // positive button.
        dialog2.setNegativeButton("拒绝", DialogButtonListener(0, chain))
        dialog2.setPositiveButton("同意", DialogButtonListener(1, chain))
        dialog2.create().show()
        return true
    }
}
