/*
 * Drives MainActivity through its menus to import a class or teacher schedule, sync the stored one
 * and run room and course look-ups against the server that TestApp starts before each test and
 * stops after. Results are checked in three places: toasts, the texts on screen, and the KEBIAO
 * and KEBIAO2 preference files that hold the first and second schedules. Replies arrive off the
 * main thread, so tests poll with TestApp.waitFor before they assert on anything a request
 * produces.
 */
package com.lanberio.ldkb;

import static com.lanberio.ldkb.TestApp.click;
import static com.lanberio.ldkb.TestApp.dialog;
import static com.lanberio.ldkb.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Class and teacher imports, sync and the room and course look-ups against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {
    private final TestApp app = new TestApp();
    /**
     * Set by each test through app.launch so that the helpers work on the current activity.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        app.startQuietly();
        // Week 3 matches the week passed to storeSchedule and todayCourses in the tests.
        app.setWeek(3);
    }

    @After
    public void stop() {
        app.stopServer();
    }

    /**
     * Clicks the menu item and idles so that its dialog is shown, then finds that dialog by title.
     */
    private MaterialDialog open(int menu, String title) {
        shadowOf(activity).clickMenuItem(menu);
        TestApp.idle();
        return dialog(title);
    }

    private static void waitForToast(String text) throws InterruptedException {
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * year is a spinner position, not a calendar year.
     */
    private void importClass(String major, String number, int year) {
        MaterialDialog form = open(R.id.menu_import_class, "导入班级课表");
        ((TextView) form.findViewById(R.id.im_name)).setText(major);
        ((TextView) form.findViewById(R.id.im_num)).setText(number);
        ((Spinner) form.findViewById(R.id.im_year)).setSelection(year);
        form.findViewById(R.id.im_submit).performClick();
    }

    private void importTeacher(String name) {
        MaterialDialog form = open(R.id.menu_import_teacher, "导入教师课表");
        DialogInputExtKt.getInputField(form).setText(name);
        click(form, WhichButton.POSITIVE);
    }

    private SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE.
        return app.context.getSharedPreferences(name, 0);
    }

    @Test
    public void classImportShowsOnBothScreensAndIsKept() throws Exception {
        activity = app.launch();
        // Spinner position 1 with major 软件工程 and number 2 is stored under the name 2023软件工程2班, as
        // the later assertions show.
        importClass("软件工程", "2", 1);
        waitForToast("导入成功！");
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.contains("数据结构@C201"));
        assertTrue(texts.containsAll(app.todayCourses("2023软件工程2班", 3)));

        // A second launch can only show the course if the import was saved to preferences.
        MainActivity restarted = app.launch();
        assertTrue(texts(restarted.getWindow().getDecorView()).contains("数据结构@C201"));
        assertEquals("2023软件工程2班", prefs("KEBIAO").getString("name", ""));
    }

    private List<String> screen() {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void teacherImportGoesToTheChosenScheduleAndShowsAtOnceWhenItIsShown() throws Exception {
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
        activity = app.launch();
        List<String> before = screen();
        importTeacher("张伟");
        // A teacher import asks which schedule to fill, and that choice is made in a second
        // dialog.
        TestApp.waitFor(() -> dialog("选择添加到哪一个课表？") != null);
        // POSITIVE picks the second schedule: only KEBIAO2 changes, and the screen stays the same
        // until menu_second switches to it.
        click(dialog("选择添加到哪一个课表？"), WhichButton.POSITIVE);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(TestApp.data("teacher/张伟.json"), prefs("KEBIAO2").getString("data", ""));
        assertEquals(TestApp.data("json/" + TestApp.CLASS + ".json"), prefs("KEBIAO").getString("data", ""));
        assertEquals(before, screen());
        shadowOf(activity).clickMenuItem(R.id.menu_second);
        TestApp.idle();
        assertTrue(screen().contains("概率论与数理统计@A101"));

        // Back on the first schedule, NEGATIVE replaces KEBIAO with the teacher schedule and its
        // name, and the screen updates at once without switching.
        shadowOf(activity).clickMenuItem(R.id.menu_my);
        importTeacher("张伟");
        TestApp.waitFor(() -> dialog("选择添加到哪一个课表？") != null);
        click(dialog("选择添加到哪一个课表？"), WhichButton.NEGATIVE);
        assertEquals("张伟", prefs("KEBIAO").getString("name", ""));
        assertTrue(screen().contains("概率论与数理统计@A101"));
        assertFalse(screen().contains("离散数学@A102"));
        assertTrue(screen().containsAll(app.todayCourses("../teacher/张伟", 3)));
    }

    @Test
    public void syncReplacesTheShownSchedule() throws Exception {
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
        // The stored data is replaced with a schedule whose Monday is empty, so the sync's effect
        // shows on screen.
        prefs("KEBIAO").edit().putString("data", "{\"classname\":\"" + TestApp.CLASS + "\",\"Monday\":[]}").commit();
        activity = app.launch();
        assertFalse(screen().contains("离散数学@A102"));
        shadowOf(activity).clickMenuItem(R.id.menu_sync);
        TestApp.waitFor(() -> dialog("选择同步到哪一个课表？") != null);
        // NEGATIVE syncs into the first schedule, the one currently shown.
        click(dialog("选择同步到哪一个课表？"), WhichButton.NEGATIVE);
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast());
        assertEquals(TestApp.data("json/" + TestApp.CLASS + ".json"), prefs("KEBIAO").getString("data", ""));
        assertTrue(screen().contains("离散数学@A102"));
        assertTrue(screen().containsAll(app.todayCourses(TestApp.CLASS, 3)));
    }

    /**
     * Fills the name, submits, and waits until the result view is no longer empty.
     */
    private MaterialDialog lookUp(int menu, String title, String name) throws InterruptedException {
        MaterialDialog form = open(menu, title);
        ((TextView) form.findViewById(R.id.feed_qq)).setText(name);
        form.findViewById(R.id.lookup_submit).performClick();
        TextView result = form.findViewById(R.id.feed_msg);
        TestApp.waitFor(() -> result.getText().length() > 0);
        return form;
    }

    @Test
    public void lookUpsWriteEachDay() throws Exception {
        activity = app.launch();
        MaterialDialog room = lookUp(R.id.menu_room, "教室查询", "A101");
        String text = ((TextView) room.findViewById(R.id.feed_msg)).getText().toString();
        // Each day has a header, then one line per slot as "第a-b节【weeks】", where weeks is a range
        // or a comma list. A blank line separates days, and days with no classes are still listed.
        assertTrue(text, text.startsWith("A101 教室有课的时候：\n周一：\n第1-2节【1-18】\n第5-6节【1,3,5,7,9,11,13,15,17】\n\n周二：\n第5-6节"));
        assertTrue(text, text.endsWith("\n周六：\n\n周日：\n第9-10节【1,3,5,7,9,11,13,15,17】\n"));
        room.findViewById(R.id.lookup_close).performClick();
        assertFalse(room.isShowing());

        MaterialDialog course = lookUp(R.id.menu_course, "课程查询", "高等数学");
        text = ((TextView) course.findViewById(R.id.feed_msg)).getText().toString();
        // A course look-up also adds a line with the place and teacher under each slot.
        assertTrue(text, text.startsWith("高等数学 课程啥时候可以蹭：\n周一：\n第1-2节【1-18】\n地点：A101  老师：张伟\n\n\n周二：\n\n周三：\n第5-6节"));
    }

    @Test
    public void formsRefuseWrongInput() throws Exception {
        activity = app.launch();
        // An empty or unknown major is refused first. A known major with an empty or 11-digit
        // number is refused next. An unknown or blank teacher name is refused as well.
        importClass("", "", 0);
        assertEquals("专业全称错误！", ShadowToast.getTextOfLatestToast());
        importClass("计算机", "1", 0);
        assertEquals("专业全称错误！", ShadowToast.getTextOfLatestToast());
        importClass("软件工程", "", 0);
        assertEquals("请输入完整！", ShadowToast.getTextOfLatestToast());
        importClass("软件工程", "12345678901", 0);
        assertEquals("请输入完整！", ShadowToast.getTextOfLatestToast());
        importTeacher("王五");
        assertEquals("名称错误", ShadowToast.getTextOfLatestToast());
        importTeacher(" ");
        assertEquals("名称错误", ShadowToast.getTextOfLatestToast());

        MaterialDialog room = open(R.id.menu_room, "教室查询");
        ((TextView) room.findViewById(R.id.feed_qq)).setText("B202");
        room.findViewById(R.id.lookup_submit).performClick();
        // A room or course with no result only shows a toast. Nothing is stored, as the empty
        // KEBIAO data confirms.
        assertEquals("理论上是空教室，但我没有证据", ShadowToast.getTextOfLatestToast());
        MaterialDialog course = open(R.id.menu_course, "课程查询");
        ((TextView) course.findViewById(R.id.feed_qq)).setText("大学物理");
        course.findViewById(R.id.lookup_submit).performClick();
        assertEquals("查询不到", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs("KEBIAO").getString("data", ""));
    }

    @Test
    public void aReplyThatIsNotAScheduleIsRefused() throws Exception {
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
        // The stored name is changed to a class the server does not answer with a schedule, so the
        // sync below fails too.
        prefs("KEBIAO").edit().putString("name", "2024软件工程1班").commit();
        activity = app.launch();
        importClass("软件工程", "1", 0);
        waitForToast("导入失败！");
        importTeacher("李娜");
        waitForToast("添加错误");
        shadowOf(activity).clickMenuItem(R.id.menu_sync);
        waitForToast("同步错误");
        // After the three failures, both schedules are exactly as they were before.
        assertEquals(TestApp.data("json/" + TestApp.CLASS + ".json"), prefs("KEBIAO").getString("data", ""));
        assertEquals("", prefs("KEBIAO2").getString("data", ""));
    }
}
