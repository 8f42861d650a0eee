package app.schedule;

import android.content.Context;

/**
 * Read by UpdateDialog and GlobalUpdateAction: the context that shows the dialog and opens
 * the download, and the view model that takes the tips.
 */
public final class UpdateClosure {
    public final Context context;
    public final ScheduleViewModel viewModel;

    public UpdateClosure(Context context, ScheduleViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
