/*
 * Holds a week of CourseEntry arrays, one per day from Monday to Sunday, plus a class name and a
 * date text, with value-style equals, hashCode and toString. It has no constructor, so the fields
 * are set by assignment from outside and any day left unset stays null.
 */
package app.model;

import app.util.StringUtils;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * kebiao
 */

public final class ScheduleData {
    /**
     * A null day array is accepted throughout this class: it hashes to 0 and prints as "null".
     */
    public CourseEntry[] Monday;
    public CourseEntry[] Tuesday;
    public CourseEntry[] Wednesday;
    public CourseEntry[] Thursday;
    public CourseEntry[] Friday;
    public CourseEntry[] Saturday;
    public CourseEntry[] Sunday;
    public String classname;
    public String dateinfo;

    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof ScheduleData && Intrinsics.areEqual(Monday, ((ScheduleData) o).Monday) && Intrinsics.areEqual(Tuesday, ((ScheduleData) o).Tuesday) && Intrinsics.areEqual(Wednesday, ((ScheduleData) o).Wednesday) && Intrinsics.areEqual(Thursday, ((ScheduleData) o).Thursday) && Intrinsics.areEqual(Friday, ((ScheduleData) o).Friday) && Intrinsics.areEqual(Saturday, ((ScheduleData) o).Saturday) && Intrinsics.areEqual(Sunday, ((ScheduleData) o).Sunday) && Intrinsics.areEqual(classname, ((ScheduleData) o).classname) && Intrinsics.areEqual(dateinfo, ((ScheduleData) o).dateinfo));
    }

    @Override
    public int hashCode() {
        // Each day array is hashed by content through Arrays.hashCode, which calls each
        // CourseEntry's hashCode, and the results fold with multiplier 31 in field order, ending
        // with classname and dateinfo. With only dateinfo set to "A" the result is 65.
        return ((((((((Monday != null ? Arrays.hashCode(Monday) : 0) * 31 + (Tuesday != null ? Arrays.hashCode(Tuesday) : 0)) * 31 + (Wednesday != null ? Arrays.hashCode(Wednesday) : 0)) * 31 + (Thursday != null ? Arrays.hashCode(Thursday) : 0)) * 31 + (Friday != null ? Arrays.hashCode(Friday) : 0)) * 31 + (Saturday != null ? Arrays.hashCode(Saturday) : 0)) * 31 + (Sunday != null ? Arrays.hashCode(Sunday) : 0)) * 31 + (classname != null ? classname.hashCode() : 0)) * 31 + (dateinfo != null ? dateinfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Arrays.toString prints every element with CourseEntry.toString, so the output nests the
        // full text of each course.
        return StringUtils.appendPair(StringUtils.newBuilder("all_kebiao(Monday=")
                .append(Arrays.toString(Monday))
                .append(", Tuesday=").append(Arrays.toString(Tuesday))
                .append(", Wednesday=").append(Arrays.toString(Wednesday))
                .append(", Thursday=").append(Arrays.toString(Thursday))
                .append(", Friday=").append(Arrays.toString(Friday))
                .append(", Saturday=").append(Arrays.toString(Saturday))
                .append(", Sunday=").append(Arrays.toString(Sunday))
                .append(", classname=").append(classname)
                .append(", dateinfo="), dateinfo, ")");
    }
}
