/*
 * Holds the state that the week grid and the day view bind, and carries out each user action.
 * Stored schedules are JSON kept under "data" in the preferences file named by prefsName. They are
 * parsed with Gson and pushed through showCourse into weekInfo, items, title and year. Grid clicks
 * arrive as position section*10+day and are resolved by findCourse. The course, note, import,
 * lookup, message, feedback, update and weather actions each build a MaterialDialog and pass
 * shared state to handler classes. That state is Ref.ObjectRef slots or holder objects, and
 * network reads run in doAsync and return through uiThread.
 */
package app.schedule;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.CourseEntry;
import app.model.NoteList;
import app.model.OneNote;
import app.model.PushResponse;
import app.model.ScheduleData;
import app.model.TodayCourse;
import app.model.UpdateInfo;
import app.model.WeatherForecast;
import app.model.WeatherResponse;
import app.permission.PermissionFragment;
import app.util.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.files.DialogFileChooserExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.github.kittinunf.fuel.Fuel;
import com.google.gson.Gson;
import com.lanberio.ldkb.R;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.jetbrains.anko.AsyncKt;

import unnamed.DeleteCourseAction;
import unnamed.DeleteCourseCapture;
import unnamed.DeleteNoteAction;
import unnamed.DeleteNoteCapture;

/**
 * The state both screens bind, and one method per job of the app, each opening its dialog and
 * handing the user's choice to the handler classes of this package.
 */
public class ScheduleViewModel extends ViewModel {
    private final MutableLiveData<String> extra = new MutableLiveData<>();
    private final MutableLiveData<String> status = new MutableLiveData<>();
    private final MutableLiveData<String> dateText = new MutableLiveData<>();
    private final MutableLiveData<String> label = new MutableLiveData<>();
    private final MutableLiveData<List<TodayCourse>> items = new MutableLiveData<>();
    private final MutableLiveData<String> summary = new MutableLiveData<>();
    /**
     * Seven color resources: the card first, then one per section row 1 to 6, so index n is the
     * color of section n.
     */
    private final MutableLiveData<List<Integer>> temps = new MutableLiveData<>(Arrays.asList(
            R.color.card, R.color.row_1, R.color.row_2, R.color.row_3, R.color.row_4, R.color.row_5, R.color.row_6));
    private final MutableLiveData<Drawable> icon = new MutableLiveData<>();
    private final MutableLiveData<String> text2 = new MutableLiveData<>();
    private final MutableLiveData<String> detail = new MutableLiveData<>();
    private final MutableLiveData<Drawable> bgAlt = new MutableLiveData<>();
    private final MutableLiveData<String> time = new MutableLiveData<>();
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> tip = new MutableLiveData<>();
    private final MutableLiveData<Boolean> error = new MutableLiveData<>(false);
    private final MutableLiveData<Drawable> iconNight = new MutableLiveData<>();
    /**
     * CourseBinding watches this slot and reads week whenever it changes; null makes the grid show
     * every cell empty.
     */
    private final MutableLiveData<ScheduleData> weekInfo = new MutableLiveData<>();
    private final MutableLiveData<String> year = new MutableLiveData<>();
    /**
     * Names the preferences file every load and store uses; it starts on "KEBIAO" until
     * switchSchedule changes it.
     */
    private final MutableLiveData<String> prefsName = new MutableLiveData<>("KEBIAO");

    /** The current week of the shown schedule, counted from "start" in "Options" or its dateinfo. */
    public int week;
    /**
     * Refreshed by syncTime, so a long-lived view model counts weeks from the date of its last
     * load rather than from its creation.
     */
    private String today = AppUtils.getDate(1);
    /**
     * An empty or blank value makes showCourse fall back to the schedule's own dateinfo.
     */
    private String start = "";
    /**
     * Set only by syncTime; setCurrentFile depends on it, so a load must have run before that
     * call.
     */
    private Context appContext;

    /**
     * Lets handler classes report plain messages without knowing about tip; every message goes in
     * as type "info".
     */
    public final Function1<String, Unit> messageCallback = message -> {
        postFeedback(message, "info");
        return Unit.INSTANCE;
    };

