/*
 * Robolectric tests of the "me" section: favourite videos and bubbles, liked videos, video
 * downloads, settings and the notification list. shown() waits until a list holds a given number
 * of data rows, leaving footers out, and touch() delivers a real down-and-up touch so row click
 * handling runs as it does on a device. Download tests use the shared DownloadManager from
 * DownloadService and check the files written to disk. They build a second DownloadManager to see
 * what a restart would load. SlowHost serves half a video and holds back the rest until its latch
 * is released, which keeps a download in progress long enough to pause, resume or delete it.
 */
package com.tc.jf.f4_wo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lidroid.xutils.http.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.taldelor.api.TaldelorAPI;
import com.tc.account.BackendRule;
import com.tc.account.G_MainAty;
import com.tc.account.R;
import com.tc.jf.download.DownloadManager;
import com.tc.jf.f1_scan.DownloadService;
import com.tc.jf.f1_scan.F1_VideoPlayAty;
import com.tc.jf.f2_tansuo.F2_BubbleInfoActivity;
import com.tc.jf.json.OutPara1220.OutPara1220Item;
import com.tc.jf.util.Constants;
import com.tc.jf.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Footer views are subtracted from the adapter count, so a list showing 2 data rows under a
	 * loading footer has an adapter count of 3 and still counts as 2.
	 */
	private static ListView shown(Activity activity, int id, int rows) throws Exception {
		BackendRule.waitFor(() -> {
			ListView list = BackendRule.find(activity.getWindow().getDecorView(), id, ListView.class);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() - ((ListView) list).getFooterViewsCount() == rows;
		});
		ListView list = BackendRule.find(activity.getWindow().getDecorView(), id, ListView.class);
		return list;
	}

	/** A finger's tap on a row: down and up at one spot. */
	private static void touch(View row) {
		// A hidden row would swallow the touch and prove nothing, so visibility is asserted first.
		// The up event follows 80 ms later at the same point (20, 20).
		assertTrue(row.isShown());
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 20, 20, 0));
	}

	@Test
	public void favouriteVideosAndBubblesAreListedAndDeleted() throws Exception {
		backend.logIn("13400000001", "secret1", "收藏夹");
		// Two video favourites (nid 101 and 103) and one bubble favourite (bubble 2) are set up on
		// the backend before the screen loads.
		backend.post("1413", "{\"nid\":101}");
		backend.post("1413", "{\"nid\":103}");
		backend.post("1217", "{\"bubbleId\":2}");
		Robolectric.buildActivity(G_MainAty.class).setup();
		F4_FavoriteAty favourites = Robolectric.buildActivity(F4_FavoriteAty.class).setup().get();
		ListView videos = shown(favourites, R.id.video_collection_list, 2);
		// A tap on a row opens the favourite: a video in the player, a bubble on its page.
		touch(videos.getChildAt(0));
		assertEquals(F1_VideoPlayAty.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
		BackendRule.tap(videos.getChildAt(0).findViewById(R.id.buttondele));
		shown(favourites, R.id.video_collection_list, 1);
		// A query from the largest timestamp must no longer list nid 103, which shows that the
		// deleted first row was that video.
		assertFalse(backend.post("1220", "{\"from_timestamp\":" + Long.MAX_VALUE + ",\"select_interval\":10}").contains("\"nid\":103"));

		// Tab 1 holds the bubble favourites.
		favourites.getTabHost().setCurrentTab(1);
		ListView bubbles = shown(favourites, R.id.bubble_collection_list, 1);
		touch(bubbles.getChildAt(0));
		assertEquals(F2_BubbleInfoActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
		BackendRule.tap(bubbles.getChildAt(0).findViewById(R.id.buttondele));
		shown(favourites, R.id.bubble_collection_list, 0);
		assertEquals("成功删除！", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.post("1218", "{\"cursor\":0}").contains("\"favoriteH5\":[]"));
	}

	@Test
	public void rowsDeletedInQuickSuccessionAreTheOnesDeleted() throws Exception {
		backend.logIn("13400000007", "secret7", "快删");
		for (int nid : new int[] { 101, 103, 105 }) {
			backend.post("1413", "{\"nid\":" + nid + "}");
		}
		backend.post("1217", "{\"bubbleId\":2}");
		backend.post("1217", "{\"bubbleId\":3}");
		F4_FavoriteAty favourites = Robolectric.buildActivity(F4_FavoriteAty.class).setup().get();
		ListView videos = shown(favourites, R.id.video_collection_list, 3);
		shown(favourites, R.id.bubble_collection_list, 2);
		// Scrolling the video list to a row that the bubble count happens to name pages no bubbles.
		favourites.onScroll(videos, 0, 3, 4);
		favourites.onScrollStateChanged(videos, 0);
		assertFalse(favourites.h5isLoading);

		// Two deletes are clicked back to back with no wait between them. Of the three rows only
		// nid 101 may remain, so each click removed the row it belonged to and not a row shifted
		// into its place.
		for (View row : new View[] { videos.getChildAt(0), videos.getChildAt(1) }) {
			assertTrue(row.findViewById(R.id.buttondele).isShown());
			row.findViewById(R.id.buttondele).performClick();
		}
		shown(favourites, R.id.video_collection_list, 1);
		assertEquals(101, ((OutPara1220Item) videos.getAdapter().getItem(0)).nid);

		favourites.getTabHost().setCurrentTab(1);
		ListView bubbles = shown(favourites, R.id.bubble_collection_list, 2);
		for (View row : new View[] { bubbles.getChildAt(0), bubbles.getChildAt(1) }) {
			assertTrue(row.findViewById(R.id.buttondele).isShown());
			row.findViewById(R.id.buttondele).performClick();
		}
		shown(favourites, R.id.bubble_collection_list, 0);
		assertTrue(backend.post("1218", "{\"cursor\":0}").contains("\"favoriteH5\":[]"));
	}

	@Test
	public void aBubbleRowReusedForAFavouriteWithAPictureShowsIt() throws Exception {
		backend.logIn("13400000008", "secret8", "看图");
		// The backend is given a fixed favourites reply: the first bubble has no picture and the
		// second has a bubbleImageUri pointing at the backend's cover.png.
		backend.answer("1218", "{\"head\":{\"errorCode\":0},\"body\":{\"favoriteH5\":[{\"bubbleId\":1,\"title\":\"无图\",\"timeStamp\":1},"
				+ "{\"bubbleId\":2,\"title\":\"有图\",\"timeStamp\":2,\"bubbleImageUri\":\"" + backend.server.url("/media/cover.png") + "\"}]}}");
		F4_FavoriteAty favourites = Robolectric.buildActivity(F4_FavoriteAty.class).setup().get();
		favourites.getTabHost().setCurrentTab(1);
		ListView bubbles = shown(favourites, R.id.bubble_collection_list, 2);
		assertFalse(bubbles.getChildAt(0).findViewById(R.id.videoimage).isShown());
		// Passing row 0, whose picture is hidden, as the convert view for position 1 checks that a
		// reused row shows the picture again.
		View reused = bubbles.getAdapter().getView(1, bubbles.getChildAt(0), bubbles);
		assertTrue(reused.findViewById(R.id.videoimage).isShown());
	}

	@Test
	public void likedVideosAreListedAndUnlikedBySwipe() throws Exception {
		backend.logIn("13400000002", "secret2", "点赞");
		backend.post("1106", "{\"nid\":102}");
		F4_MyCommend likes = Robolectric.buildActivity(F4_MyCommend.class).setup().get();
		ListView list = shown(likes, R.id.f4_mycommend_List, 1);
		// The first item of the row's swipe menu unlikes the video. The test then waits until the
		// backend's 1625 reply carries errorCode 3.
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
		BackendRule.tap(menu.getChildAt(0));
		BackendRule.waitFor(() -> backend.post("1625", "{\"page\":0,\"pageSize\":20}").contains("\"errorCode\":3"));

		// A first page that succeeds with no rows may leave the row array out.
		backend.answer("1105,1625", "{\"head\":{\"errorCode\":0,\"errorMsg\":\"\"},\"body\":{}}");
		F4_MyCommend none = Robolectric.buildActivity(F4_MyCommend.class).setup().get();
		BackendRule.waitFor(() -> none.mAdapter != null);
		assertEquals(0, none.mAdapter.getCount());
	}

	@Test
	public void aDownloadJustAddedIsNoFinishedOneAfterARestartAndAShortPathFinishes() throws Exception {
		DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
		String path = "target/d.mp4";
		// Any file left at the path by an earlier run is removed so it cannot pass as finished.
		new File(path).delete();
		manager.addDownload(backend.server.url("/media/sd/104-1/episode.mp4"), "古诗两首第1讲", path, "", 104, true, false, null);
		// A fresh manager reads the persisted state right after the add, and it must list the new
		// download as in progress, not finished.
		DownloadManager restarted = new DownloadManager(RuntimeEnvironment.getApplication());
		assertEquals(0, restarted.getFinishedCount());
		assertEquals(1, restarted.getDownloadingCount());
		BackendRule.waitFor(() -> manager.getFinishedCount() == 1);
		// The downloaded file must match the served episode byte for byte in length.
		assertEquals(new File("stubs/data/media/episode.mp4").length(), new File(path).length());

		// Recreated, the screen keeps one fragment a tab.
		ActivityController<F4_VideoDownloadAty> downloads = Robolectric.buildActivity(F4_VideoDownloadAty.class).setup();
		downloads.recreate();
		assertEquals(1, downloads.get().getFragmentManager().getFragments().size());
	}

	@Test
	public void finishedDownloadIsListedPlayedAndDeleted() throws Exception {
		backend.logIn("13400000003", "secret3", "下载");
		DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
		String path = Constants.videoDownloadDir + "光的反射第1讲.mp4";
		manager.addDownload(backend.server.url("/media/sd/103-1/episode.mp4"), "光的反射第1讲", path, "", 103, true, false, null);
		BackendRule.waitFor(() -> manager.getFinishedCount() == 1);
		F4_VideoDownloadAty downloads = Robolectric.buildActivity(F4_VideoDownloadAty.class).setup().get();
		// Checking this radio button switches the list to finished downloads.
		downloads.downloaded_rb.setChecked(true);
		ListView finished = shown(downloads, R.id.download_lv, 1);
		BackendRule.tap(finished.getChildAt(0).findViewById(R.id.download_resume));
		Intent play = shadowOf(downloads).getNextStartedActivity();
		assertEquals(F1_VideoPlayAty.class.getName(), play.getComponent().getClassName());
		// The player receives the local path as the first element of the "url" array, with the
		// download's nid.
		assertEquals(path, play.getStringArrayExtra("url")[0]);
		assertEquals(103, play.getIntExtra("nid", 0));

		BackendRule.tap(finished.getChildAt(0).findViewById(R.id.download_cancel));
		// Deleting asks for confirmation, and the positive button of the latest dialog confirms
		// it.
		BackendRule.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		BackendRule.waitFor(() -> manager.getFinishedCount() == 0);
	}

	@Test
	public void settingsKeepTheirChoices() throws Exception {
		F4_SettingAty settings = Robolectric.buildActivity(F4_SettingAty.class).setup().get();
		CheckBox quality = (CheckBox) settings.findViewById(R.id.setting_hquality);
		assertTrue(quality.isChecked());
		quality.setChecked(false);
		((CheckBox) settings.findViewById(R.id.setting_sound)).setChecked(true);
		// The default passed here is true, so reading false proves the unchecked box was saved.
		assertFalse(PrefUtil.getBoolean(settings, "HQuality", true));
		assertTrue(PrefUtil.getBooleanOrFalse(settings, "notification_sound"));
	}

	@Test
	public void unreadMessagesLightTheDotAndAreListedAsNotifications() throws Exception {
		backend.register("13400000005", "secret5", "来信人");
		backend.logIn("13400000004", "secret4", "收信人");
		backend.chatAs("13400000005", "send", "name", "13400000004", "type", "TaldelorMessageTypeText", "text", "明天见");
		// The SDK must count the message as unread before G_MainAty is built, so the dot on tab 3
		// has something to show. Opening the notification list must then show it as "sender: text"
		// and bring the unread count back to 0.
		BackendRule.waitFor(() -> TaldelorAPI.getInstance().getTotalUnreadMsgCount() == 1);
		G_MainAty main = Robolectric.buildActivity(G_MainAty.class).setup().get();
		BackendRule.tap(((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(3));
		BackendRule.waitFor(() -> main.findViewById(R.id.f4_unread_dot).getVisibility() == View.VISIBLE);
		BackendRule.tap(main.findViewById(R.id.f4_notify));
		F4_SystemNotification notifications = Robolectric.buildActivity(F4_SystemNotification.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) notifications.findViewById(R.id.notification_list);
		assertEquals("来信人: 明天见", list.getAdapter().getItem(0));
		assertEquals(0, TaldelorAPI.getInstance().getTotalUnreadMsgCount());
	}

	/** A video host that sends the first half of a file, then holds on until released. */
	static class SlowHost {
		final HttpServer server;
		final CountDownLatch release = new CountDownLatch(1);
		/**
		 * The video is 64 KiB, 65536 bytes, so half is 32768.
		 */
		final byte[] video = new byte[64 * 1024];

		SlowHost() throws IOException {
			// A fixed seed gives the same bytes on every run. Port 0 lets the system choose a free
			// port, which url() reads back.
			new Random(3).nextBytes(video);
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				String range = exchange.getRequestHeaders().getFirst("Range");
				// A Range header such as "bytes=32768-" is parsed by skipping the six characters
				// of "bytes=" up to the dash, giving 32768. A ranged request gets 206 and the
				// remaining length, a plain one gets 200 and the whole length.
				int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
				exchange.sendResponseHeaders(from > 0 ? 206 : 200, video.length - from);
				OutputStream out = exchange.getResponseBody();
				try {
					// A request from offset 0 sends only the first half, then waits up to 20
					// seconds on the latch before sending the rest. A resumed request from 32768
					// gets the rest at once.
					int half = from == 0 ? video.length / 2 : video.length;
					out.write(video, from, half - from);
					out.flush();
					if (half < video.length) {
						release.await(20, TimeUnit.SECONDS);
						out.write(video, half, video.length - half);
					}
				} catch (Exception e) {
					// the app cancelled the download
				}
				exchange.close();
			});
			// A cached thread pool keeps a held request from blocking other requests to the same
			// host.
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}

		String url(String name) {
			return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
		}
	}

	@Test
	public void downloadingIsPausedResumedAndDeleted() throws Exception {
		backend.logIn("13400000006", "secret6", "下载");
		// host is used to pause and resume, and stalled is used to delete while a transfer is
		// still held.
		SlowHost host = new SlowHost(), stalled = new SlowHost();
		try {
			DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
			String path = Constants.videoDownloadDir + "一元一次方程第1讲.mp4";
			manager.addDownload(host.url("a.mp4"), "一元一次方程第1讲", path, "", 101, true, false, null);
			// The file reaching exactly 32768 bytes means the first half arrived and the transfer
			// is now held.
			BackendRule.waitFor(() -> new File(path).length() == host.video.length / 2);
			F4_VideoDownloadAty downloads = Robolectric.buildActivity(F4_VideoDownloadAty.class).setup().get();
			View row = shown(downloads, R.id.download_lv, 1).getChildAt(0);
			assertEquals("暂停", BackendRule.word(row.findViewById(R.id.download_pause)));
			BackendRule.tap(row.findViewById(R.id.download_pause));
			assertEquals(View.VISIBLE, row.findViewById(R.id.download_resume).getVisibility());
			// The hidden button's word goes with it: its slot takes no room.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertEquals(0, ((View) row.findViewById(R.id.download_pause).getParent()).getWidth());
			assertEquals("开始", BackendRule.word(row.findViewById(R.id.download_resume)));
			// Pausing must cancel the running HTTP handler.
			assertTrue(manager.getDownloading(0).getHandler().isCancelled());
			// The latch is released before resuming, so the resumed ranged request receives the
			// second half. The finished file must then equal the whole served video.
			host.release.countDown();
			BackendRule.tap(row.findViewById(R.id.download_resume));
			BackendRule.waitFor(() -> manager.getFinishedCount() == 1);
			assertTrue(Arrays.equals(host.video, Files.readAllBytes(new File(path).toPath())));

			String second = Constants.videoDownloadDir + "光的反射第1讲.mp4";
			manager.addDownload(stalled.url("b.mp4"), "光的反射第1讲", second, "", 103, true, false, null);
			BackendRule.waitFor(() -> new File(second).length() == stalled.video.length / 2);
			// "Start all" leaves a running download alone rather than starting it twice.
			HttpHandler running = manager.getDownloading(0).getHandler();
			manager.startAll();
			assertTrue(running == manager.getDownloading(0).getHandler());
			// The first download has finished, so the one remaining row is the stalled download.
			View other = shown(downloads, R.id.download_lv, 1).getChildAt(0);
			BackendRule.tap(other.findViewById(R.id.download_cancel));
			BackendRule.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
			BackendRule.waitFor(() -> manager.getDownloadingCount() == 0);
			// Deleting the download removes its partial file.
			assertFalse(new File(second).exists());
			// The stalled read ends; a deleted download stays deleted after a restart.
			stalled.release.countDown();
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, new DownloadManager(RuntimeEnvironment.getApplication()).getDownloadingCount());
		} finally {
			// Releasing the latch again is harmless and ensures a held server thread ends even
			// when a check above has failed, before both servers stop.
			stalled.release.countDown();
			host.server.stop(0);
			stalled.server.stop(0);
		}
	}
}
