/*
 * Runs a one-to-one chat over XMPP with the contact whose JID is childCode, keeping messages in
 * ChatMessageDao. setup loads the avatar, counts stored messages into pages, registers a receiver
 * for new-message and connection broadcasts, marks the conversation read, publishes childCode as
 * ChatService's active chat and starts connect on a worker to open the chat. A text message is
 * sent straight from sendMessage. A voice message is shown first, uploaded off the main thread and
 * then sent, or marked failed, in saveMessage on the UI thread. onDestroy clears the active chat,
 * stops playback and unregisters the receiver.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import jodd.util.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPException;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.ChatAdapter;
import zalnevia.mobile.school.data.ChatMessageDao;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.ChatMessage;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.service.ChatService;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.BitmapCache;
import zalnevia.mobile.school.util.DataCache;
import zalnevia.mobile.school.util.DimenUtil;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.FileHelper;
import zalnevia.mobile.school.util.ScreenInfo;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.util.XmppConnectionManager;
import zalnevia.mobile.school.view.RecordButton;

@EActivity(R.layout.chat)
@OptionsMenu(R.menu.chat_menu)
public class ChatActivity extends BaseActivity {

	@ViewById EditText inputEdit;
	@ViewById ListView messageList;
	@ViewById ImageView switchButton;// 语音/输入模式切换
	@ViewById RecordButton recordButton;
	@Extra String avatarUrl;
	@Extra String childCode; // 聊天对象的JID
	@Extra String childName;
	@Bean SchoolDataService checkService;
	@App MApplication app;

	ChatAdapter chatAdapter;
	List<ChatMessage> messages;
	private Chat chatConnection;
	private String fromJid;
	ChatMessageDao messageStore;
	/**
	 * Number of pages of pageSize messages needed for all stored messages, rounded up in setup.
	 */
	int pageCount;
	private int messageTotal;
	InputMethodManager inputMethodManager;
	private boolean voiceMode = false;
	/**
	 * Size passed when setup queries the first batch of stored messages.
	 */
	int pageSize = 10;
	int currentPage = 1;
	private Bitmap avatar = null; // 同路人头像
	/**
	 * Created with the field, so it exists before setup registers it and before onDestroy
	 * unregisters it.
	 */
	private BroadcastReceiver newMessageReceiver =  new NewMessageReceiver(this);

	@AfterViews
	void setup(){
		setActionBarTitle(childName);
		if(!StringUtil.isEmpty(avatarUrl))
			loadAvatar(avatarUrl);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		messageStore = ChatMessageDao.getInstance(this);
		messageTotal = messageStore.countMessagesFrom(childCode);
		// Ceiling division: 23 messages with pageSize 10 gives (23 + 9) / 10 = 3 pages, and 0
		// messages gives 0.
		pageCount = (messageTotal + pageSize - 1) / pageSize;
		IntentFilter filter = new IntentFilter();
		filter.addAction("school.action.newmessage");
		filter.addAction("school.openfire.success");
		registerReceiver(newMessageReceiver, filter);
		// The own JID is built from the first user's phone number, so an empty user list throws
		// here.
		fromJid = app.getUsers().get(0).getPhonenumber() + "@openfire.school.example";
		messageStore.updateStatus(childCode, ChatMessage.READ);
		// Static field read by ChatService; onDestroy resets it to an empty string.
		ChatService.activeChatJids = childCode;
		// connect runs on a worker, so chatConnection may still be null when setup returns.
		connect();
		messages = messageStore.queryMessages(childCode, 0, pageSize);
		chatAdapter = new ChatAdapter(this, messages, messageList, childName, avatar);
		messageList.setAdapter(chatAdapter);
		chatAdapter.setMessages(messages);
        messageList.setOnScrollListener(new ChatScrollListener(this));
        messageList.setOnTouchListener(new ChatTouchListener(this));
        recordButton.setOnFinishedRecordListener(new ChatVoiceCallback(this));
	}
	
	@Click
	void onSendClicked() {
		String message = inputEdit.getText().toString();
		// An empty input makes the button switch between text and voice modes instead of sending.
		if (StringUtil.isEmpty(message)) {
			if (!voiceMode) {// 输入模式切换语音
				inputEdit.setVisibility(View.GONE);
				recordButton.setVisibility(View.VISIBLE);
				switchButton.setImageResource(R.drawable.im_text);
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				voiceMode = true;
				inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			} else {// 语音切换输入模式
				inputEdit.setVisibility(View.VISIBLE);
				recordButton.setVisibility(View.GONE);
				switchButton.setImageResource(R.drawable.im_voice);
				voiceMode = false;
				inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
			}
			return;
		}
		// On any exception the typed text is put back with the cursor at its end so it can be sent
		// again.
		try {
			sendMessage(message, 0, 0, null);
			inputEdit.setText("");
		} catch (Exception e) {
			UiUtil.showError(this, "消息发送失败");
			inputEdit.setText(message);
			inputEdit.setSelection(message.length());
		}
	}

	@TextChange
	void onTextChanged() {
		String message = inputEdit.getText().toString();
		if (StringUtil.isEmpty(message)) {
			// The icon shows voice for an empty input and send otherwise, matching what
			// onSendClicked does in each case.
			switchButton.setImageResource(R.drawable.im_voice);
		} else {
			switchButton.setImageResource(R.drawable.im_send);
		}
	}

	/**
	 * type indexes ChatMessage.TYPE, and 1 marks voice. The message is added to the list and shown
	 * before any sending, so a thrown XMPPException reaches the caller after it is already on
	 * screen. For text, the JSON is sent with fromJid as sender, then the field is switched to
	 * childCode before the message is stored.
	 */
	final ChatMessage sendMessage(String message, int type, int voiceTime, String path) throws XMPPException {
		String time = AppUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setMsgType(1);
		chatMessage.setFromSubJid(fromJid);
		chatMessage.setContent(message);
		chatMessage.setTime(time);
		chatMessage.setType(ChatMessage.TYPE[type]);
		// Voice messages start with RECEIVE_STATUS[3]; saveMessage later sets index 0 on success
		// or index 2 on failure.
		if (type == 1) chatMessage.setReceiveStatus(ChatMessage.RECEIVE_STATUS[3]);
		chatMessage.setVoiceTime(voiceTime);
		chatMessage.setFilePath(path);
		chatMessage.setStatus(ChatMessage.READ);
		messages.add(chatMessage);
		chatAdapter.setMessages(messages);
		if(type == 1)
			uploadVoice(path, chatMessage);
		else{
			chatConnection.sendMessage(ChatMessage.toJson(chatMessage));
			chatMessage.setFromSubJid(childCode);
			ChatMessageDao.getInstance(this).insertMessage(chatMessage);
		}
		return chatMessage;
	}
	
	@Background
	void uploadVoice(String path, ChatMessage chatMessage){
		try {
			// Only a two-element result counts as uploaded, and its two parts form the remote file
			// path; any other result clears the path.
			String[] result = FileHelper.uploadFile(new File(path));
			if(result != null && result.length == 2) {
				path = "http://file.school.example/" + result[0] + "/" + result[1];
				chatMessage.setFilePath(path);
			} else {
				chatMessage.setFilePath("");
			}
		} catch (SystemException e) {
			ErrorReporter.showErrorToast(this, e);
			// A failed upload leaves no path, so saveMessage marks the message failed.
			chatMessage.setFilePath("");
		}
		// Reached after both success and failure, so saveMessage always settles the message
		// status.
		saveMessage(chatMessage);
	}
	
	@UiThread
	void saveMessage(ChatMessage chatMessage){
		try{
			// An empty file path, or no chat to send it on, takes the failure branch without
			// sending anything.
			if(StringUtil.isEmpty(chatMessage.getFilePath()) || chatConnection == null){
				throw new XMPPException();
			}
			// Sent only once the remote path is known; the message is then marked received with
			// RECEIVE_STATUS[0] and stored under childCode, as text messages are.
			chatConnection.sendMessage(ChatMessage.toJson(chatMessage));
			chatMessage.setReceiveStatus(ChatMessage.RECEIVE_STATUS[0]);
			chatAdapter.setMessages(messages);
			chatMessage.setFromSubJid(childCode);
			ChatMessageDao.getInstance(this).insertMessage(chatMessage);
		}catch(XMPPException e){
			// The message stays in the list unstored, with RECEIVE_STATUS[2].
			chatMessage.setReceiveStatus(ChatMessage.RECEIVE_STATUS[2]);
			chatAdapter.setMessages(messages);
		}
	}
	
	@Background void connect(){
		// If an IllegalStateException is thrown, chatConnection stays as it was and the user is told.
		try{
			chatConnection = XmppConnectionManager.getConnection().getChatManager().createChat(childCode, null);
		}catch(IllegalStateException e){
			UiUtil.showToast(this, "聊天连接失败");
		}
	}
	
	@OptionsItem
	void clearHistory() {
		// DeleteMessagesClickListener is attached to the negative button and DismissClickListener
		// to the positive one; touching outside the dialog cancels it.
		new AlertDialog.Builder(this).setTitle("是否删除聊天记录？")
				.setNegativeButton("确定", new DeleteMessagesClickListener(this))
				.setPositiveButton("取消", new DismissClickListener(this))
				.show().setCanceledOnTouchOutside(true);
	}
	
	@OptionsItem
	void toggleVoiceMode(MenuItem item) {
		// The icon is chosen from speakerOn as it stands before toggleSpeaker runs.
		if (!chatAdapter.speakerOn) {
			item.setIcon(R.drawable.audio_normal);
		} else {
			item.setIcon(R.drawable.audio_in_call);
		}
		this.chatAdapter.toggleSpeaker();
	}
	
	void loadAvatar(String audienceName) {
		avatar = AppUtils.loadBitmap(audienceName, new BitmapCache(this), new DataCache());
		if(avatar != null){
			// The thumbnail side is 48 scaled by screen density; the bitmap is then cropped square
			// and given rounded corners.
			int size = DimenUtil.roundScaled(48, ScreenInfo.getInstance(this).density);
			avatar = ThumbnailUtils.extractThumbnail(avatar, size, size);
			avatar = AppUtils.toRoundedCorners(avatar, 2f);
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		ChatService.activeChatJids = "";
		if(null != chatAdapter){
			// Skipped if setup never created the adapter.
			chatAdapter.stopPlayback();
		}
		// Pairs with the registration in setup.
		unregisterReceiver(newMessageReceiver);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
        return super.onKeyDown(keyCode, event);
    }
}
