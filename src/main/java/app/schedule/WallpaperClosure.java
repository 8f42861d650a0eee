package app.schedule;

import android.content.Context;

/**
 * Read by RandomWallpaper and BlurAvatarAction: the context Glide loads with, and the view model
 * whose icons receive the picture.
 */
public final class WallpaperClosure {
    public final Context context;
    public final ScheduleViewModel viewModel;

    public WallpaperClosure(Context context, ScheduleViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
