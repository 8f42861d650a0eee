/*
 * Permission callback that lets the request chain proceed at once, without showing any rationale,
 * and returns true.
 */
package app.schedule

import app.permission.PermissionRequestChain

object PermissionProceedAction : (String, PermissionRequestChain) -> Boolean {
    override fun invoke(
        permission: String,
        chain: PermissionRequestChain
    ): Boolean {
        chain.proceed()
        return true
    }
}
