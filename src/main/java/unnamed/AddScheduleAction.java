package unnamed;

import a.a.a.f;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.ScheduleData;

import p.l;
import p.r.b.b;
import p.r.c.i;
import p.r.c.j_2;
import p.r.c.s;

import app.schedule.TimetableImportHandler;

public final class AddScheduleAction extends j_2 implements b {
    public AddScheduleAction(int param, Object receiver, Object receiver2) {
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
            // param 0 writes "KEBIAO2" and param 1 "KEBIAO", with keys data, name and date,
            // matching SyncScheduleAction; readers of those files depend on these key names.
            case 0:
                if (((f) it) == null) i.a("it");
                SharedPreferences.Editor edit = ((TimetableImportHandler) this.receiver).parent.capture.context.getSharedPreferences("KEBIAO2", Context.MODE_PRIVATE).edit();

                // result is cast to String; any other stored type throws ClassCastException before
                // anything is written.
                edit.putString("data", (String) ((TimetableImportHandler) this.receiver).result.e);
                edit.putString("name", ((ScheduleData) ((s) this.receiver2).e).classname);
                edit.putString("date", ((ScheduleData) ((s) this.receiver2).e).dateinfo);
                // apply() returns before the disk write finishes and reports no failure; the
                // message below is posted regardless.
                edit.apply();
                ((TimetableImportHandler) this.receiver).parent.capture.viewModel.postFeedback("添加成功", "success");
                return l.a;
            case 1:
                if (((f) it) == null) i.a("it");
                SharedPreferences.Editor edit2 = ((TimetableImportHandler) this.receiver).parent.capture.context.getSharedPreferences("KEBIAO", Context.MODE_PRIVATE).edit();

                edit2.putString("data", (String) ((TimetableImportHandler) this.receiver).result.e);
                edit2.putString("name", ((ScheduleData) ((s) this.receiver2).e).classname);
                edit2.putString("date", ((ScheduleData) ((s) this.receiver2).e).dateinfo);
                edit2.apply();
                ((TimetableImportHandler) this.receiver).parent.capture.viewModel.postFeedback("添加成功", "success");
                return l.a;
        }
        throw null;
    }
}
