/*
 * Handles the two buttons of a course-deletion dialog using state captured in a
 * DeleteCourseCapture. param 0 confirms: it posts feedback naming the course and then calls
 * updateDayCourses with the day index, the context, the course name and the courses. param 1
 * cancels by setting the view model's tip text.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import app.schedule.ScheduleViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteCourseAction extends Lambda implements Function1 {
    public DeleteCourseAction(int param, Object receiver) {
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
                ScheduleViewModel viewModel = ((DeleteCourseCapture) this.receiver).viewModel;

                // position.element is read at click time and indexes courseNames for both the
                // feedback text and the update call, so it must be a valid index into that list.
                viewModel.postFeedback("已删除 " + ((DeleteCourseCapture) this.receiver).courseNames.get(((DeleteCourseCapture) this.receiver).position.element) + " 课程", "success");
                ((DeleteCourseCapture) this.receiver).viewModel.updateDayCourses(((DeleteCourseCapture) this.receiver).dayIndex, ((DeleteCourseCapture) this.receiver).context, ((DeleteCourseCapture) this.receiver).courseNames.get(((DeleteCourseCapture) this.receiver).position.element), ((DeleteCourseCapture) this.receiver).courses);
                return Unit.INSTANCE;
            case 1:
                // Cancelling changes no course data; only the tip value is set.
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                ((DeleteCourseCapture) this.receiver).viewModel.getTip().setValue("已取消删除操作");
                return Unit.INSTANCE;
        }
        // Other param values raise a NullPointerException.
        throw null;
    }
}
