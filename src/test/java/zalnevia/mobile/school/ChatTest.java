/*
 * Chat tests in which a plain Smack XMPPConnection plays the parent, and in one test the server
 * admin, against the app's ChatService_. Messages carry the app's JSON body with fromSubJid,
 * content, time, type, voiceTime and filePath. The tests wait on real network traffic with
 * Ui.waitFor and sleeps. stop() in @After ends the presence poll, destroys the service and
 * disconnects the clients, so nothing outlives a test.
 */
package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import zalnevia.mobile.school.service.ChatService_;
import zalnevia.mobile.school.ui.MainActivity_;
import zalnevia.mobile.school.ui.homeschool.ChatActivity_;
import zalnevia.mobile.school.ui.homeschool.ChildActivity_;
import zalnevia.mobile.school.util.DataCache;
import zalnevia.mobile.school.util.FileHelper;

/** Chat over XMPP (prosody on :5222, started by stubs/services.sh) with a parent on a plain Smack client. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The accounts as typed in the login screen; a JID is a name followed by DOMAIN.
     */
    static final String TEACHER = "13800000001", PARENT = "13900000001", DOMAIN = "@openfire.school.example";
    static final String MD5 = "e10adc3949ba59abbe56e057f20f883e"; // MD5 hex of 123456, as the app sends it

    @Rule
    public Backend backend = new Backend();
    /**
     * Set by start or by the boot test so that stop can destroy it.
     */
    ServiceController<ChatService_> service;
    XMPPConnection parent, admin;

    /** The main screen with the chat service that it starts running, as the system would run it. */
    MainActivity_ start() {
        MainActivity_ main = Ui.main();
        // Robolectric only records a started service, so the intent the activity started is built
        // into a service and created by hand.
        service = Robolectric.buildService(ChatService_.class, Shadows.shadowOf(main).getNextStartedService()).create();
        return main;
    }

    /** A user logged in on a plain XMPP client. */
    static XMPPConnection connect(String user, String password) throws Exception {
        XMPPConnection c = new XMPPConnection(new ConnectionConfiguration("openfire.school.example", 5222, "openfire.school.example"));
        // connect and login throw on failure, so a test fails at setup when the XMPP server is not
        // running.
        c.connect();
        c.login(user, password);
        return c;
    }

    /** The parent, logged in on a plain XMPP client; collects the chat messages it gets. */
    PacketCollector parent() throws Exception {
        parent = connect(PARENT, MD5);
        // The collector is made right after login, so only chat-type messages arriving from then
        // on are queued.
        return parent.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
    }

    /** The teacher logged in through the login screen, the service logged in to XMPP, on the hub's classes. */
    ListView teacher(MainActivity_ main) {
        ListView classes = ChildrenTest.hub(main, TEACHER);
        Ui.waitFor("xmpp login", () -> Ui.app().getConnectState() == 1);
        return classes;
    }

    /** A message in the app's JSON body, from the parent's JID, sent to the teacher over the connection given. */
    static void send(XMPPConnection from, String type, String content, int voiceTime, String filePath) throws Exception {
        Chat chat = from.getChatManager().createChat(TEACHER + DOMAIN, null);
        // fromSubJid is always the parent's JID, even when the admin sends, so only the XMPP
        // sender tells the admin's messages apart.
        chat.sendMessage(new JSONObject().put("fromSubJid", PARENT + DOMAIN).put("content", content).put("time", "2026-12-15 08:00:00")
                .put("type", type).put("voiceTime", voiceTime).put("filePath", filePath).toString());
    }

    /** The parent sends a text to the teacher. */
    void say(String text) throws Exception {
        send(parent, "normal", text, 0, "");
    }

    /** The unread count the hub shows on a class row ("" when none). */
    static String unread(ListView classes, int row) {
        // Idles the main looper first so that pending list updates are drawn before the row is
        // read.
        ShadowLooper.idleMainLooper();
        TextView count = (TextView) classes.getChildAt(row).findViewById(R.id.msg_count);
        // A hidden count view reads as empty, so "" means none, not zero.
        return count.isShown() ? count.getText().toString() : "";
    }

    /** What the presence endpoint (the stand-in, from prosody's state) says of a user. */
    static String presence(String user) {
        try (InputStream in = new URL("http://im.school.example/plugins/presence/status?jid=" + user + DOMAIN + "&type=text").openStream()) {
            // Only the first line of the response is read; the tests compare it with Available.
            return new BufferedReader(new InputStreamReader(in)).readLine();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stop() throws Exception {
        Ui.endPresencePoll();
        // Each step is guarded, since a test may never have started the service or one of the
        // connections.
        if (service != null) service.destroy();
        if (parent != null) parent.disconnect();
        if (admin != null) admin.disconnect();
    }

    /** The teacher's chat with the first parent of the first child of the first class, opened as a person would. */
    ChatActivity_ chat() throws Exception {
        MainActivity_ main = start();
        // Opens the children of the first class row.
        Ui.rowItem(teacher(main), 0, R.id.class_child);
        ChildActivity_ kids = (ChildActivity_) Screens.next(main);
        Ui.rowItem((ListView) kids.findViewById(R.id.listView), 0, R.id.chat);
        // The parent chooser is the latest dialog, and a click on its first row opens the chat.
        ListView parents = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lv);
        parents.performItemClick(parents.getChildAt(0), 0, 0);
        ChatActivity_ chat = (ChatActivity_) Screens.next(kids);
        Thread.sleep(1000); // the chat is created in the background
        return chat;
    }

    @Test
    public void teacherOpensChatWithAParentFromAChildRowTextGoesBothWaysAndClearingEmptiesIt() throws Exception {
        PacketCollector inbox = parent();
        ChatActivity_ chat = chat();
        ((EditText) chat.findViewById(R.id.inputEdit)).setText("明天请带水杯");
        // With text in the input this button sends it; with the input empty, the same button
        // switches to voice mode, as the voice test uses.
        chat.findViewById(R.id.switchButton).performClick();

        // Waits up to ten seconds; a timeout gives null, and the getBody call then fails the test.
        Message got = (Message) inbox.nextResult(10000);
        JSONObject body = new JSONObject(got.getBody());
        assertEquals("明天请带水杯", body.getString("content"));
        assertEquals(TEACHER + DOMAIN, body.getString("fromSubJid"));
        // The XMPP sender carries a resource suffix, hence startsWith.
        assertTrue(got.getFrom().startsWith(TEACHER + DOMAIN));

        say("好的");
        Ui.waitFor("reply", () -> Ui.shows(chat, "好的"));
        assertTrue(Ui.shows(chat, "明天请带水杯"));
        Screens.show(chat, "chat");

        Ui.option(chat, R.id.clearHistory, null); // chat_menu: clear the history, confirmed with 确定
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui.waitFor("history cleared", () -> !Ui.shows(chat, "明天请带水杯") && !Ui.shows(chat, "好的"));
    }

    /** Records a voice message of 1.5 s by holding the record button. */
    static void record(ChatActivity_ chat) throws InterruptedException {
        View record = chat.findViewById(R.id.recordButton);
        // Sent as raw touch events because RecordButton acts on touch, not on click.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // 1.5 s truncates to one whole second, which meets RecordButton's one-second minimum, so
        // the recording is kept.
        Thread.sleep(1500);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aRecordedVoiceMessageIsUploadedAndReachesTheParentButOneWhoseUploadFailsIsMarkedFailed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's SD card
        Ui.microphone();
        PacketCollector inbox = parent();
        ChatActivity_ chat = chat();
        chat.findViewById(R.id.switchButton).performClick(); // empty input: voice mode
        record(chat);
        Message[] got = new Message[1];
        // pollResult does not wait, so waitFor retries it; the array lets the lambda hand the
        // message out.
        Ui.waitFor("voice message", () -> (got[0] = (Message) inbox.pollResult()) != null);
        JSONObject body = new JSONObject(got[0].getBody());
        assertEquals("record", body.getString("type"));
        try (InputStream voice = new URL(body.getString("filePath")).openStream()) {
            assertTrue(voice.read(new byte[64]) > 44); // more than a WAV header
        }

        backend.server.stop(); // the file server is down: the next recording cannot be uploaded
        try {
            record(chat);
            ListView messages = (ListView) chat.findViewById(R.id.messageList);
            // The last row of the message list is the new recording, and its failed mark must
            // appear.
            Ui.waitFor("failed mark", () -> messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.voice_flag).isShown());
            assertEquals(null, inbox.nextResult(2000)); // the local file's path is not sent
        } finally {
            // Restarted in finally so that the Backend rule's after() finds a running server to
            // stop.
            backend.start();
        }
    }

    @Test
    public void aVoiceMessageFromTheParentPlaysWhenTappedAfterOneThatFailedToLoadAndTheSpeakerSwitches() throws Exception {
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> { // the phone's player, with its state rules
            // The array holds the most recently created player so it can be inspected after the
            // taps.
            player[0] = created;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
        parent();
        ChatActivity_ chat = chat();
        File voice = File.createTempFile("voice", ".wav");
        Files.write(voice.toPath(), new byte[2048]);
        String[] stored = FileHelper.uploadFile(voice); // as the parent's app uploads it
        // The two parts returned by the upload are joined as path segments of the URL that the
        // message carries.
        String url = "http://file.school.example/" + stored[0] + "/" + stored[1];
        // MediaInfo gives a 3000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        String gone = "http://file.school.example/group1/gone.wav";
        // Loading this data source throws, so playing the message fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone), new IOException("not found"));
        send(parent, "record", "”语音消息", 2, gone);
        send(parent, "record", "”语音消息", 3, url);
        // The rows are found by their voice lengths, 2 and 3, each shown with a trailing mark.
        Ui.waitFor("voice messages", () -> Ui.shows(chat, "2”") && Ui.shows(chat, "3”"));
        ListView messages = (ListView) chat.findViewById(R.id.messageList);
        // The second-to-last row is the failing message; the last row is the playable one.
        messages.getChildAt(messages.getChildCount() - 2).findViewById(R.id.msg_view).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Ui.shows(chat, "播放异常"));
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.msg_view).performClick();
        ShadowLooper.idleMainLooper();
        // The create listener overwrites player[0] on every creation, so it holds the player made
        // for the second tap.
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(player[0]).getState());
        assertEquals(DataSource.toDataSource(url), Shadows.shadowOf(player[0]).getDataSource());

        // The mode is read from the AudioManager after each toggle; two toggles end back on the
        // earpiece.
        AudioManager audio = (AudioManager) chat.getSystemService(Context.AUDIO_SERVICE);
        Ui.option(chat, R.id.toggleVoiceMode, null); // speaker on: the loudspeaker
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        Ui.option(chat, R.id.toggleVoiceMode, null); // speaker off: the earpiece
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
    }

    @Test
    public void messagesThatArriveWhileTheTeacherIsOnTheHubRaiseTheClassUnreadCountAndNotificationsButTheAdminsAreDropped() throws Exception {
        parent();
        admin = connect("admin", "admin"); // the XMPP server's back office, registered by stubs/services.sh
        ListView classes = teacher(start());
        Ui.waitFor("classes", () -> classes.getChildCount() > 0);
        // No unread count shows before any message arrives.
        assertEquals("", unread(classes, 0));
        // Sent first, with the parent's JID in its body, so only the XMPP sender can get it
        // dropped.
        send(admin, "normal", "系统维护通知", 0, "");
        say("孩子今天有点咳嗽");
        say("请多喝水");
        Ui.waitFor("unread 2", () -> unread(classes, 0).equals("2"));
        Thread.sleep(1000);
        // A second look after the pause shows the count has settled at 2, so the admin message did
        // not arrive late.
        assertEquals("2", unread(classes, 0));
        assertEquals(2, HubTest.notifications().size()); // named after the parent that the login's contacts give
        for (Notification n : HubTest.notifications()) assertEquals("王小明妈妈", n.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aFileThatTheParentSendsIsSavedInTheCache() throws Exception {
        parent();
        teacher(start());
        File note = File.createTempFile("note", ".txt");
        Files.write(note.toPath(), "请假条：明天请假一天".getBytes("UTF-8"));
        // A file transfer needs a full JID; Smack is the resource a Smack client logs in with by
        // default.
        OutgoingFileTransfer out = new FileTransferManager(parent).createOutgoingFileTransfer(TEACHER + DOMAIN + "/Smack");
        out.sendFile(note, "请假条");
        File saved = new File(DataCache.getCacheDirectory(Ui.app()), note.getName());
        // isDone alone is not enough: the saved copy must also have reached full length before the
        // bytes are compared.
        Ui.waitFor("file saved", () -> out.isDone() && saved.length() == note.length());
        assertEquals(FileTransfer.Status.complete, out.getStatus());
        assertTrue(Arrays.equals(Files.readAllBytes(note.toPath()), Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void whenTheServerDropsTheSessionThePresencePollLogsInAgain() throws Exception {
        parent();
        ListView classes = teacher(start());
        assertEquals("Available", presence(TEACHER));
        // A raw socket to the server's admin console closes the teacher's session.
        try (Socket console = new Socket("127.0.0.1", 5582)) { // prosody's console closes the teacher's session
            console.getOutputStream().write(("c2s:close(\"" + TEACHER + DOMAIN + "\")\n").getBytes("UTF-8"));
            BufferedReader r = new BufferedReader(new InputStreamReader(console.getInputStream(), "UTF-8"));
            // Lines are read until the closing reply, so the next wait does not start before the
            // session is closed.
            for (String l = r.readLine(); !l.contains("sessions closed"); l = r.readLine()) { }
        }
        Ui.waitFor("session closed", () -> !"Available".equals(presence(TEACHER)));
        // First the presence must drop, then the app's poll logs in again and it comes back.
        Ui.waitFor("login again", () -> "Available".equals(presence(TEACHER)));
        say("在吗");
        Ui.waitFor("message after the new login", () -> unread(classes, 0).equals("1"));
        Thread.sleep(2000); // two poll periods: the watch of the first login has ended
        // Counts live threads whose stack is inside watchOpenFireStatus; exactly one means the
        // first login's watch did not linger.
        long watches = Thread.getAllStackTraces().values().stream().filter(s -> Arrays.stream(s)
                .anyMatch(f -> f.getMethodName().equals("watchOpenFireStatus"))).count();
        assertEquals(1, watches);
    }

    @Test
    public void onBootTheChatServiceStartsAndLogsInWithTheStoredUser() throws Exception {
        MainActivity_ main = Ui.main();
        Ui.loggedIn(main, TEACHER, "123456");
        ShadowApplication app = Shadows.shadowOf(Ui.app());
        // Cleared so that the next started service can come only from the boot broadcast.
        app.clearStartedServices();
        Ui.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast to its receivers.
        ShadowLooper.idleMainLooper();
        Intent started = app.getNextStartedService();
        assertEquals(ChatService_.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(ChatService_.class, started).create();
        Ui.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the network comes up
        Ui.waitFor("xmpp login", () -> Ui.app().getConnectState() == 1);
        assertEquals("Available", presence(TEACHER));
        parent();
        say("老师早上好"); // notified under the parent's name that the stored contacts give
        Ui.waitFor("notification", () -> HubTest.notifications().size() == 1);
        // EXTRA_TEXT carries the message content.
        assertEquals("老师早上好", HubTest.notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
