package app.schedule;

import android.content.Context;

/**
 * Read by StartSettingSaver: mode 0 stores the start date in the Options preferences of context,
 * any other mode hands the value to owner.setCurrentFile.
 */
public final class SettingsClosure {
    public final int mode;
    public final Context context;
    public final ScheduleViewModel owner;

    public SettingsClosure(int mode, Context context, ScheduleViewModel owner) {
        this.mode = mode;
        this.context = context;
        this.owner = owner;
    }
}
