/*
 * Robolectric tests of the week grid and the course dialogs on a fixed tall screen. Before each
 * test, TestApp starts and stores its class schedule in the "KEBIAO" preferences; after each test,
 * its server is stopped. A test launches MainActivity and opens a cell's dialog or change form. It
 * presses buttons through TestApp.click, idling the looper where a click alone opens a dialog. It
 * then checks the latest toast, the grid texts, and the JSON the app saved.
 */
package com.lanberio.ldkb;

import static com.lanberio.ldkb.TestApp.click;
import static com.lanberio.ldkb.TestApp.openCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.today.CourseBinding;
import app.model.CourseEntry;
import app.model.ScheduleData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The week grid, a course's actions, the change form with move and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h860dp")
public class CourseEditTest {
    private final TestApp app = new TestApp();

    @Before
    public void start() throws Exception {
        app.startQuietly();
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
    }

    @After
    public void stop() {
        app.stopServer();
    }

    /** The 42 cell texts, row by row (section 1 Monday first). */
    static List<String> cells(MainActivity activity) {
        // Cell index is (section − 1) × 7 + (weekday − 1). For example, 21 is section 4 on Monday
        // and 23 is section 4 on Wednesday.
        RecyclerView grid = activity.findViewById(R.id.course_grid);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * The change form opens from the cell dialog, and only after the looper idles is it the latest
     * dialog.
     */
    private MaterialDialog changeForm(MainActivity activity, String cell) {
        openCell(activity, cell).findViewById(R.id.course_change).performClick();
        TestApp.idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Decoding the saved "data" JSON lets assertions check what persists, not only what the screen
     * shows.
     */
    private ScheduleData stored() {
        return new Gson().fromJson(app.context.getSharedPreferences("KEBIAO", 0).getString("data", ""), ScheduleData.class);
    }

    /**
     * Each entry is written as name@room/section plus a space, so expected strings end in a space.
     */
    private static String names(CourseEntry[] day) {
        StringBuilder text = new StringBuilder();
        for (CourseEntry course : day) {
            text.append(course.course_name).append('@').append(course.class_room).append('/').append(course.section).append(' ');
        }
        return text.toString();
    }

    @Test
    public void gridShowsThisWeeksCoursesInTheirCells() {
        // Only laid-out children are counted, so the 42 depends on the screen size set in @Config.
        List<String> cells = cells(app.launch());
        assertEquals(42, cells.size());
        assertEquals("高等数学@A101", cells.get(0));
        assertEquals("大学英语@B203", cells.get(7));
        assertEquals("", cells.get(14));
        assertEquals("体育@操场", cells.get(21));
        assertEquals("大学物理实验@实验楼201", cells.get(14 + 5));
        assertEquals("形势与政策@D102", cells.get(35 + 3));
        assertEquals("数学建模@A101", cells.get(28 + 6));
        assertFalse(cells.contains("计算机导论@C305"));
    }

    @Test
    public void copyPutsDayAndSectionNameAndDetailOnTheClipboard() {
        MaterialDialog dialog = openCell(app.launch(), "体育@操场");
        assertEquals("体育", ((TextView) dialog.findViewById(R.id.course_name)).getText().toString());
        dialog.findViewById(R.id.course_copy).performClick();
        TestApp.idle();
        ClipboardManager clipboard = (ClipboardManager) app.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text has one line each for day and section, name, teacher, room and weeks.
        assertEquals("周一 第4节\n体育\n赵磊\n操场\n第1-8周", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，可以发给同学们了", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void changingRoomAndWeekdayMovesTheCourseAndKeepsItAfterRestart() {
        MaterialDialog form = changeForm(app.launch(), "体育@操场");
        assertEquals("1-8", ((EditText) form.findViewById(R.id.ch_weeks)).getText().toString());
        ((EditText) form.findViewById(R.id.ch_room)).setText("B101");
        ((Spinner) form.findViewById(R.id.ch_week)).setSelection(2);
        click(form, WhichButton.POSITIVE);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A second launch reads the schedule back from preferences, which shows the change was
        // saved.
        List<String> cells = cells(app.launch());
        assertEquals("", cells.get(21));
        assertEquals("体育@B101", cells.get(23));
        assertFalse(names(stored().Monday).contains("体育"));
        assertTrue(names(stored().Wednesday).contains("体育@B101/4"));
    }

    @Test
    public void anEmptyFieldIsRefused() {
        MaterialDialog form = changeForm(app.launch(), "体育@操场");
        ((EditText) form.findViewById(R.id.ch_name)).setText(" ");
        click(form, WhichButton.POSITIVE);
        // A name of only a space counts as empty; the form stays open and the stored Monday is
        // unchanged.
        assertEquals("所有选项不可为空", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        assertTrue(names(stored().Monday).contains("体育@操场/4"));
    }

    @Test
    public void deleteRemovesTheCourseAndCancelKeepsIt() {
        MainActivity activity = app.launch();
        // NEUTRAL opens a delete confirmation, and NEGATIVE on that confirmation cancels the
        // delete.
        click(click(changeForm(activity, "体育@操场"), WhichButton.NEUTRAL), WhichButton.NEGATIVE);
        assertEquals("已取消删除操作", ShadowToast.getTextOfLatestToast());
        openCell(activity, "体育@操场").findViewById(R.id.course_cancel).performClick();
        TestApp.idle();
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        MaterialDialog form = changeForm(activity, "体育@操场");
        ((EditText) form.findViewById(R.id.ch_room)).setText("B101");
        // NEGATIVE on the form throws away the room edit, so cell 21 still shows 操场.
        click(form, WhichButton.NEGATIVE);
        assertEquals("已取消操作", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isShowing());
        assertEquals("体育@操场", cells(activity).get(21));

        click(click(changeForm(activity, "体育@操场"), WhichButton.NEUTRAL), WhichButton.POSITIVE);
        assertEquals("已删除 体育 课程", ShadowToast.getTextOfLatestToast());
        assertEquals("", cells(app.launch()).get(21));
        // After the delete, only the three other Monday courses remain, each with its own section.
        assertEquals("高等数学@A101/1 大学英语@B203/2 计算机导论@C305/3 ", names(stored().Monday));
    }

    /** A change on its own day leaves one entry, now last; full-width commas split weeks; a blank room is 未知. */
    @Test
    public void moveRules() {
        MaterialDialog form = changeForm(app.launch(), "高等数学@A101");
        ((EditText) form.findViewById(R.id.ch_weeks)).setText("1，3-4");
        ((EditText) form.findViewById(R.id.ch_room)).setText("");
        ((Spinner) form.findViewById(R.id.ch_section)).setSelection(4);
        click(form, WhichButton.POSITIVE);
        assertEquals("大学英语@B203/2 计算机导论@C305/3 体育@操场/4 高等数学@未知/5 ", names(stored().Monday));
        assertEquals("[1, 3, 4]", Arrays.toString(stored().Monday[3].week_array));

        // Deleting one of two courses sharing a cell keeps the other one.
        form = changeForm(app.launch(), "大学物理实验@实验楼201");
        click(click(form, WhichButton.NEUTRAL), WhichButton.POSITIVE);
        // 大学物理实验 and 程序设计实践 both sat in Saturday section 3; deleting the first leaves the second
        // at /3.
        assertEquals("创新创业基础@D305/1 程序设计实践@机房301/3 ", names(stored().Saturday));
    }

    /** A cell shows, and opens, the course whose weeks hold the current week. */
    @Test
    public void weekRules() throws Exception {
        // In week 4, cell 14 (Monday section 3) shows 计算机导论, which the default-week test does not
        // find on the grid.
        app.setWeek(4);
        MainActivity activity = app.launch();
        List<String> cells = cells(activity);
        assertEquals("计算机导论@C305", cells.get(14));
        assertEquals("程序设计实践@机房301", cells.get(19));
        assertEquals("程序设计实践", ((TextView) openCell(activity, "程序设计实践@机房301").findViewById(R.id.course_name)).getText().toString());

        ScheduleData data = new Gson().fromJson(TestApp.data("json/" + TestApp.CLASS + ".json"), ScheduleData.class);
        // Cell 41 is Sunday section 6: it holds 体育 in week 8 and is empty in week 9. In week 19,
        // every cell is empty.
        assertEquals("体育@操场", CourseBinding.cellTexts(data, 8)[41]);
        assertEquals("", CourseBinding.cellTexts(data, 9)[41]);
        assertEquals("", String.join("", CourseBinding.cellTexts(data, 19)));
    }
}
