package app.schedule;

import android.content.Context;

/**
 * Read by SyncChoiceDialogHandler and SyncScheduleAction: the context for the dialog and the
 * preferences, and the view model that takes the feedback.
 */
public final class SyncHolder {
    public final Context context;
    public final ScheduleViewModel viewModel;

    public SyncHolder(Context context, ScheduleViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
