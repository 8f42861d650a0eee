/*
 * Checks the three schedule home-screen widgets under Robolectric against an independent rebuild
 * of their expected texts. Each test writes schedule JSON and a week setting through the test app,
 * then creates a widget through the shadow widget manager. It then compares each TextView with
 * text the assert helpers derive from the same JSON. The tests also cover when the week comes from
 * the "start" option versus the stored date info, refreshes through onUpdate, and empty or missing
 * schedules.
 */
package com.lanberio.ldkb.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import app.model.CourseEntry;
import app.model.ScheduleData;
import app.schedule.ScheduleViewModel;
import app.util.AppUtils;
import app.util.Utils;

import com.google.gson.Gson;
import com.lanberio.ldkb.MainActivity;
import com.lanberio.ldkb.R;
import com.lanberio.ldkb.TestApp;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The black, white and today home-screen widgets, created by the widget host. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Index 0 is empty so that a course's section number, parsed as an int, picks its time label
     * directly; section "1" maps to the first entry.
     */
    private static final String[] TIMES = {"", "1-2节(08:00~09:40)", "3-4节(09:55~11:35)", "5-6节(14:00~15:40)",
            "7-8节(15:55~17:35)", "9-10节(19:00~20:40)", "11-12节(20:55~22:35)"};
    private final TestApp app = new TestApp();
    private final String today = AppUtils.getDate(1);
    private final int weekday = AppUtils.parseDate(today).get(7);

    /** Creates the widget as the host does, once the manifest declares its provider with its info file. */
    private View create(Class<? extends AppWidgetProvider> provider, int layout, int info) {
        // Resolves every receiver in the app's package for the update broadcast, as the widget
        // host would, and reads the provider's info resource from its meta-data.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.context.getPackageName());
        // Stays 0 when no receiver matches the provider class, so the assert below fails for an
        // undeclared provider.
        int declared = 0;
        for (ResolveInfo receiver : app.context.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA)) {
            if (receiver.activityInfo.name.equals(provider.getName())) {
                declared = receiver.activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            }
        }
        assertEquals(info, declared);
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app.context));
        // The layout passed here must match the one the provider inflates for the returned view to
        // hold the ids looked up later.
        return manager.getViewFor(manager.createWidget(provider, layout));
    }

    private String text(View view, String id) {
        // Ids are looked up by name so callers can build names such as "kebiao_" + section + day;
        // getIdentifier returns 0 when no such id exists.
        return ((TextView) view.findViewById(app.context.getResources().getIdentifier(id, "id", app.context.getPackageName()))).getText().toString();
    }

    private static void assertTapOpensMainActivity(View view) {
        view.findViewById(R.id.all_line).performClick();
        // The click's PendingIntent starts an activity on the application shadow, and this takes
        // the next recorded start.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Month, "date  第N周  周X", and in each section/day cell the last course of that cell meeting in week. */
    private void assertWeekWidget(View view, String json, int week) {
        assertEquals(AppUtils.parseDate(today).get(1) + "月", text(view, "month"));
        assertEquals(today + "  第" + week + "周  " + Utils.getDayOfWeek(weekday), text(view, "thisweekbar"));
        // Gson returns null for an empty string, which the no-schedule test relies on; the null
        // guards below then leave every cell empty.
        ScheduleData data = new Gson().fromJson(json, ScheduleData.class);
        for (int day = 1; day <= 7; day++) {
            String[] cells = {"", "", "", "", "", "", ""};
            CourseEntry[] courses = data != null ? ScheduleViewModel.day(data, day) : null;
            for (CourseEntry course : courses != null ? courses : new CourseEntry[0]) {
                if (Arrays.asList(course.week_array).contains(String.valueOf(week))) {
                    // A later course in the same cell overwrites an earlier one, so the last
                    // course of a cell wins, as the widget does. For example, 甲 then 乙 in section
                    // 1 of week 3 leave "乙@乙室".
                    cells[Integer.parseInt(course.section)] = course.course_name + "@" + course.class_room;
                }
            }
            for (int section = 1; section <= 6; section++) {
                // The assert message "section/day" names the failing cell, whose id is kebiao_
                // followed by the section and the day digits.
                assertEquals(section + "/" + day, cells[section], text(view, "kebiao_" + section + day));
            }
        }
    }

    /** Title "date  第N周  周X  共N大节课", then each of today's courses of week with its time. */
    private void assertTodayWidget(View view, String json, int week) {
        // Unlike the week helper, there is no null guard, so callers must pass JSON that parses to
        // an object.
        CourseEntry[] courses = ScheduleViewModel.day(new Gson().fromJson(json, ScheduleData.class), weekday);
        StringBuilder list = new StringBuilder();
        int count = 0;
        for (CourseEntry course : courses) {
            if (Arrays.asList(course.week_array).contains(String.valueOf(week))) {
                // Each matching course adds "第", its time label, ":" and its name, then its room
                // and teacher after three spaces, and then a blank line.
                list.append("第").append(TIMES[Integer.parseInt(course.section)]).append(":").append(course.course_name)
                        .append("\n").append(course.class_room).append("   ").append(course.teacher).append("\n\n");
                count++;
            }
        }
        assertEquals(today + "  第" + week + "周  " + Utils.getDayOfWeek(weekday) + "  共" + count + "大节课", text(view, "appwidget_text"));
        assertEquals(list.toString(), text(view, "appwidget_course"));
    }

    private static CourseEntry course(String name, String week, String section) {
        // Every test course meets in exactly one week, and the teacher is fixed; the room is the
        // name plus "室" so each cell's expected text is unique.
        return new CourseEntry(name, new String[]{week}, "张伟", name + "室", week, section);
    }

    @Test
    public void blackWidgetShowsThisWeeksCourses() throws Exception {
        // The expected values below are read from the same class JSON file at week 3.
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
        View view = create(BlackWidgetProvider.class, R.layout.widget_black, R.xml.widget_black_info);
        assertWeekWidget(view, TestApp.data("json/" + TestApp.CLASS + ".json"), 3);
        assertTapOpensMainActivity(view);
    }

    @Test
    public void whiteWidgetShowsThisWeeksCourses() throws Exception {
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
        View view = create(WhiteWidgetProvider.class, R.layout.widget_white, R.xml.widget_white_info);
        assertWeekWidget(view, TestApp.data("json/" + TestApp.CLASS + ".json"), 3);
        assertTapOpensMainActivity(view);
    }

    @Test
    public void todayWidgetListsTodaysCoursesOfThisWeek() throws Exception {
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
        View view = create(TodayWidgetProvider.class, R.layout.widget_today, R.xml.widget_today_info);
        assertTodayWidget(view, TestApp.data("json/" + TestApp.CLASS + ".json"), 3);
        assertTapOpensMainActivity(view);
    }

    @Test
    public void withoutAStoredScheduleTheWidgetsShowWeekZeroAndNoImport() {
        // With nothing stored, the week widgets show week 0 and every cell stays empty.
        assertWeekWidget(create(BlackWidgetProvider.class, R.layout.widget_black, R.xml.widget_black_info), "", 0);
        assertWeekWidget(create(WhiteWidgetProvider.class, R.layout.widget_white, R.xml.widget_white_info), "", 0);
        View view = create(TodayWidgetProvider.class, R.layout.widget_today, R.xml.widget_today_info);
        assertEquals("暂未导入课表  共0大节课", text(view, "appwidget_text"));
        assertEquals("", text(view, "appwidget_course"));
    }

    @Test
    public void weekCountsFromStartElseDateinfoAndTheLastCourseOfACellWins() {
        // dateinfo puts today in week 4, "start" in week 3
        String json = TestApp.everyDay(4, course("甲", "3", "1"), course("乙", "3", "1"), course("丙", "4", "2"), course("丁", "3", "6"));
        // Writes the schedule straight to the "KEBIAO" preferences under "data", skipping any
        // import path.
        app.context.getSharedPreferences("KEBIAO", 0).edit().putString("data", json).commit();
        app.setWeek(3);
        // With week 3, cell 1 shows 乙 over 甲 and cell 6 shows 丁, while 丙 (week 4) is hidden.
        assertWeekWidget(create(BlackWidgetProvider.class, R.layout.widget_black, R.xml.widget_black_info), json, 3);
        assertWeekWidget(create(WhiteWidgetProvider.class, R.layout.widget_white, R.xml.widget_white_info), json, 3);
        assertTodayWidget(create(TodayWidgetProvider.class, R.layout.widget_today, R.xml.widget_today_info), json, 3);
        // Removing "start" makes the widgets fall back to the date info, whose week 4 leaves only
        // 丙 in section 2.
        app.context.getSharedPreferences("Options", 0).edit().remove("start").commit();
        assertWeekWidget(create(BlackWidgetProvider.class, R.layout.widget_black, R.xml.widget_black_info), json, 4);
        assertWeekWidget(create(WhiteWidgetProvider.class, R.layout.widget_white, R.xml.widget_white_info), json, 4);
        assertTodayWidget(create(TodayWidgetProvider.class, R.layout.widget_today, R.xml.widget_today_info), json, 4);
    }

    /** Updates the provider's widgets, as the host does on its period or a change. */
    private void update(AppWidgetProvider provider) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app.context);
        // Calls onUpdate directly with every widget id bound to the provider class, so views
        // created earlier are redrawn in place.
        provider.onUpdate(app.context, manager, manager.getAppWidgetIds(new ComponentName(app.context, provider.getClass())));
    }

    @Test
    public void anUpdateAfterTheWeekOrTheScheduleChangedLeavesNoOldCourse() throws Exception {
        String json = TestApp.everyDay(3, course("甲", "3", "1"), course("乙", "4", "2"));
        app.context.getSharedPreferences("KEBIAO", 0).edit().putString("data", json).commit();
        app.setWeek(3);
        View black = create(BlackWidgetProvider.class, R.layout.widget_black, R.xml.widget_black_info);
        View white = create(WhiteWidgetProvider.class, R.layout.widget_white, R.xml.widget_white_info);
        // After the switch to week 4, 甲 in section 1 must disappear and 乙 must appear in section
        // 2; a stale cell would fail the check.
        app.setWeek(4);
        update(new BlackWidgetProvider());
        update(new WhiteWidgetProvider());
        assertWeekWidget(black, json, 4);
        assertWeekWidget(white, json, 4);
        // Replacing the whole schedule must also clear the cells of the earlier two-course JSON.
        app.storeSchedule("KEBIAO", TestApp.CLASS, 4);
        update(new BlackWidgetProvider());
        update(new WhiteWidgetProvider());
        assertWeekWidget(black, TestApp.data("json/" + TestApp.CLASS + ".json"), 4);
        assertWeekWidget(white, TestApp.data("json/" + TestApp.CLASS + ".json"), 4);
    }

    @Test
    public void aScheduleWithoutCoursesTodayShowsNone() {
        // The stored JSON has a class name but no courses, so it is compared against "{}", an
        // object with no courses.
        app.context.getSharedPreferences("KEBIAO", 0).edit().putString("data", "{\"classname\":\"测试班\"}").commit();
        app.setWeek(3);
        assertWeekWidget(create(BlackWidgetProvider.class, R.layout.widget_black, R.xml.widget_black_info), "{}", 3);
        View view = create(TodayWidgetProvider.class, R.layout.widget_today, R.xml.widget_today_info);
        assertEquals("今日无课  共0大节课", text(view, "appwidget_text"));
    }
}
