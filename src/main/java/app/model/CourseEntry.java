/*
 * Holds one course slot (name, week list, teacher, room, week and section) as public mutable
 * fields, with value-style equals, hashCode and toString over all six. Equality, hashing and the
 * text form visit the fields in declaration order, so adding a field means updating all three
 * methods together.
 */
package app.model;

import app.util.StringUtils;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class CourseEntry {
    public String course_name;
    public String[] week_array;
    public String teacher;
    public String class_room;
    public String week;
    public String section;

    public CourseEntry(String course_name, String[] week_array, String teacher, String class_room, String week, String section) {
        this.course_name = course_name;
        // The array reference is stored as given, with no copy, so later writes to the caller's
        // array show up here and in hashCode.
        this.week_array = week_array;
        this.teacher = teacher;
        this.class_room = class_room;
        this.week = week;
        this.section = section;
    }

    @Override
    public boolean equals(Object o) {
        // The String fields are compared with Intrinsics.areEqual, which counts two nulls as equal
        // and otherwise calls equals on the left value.
        return this == o || o instanceof CourseEntry && Intrinsics.areEqual(this.course_name, ((CourseEntry)o).course_name) && Intrinsics.areEqual(this.week_array, ((CourseEntry)o).week_array) && Intrinsics.areEqual(this.teacher, ((CourseEntry)o).teacher) && Intrinsics.areEqual(this.class_room, ((CourseEntry)o).class_room) && Intrinsics.areEqual(this.week, ((CourseEntry)o).week) && Intrinsics.areEqual(this.section, ((CourseEntry)o).section);
    }

    @Override
    public int hashCode() {
        // week_array is hashed by content with Arrays.hashCode. Null fields add 0 and the total is
        // multiplied by 31 before each next field, so an entry with only section set to "A" hashes
        // to 65.
        return (((((this.course_name != null ? this.course_name.hashCode() : 0) * 31 + (this.week_array != null ? Arrays.hashCode(this.week_array) : 0)) * 31 + (this.teacher != null ? this.teacher.hashCode() : 0)) * 31 + (this.class_room != null ? this.class_room.hashCode() : 0)) * 31 + (this.week != null ? this.week.hashCode() : 0)) * 31 + (this.section != null ? this.section.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringUtils.appendPair(StringUtils.newBuilder("son_kebiao(course_name=")
            .append(this.course_name).append(", week_array=")
            .append(Arrays.toString(this.week_array))
            .append(", teacher=")
            .append(this.teacher)
            .append(", class_room=")
            .append(this.class_room)
            .append(", week=")
            .append(this.week)
            .append(", section="), this.section, ")");
    }
}
