/*
 * Pairs a name and a detail text with a boxed Boolean visibility flag, all set through the
 * constructor, and gives value equality, hashing and a text form over all three.
 */
package app.model;

import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TodayCourse {
    public String name;
    public String detail;
    /**
     * Being a Boolean object, visible can be null as well as true or false; null hashes to 0 and
     * prints as "null".
     */
    public Boolean visible;

    public TodayCourse(String name, String detail, Boolean visible) {
        this.name = name;
        this.detail = detail;
        this.visible = visible;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof TodayCourse && Intrinsics.areEqual(this.name, ((TodayCourse)o).name) && Intrinsics.areEqual(this.detail, ((TodayCourse)o).detail) && Intrinsics.areEqual(this.visible, ((TodayCourse)o).visible);
    }

    @Override
    public int hashCode() {
        // With name and detail null, visible true gives 1231 (Boolean.TRUE's hash) and visible
        // false gives 1237.
        return ((this.name != null ? this.name.hashCode() : 0) * 31 + (this.detail != null ? this.detail.hashCode() : 0)) * 31 + (this.visible != null ? this.visible.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("today_kebiao(name=")
            .append(this.name)
            .append(", detail=")
            .append(this.detail)
            .append(", visible=")
            .append(this.visible)
            .append(")").toString();
    }
}