    public MutableLiveData<String> getExtra() { return extra; }
    public MutableLiveData<String> getStatus() { return status; }
    public MutableLiveData<String> getDateText() { return dateText; }
    public MutableLiveData<String> getLabel() { return label; }
    public MutableLiveData<List<TodayCourse>> getItems() { return items; }
    public MutableLiveData<String> getSummary() { return summary; }
    public MutableLiveData<List<Integer>> getTemps() { return temps; }
    public MutableLiveData<Drawable> getIcon() { return icon; }
    public MutableLiveData<String> getText2() { return text2; }
    public MutableLiveData<String> getDetail() { return detail; }
    public MutableLiveData<Drawable> getBgAlt() { return bgAlt; }
    public MutableLiveData<String> getTime() { return time; }
    public MutableLiveData<String> getTitle() { return title; }
    public MutableLiveData<String> getTip() { return tip; }
    public MutableLiveData<Boolean> getError() { return error; }
    public MutableLiveData<Drawable> getIconNight() { return iconNight; }
    public MutableLiveData<ScheduleData> getWeekInfo() { return weekInfo; }
    public MutableLiveData<String> getYear() { return year; }
    public MutableLiveData<String> getPrefsName() { return prefsName; }

    /** Every message reaches the user through tip, which MainActivity shows as a toast. */
    public void postFeedback(String message, String type) {
        // The type argument is not used. setValue has to run on the main thread, which is why the
        // background jobs report through uiThread handlers.
        tip.setValue(message);
    }

    /** Takes today's date and the term start the user set, which showCourse counts weeks from. */
    public void syncTime(Context context) {
        appContext = context.getApplicationContext();
        today = AppUtils.getDate(1);
        // Read here rather than cached elsewhere, so a term start saved through inputSetting takes
        // effect on the next loadSchedule.
        start = context.getSharedPreferences("Options", Context.MODE_PRIVATE).getString("start", "");
    }

    /** Shows the schedule stored under prefsName, or no course when none is stored. */
    public void loadSchedule(Context context) {
        syncTime(context);
        // The "classname" check runs before parsing, so an empty or foreign value never reaches
        // Gson and falls through to the cleared state instead.
        String json = context.getSharedPreferences(prefsName.getValue(), Context.MODE_PRIVATE).getString("data", "");
        if (json.contains("classname")) {
            showCourse(json, new Gson().fromJson(json, ScheduleData.class));
        } else {
            // Clearing every bound slot leaves both screens blank; week 0 matches the week that
            // cellTexts gets when there is no view data.
            week = 0;
            year.setValue(null);
            weekInfo.setValue(null);
            title.setValue(null);
            items.setValue(null);
        }
    }

    public void showCourse(String json, ScheduleData data) {
        // The week is assigned before weekInfo is set. The grid binding reads viewData.week when
        // weekInfo changes, and must see the new week together with the new data.
        week = AppUtils.getWeekNumber(today, start != null && !start.trim().isEmpty() ? start : data.dateinfo);
        // year carries the raw JSON text, not a year value.
        year.setValue(json);
        title.setValue(data.classname);
        weekInfo.setValue(data);
        // The parsed date's field 7 is passed on as the weekday; day() sends any value other than
        // 1 to 6 to Sunday.
        items.setValue(todayCourses(data, week, AppUtils.parseDate(today).get(7)));
    }

    /** Sections 1 to 6 of the day; a row is visible only for a course that meets in this week. */
    static List<TodayCourse> todayCourses(ScheduleData data, int week, int weekday) {
        // Start from six invisible empty rows, one per section, so the list always has exactly six
        // entries whatever the day holds.
        List<TodayCourse> rows = new ArrayList<>();
        for (int section = 1; section <= 6; section++) {
            rows.add(new TodayCourse(null, null, false));
        }
        CourseEntry[] courses = day(data, weekday);
        for (CourseEntry course : courses != null ? courses : new CourseEntry[0]) {
            // A section that is not a number throws NumberFormatException here; a number outside 1
            // to 6 is only skipped.
            int section = Integer.parseInt(course.section);
            boolean thisWeek = meets(course, week);
            // A course meeting this week always takes its row. A course outside this week fills
            // the row only while no visible one holds it. Example: section 2 has A in weeks 1 to
            // 8, then B in weeks 9 to 16. In week 3, A is visible and B cannot replace it. In week
            // 10, A first fills the row invisibly, then B replaces it as visible.
            if (section >= 1 && section <= 6 && (thisWeek || !rows.get(section - 1).visible)) {
                rows.set(section - 1, new TodayCourse(course.course_name, course.class_room + "  " + course.teacher, thisWeek));
            }
        }
        return rows;
    }

