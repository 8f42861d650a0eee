/*
 * Builds and shows an update prompt from a given title and message. The prompt can't be dismissed
 * without a choice and offers three buttons: "Download update", "Cancel update" and "Ignore this
 * update". Each button's action is a GlobalUpdateAction given index 0, 1 or 2 and this instance,
 * so through it the action can reach the stored UpdateInfo and the parent closure.
 */
package app.schedule;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import app.model.UpdateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.GlobalUpdateAction;

public final class UpdateDialog extends Lambda implements Function1
{
    public final UpdateClosure parent;
    public final String title;
    public final String message;
    public final UpdateInfo updateInfo;
    public UpdateDialog(UpdateClosure parentClosure,
                 String dialogTitle,
                 String dialogMessage,
                 UpdateInfo infoData)
    {
        super(1);
        parent = parentClosure;
        title = dialogTitle;
        message = dialogMessage;
        updateInfo = infoData;
    }
    @Override public Object invoke(Object obj)
    {
        ScheduleViewModel it = (ScheduleViewModel)obj;
        Intrinsics.checkParameterIsNotNull(it, "it");

        // The dialog is built from the parent closure's context and not from the view model that
        // is passed in.
        Context context = parent.context;
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(null, title);
        dialog.message(null, message, null);
        // Blocks dismissal by back press or outside touch, so the dialog only closes through one
        // of the three buttons.
        dialog.cancelable(false);

        // The index is how the shared action type tells which button was pressed.
        dialog.positiveButton(null,
                "下载更新", new GlobalUpdateAction(0, this));
        dialog.neutralButton(null,
                "取消更新", new GlobalUpdateAction(1, this));
        dialog.negativeButton(null,
                "忽略此次更新", new GlobalUpdateAction(2, this));
        dialog.show();
        return Unit.INSTANCE;
    }
}
