/*
 * Wraps a map of string keys to UserData records so it can be passed around as one value, and
 * defers equality, hashing and the text form to that map.
 */
package app.model;

import androidx.annotation.NonNull;
import app.util.StringUtils;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class FriendList {
    @NonNull public Map<String, UserData> lists;

    public FriendList(@NonNull Map<String, UserData> lists) { this.lists = lists; }

    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof FriendList && Intrinsics.areEqual(lists, ((FriendList) o).lists));
    }

    @Override
    public int hashCode() {
        // A null map can only appear if a caller ignores the @NonNull contract; it hashes to 0.
        return lists != null ? lists.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("friend(lists=")
            .append(lists)
            .append(")").toString();
    }
}
