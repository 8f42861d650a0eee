/*
 * Shows one non-cancelable dialog for each message in the fetched push response. The sender's name
 * is appended to a message's text when its src matches a uId in the friend list, which is stored
 * as JSON in the "friend" preferences. The sender id is also appended unless the title equals one
 * fixed title. Each dialog has a confirm button and a copy button, and the copy button's
 * CopyNoticeAction receives the message and the final text through textRef.
 */
package app.schedule;

import android.content.SharedPreferences;

import app.model.FriendList;
import app.model.PushMessage;
import app.model.PushResponse;
import app.model.UserData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class PushMessageHandler extends Lambda<Unit> implements Function1<ScheduleViewModel, Unit> {
    public final PushHolder owner;
    public final Ref.ObjectRef<PushResponse> resultRef;

    @Override
    public Unit invoke(ScheduleViewModel it) {
        if (resultRef.element.push_data.size() > 0) {
            for (PushMessage push : resultRef.element.push_data) {
                // A new Ref is made for each message, so each copy action reads its own composed
                // text rather than the text from a later pass of the loop.
                Ref.ObjectRef<String> textRef = new Ref.ObjectRef<>();
                textRef.element = push.msg;
                SharedPreferences sharedPreferences = owner.context.getSharedPreferences("friend", 0);
                String friendJson = sharedPreferences.getString("list", "");
                // A missing list and an empty stored string both skip the lookup, because the
                // default value is "".
                if (!"".equals(friendJson)) {
                    FriendList friends = new Gson().fromJson(friendJson, FriendList.class);
                    // name the sender when it is a known friend
                    for (Map.Entry<String, UserData> entry : friends.lists.entrySet()) {
                        UserData user = entry.getValue();
                        // The loop does not stop at a match, so a uId stored under two keys gets
                        // its name appended twice.
                        if (Objects.equals(push.src, user.uId)) {
                            textRef.element = textRef.element + "\n来源于：" + user.uName;
                        }
                    }
                }
                if (!"反馈".equals(push.title)) {
                    textRef.element = textRef.element + "\n用户识别ID：" + push.src;
                }
                MaterialDialog dialog = new MaterialDialog(owner.context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                dialog.title(null, push.title);
                dialog.cancelable(false);
                dialog.message(null, textRef.element, null);
                dialog.positiveButton(null, "确定", null);
                dialog.neutralButton(null, "复制", new CopyNoticeAction(this, push, textRef));
                dialog.show();
            }
        }
        return Unit.INSTANCE;
    }

    public PushMessageHandler(PushHolder owner, Ref.ObjectRef<PushResponse> resultRef) {
        super(1);
        this.owner = owner;
        this.resultRef = resultRef;
    }
}
