package app.schedule;

import android.content.Context;

/**
 * Read by PushMessageHandler and CopyNoticeAction: the context for dialogs, preferences and the
 * clipboard, and the view model that takes the tips.
 */
public final class PushHolder {
    public final Context context;
    public final ScheduleViewModel viewModel;

    public PushHolder(Context context, ScheduleViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
