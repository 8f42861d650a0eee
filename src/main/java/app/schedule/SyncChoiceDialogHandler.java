/*
 * Handles a fetched schedule for syncing. Text containing "classname" is parsed into ScheduleData,
 * the view model's time is synced, and a dialog asks which of two schedules should receive it. Any
 * other text posts an error feedback. Both buttons run SyncScheduleAction with the same parsed
 * courses, with tag 0 on the positive button and tag 1 on the negative one.
 */
package app.schedule;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import app.model.ScheduleData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import unnamed.SyncScheduleAction;

public final class SyncChoiceDialogHandler extends Lambda<Unit> implements Function1<ScheduleViewModel, Unit> {
    public final SyncHolder owner;
    public final Ref.ObjectRef<String> resultRef;

    @Override
    public Unit invoke(ScheduleViewModel it) {
        if (resultRef.element.contains("classname")) {
            // The parsed data is wrapped in a Ref so that both button actions share the one parsed
            // object.
            Ref.ObjectRef<ScheduleData> courses = new Ref.ObjectRef<>();
            courses.element = new Gson().fromJson(resultRef.element, ScheduleData.class);
            owner.viewModel.syncTime(owner.context);
            MaterialDialog dialog = new MaterialDialog(owner.context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.title(null, "选择同步到哪一个课表？");
            dialog.positiveButton(null, "第二课表", new SyncScheduleAction(0, this, courses));
            dialog.negativeButton(null, "我的课表", new SyncScheduleAction(1, this, courses));
            dialog.show();
        } else {
            owner.viewModel.postFeedback("同步错误", "error");
        }
        return Unit.INSTANCE;
    }

    public SyncChoiceDialogHandler(SyncHolder owner, Ref.ObjectRef<String> resultRef) {
        super(1);
        this.owner = owner;
        this.resultRef = resultRef;
    }
}