    public static boolean meets(CourseEntry course, int week) {
        // Matching is by exact string, so week 3 matches an entry "3" but not "03"; a course with
        // no week_array never meets.
        return course.week_array != null && Arrays.asList(course.week_array).contains(String.valueOf(week));
    }

    /** 1 is Monday through 7 Sunday, as the last digit of a grid position. */
    public static CourseEntry[] day(ScheduleData data, int day) {
        // Sunday is the default branch, so 7 and any value outside 1 to 6, including 0, all return
        // the Sunday array.
        switch (day) {
            case 1: return data.Monday;
            case 2: return data.Tuesday;
            case 3: return data.Wednesday;
            case 4: return data.Thursday;
            case 5: return data.Friday;
            case 6: return data.Saturday;
            default: return data.Sunday;
        }
    }

    /** The course the grid shows at position (section*10+day): the last one meeting this week. */
    private CourseEntry findCourse(int position) {
        ScheduleData data = weekInfo.getValue();
        // position % 10 gives the day and position / 10 the section. For position 35 that is
        // Friday, section 3.
        CourseEntry[] courses = data != null ? day(data, position % 10) : null;
        CourseEntry found = null;
        for (CourseEntry course : courses != null ? courses : new CourseEntry[0]) {
            if (String.valueOf(position / 10).equals(course.section) && meets(course, week)) {
                // There is no break, so the last match wins; this is the same course that
                // CourseBinding.cellTexts writes last into the cell, so the dialog opens the
                // course the grid shows.
                found = course;
            }
        }
        return found;
    }

