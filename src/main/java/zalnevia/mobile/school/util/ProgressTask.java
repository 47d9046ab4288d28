/*
 * Timer task that, while the player is playing, sends its current position in milliseconds to the
 * player's listener.
 */
package zalnevia.mobile.school.util;

import java.util.TimerTask;

class ProgressTask extends TimerTask  {
    final ProgressMediaPlayer player;

    ProgressTask(ProgressMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.isPlaying()) {
            player.listener.onProgress(player.getCurrentPosition());
        }
    }
}
