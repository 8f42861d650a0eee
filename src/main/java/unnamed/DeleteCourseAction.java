package unnamed;

import a.a.a.f;

import app.schedule.ScheduleViewModel;

import p.l;
import p.r.b.b;
import p.r.c.i;
import p.r.c.j_2;

public final class DeleteCourseAction extends j_2 implements b {
    public DeleteCourseAction(int param, Object receiver) {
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
                ScheduleViewModel viewModel = ((DeleteCourseCapture) this.receiver).viewModel;

                // The message is posted before updateDayCourses runs; both use the course name at
                // position, so courseNames needs more than position entries.
                viewModel.postFeedback("已删除 " + ((DeleteCourseCapture) this.receiver).courseNames.get(((DeleteCourseCapture) this.receiver).position.e) + " 课程", "success");
                ((DeleteCourseCapture) this.receiver).viewModel.updateDayCourses(((DeleteCourseCapture) this.receiver).dayIndex, ((DeleteCourseCapture) this.receiver).context, ((DeleteCourseCapture) this.receiver).courseNames.get(((DeleteCourseCapture) this.receiver).position.e), ((DeleteCourseCapture) this.receiver).courses);
                return l.a;
            case 1:
                // Cancel only shows a tip and leaves the courses unchanged.
                if (((f) it) == null) i.a("it");
                ((DeleteCourseCapture) this.receiver).viewModel.getTip().a("已取消删除操作");
                return l.a;
        }
        throw null;
    }
}
