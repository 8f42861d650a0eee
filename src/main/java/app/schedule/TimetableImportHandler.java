/*
 * Takes the downloaded timetable text on the UI thread. When the text contains "classname", it
 * parses the text into ScheduleData with Gson and asks the user which timetable to add it to.
 * "Second timetable" is the positive button, using AddScheduleAction index 0. "My timetable" is
 * the negative button, using index 1. Text without that marker posts an "add error" feedback
 * message instead. Both buttons share one holder with the parsed schedule.
 */
package app.schedule;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import app.model.ScheduleData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import unnamed.AddScheduleAction;

public final class TimetableImportHandler extends Lambda
        implements Function1
{
    public final TeacherTimetableFetcher parent;
    public final Ref.ObjectRef result;
    public TimetableImportHandler(TeacherTimetableFetcher parentHandler,
                           Ref.ObjectRef resultData)
    {
        super(1);
        parent = parentHandler;
        result = resultData;
    }
    @Override public Object invoke(Object obj)
    {
        MaterialDialog it = (MaterialDialog)obj;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // This is a case-sensitive substring test, used as a cheap sign of a timetable payload. It
        // is not a JSON check, so malformed text that contains the word still reaches Gson.
        if (StringsKt.contains((CharSequence)(String)result.element,
                (CharSequence)"classname", false))
        {
            Ref.ObjectRef schedule = new Ref.ObjectRef();
            // Gson throws JsonSyntaxException if the text is not valid JSON for ScheduleData.
            Object obj2 = new Gson().fromJson((String)result
                    .element, ScheduleData.class);
            Intrinsics.checkExpressionValueIsNotNull(obj2,
                    "Gson().fromJson(result, all_kebiao::class.java)");
            schedule.element = ((ScheduleData)obj2);

            Context context = parent.validator.context;
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.title(null,
                    "选择添加到哪一个课表？");
            // The index tells the shared AddScheduleAction which target was chosen, and the holder
            // gives it the parsed schedule.
            dialog.positiveButton(null,
                    "第二课表", new AddScheduleAction(0, this, schedule));
            dialog.negativeButton(null,
                    "我的课表", new AddScheduleAction(1, this, schedule));
            dialog.show();
            return Unit.INSTANCE;
        } else
        {
            // The feedback type "error" goes with the "add error" message.
            parent.validator.viewModel
                  .postFeedback("添加错误", "error");
        }
        return Unit.INSTANCE;
    }
}
