/*
 * Runs on a dialog button click: the typed name is checked against the host's course list and, if
 * found, that name's JSON is downloaded in the background and handed to SkippableCoursesFormatter
 * on the UI thread.
 */
package app.schedule

import android.view.View
import android.widget.AutoCompleteTextView
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.lanberio.ldkb.R
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import kotlin.jvm.internal.Ref.ObjectRef
import java.io.IOException
import java.net.URL

class CourseLookupCoroutine(
    private val dialog: MaterialDialog,
    private val owner: ImportFragmentHost,
    private val courseRef: ObjectRef<String>
) {
    operator fun invoke(coroutineScope: CoroutineScope, view: View) {
        val name = ObjectRef<String>()
        // The name lives in an ObjectRef so the background block and FormatHolder read the same
        // trimmed value.
        name.element = (dialog.findViewById<View>(R.id.feed_qq) as AutoCompleteTextView).text.toString().trim()
        // A blank entry fails before the list is searched, and either failure posts the rejection
        // feedback below.
        if(name.element!="" && AppUtils.containsString(owner.coursesRef.element, name.element)){
            owner.owner.postFeedback("请耐心等待", "info")
            // Download the course data in the background and show it on the UI thread
            coroutineScope.doAsync {
                val s=ObjectRef<String>()
                val url= URL(AppUtils.url("https://schedule.example/courses/${name.element}.json"))
                // No network, or no file for this name: the failure is shown instead of a result.
                try {
                    // readBytes blocks until the whole body arrives, so it must stay inside
                    // doAsync.
                    s.element=url.readBytes().toString(Charsets.UTF_8)
                } catch (e: IOException) {
                    uiThread { owner.owner.postFeedback("网络错误", "error") }
                    // Leaving here means the formatter is never called with an unset string.
                    return@doAsync
                }
                uiThread(SkippableCoursesFormatter(FormatHolder(owner, name),s))
            }
        }else{
            owner.owner.postFeedback("查询不到", "confusing")
        }
    }

}
