/*
 * Builds chat list rows, choosing an incoming or outgoing layout by message type and drawing voice
 * messages with a play icon, a duration and a send status. All rows share one MediaPlayer, and
 * each voice row gets a VoiceMessageListener. That listener uses the adapter's preparing flag and
 * playingPath to start playback and mark which message plays, and setPlayingPath redraws the list
 * so the icons follow. toggleSpeaker switches the audio mode, and stopPlayback stops and releases
 * the shared player.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import jodd.util.StringUtil;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.ChatMessage;

/**
 * @Description: 聊天ListView的Adapter
 */
public class ChatAdapter extends BaseAdapter {

    Context context;

    List<ChatMessage> messages;

    /**
     * True from a voice click until the shared player is prepared or fails; VoiceMessageListener
     * ignores clicks while it is set.
     */
    boolean preparing = false;

    /**
     * File path of the voice message now playing; getView gives that row the second icon, and
     * completion sets it to the empty string.
     */
    String playingPath;

    MediaPlayer mediaPlayer;

    LayoutInflater inflater;

    ListView chatMsgListView;

    Bitmap avatar;

    String userName;

    //是否开启扬声器,默认为false
    public boolean speakerOn = false;

    private AudioManager audioManager;

    public ChatAdapter(Context context, List<ChatMessage> messages, ListView lv, String userName, Bitmap avatar) {
        this.context = context;
        this.messages = messages;
        chatMsgListView = lv;
        this.userName = userName;
        this.avatar = avatar;
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Redraws every row so only the row matching the new path shows the playing icon.
     */
    void setPlayingPath(final String playingPath) {
        this.playingPath = playingPath;
        notifyDataSetChanged();
    }

    /**
     * The player every voice row's listener points at is released here, and the field keeps the
     * released object.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * Scrolls to the last message after the refresh; an empty list gives a selection of -1.
     */
    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
        chatMsgListView.setSelection(messages.size() - 1);
    }

    /**
     * Switches between MODE_IN_CALL (earpiece) and MODE_NORMAL (loudspeaker) and keeps speakerOn in
     * step with the mode set.
     */
    public void toggleSpeaker() {
        if (speakerOn) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            speakerOn = false;
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            speakerOn = true;
        }
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ChatMessage chatMessage = messages.get(position);

        // Message type 0 is incoming (chat_in, labelled with userName); any other value is
        // outgoing (chat_out, labelled 我 and shown with the avatar if one was given).
        if (chatMessage.getMsgType() == 0) {
            view = inflater.inflate(R.layout.chat_in, null);
        } else {
            view = inflater.inflate(R.layout.chat_out, null);
        }

        TextView chatTV = (TextView) view.findViewById(R.id.formclient_row_userid);
        TextView dateTV = (TextView) view.findViewById(R.id.formclient_row_date);
        TextView msgTV = (TextView) view.findViewById(R.id.formclient_row_msg);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.voice_status);
        TextView voiceFlag = (TextView) view.findViewById(R.id.voice_flag);
        ImageView voiceMsg = (ImageView) view.findViewById(R.id.voice_msg);
        ImageView portrait = (ImageView) view.findViewById(R.id.msg_portrait);
        View msgView = view.findViewById(R.id.msg_view);


        voiceFlag.setVisibility(View.GONE);

        if (chatMessage.getMsgType() == 0) {
            chatTV.setText(userName);
        } else {
            chatTV.setText("我");
            if (avatar != null) {
                portrait.setImageBitmap(avatar);
            }
        }


        dateTV.setText(messages.get(position).getTime());
        final String text = messages.get(position).getContent();
        if (chatMessage.getType().equals(ChatMessage.TYPE[1])) {
            // Only outgoing voice messages with a non-empty status get a status display; a status
            // matching none of indices 0, 3 and 2 leaves the progress bar as the freshly inflated
            // layout has it.
            if (chatMessage.getMsgType() != 0 && !StringUtil.isEmpty(chatMessage.getReceiveStatus())) {
                if (ChatMessage.RECEIVE_STATUS[0].equals(chatMessage.getReceiveStatus())) {  //送达
                    progressBar.setVisibility(View.GONE);
                } else if (ChatMessage.RECEIVE_STATUS[3].equals(chatMessage.getReceiveStatus())) {//正在发送
                    progressBar.setVisibility(View.VISIBLE);
                } else if (ChatMessage.RECEIVE_STATUS[2].equals(chatMessage.getReceiveStatus())) {//发送失败
                    progressBar.setVisibility(View.GONE);
                    voiceFlag.setVisibility(View.VISIBLE);
                }
            }
            //语音消息
            voiceMsg.setVisibility(View.VISIBLE);
            // Every voice row starts with the idle icon, and only the row whose file equals
            // playingPath switches to the second one.
            voiceMsg.setImageResource(R.drawable.voice_msg_bg1);

            if (chatMessage.getFilePath().equals(playingPath)) {
                voiceMsg.setImageResource(R.drawable.voice_msg_bg2);
            }

            // Shows the duration followed by a closing quote mark, so a voice time of 5 gives "
            // 5”".
            msgTV.setText("  " + chatMessage.getVoiceTime() + "”");
            // The listener gets this row's icon and the shared player, so a click in one row
            // resets whatever the shared player was doing for another row.
            msgView.setOnClickListener(new VoiceMessageListener(this, chatMessage.getFilePath(), voiceMsg, mediaPlayer));
        } else {
            msgTV.setText(text);
            voiceMsg.setVisibility(View.GONE);
        }
        return view;
    }
}
