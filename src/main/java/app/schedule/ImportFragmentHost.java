package app.schedule;

import android.view.View;

import kotlin.jvm.internal.Ref;

/**
 * Read by RoomLookupCoroutine, CourseLookupCoroutine and the formatters: the view model that
 * takes the feedback, the known room and course names, and the lookup dialog's view holding
 * feed_msg.
 */
public final class ImportFragmentHost {
    public final ScheduleViewModel owner;
    public final Ref.ObjectRef<String[]> schoolsRef;
    public final Ref.ObjectRef<String[]> coursesRef;
    public final View view;

    public ImportFragmentHost(ScheduleViewModel owner, Ref.ObjectRef<String[]> schoolsRef,
                              Ref.ObjectRef<String[]> coursesRef, View view) {
        this.owner = owner;
        this.schoolsRef = schoolsRef;
        this.coursesRef = coursesRef;
        this.view = view;
    }
}
