package unnamed;

import java.net.HttpURLConnection;

import p.l;
import p.r.b.c;
import p.r.c.i;
import p.r.c.j_2;

public final class AddHeaderAction extends j_2 implements c {
    public AddHeaderAction(int param, Object receiver) {
        // super(2) matches a taking a key and a value.
        super(2);
        this.param = param;
        this.receiver = receiver;
    }

    public final int param;
    public final Object receiver;

    @Override
    public final Object a(Object p1, Object p2) {
        // param 0 replaces any existing value for the header; param 1 appends another value under
        // the same key. Both throw IllegalStateException once the connection is open.
        switch (this.param) {
            case 0:
                String key = (String) p1;

                String value = (String) p2;

                if (key == null)i.a("key");

                if (value == null) i.a("values");

                ((HttpURLConnection) this.receiver).setRequestProperty(key, value);
                return l.a;
            case 1:
                String key2 = (String) p1;

                String value2 = (String) p2;

                if (key2 == null) i.a("key");

                if (value2 == null) i.a("value");

                ((HttpURLConnection) this.receiver).addRequestProperty(key2, value2);
                return l.a;
        }
        throw null;
    }
}
