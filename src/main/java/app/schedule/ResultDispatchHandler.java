package app.schedule;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;

import unnamed.SendResultAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class ResultDispatchHandler extends Lambda<Unit> implements Function1<Result, Unit> {
    public final FeedbackSender owner;
    public final AnkoAsyncContext scope;

    @Override
    public Unit invoke(Result result) {
        // Either branch hands a SendResultAction to AsyncKt.uiThread with the scope. Tag 0 goes
        // with a Success result and tag 1 with a Failure result. Other result kinds do nothing.
        if (result instanceof Result.Success) {
            byte[] data = (byte[]) ((Result.Success) result).getValue();
            AsyncKt.uiThread(scope, new SendResultAction(0, this));
        } else if (result instanceof Result.Failure) {
            FuelError exception = (FuelError) ((Result.Failure) result).getError();
            AsyncKt.uiThread(scope, new SendResultAction(1, this));
        }
        return Unit.INSTANCE;
    }

    public ResultDispatchHandler(FeedbackSender owner, AnkoAsyncContext scope) {
        super(1);
        this.owner = owner;
        this.scope = scope;
    }
}
