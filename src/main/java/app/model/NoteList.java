/*
 * Groups OneNote records into sets under string keys. Two instances are equal exactly when their
 * maps hold equal keys with equal note sets.
 */
package app.model;

import androidx.annotation.NonNull;
import app.util.StringUtils;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class NoteList {
    /**
     * Set semantics rely on OneNote's equals and hashCode to drop duplicate notes under a key.
     */
    @NonNull public Map<String, Set<OneNote>> list;

    public NoteList(@NonNull Map<String, Set<OneNote>> list) { this.list = list; }

    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof NoteList && Intrinsics.areEqual(list, ((NoteList) o).list));
    }

    @Override
    public int hashCode() {
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("listNote(list=")
            .append(list)
            .append(")").toString();
    }
}
