/*
 * Checks menu-driven settings on a launched MainActivity: the term start, opening a schedule file
 * by typed path or file chooser, the storage permission chain, and switching to a second schedule.
 * Each action goes through menu(), which clicks a menu item and runs the main looper, and then
 * acts on the latest shown dialog. assertShows recomputes from the timetable JSON which courses
 * meet in a given week and compares them with today's rows and with the grid, so outcomes are
 * checked against the data files rather than fixed strings. results gathers the callbacks of
 * PermissionFragment.request in call order.
 */
package com.lanberio.ldkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CourseEntry;
import app.model.ScheduleData;
import app.permission.PermissionFragment;
import app.schedule.PermissionRationaleDialog;
import app.schedule.ScheduleViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Term start, schedule files and the second schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h860dp")
public class SettingsTest {
    /**
     * CS is the timetable start() stores; SE exists only as a file to import or as the second
     * schedule.
     */
    private static final String CS = TestApp.CLASS, SE = "2023软件工程2班";
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private final TestApp app = new TestApp();
    /**
     * Each request() callback appends its outcome, so the list records results in call order
     * across one test.
     */
    private final List<Boolean> results = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void open() throws Exception {
        app.startQuietly();
        app.storeSchedule("KEBIAO", CS, 3);
        activity = app.launch();
    }

    @After
    public void stop() {
        app.stopServer();
    }

    @Test
    public void startOneWeekEarlierShowsTheNextWeek() throws Exception {
        assertShows(CS, 3);
        // One week earlier adds a week: a start 14 days back puts today in week 3, and 21 days
        // back puts it in week 4.
        String earlier = LocalDate.parse(start()).minusDays(7).toString();
        input(R.id.menu_start, earlier);
        // A blank start is refused, so the earlier date must still be stored afterwards.
        input(R.id.menu_start, " ");
        assertEquals(earlier, start());
        assertShows(CS, 4);
    }

    @Test
    public void aTypedPathIsOpened() throws Exception {
        // write returns the file's path, which is typed into the path dialog.
        input(R.id.menu_path, write("kebiao.json", TestApp.data("json/" + SE + ".json")));
        assertShows(SE, 3);
    }

    @Test
    public void aJsonFilePickedInTheChooserIsShown() throws Exception {
        // READ is granted up front, so the file menu goes straight to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        write("kebiao.json", TestApp.data("json/" + SE + ".json"));
        // Valid JSON that is not a timetable: importing it fails, and the CS schedule stays shown.
        write("notes.json", "{\"msg\":\"hi\"}");
        pick("notes.json");
        assertEquals("导入失败！", ShadowToast.getTextOfLatestToast());
        assertShows(CS, 3);
        pick("kebiao.json");
        // Importing stores the file's schedule under KEBIAO with SE as its name.
        assertEquals(SE, app.context.getSharedPreferences("KEBIAO", 0).getString("name", ""));
        assertShows(SE, 3);
    }

    @Test
    public void refusingThePermissionLeavesAllAsItWas() throws Exception {
        // With READ not granted and its rationale flag set, the file menu first shows the
        // rationale dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        menu(R.id.menu_file);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(rationale.getWindow().getDecorView()).contains("应用需要此权限：访问手机内存"));
        answer(DialogInterface.BUTTON_NEGATIVE);
        // After refusal, no newer dialog opens and no permission request reaches the system.
        assertEquals(rationale, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertShows(CS, 3);
    }

    @Test
    public void switchingShowsTheSecondScheduleAndBack() throws Exception {
        // The second schedule is kept under KEBIAO2, apart from KEBIAO.
        app.storeSchedule("KEBIAO2", SE, 3);
        menu(R.id.menu_second);
        assertShows(SE, 3);
        menu(R.id.menu_my);
        assertShows(CS, 3);
    }

    /** All granted; no rationale goes on; rationale refused, or agreed and the system answers. */
    @Test
    public void permissionChainBranches() throws Exception {
        String[] both = {Manifest.permission.CAMERA, READ};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both);
        // Both already granted: the callback gets true without any dialog.
        request(both);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(both);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        // Both denied with READ's rationale flag set: the rationale dialog opens, and its negative
        // button makes the callback get false.
        request(both);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(true, false), results);
        // Agreeing to the rationale asks the system for both permissions; the loop feeds back
        // granted, then denied, adding true, then false.
        for (int answer : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            request(both);
            answer(DialogInterface.BUTTON_POSITIVE);
            var asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Arrays.asList(both), Arrays.asList(asked.requestedPermissions));
            // The request code of the recorded request is passed back unchanged, as the system
            // would return it.
            activity.onRequestPermissionsResult(asked.requestCode, both, new int[]{answer, answer});
            TestApp.idle();
        }
        assertEquals(Arrays.asList(true, false, true, false), results);
    }

    private void request(String[] permissions) {
        // The callback is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        PermissionFragment.request(activity, permissions, new PermissionRationaleDialog(activity), ok -> {
            results.add(ok);
            return Unit.INSTANCE;
        });
        TestApp.idle();
    }

    private void menu(int id) {
        // clickMenuItem runs the activity's menu handling as a real tap would.
        shadowOf(activity).clickMenuItem(id);
        TestApp.idle();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestApp.idle();
    }

    private static void click(MaterialDialog dialog) {
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        TestApp.idle();
    }

    private String start() {
        // The start is stored as yyyy-MM-dd, the form LocalDate.parse reads in the first test.
        return app.context.getSharedPreferences("Options", 0).getString("start", "");
    }

    private void input(int id, String text) {
        menu(id);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText(text);
        click(dialog);
    }

    private static String write(String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Writes UTF-8 text into Robolectric's external storage directory.
        Files.writeString(file.toPath(), text);
        return file.getPath();
    }

    private void pick(String name) throws Exception {
        menu(R.id.menu_file);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The chooser's file rows live in the dialog's custom view, under the file-list id of the
        // dialogs library.
        RecyclerView list = DialogCustomViewExtKt.getCustomView(dialog).findViewById(com.afollestad.materialdialogs.files.R.id.list);
        // The chooser fills its list in the background, so this waits until the name appears,
        // failing after about ten seconds (200 × 50 ms).
        TestApp.waitFor(() -> texts(list).contains(name));
        for (int i = 0; i < list.getChildCount(); i++) {
            // texts compares whole strings, so only the row named exactly name is clicked.
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
            }
        }
        click(dialog);
    }

    /** Today's rows and the grid show the courses of week. */
    private void assertShows(String name, int week) throws Exception {
        ScheduleData data = new Gson().fromJson(TestApp.data("json/" + name + ".json"), ScheduleData.class);
        TreeMap<Integer, String> cells = new TreeMap<>();
        for (int day = 1; day <= 7; day++) {
            for (CourseEntry course : ScheduleViewModel.day(data, day)) {
                if (Arrays.asList(course.week_array).contains(String.valueOf(week))) {
                    // The key section*10+day orders cells by section, then day: section 2 on day 3
                    // gives 23, before section 3 on day 1 at 31. The grid's layout order must
                    // match.
                    cells.put(Integer.parseInt(course.section) * 10 + day, course.course_name + "@" + course.class_room);
                }
            }
        }
        // containsAll, because today's panel holds other texts besides course names.
        assertTrue(texts(activity.findViewById(R.id.today_fragment)).containsAll(app.todayCourses(name, week)));
        // The grid must show exactly these cells in this order, with no extra text.
        assertEquals(new ArrayList<>(cells.values()), texts(activity.findViewById(R.id.course_grid)));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews with non-empty text count, so hidden rows and empty cells add
        // nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