    private static MaterialDialog dialog(Context context, String text) {
        // The first argument is a title resource, left null so the literal text is used.
        return new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR()).title(null, text);
    }

    private static View form(MaterialDialog dialog, int layout) {
        DialogCustomViewExtKt.customView(dialog, layout, null, true, false, false, false);
        // Returns the inflated custom layout, so callers can look up the form's fields with
        // findViewById.
        return DialogCustomViewExtKt.getCustomView(dialog);
    }

    /**
     * Wraps a value in a shared mutable slot, so a handler class and this code see the same
     * reference; the handlers can then read or replace the dialog or list.
     */
    private static <T> Ref.ObjectRef<T> ref(T value) {
        Ref.ObjectRef<T> ref = new Ref.ObjectRef<>();
        ref.element = value;
        return ref;
    }

    /** Opens the course shown in a grid cell with its four actions. */
    public void showCourseDialog(int position, Context context) {
        // A position without a course meeting this week does nothing; CourseBinding only makes
        // filled cells clickable, so this mainly covers data that changed after binding.
        CourseEntry course = findCourse(position);
        if (course == null) {
            return;
        }
        String name = course.course_name;
        // The same detail text goes both to the dialog and to the copy, note and change actions,
        // so all of them see one string.
        String text = course.teacher + "\n" + course.class_room + "\n第" + course.week + "周";
        MaterialDialog dialog = dialog(context, "课程");
        View view = form(dialog, R.layout.dialog_course);
        ((TextView) view.findViewById(R.id.course_name)).setText(name);
        ((TextView) view.findViewById(R.id.course_detail)).setText(text);
        // All four buttons share this one slot, so whichever action runs can reach and dismiss the
        // same dialog.
        Ref.ObjectRef<Object> dialogRef = ref(dialog);
        // Each click builds a new action object with the captured course and position, so no state
        // carries over between clicks.
        AppUtils.onClick(view.findViewById(R.id.course_copy), (scope, v, c) -> new CopyCourseAction(course, name, dialogRef, text, this, position, context).invoke(scope, v, c));
        AppUtils.onClick(view.findViewById(R.id.course_note), (scope, v, c) -> new SaveCourseAction(course, name, dialogRef, text, this, position, context).invoke(scope, v, c));
        AppUtils.onClick(view.findViewById(R.id.course_change), (scope, v, c) -> new RemoveCourseAction(course, name, dialogRef, text, this, position, context).invoke(scope, v, c));
        AppUtils.onClick(view.findViewById(R.id.course_cancel), (scope, v, c) -> new CancelAction(this, dialogRef, position, name).invoke(scope, v, c));
        dialog.show();
    }

    /** The change form: save moves the course to the chosen weekday, delete asks first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void showCourseOptions(int position, Context context) {
        CourseEntry course = findCourse(position);
        if (course == null) {
            return;
        }
        // The course is non-null here, so weekInfo holds data. courses is a fixed-size view of the
        // day's array, kept for the delete list and its indexOf.
        List<CourseEntry> courses = Arrays.asList(day(weekInfo.getValue(), position % 10));
        List<CourseEntry> others = new ArrayList<>(courses);
        // remove drops only the first element equal to the course, so others holds the rest of the
        // day for the save and cancel handlers.
        others.remove(course);
        // noAutoDismiss keeps the form open after a button press, so each handler decides itself
        // when to close it.
        MaterialDialog dialog = dialog(context, "修改课程").noAutoDismiss();
        View view = form(dialog, R.layout.dialog_change);
        ((TextView) view.findViewById(R.id.ch_name)).setText(course.course_name);
        ((TextView) view.findViewById(R.id.ch_teacher)).setText(course.teacher);
        ((TextView) view.findViewById(R.id.ch_weeks)).setText(course.week);
        ((TextView) view.findViewById(R.id.ch_room)).setText(course.class_room);
        ((Spinner) view.findViewById(R.id.ch_section)).setSelection(Integer.parseInt(course.section) - 1);
        ((Spinner) view.findViewById(R.id.ch_week)).setSelection((position % 10) - 1);
        Ref.ObjectRef<CourseEntry> courseRef = ref(course);
        Ref.ObjectRef<List<CourseEntry>> listRef = ref(others);
        Ref.ObjectRef<MaterialDialog> dialogRef = ref(dialog);
        dialog.positiveButton(null, "保存", it -> {
            new SaveCourseCoroutine2(dialog, this, courseRef, position, listRef, context, dialogRef).invoke();
            return Unit.INSTANCE;
        });
        dialog.negativeButton(null, "取消", it -> {
            new CancelCourseCoroutine(this, (Ref.ObjectRef) courseRef, position, (Ref.ObjectRef) listRef, context, dialogRef).invoke();
            return Unit.INSTANCE;
        });
        dialog.neutralButton(null, "删除", it -> {
            // The form is only hidden, not dismissed, while the confirmation is shown.
            dialog.hide();
            // names follows the order of courses, so the index computed below points at the chosen
            // course's name in both lists.
            List<String> names = new ArrayList<>();
            for (CourseEntry entry : courses) {
                names.add(entry.course_name);
            }
            Ref.IntRef index = new Ref.IntRef();
            index.element = courses.indexOf(course);
            DeleteCourseCapture capture = new DeleteCourseCapture(this, names, index, position, context, courses);
            // Both buttons share one capture and differ only by the first argument: 0 on the
            // delete button, 1 on cancel.
            dialog(context, "删除课程").message(null, "确定删除 " + course.course_name + " 吗？", null)
                    .positiveButton(null, "删除", (Function1) new DeleteCourseAction(0, capture))
                    .negativeButton(null, "取消", (Function1) new DeleteCourseAction(1, capture))
                    .show();
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    /** Removes the course of that name from the cell's section of the day, stores and shows the rest. */
    public void updateDayCourses(int position, Context context, String courseName, List<CourseEntry> courses) {
        List<CourseEntry> rest = new ArrayList<>();
        for (CourseEntry course : courses) {
            // Every course of that name in that section is dropped, not just one. For position 23
            // this removes all entries in section 2 with the name from Tuesday's list.
            if (!(course.course_name.equals(courseName) && String.valueOf(position / 10).equals(course.section))) {
                rest.add(course);
            }
        }
        // The day array is replaced inside the same ScheduleData object that weekInfo holds, and
        // store then saves and shows that object.
        ScheduleData data = weekInfo.getValue();
        CourseEntry[] day = rest.toArray(new CourseEntry[0]);
        switch (position % 10) {
            case 1: data.Monday = day; break;
            case 2: data.Tuesday = day; break;
            case 3: data.Wednesday = day; break;
            case 4: data.Thursday = day; break;
            case 5: data.Friday = day; break;
            case 6: data.Saturday = day; break;
            // As in day(), position digits other than 1 to 6 write to Sunday.
            default: data.Sunday = day;
        }
        store(context, new Gson().toJson(data), data);
    }

    private void store(Context context, String json, ScheduleData data) {
        context.getSharedPreferences(prefsName.getValue(), Context.MODE_PRIVATE).edit()
                .putString("data", json).putString("name", data.classname).putString("date", data.dateinfo).apply();
        // Re-showing recomputes the week and republishes weekInfo and items, so both screens
        // reflect the stored change at once.
        showCourse(json, data);
    }

    private static NoteList readNotes(Context context) {
        // Gson returns null for the empty default, so callers must treat a null NoteList as having
        // no notes.
        return new Gson().fromJson(context.getSharedPreferences("notes", Context.MODE_PRIVATE).getString("data", ""), NoteList.class);
    }

    /** Lists the course's notes; one opens its editor, the button the form for a new one. */
    public void showNoteDialog(String courseName, int position, Context context) {
        NoteList notes = readNotes(context);
        Set<OneNote> set = notes != null ? notes.list.get(courseName) : null;
        // The set is copied into a list, so the title list and the editor's index refer to one
        // fixed order.
        List<OneNote> list = set != null ? new ArrayList<>(set) : new ArrayList<>();
        MaterialDialog dialog = dialog(context, courseName + " 的笔记");
        if (list.isEmpty()) {
            dialog.message(null, "暂无笔记", null);
        } else {
            List<String> titles = new ArrayList<>();
            for (OneNote note : list) {
                titles.add(note.title);
            }
            // The index passed back matches the list because titles were built from the same list
            // in the same order.
            DialogListExtKt.listItems(dialog, null, titles, null, false, (d, index, text) -> {
                d.dismiss();
                showNoteEditor(courseName, position, context, list, index);
                return Unit.INSTANCE;
            });
        }
        dialog.positiveButton(null, "添加笔记", it -> {
            MaterialDialog add = dialog(context, courseName);
            View view = form(add, R.layout.dialog_note);
            // The save action gets the dialog through this slot, so it can close the form after
            // saving.
            Ref.ObjectRef<Object> addRef = ref(add);
            AppUtils.onClick(view.findViewById(R.id.note_save), (scope, v, c) -> new SaveNoteAction(add, this, addRef, position, courseName).invoke(scope, v, c));
            add.show();
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showNoteEditor(String courseName, int position, Context context, List<OneNote> notes, int index) {
        OneNote note = notes.get(index);
        MaterialDialog dialog = dialog(context, courseName).noAutoDismiss();
        // The note editor reuses the feedback layout: feed_qq holds the title and feed_msg the
        // text.
        View view = form(dialog, R.layout.dialog_feed);
        ((TextView) view.findViewById(R.id.feed_qq)).setText(note.title);
        ((TextView) view.findViewById(R.id.feed_msg)).setText(note.msg);
        Ref.ObjectRef<MaterialDialog> dialogRef = ref(dialog);
        dialog.positiveButton(null, "保存", it -> {
            // The original title, text and time are passed along so the handler can find the
            // stored note even after the fields are edited.
            new SaveNoteCoroutine(dialog, this, note.title, note.msg, dialogRef, courseName, position, context, note.time).invoke();
            return Unit.INSTANCE;
        });
        dialog.negativeButton(null, "取消", it -> {
            new CancelNoteCoroutine(this, note.title, note.msg, dialogRef, courseName, position, context, note.time).invoke();
            return Unit.INSTANCE;
        });
        dialog.neutralButton(null, "删除", it -> {
            dialog.hide();
            List<String> titles = new ArrayList<>();
            List<String> times = new ArrayList<>();
            // The three lists are parallel, built in the same order as notes, so index at points
            // to one note across all of them.
            List<String> contents = new ArrayList<>();
            for (OneNote each : notes) {
                titles.add(each.title);
                times.add(each.time);
                contents.add(each.msg);
            }
            Ref.IntRef at = new Ref.IntRef();
            at.element = index;
            // As with courses, 0 goes to the delete button and 1 to cancel, sharing one capture.
            DeleteNoteCapture capture = new DeleteNoteCapture(this, ref(titles), ref(times), ref(contents), at, courseName, context);
            dialog(context, "删除笔记").message(null, "确定删除 " + note.title + " 吗？", null)
                    .positiveButton(null, "删除", (Function1) new DeleteNoteAction(0, capture))
                    .negativeButton(null, "取消", (Function1) new DeleteNoteAction(1, capture))
                    .show();
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    /** Removes the one note of the course that has this title, time and text, and stores the rest. */
    public void saveNote(String courseName, Context context, String title, String time, String msg) {
        NoteList notes = readNotes(context);
        Set<OneNote> set = notes != null ? notes.list.get(courseName) : null;
        // Without notes for this course there is nothing to remove, and nothing is written.
        if (set == null) {
            return;
        }
        for (Iterator<OneNote> it = set.iterator(); it.hasNext(); ) {
            OneNote note = it.next();
            // A note is identified by all three of title, time and text together; title alone can
            // repeat.
            if (note.title.equals(title) && note.time.equals(time) && note.msg.equals(msg)) {
                it.remove();
                // Stopping at the first match leaves any identical duplicate in place.
                break;
            }
        }
        // The whole NoteList is written back, including the other courses' notes that were read
        // along with it.
        context.getSharedPreferences("notes", Context.MODE_PRIVATE).edit().putString("data", new Gson().toJson(notes)).apply();
    }

    /** Reads an address of the server; a failure is thrown to doAsync, which reports it. */
    private static String download(String address) {
        try {
            return new String(TextStreamsKt.readBytes(new URL(AppUtils.url(address))), StandardCharsets.UTF_8);
        } catch (MalformedURLException e) {
            // The checked exception is rethrown unchecked so that download can be called from the
            // background lambdas, which cannot declare it.
            throw new IllegalArgumentException(e);
        }
    }

    private static String[] array(Context context, int id) {
        return context.getResources().getStringArray(id);
    }

    public void importClass(Context context) {
        MaterialDialog dialog = dialog(context, "导入班级课表");
        View view = form(dialog, R.layout.dialog_import);
        String[] majors = array(context, R.array.majors);
        ((AutoCompleteTextView) view.findViewById(R.id.im_name)).setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, majors));
        // The action gets the name and number fields, the majors and the dialog through slots, so
        // it reads the user's input only at click time.
        ImportClassAction action = new ImportClassAction(dialog, this, ref(view.findViewById(R.id.im_name)), ref(view.findViewById(R.id.im_num)), ref(majors), ref(dialog), context);
        AppUtils.onClick(view.findViewById(R.id.im_submit), (scope, v, c) -> {
            action.invoke(scope, v);
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    public void importTeacher(Context context) {
        MaterialDialog dialog = dialog(context, "导入教师课表");
        DialogInputExtKt.input(dialog, "教师姓名", null, null, null, InputType.TYPE_CLASS_TEXT, null, true, true, null);
        // The validator gets the teacher names so it can check the typed name before importing.
        dialog.positiveButton(null, "导入", new CourseNameValidator(dialog, this, ref(array(context, R.array.teachers)), context));
        dialog.show();
    }

    /** Downloads the class timetable named by the shown schedule's stored "name" again. */
    public void syncSchedule(Context context) {
        // With no stored schedule the name is empty and the address is still formed from it.
        String name = context.getSharedPreferences(prefsName.getValue(), Context.MODE_PRIVATE).getString("name", "");
        SyncHolder holder = new SyncHolder(context, this);
        AsyncKt.doAsync(this, null, async -> {
            // download runs on the background thread; only the wrapped text is passed to the UI
            // thread, where the handler shows the choice.
            AsyncKt.uiThread(async, new SyncChoiceDialogHandler(holder, ref(download("https://schedule.example/json/" + name + ".json"))));
            return Unit.INSTANCE;
        });
    }

    /** When a room (room true) or a course has classes, written into the form's feed_msg. */
    public void lookup(Context context, boolean room) {
        MaterialDialog dialog = dialog(context, room ? "教室查询" : "课程查询");
        View view = form(dialog, R.layout.dialog_lookup);
        String[] rooms = array(context, R.array.rooms);
        String[] courses = array(context, R.array.courses);
        ((AutoCompleteTextView) view.findViewById(R.id.feed_qq)).setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, room ? rooms : courses));
        // The host carries both name lists whatever mode was chosen, so either lookup handler can
        // check the typed name against its own list.
        ImportFragmentHost host = new ImportFragmentHost(this, ref(rooms), ref(courses), view);
        // One slot shared by every submit click of this dialog, starting empty, that the lookup
        // handlers fill with the name looked up.
        Ref.ObjectRef<String> name = ref("");
        AppUtils.onClick(view.findViewById(R.id.lookup_submit), (scope, v, c) -> {
            if (room) {
                new RoomLookupCoroutine(dialog, host, name).invoke(scope, v);
            } else {
                new CourseLookupCoroutine(dialog, host, name).invoke(scope, v);
            }
            return Unit.INSTANCE;
        });
        AppUtils.onClick(view.findViewById(R.id.lookup_close), (scope, v, c) -> {
            new DismissLoadingCoroutine(host, ref(dialog)).invoke(scope, v);
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    /** Fetches the friend list and the messages; all shows each message, else only unconfirmed ones. */
    public void loadMessages(Context context, boolean all) {
        AsyncKt.doAsync(this, null, async -> {
            // The friend list is saved before the messages are fetched, so the handlers can read
            // it from preferences; a failed download stops both.
            context.getSharedPreferences("friend", Context.MODE_PRIVATE).edit()
                    .putString("list", download("https://schedule.example/friend.json")).apply();
            Ref.ObjectRef<PushResponse> messages = ref(new Gson().fromJson(download("https://schedule.example/push.json"), PushResponse.class));
            // all true sends every message to PushMessageHandler; false sends them to
            // PushNotifier.
            AsyncKt.uiThread(async, all ? new PushMessageHandler(new PushHolder(context, this), messages)
                    : new PushNotifier(new NotifyHolder(context, this), messages));
            return Unit.INSTANCE;
        });
    }

    public void sendMessage(Context context) {
        // The device's ANDROID_ID serves as the sender id, and an empty string is used when it is
        // unavailable.
        String user = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        MaterialDialog dialog = dialog(context, "发送消息");
        DialogInputExtKt.input(dialog, "消息内容", null, null, null, InputType.TYPE_CLASS_TEXT, null, true, true, null);
        dialog.positiveButton(null, "发送", new SearchInputHandler(dialog, this, "发送消息", user != null ? user : "",
                AppUtils.url("https://schedule.example/message")));
        dialog.show();
    }

    /** Posts the form's contact and text; the answer's status code goes to FeedbackResultHandler. */
    public void feedback(Context context) {
        MaterialDialog dialog = dialog(context, "反馈").noAutoDismiss();
        View view = form(dialog, R.layout.dialog_feed);
        FeedbackHolder holder = new FeedbackHolder(this, dialog);
        dialog.positiveButton(null, "提交", it -> {
            // The fields are read when submit is pressed, not when the form opens, so the text
            // that gets posted is what was typed.
            List<Pair<String, String>> fields = CollectionsKt.listOf(
                    new Pair<>("contact", ((TextView) view.findViewById(R.id.feed_qq)).getText().toString()),
                    new Pair<>("msg", ((TextView) view.findViewById(R.id.feed_msg)).getText().toString()));
            AsyncKt.doAsync(dialog, null, async -> {
                // The blocking post runs on the background thread; only the status code, as text,
                // crosses to the UI thread.
                int code = Fuel.INSTANCE.post(AppUtils.url("https://schedule.example/feedback"), fields).response().getSecond().getStatusCode();
                AsyncKt.uiThread(async, new FeedbackResultHandler(holder, String.valueOf(code)));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        dialog.negativeButton(null, "取消", it -> {
            // noAutoDismiss is on, so cancel has to close the form itself.
            dialog.hide();
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    /** Offers an update whose CODE is newer than this app's version and is not the ignored one. */
    public void checkUpdate(Context context) {
        AsyncKt.doAsync(this, null, async -> {
            UpdateInfo info = new Gson().fromJson(download("https://schedule.example/update.json"), UpdateInfo.class);
            // A non-numeric CODE throws here and ends the job without a dialog.
            int code = Integer.parseInt(info.getCODE());
            // 0 means no version was ignored. A version that was ignored is not offered again,
            // even when it is newer.
            int ignored = context.getSharedPreferences("Options", Context.MODE_PRIVATE).getInt("myCode", 0);
            // When the check fails, nothing reaches the UI thread, so an up-to-date app shows no
            // message.
            if (code > versionCode(context) && code != ignored) {
                AsyncKt.uiThread(async, new UpdateDialog(new UpdateClosure(context, this), "发现新版本 " + info.getVERSION(),
                        info.LOG + "\n大小：" + info.SIZE + "\n日期：" + info.DATE, info));
            }
            return Unit.INSTANCE;
        });
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app always queries its own installed package, so the checked exception is
            // rethrown unchecked only to satisfy the compiler.
            throw new IllegalStateException(e);
        }
    }

    public void loadWeather(Context context) {
        WeatherHolder holder = new WeatherHolder(this);
        AsyncKt.doAsync(this, null, async -> {
            WeatherResponse response = new Gson().fromJson(download("https://schedule.example/weather.json"), WeatherResponse.class);
            // Only the first entry's first daily forecast is used; an empty list throws and no
            // weather is shown.
            Ref.ObjectRef<WeatherForecast> forecast = ref(response.getHeWeather6().get(0).daily_forecast.get(0));
            // The icon drawable is loaded on the background thread and passed along with the
            // forecast, so the UI thread only assigns them.
            AsyncKt.uiThread(async, new WeatherUpdater(holder, ref(ContextCompat.getDrawable(context, R.drawable.weather_icon)), forecast));
            return Unit.INSTANCE;
        });
    }

    public void loadWallpaper(Context context) {
        // The whole job is handed to RandomWallpaper, which reports back through the closure.
        AsyncKt.doAsync(this, null, new RandomWallpaper(new WallpaperClosure(context, this)));
    }

    /** The landscape detail title shows the weather; a click fetches the weather again. */
    public void onDetailTitleClick(Context context) {
        loadWeather(context);
    }

    /** Term start (mode 0) or the path of a schedule file to open (other modes). */
    public void inputSetting(Context context, int mode) {
        MaterialDialog dialog = dialog(context, mode == 0 ? "开学日期" : "课表文件路径");
        DialogInputExtKt.input(dialog, mode == 0 ? "yyyy-MM-dd" : "/sdcard/kebiao.json", null, null, null, InputType.TYPE_CLASS_TEXT, null, true, true, (d, text) -> {
            // The saver runs first and then loadSchedule, so a new term start is read again by
            // syncTime and changes the week at once.
            new StartSettingSaver(new SettingsClosure(mode, context, this), text.toString()).invoke(this);
            loadSchedule(context);
            return Unit.INSTANCE;
        });
        // The input callback above already handles confirmation, so the button gets only a label
        // and no listener.
        dialog.positiveButton(null, "确定", null);
        dialog.show();
    }

    public void setCurrentFile(String path) {
        // Uses the application context kept by syncTime, so this needs an earlier load and works
        // without an activity.
        openFile(appContext, path);
    }

    public void loadScheduleFile(Activity activity, String path) {
        openFile(activity, path);
    }

    /** A schedule JSON file is shown and stored like an import; anything else is refused. */
    private void openFile(Context context, String path) {
        File file = new File(path);
        // A missing path or a directory gives empty text, which falls into the refusal branch
        // below.
        String json = file.isFile() ? FilesKt.readText(file, StandardCharsets.UTF_8) : "";
        if (json.contains("classname")) {
            // syncTime runs before store, so the week that store then shows is counted from the
            // current date and term start.
            syncTime(context);
            // The file's text is stored unchanged as "data", so the next loadSchedule reads
            // exactly what the file held.
            store(context, json, new Gson().fromJson(json, ScheduleData.class));
            postFeedback("导入成功！", "success");
        } else {
            postFeedback("导入失败！", "error");
        }
    }

    /** Asks for the storage permission, then lets the user pick a schedule file. */
    public void chooseFile(FragmentActivity activity) {
        PermissionFragment.request(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionRationaleDialog(activity), granted -> {
            // A refusal, whether in the rationale dialog or by the system, ends the request
            // silently.
            if (granted) {
                MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                // The chooser starts at external storage, applies the schedule filter, and hands
                // the picked file to FileSelectedHandler with this view model and activity.
                DialogFileChooserExtKt.fileChooser(dialog, activity, Environment.getExternalStorageDirectory(), ScheduleFileFilter.INSTANCE, true,
                        com.afollestad.materialdialogs.files.R.string.files_default_empty_text, false, null,
                        new FileSelectedHandler(new FileHolder(this, activity), null, null));
                dialog.positiveButton(null, "打开", null);
                dialog.show();
            }
            return Unit.INSTANCE;
        });
    }

    /** Shows "KEBIAO" (my schedule) or "KEBIAO2" (the second schedule). */
    public void switchSchedule(Context context, String name) {
        // The name is set before loading because loadSchedule reads prefsName; all later stores
        // also go to this file.
        prefsName.setValue(name);
        loadSchedule(context);
    }
}
