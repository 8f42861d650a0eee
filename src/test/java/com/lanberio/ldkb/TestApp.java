package com.lanberio.ldkb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CourseEntry;
import app.model.ScheduleData;
import app.schedule.ScheduleViewModel;
import app.util.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** What the tests share: the server stand-in, a stored schedule, the started app. */
public final class TestApp {
    /** The stand-in's class timetable that most tests show. */
    public static final String CLASS = "2024计算机科学与技术1班";
    public final Context context = RuntimeEnvironment.getApplication();
    public StandInServer server;

    public void startServer() throws Exception {
        server = StandInServer.start(0, new File("stubs/server/data"));
        context.getSharedPreferences("Options", 0).edit()
                .putString("server", "http://127.0.0.1:" + server.port()).commit();
        AppUtils.setServer("http://127.0.0.1:" + server.port());
    }

    /** Starts the server with its messages taken as read and its update as ignored, so no dialog opens at start. */
    public void startQuietly() throws Exception {
        startServer();
        context.getSharedPreferences("PUSH", 0).edit().putInt("ALL", 99).commit();
        context.getSharedPreferences("Options", 0).edit().putInt("myCode", 2).commit();
    }

    public void stopServer() {
        server.stop();
    }

    public static String data(String path) throws Exception {
        return new String(Files.readAllBytes(new File("stubs/server/data/" + path).toPath()), StandardCharsets.UTF_8);
    }

    /** Stores a class timetable of the stand-in as if imported, with the term start set so today is in week. */
    public void storeSchedule(String prefs, String name, int week) throws Exception {
        String json = data("json/" + name + ".json");
        context.getSharedPreferences(prefs, 0).edit().putString("data", json).putString("name", name).commit();
        setWeek(week);
    }

    public void setWeek(int week) {
        context.getSharedPreferences("Options", 0).edit().putString("start", startOfWeek(week)).commit();
    }

    /** The term start that puts today in week. */
    public static String startOfWeek(int week) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -7 * (week - 1));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start.getTime());
    }

    /** A schedule JSON with the same courses on every weekday, its dateinfo putting today in week. */
    public static String everyDay(int week, CourseEntry... courses) {
        ScheduleData data = new ScheduleData();
        data.Monday = data.Tuesday = data.Wednesday = data.Thursday = data.Friday = data.Saturday = data.Sunday = courses;
        data.classname = "测试班";
        data.dateinfo = startOfWeek(week);
        return new Gson().toJson(data);
    }

    /** Names of today's courses of the stand-in's timetable that meet in week. */
    public List<String> todayCourses(String name, int week) throws Exception {
        ScheduleData data = new Gson().fromJson(data("json/" + name + ".json"), ScheduleData.class);
        List<String> names = new ArrayList<>();
        for (CourseEntry course : ScheduleViewModel.day(data, AppUtils.parseDate(AppUtils.getDate(1)).get(7))) {
            if (Arrays.asList(course.week_array).contains(String.valueOf(week))) {
                names.add(course.course_name);
            }
        }
        return names;
    }

    public MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the background work that condition waits for has come back. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The last shown dialog that is still showing and has this title, or null. */
    public static MaterialDialog dialog(String title) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            TextView view = dialog.findViewById(com.afollestad.materialdialogs.R.id.md_text_title);
            if (dialog.isShowing() && view != null && title.contentEquals(view.getText())) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Clicks the week grid's cell showing text and returns the dialog it opens. */
    public static MaterialDialog openCell(Activity activity, String text) {
        RecyclerView grid = activity.findViewById(R.id.course_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i)).getText().toString().equals(text)) {
                grid.getChildAt(i).performClick();
                idle();
                return (MaterialDialog) ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /** Clicks a dialog's action button and returns the latest dialog. */
    public static MaterialDialog click(MaterialDialog dialog, WhichButton which) {
        DialogActionExtKt.getActionButton(dialog, which).performClick();
        idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}
