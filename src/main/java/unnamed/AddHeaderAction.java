/*
 * Sets request headers on the HttpURLConnection held in receiver. invoke takes a key and a value,
 * and param decides whether they replace any existing header of that name (0) or are added
 * alongside it (1).
 */
package unnamed;

import java.net.HttpURLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddHeaderAction extends Lambda implements Function2 {
    public AddHeaderAction(int param, Object receiver) {
        // super(2) matches invoke taking a key and a value.
        super(2);
        this.param = param;
        this.receiver = receiver;
    }

    public final int param;
    public final Object receiver;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any param other than 0 or 1 falls through to throw null, which raises a
        // NullPointerException.
        switch (this.param) {
            case 0:
                String key = (String) p1;

                String value = (String) p2;

                // Both arguments are null-checked before the connection is touched, so a null key
                // or value throws and leaves the headers unchanged.
                Intrinsics.checkParameterIsNotNull(key, "key");

                Intrinsics.checkParameterIsNotNull(value, "values");

                ((HttpURLConnection) this.receiver).setRequestProperty(key, value);
                return Unit.INSTANCE;
            // addRequestProperty keeps earlier values for the same key, so one header can build up
            // several values over repeated calls.
            case 1:
                String key2 = (String) p1;

                String value2 = (String) p2;

                Intrinsics.checkParameterIsNotNull(key2, "key");

                Intrinsics.checkParameterIsNotNull(value2, "value");

                ((HttpURLConnection) this.receiver).addRequestProperty(key2, value2);
                return Unit.INSTANCE;
        }
        throw null;
    }
}
