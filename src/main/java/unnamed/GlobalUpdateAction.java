/*
 * Handles the three buttons of an update prompt, using the UpdateDialog in receiver for the update
 * info and for its parent's context and view model. param 0 opens the update URL, 1 sets a cancel
 * tip, and 2 sets an ignore tip and stores the offered version code in the "Options" preferences
 * under "myCode".
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.schedule.UpdateDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GlobalUpdateAction extends Lambda implements Function1 {
    public GlobalUpdateAction(int param, Object receiver) {
        super(1);
        this.param = param;
        this.receiver = receiver;
    }

    public final int param;
    public final Object receiver;

    @Override
    public final Object invoke(Object it) {
        switch (this.param) {
            case 0:
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                Intent intent = new Intent("android.intent.action.VIEW");

                // With the BROWSABLE category added, only activities that declare that category
                // can receive this VIEW intent.
                intent.addCategory("android.intent.category.BROWSABLE");
                // If no installed activity can handle the parsed URI, startActivity throws
                // ActivityNotFoundException.
                intent.setData(Uri.parse(((UpdateDialog) this.receiver).updateInfo.URL));
                ((UpdateDialog) this.receiver).parent.context.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                ((UpdateDialog) this.receiver).parent.viewModel.getTip().setValue("已取消更新");
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                ((UpdateDialog) this.receiver).parent.viewModel.getTip().setValue("已忽略此次更新");
                SharedPreferences.Editor edit = ((UpdateDialog) this.receiver).parent.context.getSharedPreferences("Options", Context.MODE_PRIVATE).edit();

                // getCODE must return a decimal integer string: "42" stores 42, while a
                // non-numeric code makes parseInt throw NumberFormatException after the tip is set
                // and before anything is written.
                edit.putInt("myCode", Integer.parseInt(((UpdateDialog) this.receiver).updateInfo.getCODE()));
                edit.apply();
                return Unit.INSTANCE;
        }
        // Any other param raises a NullPointerException.
        throw null;
    }
}
