package unnamed;

import a.a.a.f;

import app.schedule.ResultDispatchHandler;

import p.l;
import p.r.b.b;
import p.r.c.i;
import p.r.c.j_2;

public final class SendResultAction extends j_2 implements b {
    public SendResultAction(int param, Object receiver) {
        super(1);
        this.param = param;
        this.receiver = receiver;
    }

    public final int param;
    public final Object receiver;

    @Override
    public final Object a(Object it) {
        // param 0 reports success and 1 reports a network error; any other value reaches throw
        // null and raises NullPointerException.
        switch (this.param) {
            case 0:
                if (((f) it) == null) i.a("it");
                ((ResultDispatchHandler) this.receiver).owner.capture.viewModel.postFeedback("发送成功", "success");
                return l.a;
            case 1:
                if (((f) it) == null) i.a("it");
                ((ResultDispatchHandler) this.receiver).owner.capture.viewModel.postFeedback("网络错误", "error");
                return l.a;
        }
        throw null;
    }
}
