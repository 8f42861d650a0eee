/*
 * Sets the shared reference's drawable as both the day and night icon on the host's view model,
 * blurring it first when that model's error flag is true.
 */
package app.schedule

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.util.AppUtils
import kotlin.jvm.internal.Ref.ObjectRef

class BlurAvatarAction(
    private val holder: RandomWallpaper,
    private val drawableRef: ObjectRef<Drawable?>
) : (ScheduleViewModel) -> Unit {
    override operator fun invoke(it: ScheduleViewModel) {
        if (holder.host.viewModel.error.value == true) {
            // The cast requires a BitmapDrawable whenever the error flag is set; any other
            // drawable, or null, throws here.
            val bitmap = (drawableRef.element as BitmapDrawable).bitmap
            // Writing the blurred copy back into the reference makes both icons below use it.
            drawableRef.element = BitmapDrawable(AppUtils.blurBitmap(bitmap, 15, false))
        }
        holder.host.viewModel.icon.value = drawableRef.element
        holder.host.viewModel.iconNight.value = drawableRef.element
    }
}
