/*
 * Sends a dialog click to the PermissionRequestChain in receiver, calling reportDenied for param 0
 * and proceed for param 1. Neither the dialog nor the clicked button index affects which one runs.
 */
package unnamed;

import android.content.DialogInterface;

import app.permission.PermissionRequestChain;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public DialogButtonListener(int param, Object receiver) {
        this.param = param;
        this.receiver = receiver;
    }

    public final int param;
    public final Object receiver;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.param) {
            case 0:
                ((PermissionRequestChain) this.receiver).reportDenied();
                return;
            case 1:
                ((PermissionRequestChain) this.receiver).proceed();
                return;
        }
        // An unexpected param ends in throw null, which raises a NullPointerException.
        throw null;
    }
}
