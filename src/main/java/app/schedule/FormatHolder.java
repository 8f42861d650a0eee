package app.schedule;

import kotlin.jvm.internal.Ref;

/**
 * Read by ClassroomTimesFormatter and SkippableCoursesFormatter: the lookup host and the name
 * that was looked up.
 */
public final class FormatHolder {
    public final ImportFragmentHost outer;
    public final Ref.ObjectRef<String> roomRef;

    public FormatHolder(ImportFragmentHost outer, Ref.ObjectRef<String> roomRef) {
        this.outer = outer;
        this.roomRef = roomRef;
    }
}
