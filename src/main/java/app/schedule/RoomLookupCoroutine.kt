/*
 * Runs on a dialog button click: the typed name must appear in the host's schoolsRef list, and
 * then its room JSON is fetched off the main thread and handed to ClassroomTimesFormatter on the
 * UI thread.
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

class RoomLookupCoroutine(
    private val dialog: MaterialDialog,
    private val owner: ImportFragmentHost,
    private val qqRef: ObjectRef<String>
) {
    operator fun invoke(coroutineScope: CoroutineScope, view: View) {
        val qq = ObjectRef<String>()
        // Kept in an ObjectRef so the download block and FormatHolder share one trimmed value.
        qq.element = (dialog.findViewById<View>(R.id.feed_qq) as AutoCompleteTextView).text.toString().trim()
        // An empty entry is rejected without searching the list and gets the same feedback as an
        // unlisted name.
        if(qq.element!="" && AppUtils.containsString(owner.schoolsRef.element, qq.element)){
            owner.owner.postFeedback("请耐心等待", "info")
            // Download the room data in the background and show it on the UI thread
            coroutineScope.doAsync {
                val s=ObjectRef<String>()
                val url= URL(AppUtils.url("https://schedule.example/room/${qq.element}.json"))
                // No network, or no file for this name: the failure is shown instead of a result.
                try {
                    // On success the whole response is decoded as UTF-8 text before any UI work
                    // runs.
                    s.element=url.readBytes().toString(Charsets.UTF_8)
                } catch (e: IOException) {
                    uiThread { owner.owner.postFeedback("网络错误", "error") }
                    // The early return skips ClassroomTimesFormatter, so here it is built only
                    // from downloaded text.
                    return@doAsync
                }
                uiThread(ClassroomTimesFormatter(FormatHolder(owner, qq),s))
            }
        }else{
            owner.owner.postFeedback("理论上是空教室，但我没有证据", "confusing")
        }
    }

}
