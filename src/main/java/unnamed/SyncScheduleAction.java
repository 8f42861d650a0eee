/*
 * Saves a synced timetable when a sync-choice dialog button is pressed. The result text from the
 * handler's resultRef and a ScheduleData's class name and date go into the "KEBIAO2" preferences
 * for param 0 or "KEBIAO" for param 1. The owner's view model then reloads the schedule from the
 * owner's context and posts success feedback. receiver is the SyncChoiceDialogHandler and
 * receiver2 a Ref.ObjectRef holding the ScheduleData, and the two branches differ only in the file
 * name.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Context;
import android.content.SharedPreferences;

import app.schedule.SyncChoiceDialogHandler;
import app.model.ScheduleData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SyncScheduleAction extends Lambda implements Function1 {
    public SyncScheduleAction(int param, Object receiver, Object receiver2) {
        super(1);
        this.param = param;
        this.receiver = receiver;
        this.receiver2 = receiver2;
    }

    public final int param;
    public final Object receiver;
    /**
     * The ScheduleData is read from element at button press, so any value placed in the ref after
     * this action was built is the one saved.
     */
    public final Object receiver2;

    @Override
    public final Object invoke(Object it) {
        switch (this.param) {
            case 0:
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                SharedPreferences.Editor edit = ((SyncChoiceDialogHandler) this.receiver).owner.context.getSharedPreferences("KEBIAO2", Context.MODE_PRIVATE).edit();

                // resultRef.element must hold a String, and a null value makes putString remove
                // the "data" key.
                edit.putString("data", (String) ((SyncChoiceDialogHandler) this.receiver).resultRef.element);
                edit.putString("name", ((ScheduleData) ((Ref.ObjectRef) this.receiver2).element).classname);
                edit.putString("date", ((ScheduleData) ((Ref.ObjectRef) this.receiver2).element).dateinfo);
                // apply updates the in-memory copy at once, so the loadSchedule call right after
                // it runs after the new values are in place.
                edit.apply();
                ((SyncChoiceDialogHandler) this.receiver).owner.viewModel.loadSchedule(((SyncChoiceDialogHandler) this.receiver).owner.context);
                ((SyncChoiceDialogHandler) this.receiver).owner.viewModel.postFeedback("同步成功", "success");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                SharedPreferences.Editor edit2 = ((SyncChoiceDialogHandler) this.receiver).owner.context.getSharedPreferences("KEBIAO", Context.MODE_PRIVATE).edit();

                edit2.putString("data", (String) ((SyncChoiceDialogHandler) this.receiver).resultRef.element);
                edit2.putString("name", ((ScheduleData) ((Ref.ObjectRef) this.receiver2).element).classname);
                edit2.putString("date", ((ScheduleData) ((Ref.ObjectRef) this.receiver2).element).dateinfo);
                edit2.apply();
                ((SyncChoiceDialogHandler) this.receiver).owner.viewModel.loadSchedule(((SyncChoiceDialogHandler) this.receiver).owner.context);
                ((SyncChoiceDialogHandler) this.receiver).owner.viewModel.postFeedback("同步成功", "success");
                return Unit.INSTANCE;
        }
        // Any other param raises a NullPointerException through throw null.
        throw null;
    }
}
