/*
 * Drives the hub screen under Robolectric against the Backend rule's server: the class list with
 * unread chat counts, the notices screen, publishing a notice, and notices pushed over RabbitMQ.
 * Each test starts with hub, where the phone chooses the account and so the role under test. The
 * helpers rows, row and notices read list rows as joined texts and open screens once they have
 * loaded. The push tests go through pushed, which clears the app's queue, starts the chat service
 * the app requested, waits for it to consume, publishes through the app's own API and then checks
 * that nothing was left unacknowledged.
 */
package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.roomorama.caldroid.CaldroidFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.data.ChatMessageDao;
import zalnevia.mobile.school.model.ChatMessage;
import zalnevia.mobile.school.model.PublicMsg;
import zalnevia.mobile.school.service.ChatService_;
import zalnevia.mobile.school.ui.MainActivity_;
import zalnevia.mobile.school.ui.homeschool.PublicMsgActivity_;
import zalnevia.mobile.school.ui.homeschool.ReleaseMsgActivity_;

/** The hub (共育宝), notices and their push; the push tests need rabbitmq (stubs/services.sh). */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Opens the main screen and logs in with the password shared by all test accounts; the phone
     * alone decides which account's classes and buttons the assertions see.
     */
    static MainActivity_ hub(String phone) {
        MainActivity_ main = Ui.main();
        Ui.loggedIn(main, phone, "123456");
        return main;
    }

    /** The texts of a list's rows. */
    static List<String> rows(Activity a, int id) {
        // Only the list's current child views are read, so rows outside the laid-out range are not
        // returned; an empty list gives an empty result.
        ListView list = (ListView) a.findViewById(id);
        List<String> out = new ArrayList<>();
        // Each row becomes its texts joined by "|": a class row named 小一班 with one unread chat
        // starts "小一班|1", which is what the first test matches with startsWith.
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join("|", Screens.texts(list.getChildAt(i))));
        return out;
    }

    static View row(MainActivity_ main, String name) {
        // Matches a row whose texts contain the name as a whole entry, not as a substring, and
        // fails the test with all of the list's texts if no row matches.
        ListView list = (ListView) main.findViewById(R.id.class_lv);
        for (int i = 0; i < list.getChildCount(); i++)
            if (Screens.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        throw new AssertionError("no class " + name + " in " + Screens.texts(list));
    }

    static Activity notices(MainActivity_ main) {
        // Returns the notices screen only after its progress bar is hidden, so callers read the
        // loaded rows rather than an empty list.
        main.findViewById(R.id.msg).performClick();
        Activity notices = Screens.next(main);
        Ui.waitFor("notices", () -> !notices.findViewById(R.id.msg_pb).isShown());
        return notices;
    }

    @Test
    public void hubListsTheTeachersClassesWithUnreadChatsAndEachRowsMenuOpensItsPages() {
        MainActivity_ main = hub("13800000001");
        assertEquals("共育宝", main.getSupportActionBar().getTitle());
        // This teacher has no check button; the schoolmaster test asserts that the same button is
        // shown.
        assertFalse(main.findViewById(R.id.check).isShown());
        assertTrue(main.findViewById(R.id.msg).isShown());
        // A message from a parent is stored straight into the DAO, and the broadcast tells the hub
        // to recount; idling the main looper delivers that broadcast before the rows are read.
        ChatMessage m = new ChatMessage();
        m.setFromSubJid("13900000001");
        m.setContent("老师好");
        m.setTime("2026-12-01 10:00:00");
        m.setStatus(1);
        ChatMessageDao.getInstance(main).insertMessage(m);
        main.sendBroadcast(new Intent("school.action.newmessage"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows(main, R.id.class_lv).size());
        // The inserted message makes 小一班's unread count 1, and that class is the first of the two
        // rows.
        assertTrue(rows(main, R.id.class_lv).get(0), rows(main, R.id.class_lv).get(0).startsWith("小一班|1"));
        // public_msg lives in the row's menu, so the menu is opened and the looper idled first;
        // the row is found again because the list may have rebuilt its views in between.
        row(main, "中一班").findViewById(R.id.menu_click).performClick();
        ShadowLooper.idleMainLooper();
        row(main, "中一班").findViewById(R.id.public_msg).performClick();
        Activity release = Screens.next(main);
        assertTrue(release instanceof ReleaseMsgActivity_);
        // The release screen gets the class code and type 1 as extras; the default of 0 in
        // getIntExtra would show that the type was not sent.
        assertEquals("C02", release.getIntent().getStringExtra("code"));
        assertEquals(1, release.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void aCookSeesNoClassList() {
        // Phone 13800000005 is the cook's account: neither the class list nor the check button is
        // shown.
        MainActivity_ main = hub("13800000005");
        assertFalse(main.findViewById(R.id.class_lv).isShown());
        assertFalse(main.findViewById(R.id.check).isShown());
    }

    @Test
    public void noticesShowTheSchoolsAndTheTeachersClassNoticesNewestFirst() {
        Activity notices = notices(hub("13800000001"));
        assertTrue(notices instanceof PublicMsgActivity_);
        List<String> rows = rows(notices, R.id.msg_lv);
        // Three notices are shown: the teacher's class notice comes first as the newest, and the
        // school's holiday notice comes last.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("小一班亲子活动"));
        assertTrue(rows.get(2), rows.get(2).contains("元旦放假通知"));
    }

    @Test
    public void theSchoolmasterPublishesANoticeToTheTeachersAndAnEmptyTextIsRefused() {
        MainActivity_ main = hub("13800000003");
        assertTrue(main.findViewById(R.id.check).isShown());
        Activity notices = notices(main);
        Ui.tap(notices, "发布公告");
        ReleaseMsgActivity_ release = (ReleaseMsgActivity_) Screens.next(notices);
        ((EditText) release.findViewById(R.id.title)).setText("家长开放日");
        // A title alone is refused at once: the message is checked without waiting, so the check
        // runs before any request is made.
        Ui.tap(release, "提交");
        assertTrue(Ui.shows(release, "内容为空"));
        ((EditText) release.findViewById(R.id.content)).setText("周六上午请家长来园参观。");
        // The expiry field opens a Caldroid dialog; the looper is idled so that the fragment is
        // attached before it is looked up by its tag.
        release.findViewById(R.id.expiry).performClick();
        ShadowLooper.idleMainLooper();
        ((CaldroidFragment) release.getSupportFragmentManager().findFragmentByTag("CALDROID_DIALOG_FRAGMENT"))
                .getCaldroidListener().onSelectDate(new Date(System.currentTimeMillis() + 86400000L), null);
        ((CheckBox) release.findViewById(R.id.cbox1)).setChecked(true);
        // The expiry date is one day ahead (86400000 ms), and cbox1 picks the recipients before
        // submitting.
        Ui.tap(release, "提交");
        Ui.waitFor("published", () -> Ui.shows(release, "发布成功"));
        release.finish();
        notices.finish();

        // Logging out goes through the 登录 menu page and a confirm dialog; three menu items is
        // taken as the logged-out state before logging in again.
        Ui.menu(main, "登录");
        main.findViewById(R.id.logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.waitFor("logout", () -> Ui.app().getMenuItems().size() == 3);
        // 13800000002 is a recipient, so the new notice must head that account's list, ahead of
        // the older notices.
        Ui.loggedIn(main, "13800000002", "123456");
        String first = rows(notices(main), R.id.msg_lv).get(0);
        assertTrue(first, first.startsWith("家长开放日|"));
    }

    /** Ready messages and consumers of the queue, or -1s while it is missing. */
    static int[] queue(Connection mq, String name) {
        try {
            // queueDeclarePassive throws when the queue does not exist, so the catch turns its
            // absence, or any broker error, into {-1, -1}.
            AMQP.Queue.DeclareOk q = mq.createChannel().queueDeclarePassive(name);
            return new int[] {q.getMessageCount(), q.getConsumerCount()};
        } catch (Exception e) {
            return new int[] {-1, -1};
        }
    }

    /**
     * Logs the teacher in, starts the push service the app asked for as the system would (network up),
     * has the schoolmaster's phone publish a school notice, and checks that the app acknowledged it.
     */
    static MainActivity_ pushed(boolean pushOn) throws Exception {
        // The test connects to the broker as a client of its own, separate from the app's push
        // service.
        ConnectionFactory f = new ConnectionFactory();
        f.setHost("mq.example");
        f.setUsername("YOUR_USERNAME");
        f.setPassword("YOUR_PASSWORD");
        Connection mq = f.newConnection();
        // The queue is named by the app key; deleting it first drops messages left by earlier
        // runs, so the counts read later belong to this run alone.
        String queue = Ui.app().getAppKey();
        mq.createChannel().queueDelete(queue);
        MainActivity_ main = hub("13800000002");
        // With push switched off, the push toggle is tapped on the settings page and the hub page
        // is shown again.
        if (!pushOn) {
            Ui.menu(main, "设置");
            main.findViewById(R.id.push).performClick();
            Ui.menu(main, "共育宝");
        }
        // The service is built from the intent the app passed to startService, then created, as
        // the system would do.
        ServiceController<ChatService_> service = Robolectric.buildService(ChatService_.class,
                Shadows.shadowOf(Ui.app()).getNextStartedService()).create();
        // The connectivity broadcast stands for the network coming up, after which the service
        // starts consuming; the wait requires exactly one consumer on the queue.
        Ui.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ui.waitFor("push consumer", () -> queue(mq, queue)[1] == 1);
        Thread.sleep(500);
        PublicMsg msg = new PublicMsg();
        msg.setClassCode("K01");
        msg.setTitle("停水通知");
        msg.setMessage("明天停水。");
        msg.setMessageType(2);
        msg.setCreateBy("U03");
        msg.setDests("1");
        // A class notice of type 2 for K01, sent to dests "1"; the API returns 1 when the upload
        // succeeds.
        assertEquals(1, ApiImpl.create(Ui.app()).uploadPublicMsg(msg));
        // With push on, the badge appearing shows that delivery happened. With push off nothing
        // appears, so a fixed two-second pause gives the service time to receive and acknowledge.
        if (pushOn) Ui.waitFor("badge", () -> main.findViewById(R.id.notice_count).isShown());
        else Thread.sleep(2000);
        Thread.sleep(300);
        // Presence polling is ended and the service destroyed before the queue is counted, so the
        // count reads what the service left behind.
        Ui.endPresencePoll();
        service.destroy();
        // Zero ready messages means the service acknowledged the notice, which holds in both
        // modes.
        assertEquals("unacknowledged", 0, queue(mq, queue)[0]);
        mq.close();
        return main;
    }

    static List<Notification> notifications() {
        // Reads every notification posted through the shadow notification manager.
        NotificationManager nm = (NotificationManager) Ui.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(nm).getAllNotifications();
    }

    @Test
    public void aStoredNoticeIsPushedRaisingTheBadgeAndANotificationThatOpensTheNotices() throws Exception {
        MainActivity_ main = pushed(true);
        // One pushed notice sets the badge to "1".
        assertEquals("1", Ui.text(main, R.id.notice_count));
        Notification n = notifications().get(0);
        assertEquals("您有一条新消息", n.extras.getString(Notification.EXTRA_TITLE));
        // The notification text is the notice title and message joined by a full-width colon.
        assertEquals("停水通知：明天停水。", n.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the notices screen.
        assertEquals(PublicMsgActivity_.class.getName(),
                Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void withPushSwitchedOffANoticeIsOnlyAcknowledged() throws Exception {
        // pushed(false) has already asserted the acknowledgement; here neither a badge nor a
        // notification may follow.
        MainActivity_ main = pushed(false);
        assertFalse(main.findViewById(R.id.notice_count).isShown());
        assertTrue(notifications().isEmpty());
    }
}
