/*
 * Handles the buttons of a note-deletion dialog using state in a DeleteNoteCapture. param 0 posts
 * feedback naming the note and calls saveNote with that note's name, date and content, and param 1
 * only sets a cancel tip. notes, dates and contents are refs to lists indexed by the same
 * position, so their entries must line up one for one.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import app.schedule.ScheduleViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteNoteAction extends Lambda implements Function1 {
    public DeleteNoteAction(int param, Object receiver) {
        super(1);
        this.param = param;
        this.receiver = receiver;
    }

    public final int param;
    public final Object receiver;

    @Override
    public final Object invoke(Object it) {
        switch (this.param) {
            case 0:
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                ScheduleViewModel viewModel = ((DeleteNoteCapture) this.receiver).viewModel;

                // The list is taken from the ref's element at click time, so a list placed in the
                // ref after the dialog was built is the one indexed.
                viewModel.postFeedback("已删除 " + ((List<? extends String>) ((DeleteNoteCapture) this.receiver).notes.element).get(((DeleteNoteCapture) this.receiver).position.element) + " 笔记", "success");
                ScheduleViewModel viewModel2 = ((DeleteNoteCapture) this.receiver).viewModel;
                String scheduleKey = ((DeleteNoteCapture) this.receiver).scheduleKey;

                // A null scheduleKey stops here with a NullPointerException, so saveNote is never
                // called without a key.
                if (scheduleKey == null) Intrinsics.throwNpe();

                // All three lists share position.element: for position 2, the third note name,
                // third date and third content are passed together.
                viewModel2.saveNote(scheduleKey, ((DeleteNoteCapture) this.receiver).context, ((List<? extends String>) ((DeleteNoteCapture) this.receiver).notes.element).get(((DeleteNoteCapture) this.receiver).position.element), ((List<? extends String>) ((DeleteNoteCapture) this.receiver).dates.element).get(((DeleteNoteCapture) this.receiver).position.element), ((List<? extends String>) ((DeleteNoteCapture) this.receiver).contents.element).get(((DeleteNoteCapture) this.receiver).position.element));
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkParameterIsNotNull((MaterialDialog) it, "it");
                ((DeleteNoteCapture) this.receiver).viewModel.getTip().setValue("已取消删除操作");
                return Unit.INSTANCE;
        }
        // Any other param raises a NullPointerException through throw null.
        throw null;
    }
}
