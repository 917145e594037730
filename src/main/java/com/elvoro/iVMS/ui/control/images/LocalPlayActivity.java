/*
 * Plays one media file from the path passed in the intent on a SurfaceView, with play, pause,
 * seek, snapshot capture and controls that hide themselves. onCreate reads the extras and binds
 * the views, and onResume posts PlayStartRunnable. That runnable calls startPlayback, which opens
 * the PlaybackController and starts ProgressPollTask to drive the position text, the seek bar and
 * the hide timeout. CaptureTask, ProgressPollTask and PlaybackFinishListener reach back into the
 * package-visible fields. The back key, the back button, a failed start and the end of playback
 * all lead to openImagesView, which switches to ImagesViewActivity and finishes this activity.
 */
package com.elvoro.iVMS.ui.control.images;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elvoro.iVMS.app.AppActivityStack;
import com.elvoro.iVMS.business.playback.PlaybackController;
import com.jalvadex.enongzi.R;

import java.io.IOException;
import java.util.Calendar;

public class LocalPlayActivity extends Activity implements View.OnClickListener, Animation.AnimationListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Poll task for the current playback; it is cancelled and cleared in onDestroy.
     */
    private ProgressPollTask progressTask;
    /**
     * Shared with CaptureTask and ProgressPollTask; the code here treats status 0 as stopped, 1 as
     * playing and 2 as paused.
     */
    PlaybackController player;
    private String filePath;
    private Button backButton;
    TextView indexText;
    TextView positionText;
    private TextView durationText;
    SeekBar seekBar;
    private SurfaceView surfaceView;
    private ImageView overlayImage;
    private Button playButton;
    private Button pauseButton;
    private Button captureButton;
    private Button selectButton;
    /**
     * True while the user drags the seek bar, so ProgressPollTask leaves the bar's progress alone.
     */
    boolean seeking;
    /**
     * Set by hideControls (a tap or the 10-second timeout) and cleared when a tap on the toggle
     * area shows the bars again.
     */
    boolean controlsHidden;
    private RelativeLayout toggleArea;
    private RelativeLayout controlBar;
    private LinearLayout infoBar;
    private LinearLayout bottomBar;
    /**
     * Height of the control bar as laid out, read in onCreate before any orientation change;
     * landscape uses half of it and portrait restores it.
     */
    private int originalHeight;
    RelativeLayout videoContainer;
    private LinearLayout leftPanel;
    private LinearLayout rightPanel;
    /**
     * Shown as the first number in "current/total"; openImagesView subtracts one from it to get
     * the viewer's index.
     */
    int currentIndex;
    int totalCount;
    /**
     * Wall-clock milliseconds of the last touch; it is set on each dispatched touch and in
     * onCreate, and ProgressPollTask measures the hide timeout from it.
     */
    long lastTouchTime;
    /**
     * Fades from opaque to transparent over 300 ms (the duration is set in onCreate); it plays on
     * the overlay image as visual feedback for a capture.
     */
    private final Animation fadeAnimation;
    /**
     * Plays a raw sound resource on each capture and is released in onDestroy.
     */
    private final MediaPlayer soundPlayer;
    private Handler handler;
    /**
     * Set only when onPause pauses active playback, so onResume resumes playback the user had
     * running and leaves a user pause alone.
     */
    private boolean wasPlaying;
    boolean capturing;
    /**
     * Seek bar maximum, taken from the player's duration; it starts at 1 so the seek fraction in
     * onStopTrackingTouch stays finite before startPlayback sets it.
     */
    private int maxProgress;

    public LocalPlayActivity() {
        this.controlsHidden = false;
        this.seeking = false;
        this.player = new PlaybackController();
        this.wasPlaying = false;
        this.capturing = false;
        this.fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.soundPlayer = new MediaPlayer();
        this.maxProgress = 1;
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, so 3725 gives "01:02:05". Hours are
     * not capped at 99: 360000 seconds prints "100:00:00".
     */
    static String formatTime(long seconds) {
        int hours = (int) (seconds / 3600L);
        int minutes = (int) (seconds % 3600L / 60L);
        int secs = (int) (seconds % 60L);
        return String.format("%02d:%02d:%02d", hours, minutes, secs);
    }

    private void recordTouch() {
        this.lastTouchTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Applies the layout for the orientation in the current resources configuration; any
     * orientation other than landscape or portrait leaves the layout unchanged.
     */
    private void updateLayoutForOrientation() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            ((RelativeLayout.LayoutParams) this.controlBar.getLayoutParams()).height = this.originalHeight / 2;
            this.backButton.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) this.infoBar.getLayoutParams()).addRule(RelativeLayout.BELOW, 2131165536);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.videoContainer.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.videoContainer.setLayoutParams(layoutParams);
            // INVISIBLE keeps the side panels' space in landscape, while portrait uses GONE, which
            // frees it.
            this.leftPanel.setVisibility(View.INVISIBLE);
            this.rightPanel.setVisibility(View.INVISIBLE);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((RelativeLayout.LayoutParams) this.controlBar.getLayoutParams()).height = this.originalHeight;
            this.backButton.setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.videoContainer.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Portrait uses a 4:3 box based on the screen width: a 1080-pixel-wide screen gives a
            // video area 810 pixels tall.
            layoutParams.height = (int) (displayMetrics.widthPixels * 0.75f);
            this.videoContainer.setLayoutParams(layoutParams);
            ((RelativeLayout.LayoutParams) this.infoBar.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.view_sec_sticker_content_holder);
            this.leftPanel.setVisibility(View.GONE);
            this.rightPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps selectButton's selected state in step with the player: the state is cleared once
     * playback has ended and set while it plays, and otherwise left as it is.
     */
    private void updateSelectButton() {
        if (this.selectButton.isSelected()) {
            if (this.player.isEnd()) {
                this.selectButton.setSelected(false);
            }
        } else if (this.player.isPlaying()) {
            this.selectButton.setSelected(true);
        }
    }

    /**
     * Hides all three bars and switches the toggle area's background; onClick reverses each of
     * these steps when the area is tapped again.
     */
    final void hideControls() {
        this.controlBar.setVisibility(View.GONE);
        this.infoBar.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.GONE);
        this.controlsHidden = true;
        this.toggleArea.setBackgroundColor(this.getResources().getColor(R.color.LargestTextSize));
    }

    /**
     * Returns false and shows a toast when the player cannot open the file on the surface;
     * PlayStartRunnable then leaves for the images view.
     */
    final boolean startPlayback() {
        boolean started = false;
        if (!this.player.open(this.filePath, this.surfaceView.getHolder())) {
            Toast.makeText(this, R.string.records_file_played_fail, Toast.LENGTH_SHORT).show();
        } else {
            this.updateSelectButton();
            // The duration is cast to int and also used as the seek bar maximum; ProgressPollTask
            // sets progress from getProgress in the same unit, and formatTime reads it as seconds.
            this.maxProgress = (int) this.player.getDuration();
            this.durationText.setText(LocalPlayActivity.formatTime(this.maxProgress));
            this.seekBar.setMax(this.maxProgress);
            this.updateButtons();
            // A new poll task is created each time; the earlier task is only cancelled in
            // onDestroy. It runs on the pool, as it never ends by itself and would hold up the
            // capture task on the serial executor.
            this.progressTask = new ProgressPollTask(this);
            this.progressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            started = true;
        }
        return started;
    }

    private void pausePlayback() {
        // The buttons are redrawn only when the player reports that the pause took effect;
        // resumePlayback follows the same rule.
        if (this.player.pause()) {
            this.updateButtons();
        }
    }

    private void resumePlayback() {
        if (this.player.resume()) {
            this.updateButtons();
        }
    }

    /**
     * Maps the player status onto the controls. Status 2 does not touch the time texts, so after a
     * pause they keep the visibility they had while playing; unknown values change nothing.
     */
    private void updateButtons() {
        switch (this.player.status) {
            case 0: {
                this.playButton.setVisibility(View.VISIBLE);
                this.positionText.setVisibility(View.INVISIBLE);
                this.durationText.setVisibility(View.INVISIBLE);
                this.pauseButton.setSelected(false);
                break;
            }
            case 1: {
                this.playButton.setVisibility(View.INVISIBLE);
                this.positionText.setVisibility(View.VISIBLE);
                this.durationText.setVisibility(View.VISIBLE);
                this.pauseButton.setSelected(false);
                break;
            }
            case 2: {
                this.playButton.setVisibility(View.VISIBLE);
                this.pauseButton.setSelected(true);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * A viewer opened from "4/6" starts at index 3. The activity finishes itself, so going back
     * from the viewer does not return here.
     */
    final void openImagesView() {
        Bundle bundle = new Bundle();
        bundle.putInt("current_image_index", this.currentIndex - 1);
        Intent intent = new Intent(this, ImagesViewActivity.class);
        intent.putExtras(bundle);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch restarts the auto-hide timer, even one a child view consumes, because it is
        // recorded before dispatch.
        this.recordTouch();
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The overlay image is visible only while the capture fade runs.
        this.overlayImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    	
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.overlayImage.setVisibility(View.VISIBLE);
    }

    /**
     * Handles clicks by comparing view ids. Play resumes a paused player and otherwise starts a
     * new playback, while pause switches between playing and paused and does nothing when stopped.
     */
    @Override
    public void onClick(View view) {
        if (this.backButton.getId() == view.getId()) {
            this.openImagesView();
        } else if (this.playButton.getId() == view.getId()) {
            if (2 == this.player.status) {
                this.resumePlayback();
            } else {
                this.startPlayback();
            }
        } else if (this.pauseButton.getId() == view.getId()) {
            if (1 == this.player.status) {
                this.pausePlayback();
            } else if (2 == this.player.status) {
                this.resumePlayback();
            }
        } else if (this.captureButton.getId() == view.getId()) {
            // The capturing flag blocks a second capture until CaptureTask resets it in
            // onPostExecute. Capturing requires the player not to be stopped.
            if (this.player.status != 0 && !this.capturing) {
                this.capturing = true;
                new CaptureTask(this).execute();
                this.overlayImage.startAnimation(this.fadeAnimation);
                try {
                    // reset returns the sound player to its idle state, which setDataSource
                    // requires on the second and later captures.
                    this.soundPlayer.reset();
                    AssetFileDescriptor assetFileDescriptor = this.getResources().openRawResourceFd(2131034114);
                    this.soundPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    // The descriptor is closed as soon as the data source is set; only prepare and
                    // start follow.
                    assetFileDescriptor.close();
                    this.soundPlayer.prepare();
                    this.soundPlayer.start();
                } catch (IllegalStateException illegalStateException) {
                    illegalStateException.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        } else if (this.selectButton.getId() == view.getId()) {
            this.updateSelectButton();
        } else if (this.toggleArea.getId() == view.getId()) {
            if (!this.controlsHidden) {
                this.hideControls();
            } else {
                this.controlBar.setVisibility(View.VISIBLE);
                this.infoBar.setVisibility(View.VISIBLE);
                this.bottomBar.setVisibility(View.VISIBLE);
                this.controlsHidden = false;
                this.toggleArea.setBackgroundColor(this.getResources().getColor(R.color.SmallerTextSize));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            ((RelativeLayout.LayoutParams) this.infoBar.getLayoutParams()).addRule(RelativeLayout.BELOW, 2131165536);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((RelativeLayout.LayoutParams) this.infoBar.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.view_sec_sticker_content_holder);
        }
        this.updateLayoutForOrientation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.mm_preference_content_domainmail);
        Bundle extras = this.getIntent().getExtras();
        // getExtras is dereferenced directly, so the activity must be started with current_index,
        // all_count and file_path.
        this.currentIndex = extras.getInt("current_index");
        this.totalCount = extras.getInt("all_count");
        this.filePath = extras.getString("file_path");
        this.fadeAnimation.setDuration(300L);
        this.handler = new Handler();
        this.backButton = (Button) this.findViewById(R.id.sticker_pane_back_btn);
        this.indexText = (TextView) this.findViewById(R.id.vivid_status_button);
        this.positionText = (TextView) this.findViewById(R.id.closing_menu);
        this.durationText = (TextView) this.findViewById(R.id.up_menu);
        this.seekBar = (SeekBar) this.findViewById(2131165541);
        this.toggleArea = (RelativeLayout) this.findViewById(2131165531);
        this.surfaceView = (SurfaceView) this.findViewById(2131165533);
        this.overlayImage = (ImageView) this.findViewById(2131165534);
        this.playButton = (Button) this.findViewById(2131165535);
        this.pauseButton = (Button) this.findViewById(R.id.brush_anim_flipper);
        this.captureButton = (Button) this.findViewById(R.id.lateral_button);
        this.selectButton = (Button) this.findViewById(R.id.stickerdetail_view_container);
        this.controlBar = (RelativeLayout) this.findViewById(2131165536);
        this.infoBar = (LinearLayout) this.findViewById(2131165539);
        this.bottomBar = (LinearLayout) this.findViewById(2131165543);
        this.videoContainer = (RelativeLayout) this.findViewById(R.id.view_sec_sticker_content_holder);
        this.leftPanel = (LinearLayout) this.findViewById(2131165544);
        this.rightPanel = (LinearLayout) this.findViewById(R.id.brush_anim_no_flipper);
        this.indexText.setText(String.format("%d/%d", this.currentIndex, this.totalCount));
        // Read once in onCreate, before onStart first runs updateLayoutForOrientation, so it holds
        // the unhalved height from the layout.
        this.originalHeight = ((RelativeLayout.LayoutParams) this.controlBar.getLayoutParams()).height;
        this.backButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.pauseButton.setOnClickListener(this);
        this.captureButton.setOnClickListener(this);
        this.selectButton.setOnClickListener(this);
        this.toggleArea.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.fadeAnimation.setAnimationListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // When playback finishes, the finish callback sends the user back to the images view.
        this.player.listener = new PlaybackFinishListener(this);
        this.recordTouch();
        // Registers the activity in the app-wide activity stack; onDestroy removes it.
        AppActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Polling and the player are stopped only if something was started; the sound player is
        // released in every case.
        if (this.player.status != 0) {
            if (this.progressTask != null) {
                // cancel(false) does not interrupt the worker thread; the polling loop sees the
                // flag after its current sleep, within about 200 ms.
                this.progressTask.cancel(false);
                this.progressTask = null;
            }
            if (this.player.status != 0) {
                this.player.stop();
                this.updateButtons();
            }
            this.wasPlaying = false;
        }
        this.soundPlayer.release();
        super.onDestroy();
        AppActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back goes to the images view instead of the default behaviour, and returning true
        // consumes the key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.openImagesView();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause() {
        if (1 == this.player.status) {
            this.pausePlayback();
            this.wasPlaying = true;
        }
        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status 0 covers the first resume and a player that has not started. The start is posted
        // with a 20 ms delay, so it runs on the main thread after onResume has returned.
        if (this.player.status == 0) {
            this.handler.postDelayed(new PlayStartRunnable(this), 20L);
        } else if (this.wasPlaying) {
            this.resumePlayback();
            this.wasPlaying = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The layout is reapplied each time the activity becomes visible, because the orientation
        // may have changed while it was stopped.
        this.updateLayoutForOrientation();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.seeking = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = this.seekBar.getProgress();
        // The thumb position becomes a fraction of maxProgress, so progress 30 of 120 seeks to
        // 0.25.
        this.player.seek(1.0 * progress / this.maxProgress);
        try {
            // This sleep runs on the UI thread. seeking stays true for 400 ms after the seek, so
            // the poll updates that follow do not move the bar back to the old position first.
            Thread.sleep(400L);
        } catch (InterruptedException interruptedException) {
        }
        this.seeking = false;
    }
}
