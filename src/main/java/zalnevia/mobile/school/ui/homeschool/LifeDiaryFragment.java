/*
 * Fetches one day's diary for childCode and date on a background thread and prepares a MediaPlayer
 * for the voice note when the diary names a file. It then shows the items on the UI thread through
 * LifeDiaryActivity.showItems; a null diary or a SystemException clears the text views instead.
 * The play button starts or pauses the shared mediaPlayer and, on the first start, schedules a
 * LifeDiaryTimerTask every 500 ms. onDestroy cancels the timer and releases the player.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.Timer;

import jodd.util.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.LifeDiary;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.ImageUtils;

/**
 * One day of a child's life diary (a page of LifeDiaryActivityNew): the items as in
 * LifeDiaryActivity, plus the teacher's voice note with a progress bar.
 */
@EFragment(R.layout.life_diary_new)
public class LifeDiaryFragment extends SherlockFragment {

    @FragmentArg String childCode;
    @FragmentArg String date;

    @ViewById TextView moodView;
    @ViewById TextView dietView;
    @ViewById TextView waterView;
    @ViewById TextView toiletView;
    @ViewById TextView descriptionView;
    @ViewById TextView timeView;
    @ViewById TextView healthView;
    @ViewById TextView exerciseView;
    @ViewById TextView noteView;
    @ViewById View voiceLayout;
    @ViewById ImageView voicePlay;
    @ViewById ProgressBar progressBar;

    @Bean SchoolDataService diaryService;

    MediaPlayer mediaPlayer;
    Handler handler = new LifeDiaryProgressHandler(this);
    private Timer timer;

    @AfterViews
    void setupViews() {
        // Kept hidden until showDiary knows that a player was prepared.
        voiceLayout.setVisibility(View.GONE);
        queryDiary(date);
    }

    @Background
    void queryDiary(String day) {
        try {
            LifeDiary diary = diaryService.queryLifeDiary(childCode, day);
            // With no diary for the day, the items are cleared and the voice layout stays hidden.
            if (diary == null) {
                clearViews();
                return;
            }
            // An empty file name skips the voice note; the diary is still shown.
            if (!StringUtil.isEmpty(diary.getFileName())) try {
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(ImageUtils.buildImageUrl(diary.getGroupName(), diary.getFileName()));
                // prepare is synchronous and may wait on the network, which is allowed on this
                // background thread.
                player.prepare();
                // Assigned only after prepare succeeded, so a failure leaves mediaPlayer unset and
                // the layout hidden.
                mediaPlayer = player;
            } catch (Exception e) {
                // The diary is shown without its voice note.
            }
            showDiary(diary);
        } catch (SystemException e) {
            ErrorReporter.showErrorToast(getActivity(), e);
            clearViews();
        }
    }

    @UiThread
    void showDiary(LifeDiary diary) {
        LifeDiaryActivity.showItems(diary, moodView, dietView, waterView, toiletView, descriptionView, timeView, exerciseView, healthView, noteView);
        // The voice layout appears only when a player is ready.
        voiceLayout.setVisibility(mediaPlayer != null ? View.VISIBLE : View.GONE);
    }

    @UiThread
    void clearViews() {
        // Only the nine text views are cleared; the voice layout keeps its visibility.
        for (TextView v : new TextView[] { moodView, dietView, waterView, toiletView, descriptionView, timeView, exerciseView, healthView, noteView }) {
            v.setText("");
        }
    }

    /** Plays or pauses the voice note; LifeDiaryTimerTask drives the progress bar. */
    @Click
    void voicePlay() {
        // Clicks before a player is ready do nothing.
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            voicePlay.setImageResource(R.drawable.voice_play);
        } else {
            mediaPlayer.start();
            voicePlay.setImageResource(R.drawable.voice_pause);
            // The timer is created on the first play, starting at once with a 500 ms period, and
            // keeps running through pauses until onDestroy.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new LifeDiaryTimerTask(this), 0, 500);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the player is released, and both fields are then set to
        // null.
        if (timer != null) timer.cancel();
        timer = null;
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }
}
