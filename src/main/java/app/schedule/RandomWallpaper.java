/*
 * Runs on an Anko background context: loads a random nature wallpaper through Glide, waits for it
 * to decode, and then hands it to BlurAvatarAction on the UI thread. Any failure is rethrown
 * unchecked to the async runner.
 */
package app.schedule;

import android.graphics.drawable.Drawable;

import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class RandomWallpaper extends Lambda implements Function1
{
    /**
     * Supplies the context that Glide's request is bound to.
     */
    public final WallpaperClosure host;
    public RandomWallpaper(WallpaperClosure host)
    {
        super(1);
        this.host = host;
    }
    @Override public Object invoke(Object obj)
    {
        try
        {
            AnkoAsyncContext receiver = (AnkoAsyncContext)obj;
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            RequestBuilder<Drawable> requestBuilder
                    = Glide.with(host.context).asDrawable();
            requestBuilder.load(AppUtils.url("https://img.xjh.me/random_img.php?type="
                    + "bg&ctype=nature&return=302&device=mobile"));
            // The drawable goes in a Ref holder so the UI-thread action can read the value this
            // background call produces.
            Ref.ObjectRef<Drawable> drawable
                    = new Ref.ObjectRef<>();
            // submit(1440, 3120).get() blocks until Glide has decoded the image at that size,
            // which is why this runs inside the async receiver and not on the main thread.
            drawable.element = requestBuilder.submit(1440, 3120).get();
            AsyncKt.uiThread(receiver, new BlurAvatarAction(this, drawable));
            return Unit.INSTANCE;
        }
        catch (Throwable thrown)
        {
            // InterruptedException and ExecutionException from get() leave here undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
