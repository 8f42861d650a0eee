/*
 * Holds one user's id, name, class name, type and version as strings set by direct assignment,
 * with value equality and hashing over all five. FriendList stores these records as its map
 * values.
 */
package app.model;

import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class UserData {
    public String uId;
    public String uName;
    public String className;
    public String type;
    public String version;

    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof UserData && Intrinsics.areEqual(uId, ((UserData) o).uId) && Intrinsics.areEqual(uName, ((UserData) o).uName) && Intrinsics.areEqual(className, ((UserData) o).className) && Intrinsics.areEqual(type, ((UserData) o).type) && Intrinsics.areEqual(version, ((UserData) o).version));
    }

    @Override
    public int hashCode() {
        // Null fields add 0 and each earlier total is multiplied by 31, so a record with only
        // version set to "A" hashes to 65 and one with only uId set multiplies that field's hash
        // by 31 four times.
        return ((((uId != null ? uId.hashCode() : 0) * 31 + (uName != null ? uName.hashCode() : 0)) * 31 + (className != null ? className.hashCode() : 0)) * 31 + (type != null ? type.hashCode() : 0)) * 31 + (version != null ? version.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringUtils.appendPair(StringUtils.newBuilder("userData(uId=").append(uId)
            .append(", uName=").append(uName)
            .append(", className=").append(className)
            .append(", type=").append(type)
            .append(", version="), version, ")");
    }
}
