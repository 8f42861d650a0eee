/*
 * Dialog callback that puts a notice's title and message, separated by a newline, on the system
 * clipboard and then shows a tip through the owner's view model.
 */
package app.schedule

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.model.PushMessage
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref.ObjectRef

class CopyNoticeAction(private val host: PushMessageHandler, private val notice: PushMessage, ref: ObjectRef<*>) : (MaterialDialog) -> Unit {
    override operator fun invoke(it: MaterialDialog) {
        val clipboard = host.owner.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the clip label differs from the message copy action.
        val clip = ClipData.newPlainText("公告", notice.title + "\n" + notice.msg)
        clipboard.setPrimaryClip(clip)
        host.owner.viewModel.tip.value = "复制成功"
    }
}
