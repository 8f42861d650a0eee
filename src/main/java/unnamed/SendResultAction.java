/*
 * Posts the outcome of sending a result through the view model reached by the
 * ResultDispatchHandler's owner.owner chain. param 0 posts a message tagged "success" and param 1
 * a network-error message tagged "error".
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import app.schedule.ResultDispatchHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendResultAction extends Lambda implements Function1 {
    public SendResultAction(int param, Object receiver) {
        super(1);
        this.param = param;
        this.receiver = receiver;
    }

    public final int param;
    public final Object receiver;

    @Override
    public final Object invoke(Object it) {
        switch (this.param) {
            case 0:
                // The dialog is only null-checked; each param has a fixed message text and tag.
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                ((ResultDispatchHandler) this.receiver).owner.owner.viewModel.postFeedback("发送成功", "success");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                ((ResultDispatchHandler) this.receiver).owner.owner.viewModel.postFeedback("网络错误", "error");
                return Unit.INSTANCE;
        }
        // Other param values throw a NullPointerException.
        throw null;
    }
}
