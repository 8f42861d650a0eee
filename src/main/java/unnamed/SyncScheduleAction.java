package unnamed;

import a.a.a.f;

import android.content.Context;
import android.content.SharedPreferences;

import app.schedule.SyncChoiceDialogHandler;
import app.model.ScheduleData;

import p.l;
import p.r.b.b;
import p.r.c.i;
import p.r.c.j_2;
import p.r.c.s;

public final class SyncScheduleAction extends j_2 implements b {
    public SyncScheduleAction(int param, Object receiver, Object receiver2) {
        super(1);
        this.param = param;
        this.receiver = receiver;
        this.receiver2 = receiver2;
    }

    public final int param;
    public final Object receiver;
    public final Object receiver2;

    @Override
    public final Object a(Object it) {
        switch (this.param) {
            // param 0 writes to the "KEBIAO2" preferences file and param 1 to "KEBIAO"; both store
            // the same data, name and date keys that AddScheduleAction also writes.
            case 0:
                if (((f) it) == null) i.a("it");
                SharedPreferences.Editor edit = ((SyncChoiceDialogHandler) this.receiver).owner.context.getSharedPreferences("KEBIAO2", Context.MODE_PRIVATE).edit();

                edit.putString("data", (String) ((SyncChoiceDialogHandler) this.receiver).resultRef.e);
                edit.putString("name", ((ScheduleData) ((s) this.receiver2).e).classname);
                edit.putString("date", ((ScheduleData) ((s) this.receiver2).e).dateinfo);
                // apply() writes to disk asynchronously and reports no failure, so the success
                // message below does not confirm the write.
                edit.apply();
                ((SyncChoiceDialogHandler) this.receiver).owner.viewModel.postFeedback("同步成功", "success");
                return l.a;
            case 1:
                if (((f) it) == null) i.a("it");
                SharedPreferences.Editor edit2 = ((SyncChoiceDialogHandler) this.receiver).owner.context.getSharedPreferences("KEBIAO", Context.MODE_PRIVATE).edit();

                edit2.putString("data", (String) ((SyncChoiceDialogHandler) this.receiver).resultRef.e);
                edit2.putString("name", ((ScheduleData) ((s) this.receiver2).e).classname);
                edit2.putString("date", ((ScheduleData) ((s) this.receiver2).e).dateinfo);
                edit2.apply();
                ((SyncChoiceDialogHandler) this.receiver).owner.viewModel.postFeedback("同步成功", "success");
                return l.a;
        }
        throw null;
    }
}
