/*
 * Describes one note with six required text fields (message, title, image, type, section and time)
 * and value equality over all of them, which lets it sit in the sets held by NoteList. All fields
 * are public and mutable, and changing one alters hashCode, so a note should not be changed while
 * it sits in a hash-based set.
 */
package app.model;

import androidx.annotation.NonNull;
import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OneNote {
    @NonNull public String msg;
    @NonNull public String title;
    @NonNull public String img;
    @NonNull public String type;
    @NonNull public String section;
    @NonNull public String time;

    public OneNote(@NonNull String msg, @NonNull String title, @NonNull String img, @NonNull String type, @NonNull String section, @NonNull String time) {
        this.msg = msg;
        this.title = title;
        this.img = img;
        this.type = type;
        this.section = section;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof OneNote && Intrinsics.areEqual(msg, ((OneNote) o).msg) && Intrinsics.areEqual(title, ((OneNote) o).title) && Intrinsics.areEqual(img, ((OneNote) o).img) && Intrinsics.areEqual(type, ((OneNote) o).type) && Intrinsics.areEqual(section, ((OneNote) o).section) && Intrinsics.areEqual(time, ((OneNote) o).time));
    }

    @Override
    public int hashCode() {
        // Fields fold in declaration order with multiplier 31, and an empty string hashes to 0, so
        // a note whose fields are all empty except time "A" hashes to 65.
        return (((((msg != null ? msg.hashCode() : 0) * 31 + (title != null ? title.hashCode() : 0)) * 31 + (img != null ? img.hashCode() : 0)) * 31 + (type != null ? type.hashCode() : 0)) * 31 + (section != null ? section.hashCode() : 0)) * 31 + (time != null ? time.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringUtils.appendPair(StringUtils.newBuilder("oneNote(msg=").append(msg)
            .append(", title=").append(title)
            .append(", img=").append(img)
            .append(", type=").append(type)
            .append(", section=").append(section)
            .append(", time="), time, ")");
    }
}
