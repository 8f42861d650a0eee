/*
 * Applies a start value taken from a schedule setting. If the value is non-blank and the owning
 * closure's mode is 0, it is saved under key "start" in the "Options" preferences. If it is
 * non-blank and the mode is anything else, it is passed to the owner's setCurrentFile. A null or
 * blank value does nothing.
 */
package app.schedule;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class StartSettingSaver extends Lambda implements Function1
{
    public final SettingsClosure outer;
    public final String start;
    public StartSettingSaver(SettingsClosure settingsClosure, String startValue)
    {
        super(1);
        outer = settingsClosure;
        start = startValue;
    }
    @Override public Object invoke(Object obj)
    {
        ScheduleViewModel it = (ScheduleViewModel)obj;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // For example, start "a.json" with mode 0 is saved. The same value with mode 2 goes to
        // setCurrentFile. A start of "  " does neither.
        if (start != null && !StringsKt.isBlank(start) && outer.mode == 0)
        {
            SharedPreferences.Editor editor = outer.context
                    .getSharedPreferences("Options", 0).edit();
            // apply() writes to disk asynchronously without reporting failure, unlike commit().
            editor.putString("start", start); editor.apply();
        }
        else
        {
            if (start != null && !StringsKt.isBlank(start))
                outer.owner.setCurrentFile(start);
        }
        return Unit.INSTANCE;
    }
}
