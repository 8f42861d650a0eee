/*
 * Builds log message text on demand for a request task from the Throwable held in receiver. param
 * 0 and 2 give the same execution-error text, and param 1 gives a failure line with an
 * interruption flag.
 */
package unnamed;

import com.github.kittinunf.fuel.core.FuelError;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestErrorMessage extends Lambda implements Function0 {
    public RequestErrorMessage(int param, Object receiver) {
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
                // String concatenation uses the throwable's toString, which by default is the
                // class name followed by the message.
                return "[RequestTask] execution error\n\r\t" + ((Throwable) this.receiver);
            case 1:
                // For a FuelError, its causedByInterruption value follows interrupted=; any other
                // throwable is printed itself.
                FuelError error = !(((Throwable) this.receiver) instanceof FuelError) ? null : (FuelError) this.receiver;
                // For example, a FuelError whose getCausedByInterruption is false yields
                // "[RequestTask] on failure (interrupted=false)".
                return "[RequestTask] on failure (interrupted=" + (error != null ? (Object) Boolean.valueOf(error.getCausedByInterruption()) : (Object) (Throwable) this.receiver) + ')';
            case 2:
                return "[RequestTask] execution error\n\r\t" + ((Throwable) this.receiver);
        }
        // Other param values raise a NullPointerException.
        throw null;
    }
}
