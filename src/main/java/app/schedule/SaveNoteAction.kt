/*
 * Reads a note title and body from the note dialog and appends them as a new note under the course
 * name. Notes live in a JSON map stored under "data" in the "notes" shared preferences. The result
 * is reported through the view model's feedback.
 */
package app.schedule

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import app.model.NoteList
import app.model.OneNote
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.lanberio.ldkb.R
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SaveNoteAction(
    private val dialog: MaterialDialog,
    private val vm: ScheduleViewModel,
    private val dialogRef: Ref.ObjectRef<Any?>,
    private val position: Int,
    private val courseName: String
) {
    suspend fun invoke(scope: CoroutineScope, view: View) {
        val feed_qq = dialog.findViewById<AutoCompleteTextView>(R.id.feed_qq)
        val feedTitle = feed_qq.text.toString()
        val feed_msg = dialog.findViewById<EditText>(R.id.feed_msg)
        val feedContent = feed_msg.text.toString()

        // A title or body made only of whitespace counts as empty. In that case nothing is saved
        // and the dialog stays open.
        if (feedTitle.trim() == "" || feedContent.trim() == "") {
            vm.postFeedback("笔记标题或内容不可为空", "error")
        } else {
            val sharedPreferences = dialog.context.getSharedPreferences("notes", Context.MODE_PRIVATE)
            val noteData = sharedPreferences.getString("data", "")
            // An empty stored string, which is also the default when nothing is saved yet, makes
            // Gson return null. The empty case below therefore builds a new NoteList instead of
            // using this value.
            var noteList = Gson().fromJson(noteData, NoteList::class.java)
            // Hour and minute are not zero-padded, so 9:05 is stored as "9:5" after the date from
            // AppUtils.getDate(2).
            val Time = AppUtils.getDate(2) + " " + Calendar.getInstance().get(
                Calendar.HOUR_OF_DAY
            ).toString() + ":" + Calendar.getInstance().get(Calendar.MINUTE).toString()
            val oneNote = OneNote(
                feedContent,
                feedTitle,
                "",
                "1",
                position.toString(),
                Time
            )

            if (noteData == "") {
                noteList = NoteList(mutableMapOf(courseName to mutableSetOf(oneNote)))
            } else {
                // the raw JSON may mention the name elsewhere, so the key must really be in the map
                if (noteData!!.contains("\"$courseName\"") && noteList.list[courseName] != null) {
                    // Adds to the course's existing set in place. The reassignment puts the same
                    // set back into the map.
                    val lst = noteList.list[courseName]
                    lst?.add(oneNote)
                    noteList.list[courseName] = lst!!
                } else {
                    // A course not yet in the map starts with a set holding just this note.
                    noteList.list[courseName] = mutableSetOf(oneNote)
                }
            }

            val json = Gson().toJson(noteList)
            // apply writes asynchronously, so the success message is posted without waiting for
            // the write to finish.
            sharedPreferences.edit().putString("data", json).apply()
            vm.postFeedback("添加成功", "success")
            (dialogRef.element as MaterialDialog).hide()
        }
    }
}
