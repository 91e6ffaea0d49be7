/*
 * Tests the video player F1_VideoPlayAty: episode buttons and auto-advance, orientation in full
 * screen, watch history, comments, likes, favourites, sharing, the no-network dialog and
 * downloads. Before each test, onWifi reports a connected Wi-Fi network and sets the tipsHQuality
 * preference to false. open builds episode URLs on the test server and starts the player with them
 * plus nid, title and cover. It then waits until comments are loaded and the like control is
 * enabled. The tests read the player's static fields (currentUrl, pendingMap, progressBar)
 * directly, because the screen keeps its playback and download state there.
 */
package com.tc.jf.f1_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.tc.account.BackendRule;
import com.tc.account.R;
import com.tc.jf.bean.Sub1108Bean;
import com.tc.jf.download.DownloadInfo;
import com.tc.jf.download.DownloadManager;
import com.tc.jf.f3_quanzi.CheckLoginDialogActivity;
import com.tc.jf.util.Constants;
import com.tc.jf.util.PrefUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Runs before each test, so every player starts on Wi-Fi. The no-network test replaces this
	 * state afterwards.
	 */
	@Before
	public void onWifi() {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		PrefUtil.putBoolean(app, "tipsHQuality", false);
	}

	private F1_VideoPlayAty open(int nid, String title, int episodes) throws Exception {
		String[] urls = new String[episodes];
		for (int i = 0; i < episodes; i++) {
			// URLs take the form /media/hq/<nid>-<episode>/episode.mp4, with episodes numbered
			// from 1. For nid 101 with 3 episodes, the paths use 101-1, 101-2 and 101-3.
			urls[i] = backend.server.url("/media/hq/" + nid + "-" + (i + 1) + "/episode.mp4");
		}
		Intent intent = new Intent().putExtra("url", urls).putExtra("nid", nid).putExtra("title", title)
				.putExtra("imageUrl", backend.server.url("/media/cover.png"));
		F1_VideoPlayAty player = Robolectric.buildActivity(F1_VideoPlayAty.class, intent).setup().get();
		// Waits for both the comment adapter and an enabled like control, so callers can count
		// comments and tap like at once.
		BackendRule.waitFor(() -> ((ListView) player.findViewById(R.id.comment_lv)).getAdapter() != null && player.likeLayout.isEnabled());
		return player;
	}

	@Test
	public void playsEpisodesAndKeepsTheWatchHistory() throws Exception {
		F1_VideoPlayAty player = open(101, "一元一次方程", 3);
		LinearLayout episodes = (LinearLayout) player.findViewById(R.id.video_list_linear);
		assertEquals(3, episodes.getChildCount());
		assertEquals("第1讲", ((Button) episodes.getChildAt(0)).getText().toString());
		// Tapping the second button makes urls[1] the current URL.
		BackendRule.tap(episodes.getChildAt(1));
		assertEquals(player.urls[1], F1_VideoPlayAty.currentUrl);
		// At the end of an episode the next one plays; after the last, none does.
		assertTrue(player.interceptCompletion());
		assertEquals(player.urls[2], F1_VideoPlayAty.currentUrl);
		assertTrue(!player.interceptCompletion());
		// Entering full screen requests landscape, and leaving it requests portrait.
		player.onFullScreenChanged(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		player.onFullScreenChanged(false);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		// After several episodes have played, the history table still holds one row for the video.
		List<Sub1108Bean> history = DbUtils.create(player).findAll(Sub1108Bean.class);
		assertEquals(1, history.size());
		assertEquals("一元一次方程", history.get(0).videoName);
	}

	@Test
	public void commentsAreListedPostedAndLiked() throws Exception {
		backend.logIn("13600000001", "secret1", "评论者");
		// A comment is posted straight to the backend before the player opens, so the list starts
		// with one entry.
		backend.post("1102", "{\"nid\":102,\"content\":\"讲得很清楚\",\"tag\":\"comment\"}");
		F1_VideoPlayAty player = open(102, "有理数的加法", 1);
		ListView comments = (ListView) player.findViewById(R.id.comment_lv);
		assertEquals(1, comments.getAdapter().getCount());

		((EditText) player.findViewById(R.id.comment_et)).setText("");
		BackendRule.tap(player.findViewById(R.id.sendComment));
		assertEquals(1, comments.getAdapter().getCount());

		((EditText) player.findViewById(R.id.comment_et)).setText("谢谢老师");
		BackendRule.tap(player.findViewById(R.id.sendComment));
		BackendRule.waitFor(() -> comments.getAdapter().getCount() == 2);
		// The backend's comment list for nid 102 now holds the new text, so the post reached the
		// server.
		assertTrue(backend.post("1104", "{\"nid\":102}").contains("谢谢老师"));

		// Row 1 is the comment just sent, and liking it shows a count of 1.
		View row = comments.getChildAt(1);
		BackendRule.tap(row.findViewById(R.id.comment_like_container));
		BackendRule.waitFor(() -> "1".equals(((TextView) row.findViewById(R.id.comment_like_number)).getText().toString()));
	}

	@Test
	public void likeAndUnlikeTheVideo() throws Exception {
		backend.logIn("13600000002", "secret2", "点赞者");
		F1_VideoPlayAty player = open(103, "光的反射", 2);
		assertEquals("赞(0)", player.likeCountView.getText().toString());
		BackendRule.tap(player.likeLayout);
		BackendRule.waitFor(() -> "赞(1)".equals(player.likeCountView.getText().toString()) && player.likeLayout.isEnabled());
		assertEquals(1, PrefUtil.getInt(player, "videolike103"));
		BackendRule.tap(player.likeLayout);
		BackendRule.waitFor(() -> "赞(0)".equals(player.likeCountView.getText().toString()) && player.likeLayout.isEnabled());
		// With request 1114 replying empty, the third tap fails. The like control is enabled
		// again, and the count stays at 0.
		backend.answer("1114", "");
		BackendRule.tap(player.likeLayout);
		backend.settle(1);
		assertTrue(player.likeLayout.isEnabled());
		assertEquals("赞(0)", player.likeCountView.getText().toString());
	}

	@Test
	public void noNetworkOnADeviceWithoutMobileDataIsTold() throws Exception {
		// Wi-Fi is disconnected and the mobile network info is removed, so opening the player
		// shows the network-problem dialog instead of playing.
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		Intent intent = new Intent().putExtra("url", new String[] { backend.server.url("/media/hq/101-1/episode.mp4") }).putExtra("nid", 101).putExtra("title", "一元一次方程");
		Robolectric.buildActivity(F1_VideoPlayAty.class, intent).setup();
		AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("(>_<)!  网络出现问题了？过会再试试吧", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void selectAllTicksTheEpisodesOnScreenOfALongSeries() throws Exception {
		backend.logIn("13600000005", "secret5", "全选者");
		// Forty episodes are more than the download grid shows at once, so the grid has fewer than
		// 40 child views.
		F1_VideoPlayAty player = open(107, "长篇连载", 40);
		BackendRule.tap(player.findViewById(R.id.download));
		GridView grid = (GridView) player.downloadPopup.getContentView().findViewById(R.id.download_gl);
		assertTrue(grid.getChildCount() < 40);
		// Select-all ticks every episode box that has a view. pendingMap then holds one entry per
		// ticked box.
		BackendRule.tap(player.downloadPopup.getContentView().findViewById(R.id.isAllCheck));
		for (int i = 0; i < grid.getChildCount(); i++) {
			assertTrue(((CheckBox) grid.getChildAt(i).findViewById(R.id.jishu)).isChecked());
		}
		assertEquals(grid.getChildCount(), F1_VideoPlayAty.pendingMap.size());
	}

	@Test
	public void favouriteUnfavouriteAndShare() throws Exception {
		backend.logIn("13600000003", "secret3", "收藏者");
		F1_VideoPlayAty player = open(104, "古诗两首", 1);
		// Favouriting sets videocollect104 to 1, and unfavouriting sets it to -1. The waits follow
		// the preference because the request finishes in the background.
		BackendRule.tap(player.collectLayout);
		BackendRule.waitFor(() -> PrefUtil.getInt(player, "videocollect104") == 1);
		assertTrue(backend.post("1220", "{\"from_timestamp\":" + Long.MAX_VALUE + ",\"select_interval\":10}").contains("\"nid\":104"));
		BackendRule.tap(player.collectLayout);
		BackendRule.waitFor(() -> PrefUtil.getInt(player, "videocollect104") == -1);
		BackendRule.tap(player.findViewById(R.id.share));
		// As on the home screen, the share text sits in the chooser's EXTRA_INTENT and ends with
		// the nid.
		Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("nid=104"));
	}

	@Test
	public void visitorIsAskedToRegisterBeforeCommenting() throws Exception {
		// The visitor session must be stored before the player is built.
		PrefUtil.putString(RuntimeEnvironment.getApplication(), "sessionId", "visitor");
		F1_VideoPlayAty player = open(105, "勾股定理的由来", 1);
		((EditText) player.findViewById(R.id.comment_et)).setText("想说两句");
		BackendRule.tap(player.findViewById(R.id.sendComment));
		assertEquals(CheckLoginDialogActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void downloadsAnEpisodeIntoTheDownloadFolder() throws Exception {
		backend.logIn("13600000004", "secret4", "下载者");
		// A download stopped halfway before: its part file and its row.
		File partial = new File(Constants.videoDownloadDir + "声音的传播第2讲.mp4");
		partial.getParentFile().mkdirs();
		Files.write(partial.toPath(), new byte[100]);
		DownloadInfo stopped = new DownloadInfo();
		// The row's id is episode 2's SD URL. It is saved in the database named by the account id
		// used to log in above.
		stopped.setId(backend.server.url("/media/sd/106-2/episode.mp4"));
		stopped.setName("声音的传播第2讲");
		stopped.setPath(partial.getPath());
		stopped.setState(4);
		DbUtils.create(RuntimeEnvironment.getApplication(), "13600000004").save(stopped);
		F1_VideoPlayAty player = open(106, "声音的传播", 2);
		BackendRule.tap(player.findViewById(R.id.download));
		GridView grid = (GridView) player.downloadPopup.getContentView().findViewById(R.id.download_gl);
		((CheckBox) grid.getChildAt(0).findViewById(R.id.jishu)).setChecked(true);
		BackendRule.tap(player.downloadPopup.getContentView().findViewById(R.id.download_rl));
		File episode = new File(Constants.videoDownloadDir + "声音的传播第1讲.mp4");
		// The download is done once the manager counts one finished download and the static
		// progress bar reaches 100.
		BackendRule.waitFor(() -> player.downloadManager.getFinishedCount() == 1 && F1_VideoPlayAty.progressBar.getProgress() == 100);
		// The saved episode is exactly as long as the stub episode.mp4 under stubs/data/media.
		assertEquals(new File("stubs/data/media/episode.mp4").length(), episode.length());

		// 取消 closes the popup and stops the downloads in progress; their files and rows stay.
		F1_VideoPlayAty again = open(106, "声音的传播", 2);
		BackendRule.tap(again.findViewById(R.id.download));
		// After cancel, the stopped part file keeps its 100 bytes, and a fresh DownloadManager
		// still reports one download in progress.
		BackendRule.tap(again.downloadPopup.getContentView().findViewById(R.id.download_cancle_rl));
		assertTrue(!again.downloadPopup.isShowing());
		assertEquals(100, partial.length());
		assertEquals(1, new DownloadManager(RuntimeEnvironment.getApplication()).getDownloadingCount());
	}
}
