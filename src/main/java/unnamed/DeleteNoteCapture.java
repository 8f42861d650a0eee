package unnamed;

import android.content.Context;

import app.schedule.ScheduleViewModel;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Read by DeleteNoteAction: the titles, dates and contents of a course's notes, the chosen index
 * and the course name handed to ScheduleViewModel.saveNote.
 */
public final class DeleteNoteCapture {
    public final ScheduleViewModel viewModel;
    public final Ref.ObjectRef<List<String>> notes;
    public final Ref.ObjectRef<List<String>> dates;
    public final Ref.ObjectRef<List<String>> contents;
    public final Ref.IntRef position;
    public final String scheduleKey;
    public final Context context;

    public DeleteNoteCapture(ScheduleViewModel viewModel, Ref.ObjectRef<List<String>> notes,
                             Ref.ObjectRef<List<String>> dates,
                             Ref.ObjectRef<List<String>> contents, Ref.IntRef position,
                             String scheduleKey, Context context) {
        this.viewModel = viewModel;
        this.notes = notes;
        this.dates = dates;
        this.contents = contents;
        this.position = position;
        this.scheduleKey = scheduleKey;
        this.context = context;
    }
}
