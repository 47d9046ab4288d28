/*
 * On a message with what 0, moves the fragment's progress bar to the media player's position. When
 * playback reaches the end, it resets the bar, pauses and rewinds. Other messages, or a null
 * player, change nothing.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.os.Handler;
import android.os.Message;

class LifeDiaryProgressHandler extends Handler {

    final LifeDiaryFragment fragment;

    LifeDiaryProgressHandler(LifeDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (fragment.mediaPlayer != null) {
                int pos = fragment.mediaPlayer.getCurrentPosition();
                int duration = fragment.mediaPlayer.getDuration();
                if (pos > 0) {
                    // Multiplying before dividing keeps integer division from truncating the ratio
                    // to 0. With max 100, pos 30000 and duration 120000, the result is 25.
                    int progress = fragment.progressBar.getMax() * pos / duration;
                    fragment.progressBar.setProgress(progress);
                }
                if (pos == duration) {
                    fragment.progressBar.setProgress(0);
                    fragment.mediaPlayer.pause();
                    fragment.mediaPlayer.seekTo(0);
                }
            }
        }
    }
}
