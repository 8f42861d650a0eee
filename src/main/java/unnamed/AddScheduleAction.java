/*
 * Handles the confirming button of a timetable-import dialog. It copies the import result text and
 * a ScheduleData's class name and date into one of two SharedPreferences files, then asks the view
 * model to reload the schedule and posts success feedback. param picks the file: 0 for "KEBIAO2"
 * and 1 for "KEBIAO", and the two branches are otherwise the same. receiver is the
 * TimetableImportHandler whose parent.validator supplies the context and view model, and receiver2
 * is a Ref.ObjectRef holding the ScheduleData.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.ScheduleData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.schedule.TimetableImportHandler;

public final class AddScheduleAction extends Lambda implements Function1 {
    public AddScheduleAction(int param, Object receiver, Object receiver2) {
        super(1);
        this.param = param;
        this.receiver = receiver;
        this.receiver2 = receiver2;
    }

    public final int param;
    public final Object receiver;
    /**
     * The ScheduleData is read through element only when invoke runs, so it is whatever the ref
     * holds when the button is pressed, not when this action was built.
     */
    public final Object receiver2;

    @Override
    public final Object invoke(Object it) {
        switch (this.param) {
            case 0:
                // The dialog argument is only null-checked, and nothing else is taken from it.
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                SharedPreferences.Editor edit = ((TimetableImportHandler) this.receiver).parent.validator.context.getSharedPreferences("KEBIAO2", Context.MODE_PRIVATE).edit();

                // result.element is cast to String, and a null value makes putString remove the
                // "data" key instead of storing it.
                edit.putString("data", (String) ((TimetableImportHandler) this.receiver).result.element);
                edit.putString("name", ((ScheduleData) ((Ref.ObjectRef) this.receiver2).element).classname);
                edit.putString("date", ((ScheduleData) ((Ref.ObjectRef) this.receiver2).element).dateinfo);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so reads of this file made after it in the same process already see
                // the new values.
                edit.apply();
                ((TimetableImportHandler) this.receiver).parent.validator.viewModel.loadSchedule(((TimetableImportHandler) this.receiver).parent.validator.context);
                ((TimetableImportHandler) this.receiver).parent.validator.viewModel.postFeedback("添加成功", "success");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                SharedPreferences.Editor edit2 = ((TimetableImportHandler) this.receiver).parent.validator.context.getSharedPreferences("KEBIAO", Context.MODE_PRIVATE).edit();

                edit2.putString("data", (String) ((TimetableImportHandler) this.receiver).result.element);
                edit2.putString("name", ((ScheduleData) ((Ref.ObjectRef) this.receiver2).element).classname);
                edit2.putString("date", ((ScheduleData) ((Ref.ObjectRef) this.receiver2).element).dateinfo);
                edit2.apply();
                ((TimetableImportHandler) this.receiver).parent.validator.viewModel.loadSchedule(((TimetableImportHandler) this.receiver).parent.validator.context);
                ((TimetableImportHandler) this.receiver).parent.validator.viewModel.postFeedback("添加成功", "success");
                return Unit.INSTANCE;
        }
        // Any other param raises a NullPointerException through throw null.
        throw null;
    }
}
