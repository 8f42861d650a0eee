package app.schedule;

import android.content.SharedPreferences;

import app.model.PushMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class PushIdSaver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PushMessage push;
    public final Ref.ObjectRef<SharedPreferences> idRef;

    @Override
    public Unit invoke(Object it) {
        SharedPreferences.Editor editor = idRef.element.edit();
        // Records the highest confirmed id, so PushNotifier skips it and every lower id next time.
        // A non-numeric id throws NumberFormatException.
        editor.putInt("ALL", Math.max(idRef.element.getInt("ALL", 0), Integer.parseInt(push.getId())));
        editor.apply();
        return Unit.INSTANCE;
    }

    public PushIdSaver(PushNotifier notifier, PushMessage push, Ref.ObjectRef<SharedPreferences> idRef) {
        super(1);
        this.push = push;
        this.idRef = idRef;
    }
}
