/*
 * Robolectric tests of the explore tab of G_MainAty, reached by tapping the second indicator tab,
 * which read BubbleFragment's fields directly. Bubbles are found by walking the JBox2D world's
 * bodies. Touches go to the fragment's surface view at pixel points derived from body positions.
 * The tests cover the theme list, which bubbles are shown and which stay cached, taps and drags, a
 * refused refresh and switching themes.
 */
package com.tc.jf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.tc.account.BackendRule;
import com.tc.account.G_MainAty;
import com.tc.account.R;
import com.tc.jf.bean.BubbleBean;
import com.tc.jf.f2_tansuo.BubbleItem;
import com.tc.jf.f2_tansuo.F2_BubbleInfoActivity;
import com.tc.jf.f2_tansuo.F2_CreateBubbleActivity;
import com.tc.jf.util.PrefUtil;
import org.jbox2d.dynamics.Body;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	@Rule
	public BackendRule backend = new BackendRule();

	private BubbleFragment openExplore(G_MainAty main) throws Exception {
		BackendRule.tap(((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(1));
		// Assumes the explore fragment is the second one held by the fragment manager, matching
		// the tab tapped above.
		BubbleFragment explore = (BubbleFragment) main.getSupportFragmentManager().getFragments().get(1);
		BackendRule.waitFor(() -> explore.bubbleTypeList.getAdapter() != null && explore.loadingView.getVisibility() != View.VISIBLE);
		return explore;
	}

	private static List<BubbleItem> bubbles(BubbleFragment explore) {
		List<BubbleItem> items = new ArrayList<BubbleItem>();
		// The world keeps its bodies in a list linked through m_next; bodies without a BubbleItem
		// as user data are skipped, so only bubbles are returned, in list order.
		for (Body body = explore.world.getBodyList(); body != null; body = body.m_next) {
			if (body.m_userData instanceof BubbleItem) {
				items.add((BubbleItem) body.m_userData);
			}
		}
		return items;
	}

	@Test
	public void themesAndFiveBubblesFromTheCacheAndATapOpensOne() throws Exception {
		backend.logIn("13800000009", "secret9", "球友");
		int created = JSON.parseObject(backend.post("1203", "{\"hint\":\"周五篮球赛\",\"text_content\":\"来打球\"}"))
				.getJSONObject("body").getIntValue("bid");
		G_MainAty main = Robolectric.buildActivity(G_MainAty.class).setup().get();
		BubbleFragment explore = openExplore(main);
		assertEquals(2, explore.bubbleTypeList.getAdapter().getCount());
		assertEquals(5, bubbles(explore).size());
		// The bubble just created is among those shown.
		List<Integer> shown = new ArrayList<Integer>();
		for (BubbleItem bubble : bubbles(explore)) {
			// getType() is compared with the created bid and, further down, with the bubbleId
			// extra, so here it carries the bubble's id.
			shown.add(bubble.getType());
		}
		assertTrue(shown.contains(created));
		// Seven bubbles came for the theme; five are shown and leave the cache.
		assertEquals(2, DbUtils.create(main, "youngke_db").findAll(Selector.from(BubbleBean.class)).size());

		// Takes the first body carrying a BubbleItem; five were counted above, so the loop finds
		// one before the list ends.
		Body body = explore.world.getBodyList();
		while (!(body.m_userData instanceof BubbleItem)) {
			body = body.m_next;
		}
		// Body positions are multiplied by 10 to get pixel coordinates: a body at (12.5, 30) is
		// touched at (125, 300).
		float x = body.getPosition().x * 10, y = body.getPosition().y * 10;
		long now = SystemClock.uptimeMillis();
		explore.surfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up at the same point, with no move between them, must count as a tap and
		// open the bubble's info screen.
		explore.surfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(F2_BubbleInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(((BubbleItem) body.m_userData).getType(), open.getIntExtra("bubbleId", 0));

		// A bubble dragged and let go leaves the field free for the next touch.
		x = body.getPosition().x * 10;
		y = body.getPosition().y * 10;
		now = SystemClock.uptimeMillis();
		explore.surfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		explore.surfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 20, y, 0));
		explore.surfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + 40, y, 0));
		assertTrue(!explore.touching);
	}

	@Test
	public void aRefusedRefreshCanBeTriedAgain() throws Exception {
		G_MainAty main = Robolectric.buildActivity(G_MainAty.class).setup().get();
		BubbleFragment explore = openExplore(main);
		// Makes request 1214 answer with error code 5 in its head, so the refresh tap gets a
		// refusal and the button must be enabled again afterwards.
		backend.answer("1214", "{\"head\":{\"errorCode\":5,\"errorMsg\":\"服务器忙\"}}");
		BackendRule.tap(explore.refreshButton);
		backend.settle(1);
		assertTrue(explore.refreshButton.isEnabled());
	}

	@Test
	public void choosingAThemeShowsItsBubbles() throws Exception {
		G_MainAty main = Robolectric.buildActivity(G_MainAty.class).setup().get();
		BubbleFragment explore = openExplore(main);
		explore.bubbleTypeList.measure(0, 0);
		// Measuring and laying out the theme list at 480 by 48 px gives it child views, which
		// performItemClick needs from getChildAt(1).
		explore.bubbleTypeList.layout(0, 0, 480, 48);
		// A theme picked on an earlier visit may sit where no row is shown now.
		PrefUtil.putInt(main, "clickposition", 5);

		explore.bubbleTypeList.performItemClick(explore.bubbleTypeList.getChildAt(1), 1, 1);
		// Bubbles of the newly chosen theme are recognised by ids of 7 and up; the loop that
		// follows then requires every shown id to lie from 7 to 11.
		BackendRule.waitFor(() -> explore.loadingView.getVisibility() != View.VISIBLE
				&& bubbles(explore).get(0).getType() >= 7);
		for (BubbleItem bubble : bubbles(explore)) {
			assertTrue(bubble.getType() >= 7 && bubble.getType() <= 11);
		}
		BackendRule.tap(main.findViewById(R.id.bubble_create_tv));
		assertEquals(F2_CreateBubbleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
