/*
 * Handles a Fuel response result as a one-argument Kotlin function shared through the INSTANCE
 * singleton. A Success result's value is cast to a byte array and a Failure result's error to a
 * FuelError, and Unit is returned for every input.
 */
package app.schedule;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ByteResultHandler extends Lambda<Unit> implements Function1<Result, Unit> {
    public static final ByteResultHandler INSTANCE = new ByteResultHandler();

    @Override
    public Unit invoke(Result result) {
        if (result instanceof Result.Success) {
            byte[] bytes = (byte[]) ((Result.Success) result).getValue();
        } else if (result instanceof Result.Failure) {
            FuelError exception = (FuelError) ((Result.Failure) result).getError();
        }
        return Unit.INSTANCE;
    }

    public ByteResultHandler() {
        super(1);
    }
}
