/*
 * Runs inside an Anko async context and sends a feedback message to owner.url with a Fuel POST.
 * The parameters carry the message, the owner's userId, the view model's current title as src, and
 * a key. The response goes to a ResultDispatchHandler that holds this sender and the async
 * context, and that handler passes the outcome back through AsyncKt.uiThread.
 */
package app.schedule;

import com.github.kittinunf.fuel.Fuel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

public final class FeedbackSender extends Lambda<Unit> implements Function1<AnkoAsyncContext, Unit> {
    public final SearchInputHandler owner;
    public final String message;

    @Override
    public Unit invoke(AnkoAsyncContext receiver) {
        Pair<String, Object>[] params = new Pair[]{
                new Pair<>("msg", message),
                new Pair<>("user", owner.userId),
                new Pair<>("src", owner.viewModel.getTitle().getValue()),
                new Pair<>("key", "YOUR_API_KEY")
        };
        Fuel.INSTANCE.post(owner.url, CollectionsKt.listOf(params)).response(new ResultDispatchHandler(this, receiver));
        return Unit.INSTANCE;
    }

    public FeedbackSender(SearchInputHandler owner, String message) {
        super(1);
        this.owner = owner;
        this.message = message;
    }
}
