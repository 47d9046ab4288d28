/*
 * Receives the outcome of a voice recording and sends it as a chat message of type 1, with its
 * duration and file path, through ChatActivity.sendMessage. A null path, or any exception from the
 * send, shows an error instead.
 */
package zalnevia.mobile.school.ui.homeschool;

import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.view.RecordFinishedListener;

class ChatVoiceCallback implements RecordFinishedListener {
    final ChatActivity activity;

    ChatVoiceCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String path, int voiceTime) {
        if (path != null) {
            try {
                activity.sendMessage("”语音消息", 1, voiceTime, path);
            } catch (Exception e) {
                e.printStackTrace();
                UiUtil.showError(activity, "消息发送失败");
            }
        } else {
            UiUtil.showError(activity, "录音失败");
        }
    }
}
