/*
 * Video player view that inflates a controller layout around a VideoView and routes its taps,
 * gestures and seek bar events back into itself. Playback state lives in the shared fields
 * playing, position, isFullScreen and controllerVisible, which PlayerHandler also reads and writes
 * when it runs the timed progress and auto-hide messages. Callers set a source with setPath or
 * setUri; onPrepared then sizes the seek bar and starts playback. FullScreenCallBack reports
 * full-screen and back events and can veto the stop at completion.
 */
package com.tc.jf.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.lidroid.xutils.util.LogUtils;
import com.tc.account.R;

public class YoungKePlayer extends RelativeLayout implements MediaPlayer.OnPreparedListener,
		GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

	private final static  String TAG = YoungKePlayer.class.getSimpleName();
	private Uri uri;
	private String path;
	private Context context;

	LinearLayout topBar;
	private ImageView backFull;
	private TextView title;
	private ImageView more;
	ImageView loading;

	VideoView videoView;
	LinearLayout bottomBar;
	private ImageView play;
	SeekBar seekBar;
	TextView currentDuration;
	private TextView duration;
	private ImageView fullScreen;
	private TextView tipNextVideo;

	/**
	 * Records the intent to play; pauseTemporarily keeps it true while the video is paused, so
	 * resumeIfPlaying knows to restart.
	 */
	boolean playing;
	boolean isFullScreen = false;
	/**
	 * Last known playback position in ms, refreshed by message 291; 0 marks a freshly set video
	 * and 1 a stopped one.
	 */
	int position;
	/**
	 * True means the bars are hidden and the next toggleController call shows them; each toggle
	 * and each 292 message flips it.
	 */
	boolean controllerVisible;

	private GestureDetector gestureDetector;

	/**
	 * Optional; when null, the full-screen button does nothing and reaching the end never stops
	 * playback.
	 */
	FullScreenCallBack callBack;

	/**
	 * One-shot flag set by setTipNext and cleared the first time progress enters the last 5 s, so
	 * the controller and the next-video tip pop up once.
	 */
	private boolean tipNext;

	public YoungKePlayer(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public YoungKePlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public YoungKePlayer(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	// message 291: update the progress bar, 292: hide the controller
	public Handler handler = new PlayerHandler(this);

	/**
	 * 取消某条message
	 * @param handler
	 * @param what
	 */
	final void cancelMessage(Handler handler, int what){
		// Callers remove a pending message before rescheduling it, so each kind has at most one
		// message in the queue.
		if(handler.hasMessages(what)){
			handler.removeMessages(what);
		}
	}

	@SuppressLint("InflateParams")
	private void initView(){
		// Inflated without a parent and attached below with addView, so this view becomes the
		// layout's container.
		View view = LayoutInflater.from(context).inflate(R.layout.player_controller,null);

		videoView = (VideoView)view.findViewById(R.id.player_videoView);
		videoView.getHolder().setKeepScreenOn(true);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(null);

		topBar = (LinearLayout)view.findViewById(R.id.player_topBar);
		// The top bar is only shown in full screen.
		topBar.setVisibility(View.GONE);
		backFull = (ImageView)view.findViewById(R.id.player_backFull);
		title = (TextView)view.findViewById(R.id.player_title);
		more = (ImageView)view.findViewById(R.id.player_more);

		loading = (ImageView) view.findViewById(R.id.player_loading);
		((AnimationDrawable)loading.getDrawable()).start();

		bottomBar = (LinearLayout)view.findViewById(R.id.player_bottomBar);
		play = (ImageView)view.findViewById(R.id.player_play);
		seekBar = (SeekBar)view.findViewById(R.id.player_seekBar);
		currentDuration = (TextView)view.findViewById(R.id.player_currentDuration);
		duration = (TextView)view.findViewById(R.id.player_duration);
		fullScreen = (ImageView)view.findViewById(R.id.player_fullScreen);
		tipNextVideo = (TextView) view.findViewById(R.id.player_tip_nextVideo);

		addView(view);

		videoView.setOnTouchListener(this);
		backFull.setOnClickListener(this);
		more.setOnClickListener(this);
		play.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		fullScreen.setOnClickListener(this);

		// Fed from onTouch on the video view, and delivers onDown and onFling back to this class.
		gestureDetector = new GestureDetector(context,this);

	}

	/**
	 * Shows the bottom bar (and the top bar in full screen) when controllerVisible is true and
	 * schedules 292 to hide them after 5 s; otherwise it hides them and cancels that pending hide.
	 */
	private void toggleController(){
		if(controllerVisible){
			bottomBar.setVisibility(View.VISIBLE);
			if(isFullScreen){
				topBar.setVisibility(View.VISIBLE);
			}
			cancelMessage(handler,292);
			handler.sendEmptyMessageDelayed(292, 5 * 1000);
		}else{
			bottomBar.setVisibility(View.INVISIBLE);
			if(isFullScreen){
				topBar.setVisibility(View.INVISIBLE);
			}
			cancelMessage(handler,292);
		}
		controllerVisible = !controllerVisible;
	}


	/**
	 * Truncates to whole seconds and never wraps minutes into hours; for example, 3,725,400 ms
	 * gives 3,725 s, which is shown as 62:05.
	 */
	public String formatTime(final int time) {
		int s = time / 1000;
		int m = s / 60;
		s = s % 60;
		return String.format("%02d:%02d", m, s);
	}

	public void togglePlay(){
		if(!videoView.isPlaying()){
			// A position of 0 means a freshly set video, which starts only if a source was set; a
			// positive position resumes by seeking there, for example to 1 after stopPlayback.
			if(position <= 0){
				if(uri != null || path != null)	videoView.start();
			}else{
				videoView.start();
				videoView.seekTo(position);
			}
			playing = true;
			showPauseButton();
			// Starts the once-a-second progress polling.
			handler.sendEmptyMessageDelayed(291, 1 * 1000);

		}else{
			playing = false;
			videoView.pause();
			cancelMessage(handler,291);
			showPlayButton();
		}
	}

	public void pausePlayback(){
		playing = false;
		videoView.pause();
		cancelMessage(handler,291);
		showPlayButton();
	}

	public void stopPlayback(){
		// Rewinds to 1 rather than 0, so the next togglePlay takes its seek branch.
		pausePlayback();
		videoView.seekTo(1);
		seekBar.setProgress(1);
		position = 1;
	}

	/**
	 * The icon size follows full-screen mode, so callers re-run this after a mode switch.
	 */
	public void showPlayButton(){
		if(!isFullScreen)	play.setImageResource(R.drawable.player_play);
		else	play.setImageResource(R.drawable.player_play_big);
	}

	public void showPauseButton(){
		if(!isFullScreen)	play.setImageResource(R.drawable.player_pause);
		else	play.setImageResource(R.drawable.player_pause_big);
	}

	public void hideFullScreenButton(){
		// Goes through the full-screen click path, which changes mode only when a callback is set.
		// Back taps are then sent to callBack.onBackClick instead of leaving full screen.
		onClick(fullScreen);
		fullScreen.setVisibility(View.GONE);
		backFull.setOnClickListener(null);
		backFull.setOnClickListener(new BackClickListener(this));
	}

	public void resumeIfPlaying() {
		// Pairs with pauseTemporarily: playing is still true while the video is paused, so
		// togglePlay takes its start branch.
		if (playing) togglePlay();
	}

// getters and setters;********************
	public String getPath() {
		return path;
	}

	public Uri getUri() {
		return uri;
	}
	public FullScreenCallBack getVideoFullScreenCallBack() {
		return callBack;
	}

	public String getVideoTitle(){
		return title.getText().toString();
	}

	public VideoView getVideoView() {
		return videoView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		LogUtils.i("onDown");
		// Returning true lets the detector keep receiving the rest of the gesture, which a fling
		// needs.
		toggleController();
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		LogUtils.i("===================onFling=================");
		videoView.pause();
		// The horizontal swipe in pixels times 20 gives the seek offset in ms; for example, a 150
		// px swipe right jumps 3,000 ms ahead, and left swipes go back.
		int offset = (int) (e2.getX() - e1.getX()) * 20;
		videoView.seekTo(position + offset);
		if(playing){
			videoView.start();
		}else{
			position = videoView.getCurrentPosition();
			seekBar.setProgress(position);
			currentDuration.setText(formatTime(position));
			togglePlay();
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.player_backFull:
				// Leaves full screen unconditionally, even without a callback, and notifies the
				// callback only if one is set.
				fullScreen.setImageResource(R.drawable.player_fullscreen_in);
					isFullScreen = false;
					topBar.setVisibility(View.INVISIBLE);
					if(playing){
						showPauseButton();
					}else{
						showPlayButton();
					}
					if(callBack != null)	callBack.onFullScreenChanged(isFullScreen);
				break;
			case R.id.player_play:
				togglePlay();
				break;
			case R.id.player_fullScreen:
				// The full-screen toggle works only when a callback is set to resize the host.
				if(callBack != null){
					if(isFullScreen){
						fullScreen.setImageResource(R.drawable.player_fullscreen_in);
						isFullScreen = false;
						topBar.setVisibility(View.INVISIBLE);
					}else{
						fullScreen.setImageResource(R.drawable.player_fullscreen_out);
						isFullScreen = true;
						topBar.setVisibility(View.VISIBLE);
					}
					// Redrawn so the play/pause icon matches the new mode's size.
					if(playing){
						showPauseButton();
					}else{
						showPlayButton();
					}
					callBack.onFullScreenChanged(isFullScreen);
				}
				break;
			}
	}

	public void onLongPress(MotionEvent e) {
		LogUtils.i("onLongPress");

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		LogUtils.i(">>>>>>>>>>onPrepared<<<<<<<<<<");
		// Setup runs on a video's first prepare (setPath and setUri reset position to 0); after
		// stopPlayback, position is 1 and a repeat prepare skips it. Max stops 1 s
		// short of the end so the completion branch can be reached, e.g. 60,000 ms gives a max of
		// 59,000.
		if(position <= 0){
			int dur = videoView.getDuration();
			seekBar.setMax(dur - 1000);
			duration.setText(String.valueOf("/") + formatTime(dur));
			togglePlay();
			// Attached only on the first prepare, together with the first auto-hide.
			mp.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
			handler.sendEmptyMessageDelayed(292, 5 * 1000);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if(fromUser){
			// User drags are clamped to 5 s before the max, so with a max of 59,000 the seek stops
			// at 54,000, while the label still shows the dragged value.
			if(progress < seekBar.getMax() - 5 * 1000){
				videoView.seekTo(progress);
			}else{
				videoView.seekTo(seekBar.getMax() - 5 * 1000);
			}
			currentDuration.setText(formatTime(progress));
		}else {
			// A code-driven update reaching the max counts as completion. Playback stops only when
			// a callback exists and does not intercept; the tip is hidden either way.
			if(progress >= seekBar.getMax()){
				if(callBack != null && !callBack.interceptCompletion()){
					stopPlayback();
				}
				tipNextVideo.setVisibility(View.GONE);
			}else if(tipNext && progress >= seekBar.getMax() - 5 * 1000){
				// Setting controllerVisible to true makes the toggle show the bars, with their
				// auto-hide, alongside the tip.
				tipNext = false;
				controllerVisible = true;
				toggleController();
				tipNextVideo.setVisibility(View.VISIBLE);
			}
		}
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
		LogUtils.i("onScroll");
		return false;
	}

	public void onShowPress(MotionEvent e) {
		LogUtils.i("onShowPress");

	}

	public boolean onSingleTapUp(MotionEvent e) {
		LogUtils.i("onSingleTapUp");
		return false;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Pauses during the drag and cancels the auto-hide so the bars stay visible.
		videoView.pause();
		cancelMessage(handler,292);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Resumes only if the player was playing before the drag, and re-arms the auto-hide.
		if(playing) videoView.start();
		handler.sendEmptyMessageDelayed(292, 5 * 1000);
		// Shows the tip on release only if the one-shot flag is still set and the thumb lies in
		// the last 5 s.
		if(tipNext && seekBar.getProgress() >= seekBar.getMax() - 5 * 1000){
			tipNextVideo.setVisibility(View.VISIBLE);
		}else{
			tipNextVideo.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void pauseTemporarily(){
		// Restores playing after pausePlayback clears it, so resumeIfPlaying can restart later.
		boolean flag = playing;
		if (playing){
			pausePlayback();
		}
		playing = flag;
	}

	public void setPath(String path) {
		this.path = path;
		// A new video starts from its beginning, so onPrepared sets the bar for its length.
		position = 0;
		videoView.setVideoPath(path);
		videoView.requestFocus();
		loading.setVisibility(View.VISIBLE);
	}

	public void setTipNext(boolean flag){
		this.tipNext = flag;
	}
	public void setUri(Uri uri) {
		this.uri = uri;
		// Same reset as setPath, so onPrepared runs its first-prepare setup.
		position = 0;
		videoView.setVideoURI(uri);
		videoView.requestFocus();
		loading.setVisibility(View.VISIBLE);
	}

	public void setVideoFullScreenCallBack(FullScreenCallBack callBack) {
		this.callBack = callBack;
	}

	public void setVideoTitle(String title) {
		this.title.setText(title);
	}

	public void setVideoView(VideoView videoView) {
		this.videoView = videoView;
	}

}
