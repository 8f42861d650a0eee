package app.schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so the single INSTANCE serves every call. Result kinds other than the two checked
 * fall through and only return Unit.
 */
public final class ByteResultHandler extends Lambda implements Function1<a.f.a.b.a_2, Unit> {
    public static final ByteResultHandler INSTANCE = new ByteResultHandler();

    @Override
    public Unit invoke(a.f.a.b.a_2 result) {
        if (result instanceof a.f.a.b.a_2.c) {
            byte[] bytes = (byte[]) ((a.f.a.b.a_2.c) result).b;
        } else if (result instanceof a.f.a.b.a_2.b) {
            a.f.a.a.b.s exception = (a.f.a.a.b.s) ((a.f.a.b.a_2.b) result).b;
        }
        return Unit.INSTANCE;
    }

    public ByteResultHandler() {
        super(1);
    }
}
