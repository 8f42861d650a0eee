/*
 * Wraps a list of PushMessage records as one value. equals, hashCode and toString delegate to the
 * list, so two responses are equal when their lists hold equal messages in the same order.
 */
package app.model;

import app.util.StringUtils;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PushResponse {
    public List<PushMessage> push_data;

    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof PushResponse && Intrinsics.areEqual(push_data, ((PushResponse) o).push_data));
    }

    @Override
    public int hashCode() {
        return push_data != null ? push_data.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("all_push(push_data=")
            .append(push_data)
            .append(")").toString();
    }
}
