/*
 * Launches MainActivity against the server started before each test and checks the message dialogs
 * at start-up and from the menu, sending a message, feedback and the update offer. Shared
 * preferences steer what appears: PUSH holds the id up to which messages count as confirmed, and
 * Options holds myCode, which the update tests remove or change. Replies arrive on background
 * threads, so tests poll with TestApp.waitFor for a dialog or toast, or call settle when they
 * expect nothing to appear.
 */
package com.lanberio.ldkb;

import static com.lanberio.ldkb.TestApp.click;
import static com.lanberio.ldkb.TestApp.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import app.util.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Messages, sending one, feedback and the update check against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private static final String NOTICE = "本学期课表已更新，请重新导入。";
    private static final String FEEDBACK = "周四的线性代数改到A101上课了。";
    private static final String UPDATE = "发现新版本 1.1";
    private final TestApp app = new TestApp();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        app.startServer();
        // With myCode at 2, no update dialog appears in the tests that don't check updates. Those
        // that do remove it or set it to 3.
        app.context.getSharedPreferences("Options", 0).edit().putInt("myCode", 2).commit();
    }

    @After
    public void stop() {
        app.stopServer();
    }

    private void confirmedUpTo(int id) {
        // Id 100 lies above every message the tests expect, so no message dialog opens at start.
        app.context.getSharedPreferences("PUSH", 0).edit().putInt("ALL", id).commit();
    }

    private static String message(MaterialDialog dialog) {
        // Reads the message body from the materialdialogs library's own text view.
        return ((TextView) dialog.findViewById(com.afollestad.materialdialogs.R.id.md_text_message)).getText().toString();
    }

    private String clipboard() {
        return app.context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Lets background work that shows nothing come back. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 100 ms sleep and idle, about a second, because the absence of a dialog
        // cannot be polled for.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            TestApp.idle();
        }
    }

    private static void waitForToast(String text) throws InterruptedException {
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        TestApp.idle();
    }

    @Test
    public void newMessagesShowAtStartUntilConfirmed() throws Exception {
        activity = app.launch();
        TestApp.waitFor(() -> dialog("通知") != null && dialog("反馈") != null);
        assertEquals(NOTICE, message(dialog("通知")));
        // POSITIVE confirms the notice. NEUTRAL copies the title, a newline and the text to the
        // clipboard and shows a toast.
        click(dialog("通知"), WhichButton.POSITIVE);
        click(dialog("反馈"), WhichButton.NEUTRAL);
        assertEquals("反馈\n" + FEEDBACK, clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // After a relaunch only the unconfirmed feedback comes back.
        activity = app.launch();
        TestApp.waitFor(() -> dialog("反馈") != null);
        assertNull(dialog("通知"));
    }

    @Test
    public void confirmingAnOlderMessageKeepsTheNewerOneConfirmed() throws Exception {
        activity = app.launch();
        TestApp.waitFor(() -> dialog("通知") != null && dialog("反馈") != null);
        // Confirming the newer feedback first and the older notice after still hides both, so
        // confirming an older message does not undo a newer confirmation.
        click(dialog("反馈"), WhichButton.POSITIVE);
        click(dialog("通知"), WhichButton.POSITIVE);
        activity = app.launch();
        settle();
        assertNull(dialog("反馈"));
        assertNull(dialog("通知"));
    }

    @Test
    public void messagesFromTheMenuNameTheSender() throws Exception {
        confirmedUpTo(100);
        activity = app.launch();
        menu(R.id.menu_messages);
        TestApp.waitFor(() -> dialog("通知") != null && dialog("反馈") != null);
        // Opened from the menu, each message names its sender: a user id line for the notice and a
        // source line for the feedback.
        assertEquals(NOTICE + "\n用户识别ID：admin", message(dialog("通知")));
        assertEquals(FEEDBACK + "\n来源于：小明", message(dialog("反馈")));
        click(dialog("通知"), WhichButton.NEUTRAL);
        assertEquals("通知\n" + NOTICE, clipboard());
    }

    private void send(String text) {
        menu(R.id.menu_send);
        MaterialDialog form = dialog("发送消息");
        DialogInputExtKt.getInputField(form).setText(text);
        click(form, WhichButton.POSITIVE);
    }

    @Test
    public void aSentMessageComesBack() throws Exception {
        confirmedUpTo(100);
        app.storeSchedule("KEBIAO", TestApp.CLASS, 3);
        activity = app.launch();
        send("明天停课");
        waitForToast("发送成功");
        menu(R.id.menu_messages);
        TestApp.waitFor(() -> dialog("消息") != null);
        // The sender id is the stored class name that storeSchedule put in KEBIAO.
        assertEquals("明天停课\n用户识别ID：2024计算机科学与技术1班", message(dialog("消息")));
    }

    @Test
    public void sendingRefusesEmptyTextAndReportsANetworkError() throws Exception {
        confirmedUpTo(100);
        activity = app.launch();
        send(" ");
        assertEquals("输入错误", ShadowToast.getTextOfLatestToast());
        // Port 1 on loopback points later requests at an address expected to refuse them, which
        // gives the network-error toast.
        AppUtils.setServer("http://127.0.0.1:1");
        send("明天停课");
        waitForToast("网络错误");
    }

    @Test
    public void feedbackIsSentOrRefused() throws Exception {
        confirmedUpTo(100);
        activity = app.launch();
        menu(R.id.menu_feedback);
        MaterialDialog form = dialog("反馈");
        ((TextView) form.findViewById(R.id.feed_qq)).setText("12345");
        ((TextView) form.findViewById(R.id.feed_msg)).setText("很好用");
        // A successful send closes the form. An empty form fails and stays open.
        click(form, WhichButton.POSITIVE);
        waitForToast("反馈成功");
        assertFalse(form.isShowing());

        menu(R.id.menu_feedback);
        MaterialDialog empty = dialog("反馈");
        click(empty, WhichButton.POSITIVE);
        waitForToast("反馈失败");
        assertTrue(empty.isShowing());
    }

    @Test
    public void anUpdateIsOfferedUntilIgnored() throws Exception {
        confirmedUpTo(100);
        app.context.getSharedPreferences("Options", 0).edit().remove("myCode").commit();
        activity = app.launch();
        TestApp.waitFor(() -> dialog(UPDATE) != null);
        assertEquals("修复问题\n大小：3MB\n日期：2026-12-01", message(dialog(UPDATE)));
        // POSITIVE starts an ACTION_VIEW intent on the download address from the update reply.
        click(dialog(UPDATE), WhichButton.POSITIVE);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://schedule.example/app.apk", download.getDataString());

        menu(R.id.menu_update);
        TestApp.waitFor(() -> dialog(UPDATE) != null);
        // NEGATIVE ignores this version, so the next check from the menu shows nothing.
        click(dialog(UPDATE), WhichButton.NEGATIVE);
        assertEquals("已忽略此次更新", ShadowToast.getTextOfLatestToast());
        menu(R.id.menu_update);
        settle();
        assertNull(dialog(UPDATE));
    }

    @Test
    public void onlyAVersionNewerThanTheAppAndNotIgnoredIsOffered() throws Exception {
        confirmedUpTo(100);
        app.context.getSharedPreferences("Options", 0).edit().putInt("myCode", 3).commit();
        activity = app.launch();
        TestApp.waitFor(() -> dialog(UPDATE) != null);
        // NEUTRAL only cancels and leaves myCode at 3.
        click(dialog(UPDATE), WhichButton.NEUTRAL);
        assertEquals("已取消更新", ShadowToast.getTextOfLatestToast());
        assertEquals(3, app.context.getSharedPreferences("Options", 0).getInt("myCode", 0));

        app.context.getSharedPreferences("Options", 0).edit().remove("myCode").commit();
        // With myCode removed and the installed version code set to 2, the update check shows no
        // dialog.
        shadowOf(app.context.getPackageManager()).getInternalMutablePackageInfo(app.context.getPackageName()).setLongVersionCode(2);
        menu(R.id.menu_update);
        settle();
        assertNull(dialog(UPDATE));
    }
}
