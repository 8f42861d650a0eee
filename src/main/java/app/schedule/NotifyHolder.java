package app.schedule;

import android.content.Context;

/**
 * Read by PushNotifier and CopyMessageAction: the context for dialogs, preferences and the
 * clipboard, and the view model that takes the tips.
 */
public final class NotifyHolder {
    public final Context context;
    public final ScheduleViewModel viewModel;

    public NotifyHolder(Context context, ScheduleViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
