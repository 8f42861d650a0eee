/*
 * Reacts to a feedback submission's status code. Code "200" posts a success feedback through the
 * outer view model and hides the outer dialog. Any other code, null included, posts an error
 * feedback and leaves the dialog open.
 */
package app.schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedbackResultHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final FeedbackHolder owner;
    public final String code;

    @Override
    public Unit invoke(Object it) {
        if ("200".equals(code)) {
            owner.outer.viewModel.postFeedback("反馈成功", "success");
            owner.outer.dialog.hide();
        } else {
            owner.outer.viewModel.postFeedback("反馈失败", "error");
        }
        return Unit.INSTANCE;
    }

    public FeedbackResultHandler(FeedbackHolder owner, String code) {
        super(1);
        this.owner = owner;
        this.code = code;
    }
}
