package app.schedule;

import app.util.Utils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedbackSender extends Lambda implements Function1<q.a.a.a_2, Unit> {
    public final SearchInputHandler owner;
    public final String message;

    @Override
    public Unit invoke(q.a.a.a_2 receiver) {
        // The message, user id, current title as src, and key are sent as name/value pairs to
        // owner.url. The result goes to ResultDispatchHandler with this receiver.
        Pair[] params = new Pair[]{
                new Pair<>("msg", message),
                new Pair<>("user", owner.userId),
                new Pair<>("src", owner.viewModel.getTitle().a()),
                new Pair<>("key", "YOUR_API_KEY")
        };
        a.f.a.a.a_2.c.a(owner.url, Utils.listOf(params)).a(new ResultDispatchHandler(this, receiver));
        return Unit.INSTANCE;
    }

    public FeedbackSender(SearchInputHandler owner, String message) {
        super(1);
        this.owner = owner;
        this.message = message;
    }
}
