/*
 * Shows a non-cancelable dialog for each pushed message whose numeric id is above the highest id
 * stored under "ALL" in the "PUSH" preferences. The confirm button runs PushIdSaver with the
 * shared idRef, which raises that stored id. The copy button runs CopyMessageAction. ALL is read
 * once, before any dialog can be confirmed, so every newer message in the response is shown in
 * this pass.
 */
package app.schedule;

import android.content.SharedPreferences;

import app.model.PushMessage;
import app.model.PushResponse;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class PushNotifier extends Lambda<Unit> implements Function1<ScheduleViewModel, Unit> {
    public final NotifyHolder owner;
    public final Ref.ObjectRef<PushResponse> resultRef;

    @Override
    public Unit invoke(ScheduleViewModel it) {
        Ref.ObjectRef<SharedPreferences> idRef = new Ref.ObjectRef<>();
        idRef.element = owner.context.getSharedPreferences("PUSH", 0);
        int ALL = idRef.element.getInt("ALL", 0);
        if (resultRef.element.push_data.size() > 0) {
            for (PushMessage push : resultRef.element.push_data) {
                // only messages newer than the last confirmed id are shown
                if (Integer.parseInt(push.id) > ALL) {
                    MaterialDialog dialog = new MaterialDialog(owner.context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                    dialog.title(null, push.title);
                    dialog.message(null, push.msg, null);
                    dialog.cancelable(false);
                    dialog.positiveButton(null, "确定", new PushIdSaver(this, push, idRef));
                    dialog.neutralButton(null, "复制", new CopyMessageAction(this, push, idRef));
                    dialog.show();
                }
            }
        }
        return Unit.INSTANCE;
    }

    public PushNotifier(NotifyHolder owner, Ref.ObjectRef<PushResponse> resultRef) {
        super(1);
        this.owner = owner;
        this.resultRef = resultRef;
    }
}
