/*
 * Copies a short text description of a course slot to the system clipboard, then posts a success
 * message and hides the dialog held in the shared reference.
 */
package app.schedule

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.model.CourseEntry
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class CopyCourseAction(
    private val course: CourseEntry,
    private val courseName: String,
    private val dialogRef: Ref.ObjectRef<Any?>,
    private val courseDetail: String,
    private val vm: ScheduleViewModel,
    private val position: Int,
    private val context: Context
) {
    suspend fun invoke(scope: CoroutineScope, view: View) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the weekday line is built here. The section number and the course lines are added
        // when the clip text is assembled below.
        var sb = ""
        // the last digit of the position is the weekday, the rest is the section number
        sb += when (position % 10) {
            // Positions ending in 0, 8 or 9 fall through to the error label.
            1 -> "周一\n"
            2 -> "周二\n"
            3 -> "周三\n"
            4 -> "周四\n"
            5 -> "周五\n"
            6 -> "周六\n"
            7 -> "周日\n"
            else -> "错误\n"
        }

        // For position 35 the weekday label comes from 5 and the section is (35 - 5) / 10 = 3.
        // trim drops the newline added above, so weekday and section share the first line.
        val clip =
            ClipData.newPlainText(
                "课程信息",
                "${sb.trim()} 第${((position - position % 10) / 10)}节\n${courseName}\n${courseDetail}"
            )
        clipboard.setPrimaryClip(clip)
        vm.postFeedback("复制成功，可以发给同学们了", "success")
        (dialogRef.element as MaterialDialog).hide()
    }
}
