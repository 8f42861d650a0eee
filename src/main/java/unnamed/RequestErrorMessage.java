package unnamed;

import a.f.a.a.b.s;

import p.r.b.a_2;
import p.r.c.j_2;

public final class RequestErrorMessage extends j_2 implements a_2 {
    public RequestErrorMessage(int param, Object receiver) {
        // super(0) matches invoke() taking no arguments.
        super(0);
        this.param = param;
        this.receiver = receiver;
    }

    public final int param;
    public final Object receiver;

    @Override
    public final Object invoke() {
        switch (this.param) {
            case 0:
                // Cases 0 and 2 build identical text.
                return "[RequestTask] execution error\n\r\t" + ((Throwable) this.receiver);
            case 1:
                // For an s, the value of its a() follows interrupted=; any other throwable is
                // printed itself.
                s error = !(((Throwable) this.receiver) instanceof s) ? null : (s) this.receiver;
                return "[RequestTask] on failure (interrupted=" + (error != null ? (Object) Boolean.valueOf(error.a()) : (Object) (Throwable) this.receiver) + ')';
            case 2:
                return "[RequestTask] execution error\n\r\t" + ((Throwable) this.receiver);
        }
        throw null;
    }
}
