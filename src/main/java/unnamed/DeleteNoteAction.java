package unnamed;

import a.a.a.f;

import app.schedule.ScheduleViewModel;

import java.util.List;

import p.l;
import p.r.b.b;
import p.r.c.i;
import p.r.c.j_2;

public final class DeleteNoteAction extends j_2 implements b {
    public DeleteNoteAction(int param, Object receiver) {
        super(1);
        this.param = param;
        this.receiver = receiver;
    }

    public final int param;
    public final Object receiver;

    @Override
    public final Object a(Object it) {
        switch (this.param) {
            case 0:
                if (((f) it) == null) i.a("it");
                ScheduleViewModel viewModel = ((DeleteNoteCapture) this.receiver).viewModel;

                // The success message is posted before saveNote runs. notes, dates and contents
                // are all indexed by the same position, so each list needs more than position
                // entries or get throws.
                viewModel.postFeedback("已删除 " + ((List<? extends String>) ((DeleteNoteCapture) this.receiver).notes.e).get(((DeleteNoteCapture) this.receiver).position.e) + " 笔记", "success");
                ScheduleViewModel viewModel2 = ((DeleteNoteCapture) this.receiver).viewModel;
                String scheduleKey = ((DeleteNoteCapture) this.receiver).scheduleKey;

                // scheduleKey is null-checked here so a null never reaches saveNote.
                if (scheduleKey == null) i.a();

                viewModel2.saveNote(scheduleKey, ((DeleteNoteCapture) this.receiver).context, ((List<? extends String>) ((DeleteNoteCapture) this.receiver).notes.e).get(((DeleteNoteCapture) this.receiver).position.e), ((List<? extends String>) ((DeleteNoteCapture) this.receiver).dates.e).get(((DeleteNoteCapture) this.receiver).position.e), ((List<? extends String>) ((DeleteNoteCapture) this.receiver).contents.e).get(((DeleteNoteCapture) this.receiver).position.e));
                return l.a;
            case 1:
                // Cancel only shows a tip; no note data is touched.
                if (((f) it) == null) i.a("it");
                ((DeleteNoteCapture) this.receiver).viewModel.getTip().a("已取消删除操作");
                return l.a;
        }
        throw null;
    }
}
