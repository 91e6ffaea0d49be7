/*
 * Plays one or more video URLs passed in the starting intent and wires the like, collect, share,
 * comment and download controls around the player. onCreate sets the layout and calls
 * readIntentExtras to fill urls, videoNid and title. initViews then uses those values to read the
 * stored like and collect flags, build the download popup and episode buttons, start the
 * background requests and choose how playback starts based on the network. The player calls back
 * into onFullScreenChanged to resize the bars and into interceptCompletion to advance to the next
 * episode. currentUrl, progressBar and downloadButton are static so ProgressReceiver can show
 * download progress for the video on screen.
 */
package com.tc.jf.f1_scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.tc.account.R;
import com.tc.jf.UI.FullScreenCallBack;
import com.tc.jf.UI.ResizeRelativeLayout;
import com.tc.jf.UI.YoungKePlayer;
import com.tc.jf.bean.Sub1108Bean;
import com.tc.jf.download.DownloadManager;
import com.tc.jf.f3_quanzi.CheckLoginDialogActivity;
import com.tc.jf.f4_wo.MyProgressBar;
import com.tc.jf.json.OutPara1101Item;
import com.tc.jf.util.Constants;
import com.tc.jf.util.PrefUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class F1_VideoPlayAty extends Activity implements FullScreenCallBack {

	/**
	 * Static so ProgressReceiver can reach it; assigned in initViews.
	 */
	static MyProgressBar progressBar;
	/**
	 * The URL now playing. It starts as urls[0], is moved forward by interceptCompletion, and is
	 * matched against episode button tags and download broadcasts.
	 */
	static String currentUrl;
	String imageUrl;
	/**
	 * Falls back to 401 when the intent has no nid extra, and readIntentExtras skips the history
	 * save for that value.
	 */
	public int videoNid;
	public String title;

	public static int counterV = 0;
	public static int counterW = 0;

	YoungKePlayer player;
	
	private TextView titleView;
	TextView subtitleView;

	LinearLayout shareLayout;
	ImageView shareImage;

	LinearLayout collectLayout;
	ImageView collectImage;

	LinearLayout likeLayout;
	ImageView likeImage;
	TextView likeCountView;

	public static Button downloadButton;
	
	public static Map pendingMap = new HashMap();		
	PopupWindow downloadPopup;
	
	DownloadManager downloadManager;

	/**
	 * Layout heights captured in initViews before any full-screen switch, so onFullScreenChanged
	 * can restore them.
	 */
	private int topBarHeight;
	private int commentBarHeight;
	private int playerHeight;
	private RelativeLayout topBarView;
	private LinearLayout commentBar;
	View actionBarLine;
	EditText commentInput;
	Button sendButton;
	private LinearLayout episodeListLayout;
	View selectedEpisodeView;
	
	/** 选集按钮 */
	private List<View> episodeViews = new ArrayList<View>();
	
	int pendingIndex;
	private ResizeRelativeLayout resizeLayout;
	OutPara1101Item[] outItems;
	String[] urls;
	ArrayList commentItems = new ArrayList();
	
	EpisodeListAdapter episodeAdapter;

	/**
	 * 选集按钮
	 */
	private Button createEpisodeButton(int number, String url) {
		// The label uses the 1-based number, so number 3 gives 第3讲. The URL in the tag is what
		// findViewWithTag and interceptCompletion read back.
		Button r = new Button(this);
		r.setText(String.format("第%1$d讲", number));
		r.setBackgroundResource(R.drawable.bg_share_selector);
		r.setTextSize(12);
		r.setTextColor(Color.parseColor("#A9A9A9"));
		r.setTag(url);
		r.setOnClickListener(new ShareSelectorClickListener(this));
		return r;
	}

	public void readIntentExtras() {

		Intent intent = getIntent();
		if (intent != null) {
			urls = intent.getStringArrayExtra("url");
			videoNid = intent.getIntExtra("nid", 401);
			title = intent.getStringExtra("title");
			imageUrl = intent.getStringExtra("imageUrl");
		}

		// A missing or empty array is replaced by a one-element fallback, so urls.length is at
		// least 1 for the loops in initViews and for currentUrl.
		if (urls == null || urls.length == 0) {
			currentUrl = "http://www.placeholder.example/hehe.mp4";
			urls=new String[]{currentUrl};
		} else {
			currentUrl = urls[0];
		}

		if (title == null) {
			title = "YoungKePlayer";
		}
		String videoImageUrl = intent.getStringExtra("imageUrl");
		// History is written only when a nid other than 401 and an image URL were passed. Deleting
		// rows with the same nid before saving keeps one row per video, carrying the latest
		// timestamp.
		if (videoNid != 401 && videoImageUrl != null) {
			DbUtils db = DbUtils.create(this);
			Sub1108Bean sub = new Sub1108Bean(videoImageUrl, title,
					JSON.toJSONString(urls), videoNid,System.currentTimeMillis());

			try {
				// 更新或添加
				db.delete(Sub1108Bean.class,
						WhereBuilder.b("nid", "=", videoNid));
				db.save(sub);
			} catch (DbException e) {
				// A database failure is only printed, and setup still continues.
				e.printStackTrace();
			}

		}

	}

	public void initViews() {

		resizeLayout = (ResizeRelativeLayout) this.findViewById(R.id.window);
		commentList = (ListView) this.findViewById(R.id.comment_lv);

		likeLayout = (LinearLayout) this.findViewById(R.id.videolike);
		likeImage = (ImageView) this.findViewById(R.id.videolikeimage);

		// A preference flag equal to 1 marks the video as already liked or collected. The collect
		// flag is the one AddCollectTask writes and CancelCollectTask resets.
		if (1 == PrefUtil.getInt(getApplicationContext(), "videolike"
				+ videoNid)) {
			likeImage.setColorFilter(Color.YELLOW);// 已赞,填充黄色
		}

		collectLayout = (LinearLayout) this.findViewById(R.id.videocollect);
		collectImage = (ImageView) this.findViewById(R.id.videocollectimage);

		if (1 == PrefUtil.getInt(getApplicationContext(), "videocollect"
				+ videoNid)) {
			collectImage.setImageResource(R.drawable.like);
		}

		windowView = findViewById(R.id.window);
		downloadDialogView = getLayoutInflater().inflate(
				R.layout.dialog_download, null);
		downloadRoot = downloadDialogView.findViewById(R.id.download_rl);
		downloadCancelView = downloadDialogView
				.findViewById(R.id.download_cancle_rl);
		episodeGrid = (GridView) downloadDialogView
				.findViewById(R.id.download_gl);
		allCheckBox = (CheckBox) downloadDialogView
				.findViewById(R.id.isAllCheck);
		episodeItemView = getLayoutInflater().inflate(
				R.layout.item_download_jishu, null);

		
		downloadRoot.setOnClickListener(new DownloadClickListener(this));
		List labels = new ArrayList();
		// One label per URL for the download grid, 1-based: three URLs give 1, 2 and 3.
		for (int i = 0; i < urls.length; i++) {
			labels.add("" + (i + 1));
		}
		
		episodeAdapter = new EpisodeListAdapter(labels, this);
		episodeGrid.setAdapter(episodeAdapter);

		allCheckBox
				.setOnCheckedChangeListener(new SelectAllCheckedListener(this));

		commentInput = (EditText) this.findViewById(R.id.comment_et);
		sendButton = (Button) this.findViewById(R.id.sendComment);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(commentInput.getWindowToken(),
				InputMethodManager.HIDE_IMPLICIT_ONLY);

		commentList = (ListView) this.findViewById(R.id.comment_lv);
		shareLayout = (LinearLayout) this.findViewById(R.id.share);
		shareImage = (ImageView) this.findViewById(R.id.shareimage);

		progressBar = (MyProgressBar) findViewById(R.id.verticalbar);
		downloadButton = (Button) findViewById(R.id.download);

		downloadPopup = new PopupWindow(downloadDialogView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		downloadDialogBody = downloadDialogView
				.findViewById(R.id.dialog_download);

		// A background drawable is set so the focusable popup can be dismissed by touching outside
		// it.
		downloadPopup.setBackgroundDrawable(new BitmapDrawable());
		downloadPopup.setFocusable(true);
		downloadPopup.setOutsideTouchable(true);

		downloadCancelView.setOnClickListener(new DownloadCancelClickListener(
				this));

		downloadDialogBody.setOnClickListener(new DismissClickListener(this));
		

		shareLayout.setOnClickListener(new ShareClickListener(this));

		File videoDownloadsDir = new File(Constants.videoDownloadDir);
		if (!videoDownloadsDir.exists()) {
			if (!videoDownloadsDir.isDirectory()) {
				videoDownloadsDir.mkdirs();
			}
		}

		downloadButton.setOnClickListener(new ShowPopupClickListener(this));
		collectLayout.setOnClickListener(new CollectClickListener(this));


		sendButton.setOnClickListener(new CommentClickListener(this));

		commentInput
				.setOnEditorActionListener(new CommentEditorActionListener(this));

		likeLayout.setOnClickListener(new LikeClickListener(this));

		resizeLayout.setOnSizeChangedListener(new ResizeListener(this));
		commentList.setOnItemClickListener(new ReplyItemClickListener(this));

		// ApiRequest1104Thread starts on its own thread and VideoLikeTask runs for videoNid; both
		// begin before the player is configured.
		new ApiRequest1104Thread(this).start();
		likeCountView = (TextView) this.findViewById(R.id.videolikecount);
		new VideoLikeTask(this).execute(videoNid);

		player = (YoungKePlayer) this.findViewById(R.id.youngKePlayer);
		player.setVideoFullScreenCallBack(this);
		player.setVideoTitle(title);
		// These heights must be read here, while the views still hold their layout sizes, because
		// full-screen mode overwrites them.
		playerHeight = player.getLayoutParams().height;
		topBarView = (RelativeLayout) this.findViewById(R.id.top_bar);
		topBarHeight = topBarView.getLayoutParams().height;
		commentBar = (LinearLayout) this.findViewById(R.id.commitcomment);
		commentBarHeight = commentBar.getLayoutParams().height;
		actionBarLine = findViewById(R.id.videoplay_actionBar_line);

		
		titleView = (TextView) this.findViewById(R.id.tv1);
		titleView.setText(title);
		// Episode buttons exist only when there is more than one URL. Each is 56 by 32 dp, so at
		// density 2.0 it is 112 by 64 pixels, with an 8 pixel left margin.
		if(urls.length>1){
		    
		    episodeListLayout=(LinearLayout) this.findViewById(R.id.video_list_linear);
		    float density = getResources().getDisplayMetrics().density;
		    
		    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(56*density), (int)(32*density));
		    params.setMargins(8, 0, 0, 0);
		    Button button;
		    for(int i=0;i<urls.length;i++){
			button = createEpisodeButton(i + 1, urls[i]);
			episodeListLayout.addView(button, params);
			episodeViews.add(button);
		    }
		    // currentUrl is still urls[0] here, so the first button starts highlighted and becomes
		    // the reference point for interceptCompletion.
		    selectedEpisodeView=episodeListLayout.findViewWithTag(currentUrl);
		    selectedEpisodeView.setBackgroundResource(R.color.deepgrey);
		}

		// A path starting with / is played at once, with no network check and no full-screen
		// button.
		if (currentUrl.startsWith("/")) {
			player.hideFullScreenButton();
			player.setUri(Uri.parse(currentUrl));
		} else {
			// 没连接wifi网络
			if (!isWifiConnected(this)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示:");
				if (!isNetworkAvailable(this)) {
					builder.setMessage("(>_<)!  网络出现问题了？过会再试试吧");
				} else {
					builder.setMessage("当前非Wifi环境，注意流量哦~");
					builder.setPositiveButton("我知道了",
							new ChangeUriDialogListener(this));
				}

				builder.setNegativeButton("以后再看", new FinishDialogListener(
						this));

				builder.setCancelable(false);
				builder.show();
			} else {
				player.setUri(Uri.parse(currentUrl));
			}
		}
		// Shows the next-episode tip from the start whenever there is more than one episode.
		if (urls.length > 1) {
			player.setTipNext(true);
		}
		
		// 提示切换到标清模式
		showQualityTips();
	}
	

	/**
	 * True if Wi-Fi or mobile is connected or still connecting. The non-short-circuit | queries
	 * both. A device without mobile data has no mobile network info.
	 */
	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager connMgr = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		boolean isWifiConnected = connMgr.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isMobileConnected = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		return isWifiConnected | isMobileConnected;
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// A Wi-Fi link that is still connecting counts as connected.
		boolean isWifiConnected = connMgr.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		return isWifiConnected;
	}
	
	/**
	 * A session id of "visitor" counts as not logged in. In that case it opens the login prompt,
	 * using tip as the feature name, and returns false.
	 */
	boolean checkLogin(String tip) {
		
		String sessionId = PrefUtil.getString(this,
				"sessionId");
		// Any other value, including a null session id, passes the check.
		if ("visitor".equals(sessionId)) {

			Intent intent = new Intent(this, CheckLoginDialogActivity.class);
			intent.putExtra("message", "使用“" + tip + "”功能请先注册帐号/登入");
			startActivity(intent);

			return false;
		}
		return true;
	}
	
	/**
	 * 标清提示
	 */
	private void showQualityTips() {
		// Shown on every open until the tipsHQuality preference is stored as false; a missing
		// preference counts as true.
		if (PrefUtil.getBoolean(this, "tipsHQuality", true)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("为了满足大家的需求，\n视频默认为[高清视频]，\n如果您的网络有限，请到设置中切换到标清模式！\n【 切换后记得刷新一下列表哦 :) 】");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", null);
			builder.setNegativeButton("不再提示", new TipsQualityDialogListener(this));
			builder.create().show();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.aty_f1_video_play);

		downloadManager = DownloadService.getDownloadManager(this);
		// adjustResize shrinks the window when the keyboard opens, which resizes the layout
		// watched by ResizeListener.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// readIntentExtras must run before initViews, which reads urls, videoNid and title.
		readIntentExtras();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.pausePlayback();
	}

	@Override
	protected void onPause() {
		super.onPause();
		player.pauseTemporarily();

	}

	@Override
	protected void onResume() {
		super.onResume();
		player.resumeIfPlaying();

	}

	DisplayMetrics metrics = new DisplayMetrics();

	SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss");

	CommentAdapter commentAdapter;
	InputMethodManager inputManager;

	PowerManager.WakeLock wakeLock = null;


	/**
	 * Handles download progress broadcasts, but only when the broadcast url equals the static
	 * currentUrl. The first matching broadcast swaps the download button for the progress bar. It
	 * relies on the static views assigned in initViews.
	 */
	public static class ProgressReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.tc.jf.f1_scan.ProgressReceiver")) {
				Bundle bundle = intent.getExtras();
				String url = bundle.getString("url");
				if (url.equals(currentUrl)) {
					if (progressBar.getVisibility() != View.VISIBLE) {
						progressBar.setVisibility(View.VISIBLE);
						downloadButton.setVisibility(View.GONE);
					}

					long progress = bundle.getLong("progress");
					System.err.println(progress);
					// The long progress is cast to int and passed on unscaled, so 57 becomes
					// setProgress(57).
					progressBar.setProgress((int) progress);
				}
			}
		}

	}

	GridView episodeGrid;

	private View downloadDialogView;
	private View downloadDialogBody;
	private View downloadCancelView;
	private CheckBox allCheckBox;
	private View downloadRoot;

	private View episodeItemView;
	View windowView;

	ListView commentList;

	Handler handler = new CommentHandler(this);

	@Override
	public void onFullScreenChanged(boolean full) {
		// Full screen shrinks the top and comment bars to 1 pixel in black and gives the player
		// the display height minus 2. On a 720 pixel display the player gets 718 and each bar gets
		// 1.
		if (full) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			ViewGroup.LayoutParams topBarParams = topBarView.getLayoutParams();
			topBarParams.height = 1;
			topBarView.setLayoutParams(topBarParams);
			topBarView.setBackgroundResource(R.color.black_color);

			ViewGroup.LayoutParams playerParams = player.getLayoutParams();
			playerParams.height = getWindowManager().getDefaultDisplay().getHeight() - 2;
			player.setLayoutParams(playerParams);

			ViewGroup.LayoutParams commentBarParams = commentBar.getLayoutParams();
			commentBarParams.height = 1;
			commentBar.setLayoutParams(commentBarParams);
			commentBar.setBackgroundResource(R.color.black_color);

			commentInput.setVisibility(View.GONE);
			actionBarLine.setVisibility(View.GONE);

		} else {
			// Leaving full screen restores the heights saved in initViews and shows the comment
			// input and the action-bar line again.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			ViewGroup.LayoutParams topBarParams = topBarView.getLayoutParams();
			topBarParams.height = topBarHeight;
			topBarView.setLayoutParams(topBarParams);
			topBarView.setBackgroundResource(R.color.actionbar_bg);

			ViewGroup.LayoutParams playerParams = player.getLayoutParams();
			playerParams.height = playerHeight;
			player.setLayoutParams(playerParams);

			ViewGroup.LayoutParams commentBarParams = commentBar.getLayoutParams();
			commentBarParams.height = commentBarHeight;
			commentBar.setLayoutParams(commentBarParams);
			commentBar.setBackgroundResource(R.drawable.edittext_bg);

			commentInput.setVisibility(View.VISIBLE);
			actionBarLine.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackClick() {

		finish();
	}
	
	@Override
	public boolean interceptCompletion() {

		// Returns true only after switching to the next episode, and false when there is no next
		// one. With three URLs and the second selected, index 1 gives n = 2 and plays the third.
		// Since 2 is the last index, no next tip is set, and the following completion returns
		// false.
		int n = 0;
		
		// 多个视频
		if (urls.length > 1) {
			// 找到当前视频在集合中的位置
			int index = episodeViews
					.indexOf(selectedEpisodeView);
			
			// 还没到集合的最后一个
			if (index < episodeViews.size() - 1) {
				n = index + 1;
				
				View next=episodeViews.get(n);
				
				selectedEpisodeView.setBackgroundResource(R.drawable.bg_share_selector);
				// currentUrl moves with the selection so download broadcasts and later completions
				// refer to the new episode.
				currentUrl=(String) next.getTag();
				player.setUri(Uri.parse((String)next.getTag()));
				next.setBackgroundResource(R.color.deepgrey);
				selectedEpisodeView = next;
				// 后面还有视频时，设置下一个视频的提示
				if (n < episodeViews.size() - 1) {
					player.setTipNext(true);
				}
				return true;
			}
			
		}
		return false;
	}

}
