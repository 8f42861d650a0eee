/*
 * Drives the note dialogs of the 体育 course and checks both what they show and what is persisted.
 * notes() opens the list from the course's grid cell, add() goes from that list to the new-note
 * form and saves it, and edit() clicks a listed row by title to reach its editor. Every step runs
 * the main looper and then takes the latest shown dialog, so a helper only sees the dialog its own
 * click opened. stored() and notes(app) parse the "data" entry of the "notes" preferences with
 * Gson. start() stores the week-3 timetable and launches the activity before each test.
 */
package com.lanberio.ldkb;

import static com.lanberio.ldkb.TestApp.click;
import static com.lanberio.ldkb.TestApp.openCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NoteList;
import app.model.OneNote;
import app.schedule.ScheduleViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A course's notes, added, edited and deleted from the course's note action. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h860dp")
public class NotesTest {
    /**
     * Each test gets its own TestApp, whose context is the Robolectric application of that test.
     */
    private final TestApp app = new TestApp();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Messages read and update ignored keep start-up dialogs away, so getLatestDialog in the
        // helpers returns the note dialogs and not one of those.
        app.startQuietly();
        // Week 3 makes the grid show this week's cells, among them the 体育@操场 cell that notes()
        // clicks.
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
        activity = app.launch();
    }

    @After
    public void stop() {
        app.stopServer();
    }

    /** The course's note list, opened from its grid cell. */
    private MaterialDialog notes() {
        // openCell matches the cell text exactly and throws AssertionError when no grid child has
        // it; course_note is then clicked inside the course dialog it returns.
        openCell(activity, "体育@操场").findViewById(R.id.course_note).performClick();
        TestApp.idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private void add(String title, String msg) {
        // The list's positive button opens the new-note form, which click returns as the latest
        // dialog.
        MaterialDialog form = click(notes(), WhichButton.POSITIVE);
        ((TextView) form.findViewById(R.id.feed_qq)).setText(title);
        ((TextView) form.findViewById(R.id.feed_msg)).setText(msg);
        // Saving goes through the form's own note_save view, not through an action button of the
        // dialog.
        form.findViewById(R.id.note_save).performClick();
        TestApp.idle();
    }

    private List<String> titles(MaterialDialog list) {
        RecyclerView items = DialogListExtKt.getRecyclerView(list);
        List<String> titles = new ArrayList<>();
        // A null RecyclerView gives an empty list. Only attached children are read, so the titles
        // come in the list's display order.
        for (int i = 0; items != null && i < items.getChildCount(); i++) {
            titles.add(((TextView) items.getChildAt(i).findViewById(R.id.md_title)).getText().toString());
        }
        return titles;
    }

    /** Opens the editor of the listed note with this title. */
    private MaterialDialog edit(String title) {
        MaterialDialog list = notes();
        // A title not listed gives indexOf -1, getChildAt(-1) returns null, and the click then
        // throws NullPointerException.
        DialogListExtKt.getRecyclerView(list).getChildAt(titles(list).indexOf(title)).performClick();
        TestApp.idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private List<String> stored() {
        List<String> notes = new ArrayList<>();
        // Reads storage, not the dialog: list maps a course name to its notes, each joined as
        // title:msg in stored order.
        for (OneNote note : notes(app).list.get("体育")) {
            notes.add(note.title + ":" + note.msg);
        }
        return notes;
    }

    @Test
    public void twoAddedNotesAreListed() {
        add("场地", "操场东侧");
        // The toast is checked right after the first add, before the second add replaces it.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        add("装备", "运动鞋");
        assertEquals(List.of("场地", "装备"), titles(notes()));
    }

    @Test
    public void anEmptyTitleOrContentIsRefused() {
        // Content of one space counts as empty, so the check looks at trimmed text.
        add("场地", " ");
        assertEquals("笔记标题或内容不可为空", ShadowToast.getTextOfLatestToast());
        // The refused note writes nothing, so the data entry still reads back as the default.
        assertEquals("", app.context.getSharedPreferences("notes", 0).getString("data", ""));

        add("场地", "操场东侧");
        MaterialDialog editor = edit("场地");
        ((TextView) editor.findViewById(R.id.feed_qq)).setText("");
        click(editor, WhichButton.POSITIVE);
        assertEquals("笔记标题或内容不可为空", ShadowToast.getTextOfLatestToast());
        // A refused edit leaves the editor open for correction and keeps the stored note
        // unchanged.
        assertTrue(editor.isShowing());
        assertEquals(List.of("场地:操场东侧"), stored());
    }

    @Test
    public void editingChangesTheNoteInPlace() {
        add("场地", "操场东侧");
        add("装备", "运动鞋");
        MaterialDialog editor = edit("场地");
        assertEquals("操场东侧", ((TextView) editor.findViewById(R.id.feed_msg)).getText().toString());
        ((TextView) editor.findViewById(R.id.feed_msg)).setText("体育馆");
        click(editor, WhichButton.POSITIVE);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        // After the edit, the stored order puts 场地 behind 装备, with its new content.
        assertEquals(List.of("装备:运动鞋", "场地:体育馆"), stored());
    }

    @Test
    public void deletingRemovesOnlyThatNote() {
        add("场地", "操场东侧");
        add("装备", "运动鞋");
        // Neutral in the editor opens a delete confirmation; its negative button cancels, and both
        // notes stay.
        click(click(edit("场地"), WhichButton.NEUTRAL), WhichButton.NEGATIVE);
        assertEquals("已取消删除操作", ShadowToast.getTextOfLatestToast());
        assertEquals(2, stored().size());

        // The confirmation's positive button deletes, and both storage and the reopened list lose
        // only 场地.
        click(click(edit("场地"), WhichButton.NEUTRAL), WhichButton.POSITIVE);
        assertEquals("已删除 场地 笔记", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("装备:运动鞋"), stored());
        assertEquals(List.of("装备"), titles(notes()));
    }

    @Test
    public void notesSurviveARestart() {
        add("场地", "操场东侧");
        add("装备", "运动鞋");
        add("用品", "水杯");
        MaterialDialog editor = edit("装备");
        ((TextView) editor.findViewById(R.id.feed_qq)).setText("衣着");
        click(editor, WhichButton.POSITIVE);
        click(click(edit("场地"), WhichButton.NEUTRAL), WhichButton.POSITIVE);
        // A new launch rebuilds the list from preferences: 用品 then the renamed 衣着, with 场地 gone.
        activity = app.launch();
        assertEquals(List.of("用品", "衣着"), titles(notes()));
    }

    /** Adding keeps other courses' notes; saveNote removes only the note matching title, time and text. */
    @Test
    public void addReplaceAndRemoveRules() {
        // A note titled 体育 under 高等数学 shows that removal below is keyed by course, not by a title
        // that equals a course name.
        openCell(activity, "高等数学@A101").findViewById(R.id.course_note).performClick();
        TestApp.idle();
        MaterialDialog form = click((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE);
        ((TextView) form.findViewById(R.id.feed_qq)).setText("体育");
        ((TextView) form.findViewById(R.id.feed_msg)).setText("作业");
        form.findViewById(R.id.note_save).performClick();
        add("场地", "操场东侧");
        add("装备", "运动鞋");
        assertEquals(List.of("场地:操场东侧", "装备:运动鞋"), stored());

        // The first stored 体育 note, 场地 with its saved time.
        OneNote note = notes(app).list.get("体育").iterator().next();
        ScheduleViewModel viewModel = new ScheduleViewModel();
        // Empty time, swapped title and text, and the wrong course each fail to match, so both 体育
        // notes remain.
        viewModel.saveNote("体育", app.context, note.title, "", note.msg);
        viewModel.saveNote("体育", app.context, note.msg, note.time, note.title);
        viewModel.saveNote("高等数学", app.context, note.title, note.time, note.msg);
        assertEquals(2, stored().size());
        // Course, title, time and text all match here, so 场地 is removed.
        viewModel.saveNote("体育", app.context, note.title, note.time, note.msg);
        assertEquals(List.of("装备:运动鞋"), stored());
        // The 高等数学 note survives every call above.
        assertEquals("体育", notes(app).list.get("高等数学").iterator().next().title);
    }

    static NoteList notes(TestApp app) {
        // Package-visible helper that parses the notes preference as a NoteList.
        return new Gson().fromJson(app.context.getSharedPreferences("notes", 0).getString("data", ""), NoteList.class);
    }
}
