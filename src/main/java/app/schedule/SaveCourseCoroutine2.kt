/*
 * Saves an edited course from the dialog. invoke validates the inputs and writes them into the
 * shared courseRef entry. It writes courseListRef back to the original day, then appends the entry
 * to the chosen weekday's array. Finally it serializes the whole week to JSON, stores it in the
 * view model and SharedPreferences, redraws the schedule and hides the dialog.
 */
package app.schedule

import android.content.Context
import android.widget.EditText
import android.widget.Spinner
import androidx.core.content.edit
import app.model.CourseEntry
import app.model.ScheduleData
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.lanberio.ldkb.R
import kotlin.jvm.internal.Ref

class SaveCourseCoroutine2(
    private val dialog: MaterialDialog,
    private val viewModel: ScheduleViewModel,
    private val courseRef: Ref.ObjectRef<CourseEntry?>,
    private val dayIndex: Int,
    private val courseListRef: Ref.ObjectRef<List<CourseEntry>>,
    private val context: Context,
    private val dialogRef: Ref.ObjectRef<MaterialDialog>
 ) {
     fun invoke() {
         // Read inputs from the dialog
         val courseName = dialog.findViewById<EditText>(R.id.ch_name).text.toString().trim()
         val teacher = dialog.findViewById<EditText>(R.id.ch_teacher).text.toString().trim()
         // Full-width commas become ASCII commas, so parseWeeks receives a single separator.
         val weeks = dialog.findViewById<EditText>(R.id.ch_weeks).text.toString().trim().replace("，", ",")
         // A blank room becomes a placeholder, so room never fails the blank check below.
         val room = dialog.findViewById<EditText>(R.id.ch_room).text.toString().trim().let { if (it == "") "未知" else it }
         val section = AppUtils.getSectionNumber(dialog.findViewById<Spinner>(R.id.ch_section).selectedItem.toString()).toString()
         val weekday = AppUtils.getWeekdayNumber(dialog.findViewById<Spinner>(R.id.ch_week).selectedItem.toString())

         if (courseName == "" || teacher == "" || weeks == "" || room == "" || section == "") {
             viewModel.postFeedback("所有选项不可为空", "error")
             return
         }

         val weekArray = AppUtils.parseWeeks(weeks)

         // Update shared courseRef
         courseRef.element?.course_name = courseName
         courseRef.element?.class_room = room
         courseRef.element?.teacher = teacher
         courseRef.element?.week = weeks
         courseRef.element?.week_array = weekArray
         courseRef.element?.section = section

         // Write the course list back to the original day before moving the item
         val newDayList = courseListRef.element.toTypedArray()
         // Only the last digit of dayIndex picks the original day: 23 gives 3 (Wednesday), while
         // 0, 7, 8, 9 and negative values fall to Sunday.
         when (dayIndex % 10) {
             1 -> viewModel.getWeekInfo().value?.Monday = newDayList
             2 -> viewModel.getWeekInfo().value?.Tuesday = newDayList
             3 -> viewModel.getWeekInfo().value?.Wednesday = newDayList
             4 -> viewModel.getWeekInfo().value?.Thursday = newDayList
             5 -> viewModel.getWeekInfo().value?.Friday = newDayList
             6 -> viewModel.getWeekInfo().value?.Saturday = newDayList
             else -> viewModel.getWeekInfo().value?.Sunday = newDayList
         }

         // Move course to the selected weekday
         val targetList = when (weekday) {
             // This read happens after the original day is written, so when weekday equals the
             // original day the append builds on newDayList. A weekday outside 1..6 goes to
             // Sunday.
             1 -> viewModel.getWeekInfo().value?.Monday
             2 -> viewModel.getWeekInfo().value?.Tuesday
             3 -> viewModel.getWeekInfo().value?.Wednesday
             4 -> viewModel.getWeekInfo().value?.Thursday
             5 -> viewModel.getWeekInfo().value?.Friday
             6 -> viewModel.getWeekInfo().value?.Saturday
             else -> viewModel.getWeekInfo().value?.Sunday
         }
         // Throws if the week info or the chosen day's array is null.
         val courses = targetList!!.toMutableList()
         // The ?. assignments above skip silently on a null entry, but this !! throws instead.
         courses.add(courseRef.element!!)
         val updatedArray = courses.toTypedArray()
         when (weekday) {
             1 -> viewModel.getWeekInfo().value?.Monday = updatedArray
             2 -> viewModel.getWeekInfo().value?.Tuesday = updatedArray
             3 -> viewModel.getWeekInfo().value?.Wednesday = updatedArray
             4 -> viewModel.getWeekInfo().value?.Thursday = updatedArray
             5 -> viewModel.getWeekInfo().value?.Friday = updatedArray
             6 -> viewModel.getWeekInfo().value?.Saturday = updatedArray
             else -> viewModel.getWeekInfo().value?.Sunday = updatedArray
         }

         // Persist and refresh
         viewModel.getYear().value = Gson().toJson(viewModel.getWeekInfo().value)
         // The JSON just written is parsed back as ScheduleData to get classname and dateinfo for
         // the preferences and the redraw.
         val bean = Gson().fromJson(viewModel.getYear().value as String, ScheduleData::class.java)
         // The preferences file name comes from the view model; the cast throws if that value is
         // null.
         val sp = context.getSharedPreferences(viewModel.getPrefsName().value as String, Context.MODE_PRIVATE)
         // The core-ktx edit block applies by default, so the write is asynchronous. The data,
         // name and date keys are written together.
         sp.edit {
             putString("data", viewModel.getYear().value as String)
             putString("name", bean.classname)
             putString("date", bean.dateinfo)
         }
         // showCourse receives both the raw JSON and the parsed bean built from it.
         viewModel.showCourse(viewModel.getYear().value as String, bean)
         dialogRef.element.hide()
         viewModel.postFeedback("修改成功", "success")
     }
}
