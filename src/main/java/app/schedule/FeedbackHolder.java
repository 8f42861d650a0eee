package app.schedule;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Read by FeedbackResultHandler through outer: the view model that takes the feedback and the
 * dialog that closes on success.
 */
public final class FeedbackHolder {
    public final FeedbackHolder outer = this;
    public final ScheduleViewModel viewModel;
    public final MaterialDialog dialog;

    public FeedbackHolder(ScheduleViewModel viewModel, MaterialDialog dialog) {
        this.viewModel = viewModel;
        this.dialog = dialog;
    }
}
