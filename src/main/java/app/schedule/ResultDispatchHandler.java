package app.schedule;

import unnamed.SendResultAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultDispatchHandler extends Lambda implements Function1<a.f.a.b.a_2, Unit> {
    public final FeedbackSender owner;
    public final q.a.a.a_2 scope;

    @Override
    public Unit invoke(a.f.a.b.a_2 result) {
        // Either branch hands a SendResultAction to q.a.a.b.a with the scope. Tag 0 goes with a .c
        // result and tag 1 with a .b result. Other result kinds do nothing.
        if (result instanceof a.f.a.b.a_2.c) {
            byte[] data = (byte[]) ((a.f.a.b.a_2.c) result).b;
            q.a.a.b.a(scope, new SendResultAction(0, this));
        } else if (result instanceof a.f.a.b.a_2.b) {
            a.f.a.a.b.s exception = (a.f.a.a.b.s) ((a.f.a.b.a_2.b) result).b;
            q.a.a.b.a(scope, new SendResultAction(1, this));
        }
        return Unit.INSTANCE;
    }

    public ResultDispatchHandler(FeedbackSender owner, q.a.a.a_2 scope) {
        super(1);
        this.owner = owner;
        this.scope = scope;
    }
}
