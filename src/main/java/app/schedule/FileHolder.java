package app.schedule;

import android.app.Activity;

/**
 * Read by FileSelectedHandler: the view model that loads the picked file, and the activity it
 * loads it for.
 */
public final class FileHolder {
    public final ScheduleViewModel viewModel;
    public final Activity activity;

    public FileHolder(ScheduleViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }
}
