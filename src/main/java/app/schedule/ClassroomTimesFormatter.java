/*
 * Builds a day-by-day listing of class times and writes it into the feed_msg EditText of the
 * owner's outer view, headed by the value in owner.roomRef. The JSON in resultRef is parsed with
 * Gson into ScheduleData. Each of the seven day arrays, Monday through Sunday, then adds a day
 * heading and one line per course, giving the course's section name and its week in brackets.
 */
package app.schedule;

import android.widget.EditText;

import app.model.CourseEntry;
import app.model.ScheduleData;
import app.util.Utils;

import com.google.gson.Gson;
import com.lanberio.ldkb.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ClassroomTimesFormatter extends Lambda<Unit> implements Function1<Object, Unit> {
    public final FormatHolder owner;
    public final Ref.ObjectRef<String> resultRef;

    @Override
    public Unit invoke(Object it) {
        ScheduleData kb = new Gson().fromJson(resultRef.element, ScheduleData.class);
        String text = owner.roomRef.element + " 教室有课的时候：";
        // i runs from 0 to 6 and getDayOfWeek receives i + 1, so i = 0 asks for day 1 and selects
        // kb.Monday below.
        for (int i = 0; i <= 6; i++) {
            text = text + "\n" + Utils.getDayOfWeek(i + 1) + "：\n";
            //循环每一天
            CourseEntry[] courses;
            if (i == 0) {
                courses = kb.Monday;
            } else if (i == 1) {
                courses = kb.Tuesday;
            } else if (i == 2) {
                courses = kb.Wednesday;
            } else if (i == 3) {
                courses = kb.Thursday;
            } else if (i == 4) {
                courses = kb.Friday;
            } else if (i == 5) {
                courses = kb.Saturday;
            } else {
                courses = kb.Sunday;
            }
            // Gson leaves a day missing from the JSON as null, which throws here, so nothing is
            // written to the EditText.
            if (courses == null) {
                throw new NullPointerException();
            }
            for (CourseEntry j : courses) {
                String section = j.section;
                if (section == null) {
                    throw new NullPointerException();
                }
                // section must be integer text; for example "3" passes 3 to getSectionName, while
                // "3a" throws NumberFormatException.
                text = text + Utils.getSectionName(Integer.parseInt(section)) + "【" + j.week + "】\n";
            }
        }
        ((EditText) owner.outer.view.findViewById(R.id.feed_msg)).setText(text);
        return Unit.INSTANCE;
    }

    public ClassroomTimesFormatter(FormatHolder owner, Ref.ObjectRef<String> resultRef) {
        super(1);
        this.owner = owner;
        this.resultRef = resultRef;
    }
}
