package app.schedule

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.lanberio.ldkb.R
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import kotlin.jvm.internal.Ref.ObjectRef
import java.io.IOException
import java.net.URL

/**
 * Validates the import dialog fields and, if they pass, downloads the class timetable off the main
 * thread.
 */
class ImportClassAction(
    private val dialog: MaterialDialog,
    @JvmField val viewModel: ScheduleViewModel,
    private val firstRef: ObjectRef<Any>,
    private val secondRef: ObjectRef<Any>,
    private val schoolsRef: ObjectRef<Array<String>>,
    private val dialogRef: ObjectRef<MaterialDialog?>,
    @JvmField val context: Context
) {
    operator fun invoke(coroutineScope: CoroutineScope, view: View) {
        // Full-width parentheses become ASCII ones so the typed name can match the entries in
        // schoolsRef.
        val name = (dialog.findViewById<View>(R.id.im_name) as AutoCompleteTextView).text.toString().trim()
            .replace("（", "(").replace("）", ")")
        val number = (dialog.findViewById<View>(R.id.im_num) as EditText).text.toString().trim()
        // The year character is stripped from the spinner label so only the year text goes into
        // the URL.
        val year = (dialog.findViewById<View>(R.id.im_year) as Spinner).selectedItem.toString().replace("年", "")
        val known = AppUtils.containsString(schoolsRef.element, name)
        // An unknown name is reported before empty fields or a class number too long or not a
        // number, even if both apply.
        if ((name == "") or (number.toIntOrNull() == null) or (year == "") or !known) {
            val msg: String
            val typ: String
            if(!known){
                msg = "专业全称错误！"
                typ = "confusing"
            }else{
                msg = "请输入完整！"
                typ = "warning"
            }
            viewModel.postFeedback(msg, typ)
        }else {
            dialogRef.element!!.hide()
            viewModel.postFeedback("正在导入！", "info")
            // Download the class timetable (year + major + class number) and hand it to the UI thread
            coroutineScope.doAsync {
                // Example: year 2020, name M, number "03" gives ".../json/2020M3班.json", because
                // toInt drops leading zeros.
                val url = URL(AppUtils.url("https://schedule.example/json/$year$name${number.toInt()}班.json"))
                // No network, or no file for this class: the failure is shown instead of the import.
                val bytes = try {
                    url.readBytes()
                } catch (e: IOException) {
                    uiThread { viewModel.postFeedback("导入失败！", "error") }
                    return@doAsync
                }
                val s = bytes.toString(Charsets.UTF_8)
                uiThread(ImportCourseHandler(ImportHolder(this@ImportClassAction), s))
            }
        }
    }

}
