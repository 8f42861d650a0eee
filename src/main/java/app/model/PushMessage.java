/*
 * Carries one pushed message (id, title, user, message, type, source and date). It has no
 * constructor, so its fields are filled by assignment from outside, and equals, hashCode and
 * toString cover all seven.
 */
package app.model;

import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PushMessage {
    public String id;
    public String title;
    public String user;
    public String msg;
    public String type;
    public String src;
    public String date;

    /**
     * getId is the only accessor; the other fields are read directly.
     */
    public final String getId() { return id; }

    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof PushMessage && Intrinsics.areEqual(id, ((PushMessage) o).id) && Intrinsics.areEqual(title, ((PushMessage) o).title) && Intrinsics.areEqual(user, ((PushMessage) o).user) && Intrinsics.areEqual(msg, ((PushMessage) o).msg) && Intrinsics.areEqual(type, ((PushMessage) o).type) && Intrinsics.areEqual(src, ((PushMessage) o).src) && Intrinsics.areEqual(date, ((PushMessage) o).date));
    }

    @Override
    public int hashCode() {
        // Seven null-safe field hashes fold left to right with multiplier 31, wrapping on int
        // overflow; with only date set to "A" the result is 65.
        return ((((((id != null ? id.hashCode() : 0) * 31 + (title != null ? title.hashCode() : 0)) * 31 + (user != null ? user.hashCode() : 0)) * 31 + (msg != null ? msg.hashCode() : 0)) * 31 + (type != null ? type.hashCode() : 0)) * 31 + (src != null ? src.hashCode() : 0)) * 31 + (date != null ? date.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringUtils.appendPair(StringUtils.newBuilder("push(id=").append(id)
            .append(", title=").append(title)
            .append(", user=").append(user)
            .append(", msg=").append(msg)
            .append(", type=").append(type)
            .append(", src=").append(src)
            .append(", date="), date, ")");
    }
}
