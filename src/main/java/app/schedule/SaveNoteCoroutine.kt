/*
 * Saves a note from the dialog. invoke requires both input fields to hold text. It passes the
 * constructor's title, category and content to viewModel.saveNote. It then builds a OneNote from
 * the two fields' text and adds it under bookName in the "notes" SharedPreferences JSON, creating
 * the map or set when absent. It posts success and hides the dialog.
 */
package app.schedule

import android.content.Context
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.core.content.edit
import app.model.NoteList
import app.model.OneNote
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.lanberio.ldkb.R
import java.util.Calendar
import kotlin.jvm.internal.Ref

class SaveNoteCoroutine(
    private val dialog: MaterialDialog,
    private val viewModel: ScheduleViewModel,
    private val title: String,
    private val content: String,
    private val dialogRef: Ref.ObjectRef<MaterialDialog>,
    private val bookName: String,
    private val noteIndex: Int,
    private val context: Context,
    private val category: String
) {
    fun invoke() {
        val blank: Boolean
        val feedMsg = dialog.findViewById<EditText>(R.id.feed_msg)
        val qq = dialog.findViewById<AutoCompleteTextView>(R.id.feed_qq)

        // blank is true when either field is blank, so both must hold text.
        if (qq.text.toString().trim() == "") {
            blank = true
        } else {
            blank = feedMsg.text.toString().trim() == ""
        }

        if (blank) {
            viewModel.postFeedback("笔记标题或内容不可为空", "error")
            return
        }

        viewModel.saveNote(bookName, context, title, category, content)

        // save to local
        val sp = dialog.context.getSharedPreferences("notes", Context.MODE_PRIVATE)
        val data = sp.getString("data", "")
        // On an empty string Gson returns null here, and the data == "" branch below replaces it.
        var Notes = Gson().fromJson(data, NoteList::class.java)
        // Hour and minute are not zero-padded, so 14:05 is stored as "14:5".
        val date: String = AppUtils.getDate(2) + " " + Calendar.getInstance().get(Calendar.HOUR_OF_DAY).toString() + ":" + Calendar.getInstance().get(Calendar.MINUTE).toString()
        val pos = noteIndex.toString()
        val oneNote = OneNote(feedMsg.text.toString(), qq.text.toString(), "", "1", pos, date)

        if (data == "") {
            // The first save creates a map holding only this book's note.
            val listmap = mutableMapOf<String, MutableSet<OneNote>>(bookName to mutableSetOf(oneNote))
            Notes = NoteList(listmap)
        } else {
            // the raw JSON may mention the name elsewhere, so the key must really be in the map
            if (data!!.contains("\"" + bookName + "\"") && Notes.list[bookName] != null) {
                val oldBook = Notes.list[bookName]!!
                // Because this is a set, a note equal to one already stored is not added again.
                oldBook.add(oneNote)
                Notes.list[bookName] = oldBook
            } else {
                // This either starts a new set for the book or overwrites a non-empty entry whose
                // value was null.
                Notes.list[bookName] = mutableSetOf(oneNote)
            }
        }
        val value = Gson().toJson(Notes)
        sp.edit {
            putString("data", value)
        }

        // Success is posted before the dialog is hidden.
        viewModel.postFeedback("编辑成功", "success")
        dialogRef.element.hide()
    }
}
