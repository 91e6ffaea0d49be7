/*
 * Tests the home screen G_MainAty for a visitor and for a logged-in user: the column list, the
 * bottom tabs, play, favourite, share, the top bar, and a launch from a chat notification.
 * openMain waits until the video list has an adapter, and firstRow takes the list's first child,
 * so row taps act on the first column. A visitor is simulated by writing the session id "visitor"
 * into preferences before the activity is built. Favourite state is checked three ways: the
 * button's selected state, a videocollect<nid> preference of 1 or -1, and the backend's reply to
 * request 1220.
 */
package com.tc.jf.f1_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tc.account.BackendRule;
import com.tc.account.G_HelpAty;
import com.tc.account.G_MainAty;
import com.tc.account.G_WelcomeAty;
import com.tc.account.R;
import com.tc.jf.f3_quanzi.CheckLoginDialogActivity;
import com.tc.jf.fragment.FriendFragment;
import com.tc.jf.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Returns once the home list's adapter is set.
	 */
	private G_MainAty openMain() throws Exception {
		G_MainAty main = Robolectric.buildActivity(G_MainAty.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.f1_video_list);
		BackendRule.waitFor(() -> list.getAdapter() != null);
		return main;
	}

	/**
	 * The first child on screen. While the list is unscrolled, this is the row of the first
	 * column.
	 */
	private static View firstRow(G_MainAty main) {
		return ((ListView) main.findViewById(R.id.f1_video_list)).getChildAt(0);
	}

	@Test
	public void visitorSeesTheColumnsAndTheTabs() throws Exception {
		// The visitor session must be stored before openMain builds the activity, or the screen
		// starts as a logged-in user.
		PrefUtil.putString(RuntimeEnvironment.getApplication(), "sessionId", "visitor");
		G_MainAty main = openMain();
		assertEquals(3, ((ListView) main.findViewById(R.id.f1_video_list)).getAdapter().getCount());
		assertEquals("同步课堂", ((TextView) firstRow(main).findViewById(R.id.column)).getText().toString());
		ViewGroup indicator = (ViewGroup) main.findViewById(R.id.indicator);
		// Tab index 2 needs an account, so for a visitor it starts the login prompt activity
		// instead.
		BackendRule.tap(indicator.getChildAt(2));
		Intent prompt = shadowOf(main).getNextStartedActivity();
		assertEquals(CheckLoginDialogActivity.class.getName(), prompt.getComponent().getClassName());
		BackendRule.tap(indicator.getChildAt(3));
		assertEquals("游客", ((TextView) main.findViewById(R.id.Myname)).getText().toString());
		// A visitor has no likes, favourites or downloads; the tip leads to the welcome screen and ends the app.
		assertFalse(main.findViewById(R.id.f4_like).isShown());
		// Installs a security manager that allows everything except System.exit. The app's exit
		// then becomes a SecurityException the test can catch. The finally block removes the
		// manager so later tests run without it.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			BackendRule.tap(main.findViewById(R.id.f4_tip));
			fail("the app did not end");
		} catch (SecurityException exit) {
			// The welcome screen was started before the app tried to exit.
			assertEquals(G_WelcomeAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void playOpensThePlayerWithTheEpisodesAndCover() throws Exception {
		G_MainAty main = openMain();
		// The first cover of the first row plays that column's first video: three episode URLs,
		// its cover image and nid 101.
		BackendRule.tap(firstRow(main).findViewById(R.id.subiv1));
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(F1_VideoPlayAty.class.getName(), play.getComponent().getClassName());
		assertEquals(3, play.getStringArrayExtra("url").length);
		assertTrue(play.getStringExtra("imageUrl").endsWith("/media/cover.png"));
		assertEquals(101, play.getIntExtra("nid", 0));
	}

	@Test
	public void favouriteAndUnfavouriteFromTheList() throws Exception {
		backend.logIn("13500000001", "secret1", "看客");
		G_MainAty main = openMain();
		// Opens the row's extra tools, where the favourite button sits.
		BackendRule.tap(firstRow(main).findViewById(R.id.f1_videoList_more1));
		View collect = firstRow(main).findViewById(R.id.f1_collect1);
		BackendRule.tap(collect);
		BackendRule.waitFor(collect::isSelected);
		assertTrue(backend.post("1220", "{\"from_timestamp\":" + Long.MAX_VALUE + ",\"select_interval\":10}").contains("\"nid\":101"));
		assertEquals(1, PrefUtil.getInt(main, "videocollect101"));
		BackendRule.tap(collect);
		BackendRule.waitFor(() -> !collect.isSelected());
		assertEquals(-1, PrefUtil.getInt(main, "videocollect101"));
		// With its only favourite removed, the same favourites query answers errorCode -5.
		assertTrue(backend.post("1220", "{\"from_timestamp\":" + Long.MAX_VALUE + ",\"select_interval\":10}").contains("\"errorCode\":-5"));
		// An empty reply to request 1413 makes the third tap fail. The parse-error toast shows,
		// and the button stays unselected.
		backend.answer("1413", "");
		BackendRule.tap(collect);
		BackendRule.waitFor(() -> "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(collect.isSelected());
	}

	@Test
	public void aRowReusedForAColumnOfFewerThanFourVideosShowsNoneOfItsLastColumn() throws Exception {
		// Takes the backend's real 1108 reply and removes index 3, then index 2, from the third
		// column's subs. Removing the higher index first keeps the lower one in place, so four
		// entries become two. The edited JSON is then served to the home screen.
		JSONObject reply = JSON.parseObject(backend.post("1108", "{}"));
		JSONArray subs = reply.getJSONObject("body").getJSONArray("item").getJSONObject(2).getJSONArray("subs");
		subs.remove(3);
		subs.remove(2);
		backend.answer("1108", reply.toJSONString());
		G_MainAty main = openMain();
		ListView list = (ListView) main.findViewById(R.id.f1_video_list);
		// Passing the first row as convertView reuses a view that was filled for the first column.
		// The third column must not keep that column's cover showing at subiv1.
		View row = list.getAdapter().getView(2, firstRow(main), list);
		assertEquals("趣味科学", ((TextView) row.findViewById(R.id.column)).getText().toString());
		assertFalse(row.findViewById(R.id.subiv1).isShown());
	}

	@Test
	public void visitorFavouriteAsksToRegister() throws Exception {
		PrefUtil.putString(RuntimeEnvironment.getApplication(), "sessionId", "visitor");
		G_MainAty main = openMain();
		BackendRule.tap(firstRow(main).findViewById(R.id.f1_videoList_more1));
		// A visitor's favourite tap only starts the login prompt, so the button stays unselected.
		BackendRule.tap(firstRow(main).findViewById(R.id.f1_collect1));
		assertEquals(CheckLoginDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(firstRow(main).findViewById(R.id.f1_collect1).isSelected());
	}

	@Test
	public void shareAndMoreOpenTheirScreens() throws Exception {
		G_MainAty main = openMain();
		BackendRule.tap(firstRow(main).findViewById(R.id.f1_videoList_more1));
		// The row's two cells share its width, a cover fills its cell, a title shows whole, a tool says what it does.
		View row = firstRow(main), cell = row.findViewById(R.id.cell1);
		// The two cells split the row evenly by integer division. For example, a 481-pixel row
		// gives 240-pixel cells.
		assertEquals(row.getWidth() / 2, cell.getWidth());
		// The cover is as wide as its cell minus the cell's left and right padding.
		assertEquals(cell.getWidth() - cell.getPaddingLeft() - cell.getPaddingRight(), row.findViewById(R.id.subiv1).getWidth());
		assertEquals(1, ((TextView) row.findViewById(R.id.subtv1)).getLineCount());
		assertEquals("分享", BackendRule.word(row.findViewById(R.id.f1_share1)));
		BackendRule.tap(firstRow(main).findViewById(R.id.f1_share1));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		// The share tap starts a chooser. The real share intent is the chooser's EXTRA_INTENT, and
		// its text ends with the video's nid.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("nid=101"));
		BackendRule.tap(firstRow(main).findViewById(R.id.more));
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(F1_VideoCardMore.class.getName(), more.getComponent().getClassName());
		assertEquals("同步课堂", more.getStringExtra("cardTitle"));
	}

	@Test
	public void searchAndScanAreOpenedFromTheTopBar() throws Exception {
		G_MainAty main = openMain();
		// Each control of the bar is a finger's height, apart from the next.
		assertTrue(main.findViewById(R.id.f1_search).getHeight() >= 48 * main.getResources().getDisplayMetrics().density);
		// The column picker's first text line is narrower than the view, so its label is not
		// clipped.
		assertTrue(((TextView) main.findViewById(R.id.f1_column_picker)).getLayout().getLineWidth(0) < main.findViewById(R.id.f1_column_picker).getWidth());
		BackendRule.tap(main.findViewById(R.id.f1_search));
		assertEquals(F1_SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		BackendRule.tap(main.findViewById(R.id.f1_scan));
		assertEquals(F1_CaptureAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void chatNotificationOpensTheCircleAndBackOffersHelp() throws Exception {
		backend.logIn("13500000009", "secret9", "看客");
		// The notify extra of 1 shows the circle fragment on launch. The wait lasts until both
		// fragments are added, with the home fragment hidden.
		G_MainAty main = Robolectric.buildActivity(G_MainAty.class, new Intent().putExtra("notify", 1)).setup().get();
		BackendRule.waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 2);
		assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof FriendFragment);
		assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
		assertFalse(main.getSupportFragmentManager().getFragments().get(1).isHidden());
		// Back from this state shows an AlertDialog, and its positive button starts the help
		// screen.
		main.onBackPressed();
		AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
		BackendRule.tap(help.getButton(DialogInterface.BUTTON_POSITIVE));
		// peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
		// still returns it.
		BackendRule.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(G_HelpAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
