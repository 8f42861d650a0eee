/*
 * Checks the today fragment's bindings and the view model behind them. launch() starts the
 * activity, keeps its ScheduleViewModel, and takes the data binding from the fragment root:
 * ScheduleBinding2 in the default layout, TodayItemBinding under the land qualifier. rows() reads
 * the six fixed row layouts and counts only visible ones, so a hidden row means a course not
 * meeting this week. store() with everyDay() writes timetables holding the same courses every
 * weekday, so results do not depend on today's weekday. Weather and wallpaper tests wait for
 * server data; the blur test calls the wallpaper action directly on a fresh view model.
 */
package com.lanberio.ldkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.home.today.ScheduleBinding;
import app.home.today.ScheduleBinding2;
import app.home.today.TodayItemBinding;
import app.model.CourseEntry;
import app.schedule.BlurAvatarAction;
import app.schedule.RandomWallpaper;
import app.schedule.ScheduleViewModel;
import app.schedule.WallpaperClosure;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Ref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Today's courses, the weather and the wallpaper, in portrait and landscape. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TodayScreenTest {
    private final TestApp app = new TestApp();
    private MainActivity activity;
    private ScheduleViewModel viewModel;

    @Before
    public void start() throws Exception {
        // Keeps start-up dialogs from opening, so the menu test below gets its own dialog as the
        // latest one.
        app.startQuietly();
    }

    @After
    public void stop() {
        app.stopServer();
    }

    private ScheduleBinding launch() {
        activity = app.launch();
        viewModel = new ViewModelProvider(activity).get(ScheduleViewModel.class);
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.today_fragment).requireView();
        // Data binding stores each binding as a tag on its root view, under R.id.dataBinding.
        return (ScheduleBinding) root.getTag(R.id.dataBinding);
    }

    /** Name (child 0) or detail (child 1) of each shown row. */
    private static List<String> rows(ScheduleBinding binding, int child) {
        List<String> texts = new ArrayList<>();
        for (LinearLayout row : Arrays.asList(binding.layoutOne, binding.layoutTwo, binding.layoutThree,
                binding.layoutFour, binding.layoutFive, binding.layoutSix)) {
            // Rows for courses not meeting this week are hidden and skipped.
            if (row.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) row.getChildAt(child)).getText().toString());
            }
        }
        return texts;
    }

    private static CourseEntry course(String name, String week, String section) {
        // The course meets only in the given week; its room is name + 室, as the detail texts below
        // expect.
        return new CourseEntry(name, new String[]{week}, "张伟", name + "室", week, section);
    }

    private void store(String json) {
        // Only data is written, with no name and no start in Options, so the week comes from the
        // JSON's dateinfo.
        app.context.getSharedPreferences("KEBIAO", 0).edit().putString("data", json).commit();
    }

    @Test
    public void portraitShowsTodaysCoursesOfThisWeek() throws Exception {
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
        ScheduleBinding2 binding = (ScheduleBinding2) launch();
        List<String> thisWeek = app.todayCourses(TestApp.CLASS, 3);
        // Week 3 and week 4 must differ today; otherwise the next check could not show that rows
        // follow the week.
        assertFalse(thisWeek.containsAll(app.todayCourses(TestApp.CLASS, 4)));
        assertEquals(thisWeek, rows(binding, 0));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTodaysCoursesAndDetailTitleRefetchesWeather() throws Exception {
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
        TodayItemBinding binding = (TodayItemBinding) launch();
        assertEquals(app.todayCourses(TestApp.CLASS, 3), rows(binding, 0));
        assertEquals(TestApp.CLASS, binding.mTitle.getText().toString());
        // The server's weather puts 45% in the detail title, which may arrive a while after
        // launch.
        TestApp.waitFor(() -> "45%".equals(binding.mDetailTitle.getText().toString()));
        // Clearing status empties the title, so the text that comes back after the click proves
        // the weather was fetched again.
        viewModel.getStatus().setValue(null);
        TestApp.idle();
        assertEquals("", binding.mDetailTitle.getText().toString());
        binding.mDetailTitle.performClick();
        TestApp.waitFor(() -> "45%".equals(binding.mDetailTitle.getText().toString()));
    }

    @Test
    public void weatherFromTheServerFillsTheLabels() throws Exception {
        ScheduleBinding2 binding = (ScheduleBinding2) launch();
        TestApp.waitFor(() -> binding.firstLabel.getText().length() > 0);
        List<String> labels = new ArrayList<>();
        for (TextView label : Arrays.asList(binding.firstLabel, binding.secondLabel, binding.thirdLabel, binding.fourthLabel,
                binding.fifthLabel, binding.sixthLabel, binding.seventhLabel, binding.eighthLabel)) {
            labels.add(label.getText().toString());
        }
        // Each label's expected value comes from the weather the server returns, in label order.
        assertEquals(Arrays.asList("2026年12月16日", "3℃/12℃", "晴转多云", "UV 4", "45%", "0.0mm", "北风", "1020hpa"), labels);
        assertTrue(binding.icon.getDrawable() != null);
    }

    @Test
    public void wallpaperFromTheServerIsTheScreenBackground() throws Exception {
        ScheduleBinding2 binding = (ScheduleBinding2) launch();
        TestApp.waitFor(() -> binding.rootLayout.getBackground() != null);
        // The same drawable serves as the day and night icon and as the screen background.
        assertSame(viewModel.getIcon().getValue(), binding.rootLayout.getBackground());
        assertSame(viewModel.getIcon().getValue(), viewModel.getIconNight().getValue());
        // The wallpaper is picked at random from the served images, so pixel (10, 10) only has to
        // match one of them.
        int shown = ((BitmapDrawable) binding.rootLayout.getBackground()).getBitmap().getPixel(10, 10);
        List<Integer> served = new ArrayList<>();
        for (String image : new String[]{"blue", "green"}) {
            byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/img/" + image + ".png"));
            served.add(BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(10, 10));
        }
        assertTrue(served.contains(shown));
    }

    @Test
    public void wallpaperIsBlurredOnlyWhileErrorIsSet() {
        ScheduleViewModel model = new ScheduleViewModel();
        // A 40×1 bitmap, black on x 0–19 and white on x 20–39, so a blur changes pixel 19 next to
        // the edge.
        Bitmap bitmap = Bitmap.createBitmap(40, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            bitmap.setPixel(x, 0, x < 20 ? Color.BLACK : Color.WHITE);
        }
        // The action reads the drawable through a Kotlin ObjectRef, as a captured var is passed.
        Ref.ObjectRef<Drawable> drawable = new Ref.ObjectRef<>();
        drawable.element = new BitmapDrawable(app.context.getResources(), bitmap);
        RandomWallpaper wallpaper = new RandomWallpaper(new WallpaperClosure(app.context, model));
        new BlurAvatarAction(wallpaper, drawable).invoke(model);
        // With no error set, the icon keeps the very same bitmap.
        assertSame(bitmap, ((BitmapDrawable) model.getIcon().getValue()).getBitmap());
        model.getError().setValue(true);
        new BlurAvatarAction(wallpaper, drawable).invoke(model);
        // With error set to true, the blur mixes white into pixel 19, so it is no longer black.
        assertNotEquals(Color.BLACK, ((BitmapDrawable) model.getIcon().getValue()).getBitmap().getPixel(19, 0));
    }

    @Test
    public void weekCountsFromStartInOptionsElseFromDateinfo() throws Exception {
        store(TestApp.everyDay(3, course("三周课", "3", "1"), course("五周课", "5", "2")));
        ScheduleBinding binding = launch();
        // No start in Options, so the week comes from dateinfo: 3.
        assertEquals(3, viewModel.week);
        assertEquals(Arrays.asList("三周课"), rows(binding, 0));
        shadowOf(activity).clickMenuItem(R.id.menu_start);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A start in Options takes over from dateinfo, moving to week 5 and its course.
        DialogInputExtKt.getInputField(dialog).setText(TestApp.startOfWeek(5));
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        TestApp.idle();
        assertEquals(5, viewModel.week);
        assertEquals(Arrays.asList("五周课"), rows(binding, 0));
    }

    @Test
    public void rowsShowTheCourseOfThisWeekAndHideTheRest() {
        // Section 3 has 丙 in week 4 and 丁 in week 3, and section 4 has 戊 in week 3 and 己 in week
        // 4; only the week-3 courses show.
        store(TestApp.everyDay(3, course("甲", "3", "1"), course("乙", "4", "2"), course("丙", "4", "3"),
                course("丁", "3", "3"), course("戊", "3", "4"), course("己", "4", "4")));
        ScheduleBinding binding = launch();
        assertEquals(Arrays.asList("甲", "丁", "戊"), rows(binding, 0));
        // Details show the room, two spaces, then the teacher.
        assertEquals(Arrays.asList("甲室  张伟", "丁室  张伟", "戊室  张伟"), rows(binding, 1));
        // The first row takes the row_1 colour as a plain ColorDrawable.
        assertEquals(activity.getColor(R.color.row_1), ((ColorDrawable) binding.layoutOne.getBackground()).getColor());
    }

    @Test
    public void withoutAStoredScheduleNoCourseIsShown() {
        ScheduleBinding binding = launch();
        // With no stored schedule the week is 0, and all six rows stay hidden.
        assertEquals(0, viewModel.week);
        assertTrue(rows(binding, 0).isEmpty());
    }
}
