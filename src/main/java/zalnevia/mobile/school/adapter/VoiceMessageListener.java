/*
 * Plays a chat voice message when its row is clicked, using the adapter's single shared
 * MediaPlayer. A click is taken only when no prepare is pending: it marks the file as playing,
 * binds this object's callbacks and prepares the file asynchronously. onPrepared starts playback
 * and clears the pending flag; onError resets the player and clears it; onCompletion clears
 * playingPath so the row's icon returns to idle.
 */
package zalnevia.mobile.school.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import de.keyboardsurfer.android.widget.crouton.Style;

import zalnevia.mobile.school.util.UiUtil;

class VoiceMessageListener implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener {
    private MediaPlayer mediaPlayer;
    private String filePath;

    private ImageView voiceIcon;
    final ChatAdapter adapter;

    public VoiceMessageListener(ChatAdapter adapter, String filePath, ImageView voiceIcon, MediaPlayer mediaPlayer) {
        this.adapter = adapter;
        this.filePath = filePath;
        this.voiceIcon = voiceIcon;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.preparing) {
            // Marking the path first redraws the list so this row shows the playing icon while the
            // file loads.
            adapter.setPlayingPath(filePath);
            // The callbacks are rebound on each click because the player is shared, so the
            // listener of the most recently clicked row receives them.
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            adapter.preparing = true;
            try {
                // Reset returns the shared player to its idle state, which setDataSource requires
                // even if another file was playing.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(filePath);
                Log.v("tag", "url==" + filePath);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                // A file that cannot be loaded ends as a playback error does.
                onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                onCompletion(mediaPlayer);
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.v("tag", "completion");
        adapter.setPlayingPath("");
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Resets the shared player for the next click, which a pending prepare no longer blocks.
        // Returning false makes MediaPlayer also call onCompletion.
        mediaPlayer.reset();
        adapter.preparing = false;
        UiUtil.showMessage((Activity) adapter.context, "播放异常", Style.INFO);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
        adapter.preparing = false;
        Log.v("tag", "start");
    }
}
