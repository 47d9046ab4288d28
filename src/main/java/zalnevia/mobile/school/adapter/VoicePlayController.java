/*
 * Controls playback of one life-diary recording row through a player shared with other rows; the
 * player remembers the path of the file it has prepared. A click on the row whose path matches
 * pauses or resumes. A click on any other row stops and resets the player, makes this controller
 * its listener and prepares the new file, whose path is recorded once onPrepared starts it. The
 * PlayerListener callbacks switch the row's icon between play and pause and move its progress bar,
 * and completion and errors reset the player and clear the path so the next click prepares again.
 */
package zalnevia.mobile.school.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.IOException;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.PlayerListener;
import zalnevia.mobile.school.util.ProgressMediaPlayer;

class VoicePlayController implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, View.OnClickListener, PlayerListener {
    private ImageView playButton;
    private ProgressBar progressBar;
    private final String filePath;
    private ProgressMediaPlayer player;
    final LifeDiaryAdapter adapter;

    public VoicePlayController(LifeDiaryAdapter adapter ,String filePath, ImageView playButton, ProgressBar progressBar, ProgressMediaPlayer player) {
        super();
        this.adapter = adapter;
        this.filePath = filePath;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.player = player;
    }

    @Override
    public void onStop() {
        playButton.setImageResource(R.drawable.voice_play);
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onPause() {
        playButton.setImageResource(R.drawable.voice_play);
    }

    @Override
    public void onStart() {
        playButton.setImageResource(R.drawable.voice_pause);
    }

    @Override
    public void onClick(View v) {
        // A matching path means this row's file is already prepared, so only pause or resume is
        // needed.
        if (filePath.equals(player.getSourcePath())) {
            if (player.isPlaying()) {
                Log.i(LifeDiaryAdapter.TAG, "暂停录音");
                player.pause();
            } else {
                Log.i(LifeDiaryAdapter.TAG, "重新播放录音");
                player.start();
            }
        } else {
            if (player.isPlaying()) {
                Log.i(LifeDiaryAdapter.TAG, "以有播放录音，停止！");
                player.stop();
            }
            // 重置: also a file of another row that is still preparing, whose path is not recorded yet
            Log.i(LifeDiaryAdapter.TAG, "以有播放录音，重置！");
            player.reset();
            // Another file is loaded, or none is. This row takes over every callback from the
            // previous row's controller, so progress and icon updates reach this row.
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            player.setListener(this);
            try {
                Log.i(LifeDiaryAdapter.TAG, "初始化录音:" + filePath);
                player.setDataSource(filePath);
                player.prepareAsync();
            } catch (IOException e) {
                ErrorReporter.reportError(adapter.context,
                        new SystemException("播放失败", e));
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clearing the path after reset means a later click on this row goes through the full
        // prepare branch instead of calling start on an unprepared player.
        if(player != null) {
            player.stop();
            player.reset();
            player.setSourcePath("");
            Log.i(LifeDiaryAdapter.TAG, "录音播放完成");
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if(player != null) {
            ErrorReporter.reportMessage(adapter.context, "播放错误");
            player.reset();
            player.setSourcePath("");
            playButton.setImageResource(R.drawable.voice_play);
        }
        // The error is handled here: the player is reset already, so onCompletion must not stop it.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if(player != null) {
            Log.i(LifeDiaryAdapter.TAG, "播放录音");
            // On a fresh prepare the position is 0, so the bar's max is set to the duration in
            // milliseconds; a position above 0 only updates the progress.
            int currentPosition = player.getCurrentPosition();
            Log.i(LifeDiaryAdapter.TAG, "设置进度条的进度:" + currentPosition);
            if (currentPosition > 0) {
                progressBar.setProgress(player.getCurrentPosition());
            } else {
                progressBar.setMax(player.getDuration());
            }
            player.start();
            // The path is recorded only after start, so onClick treats this file as loaded only
            // once it is playing.
            player.setSourcePath(filePath);
        }
    }
}
