package unnamed;

import android.content.Context;

import app.model.CourseEntry;
import app.schedule.ScheduleViewModel;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Read by DeleteCourseAction: the course names of the cell, the chosen index into them, and the
 * cell position, context and courses handed to ScheduleViewModel.updateDayCourses.
 */
public final class DeleteCourseCapture {
    public final ScheduleViewModel viewModel;
    public final List<String> courseNames;
    public final Ref.IntRef position;
    public final int dayIndex;
    public final Context context;
    public final List<CourseEntry> courses;

    public DeleteCourseCapture(ScheduleViewModel viewModel, List<String> courseNames,
                               Ref.IntRef position, int dayIndex, Context context,
                               List<CourseEntry> courses) {
        this.viewModel = viewModel;
        this.courseNames = courseNames;
        this.position = position;
        this.dayIndex = dayIndex;
        this.context = context;
        this.courses = courses;
    }
}
