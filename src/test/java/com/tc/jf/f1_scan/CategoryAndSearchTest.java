/*
 * Tests the column screen F1_VideoCardMore and the search screen F1_SearchActivity against
 * BackendRule's test backend. Column tests open the screen with a cardTitle extra and wait for its
 * adapter. They drive paging by calling onScroll with the last item visible and then reporting an
 * idle scroll state. backend.answer forces empty replies for a comma-separated list of request
 * codes. The tests then check the retry button, the saved preferences and that no adapter was set.
 * Search tests type keywords, tap search and wait for either a result adapter or a toast.
 */
package com.tc.jf.f1_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import com.tc.account.BackendRule;
import com.tc.account.R;
import com.tc.jf.util.App;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryAndSearchTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Returns once the adapter is set, which means the first page of the column is on screen.
	 */
	private F1_VideoCardMore openColumn(String title) throws Exception {
		Intent intent = new Intent().putExtra("cardTitle", title);
		F1_VideoCardMore more = Robolectric.buildActivity(F1_VideoCardMore.class, intent).setup().get();
		BackendRule.waitFor(() -> more.adapter != null);
		return more;
	}

	@Test
	public void columnListsItsVideosKeepsTheCategoriesAndPagesAtTheEnd() throws Exception {
		F1_VideoCardMore more = openColumn("同步课堂");
		assertEquals(4, more.adapter.getCount());
		assertTrue(PrefUtil.getString(more, "CategoryData").contains("专题讲座"));
		// First visible 0, with 5 visible out of 5 in total, puts the last row on screen. The idle
		// state that follows loads the next page and takes currentPage to 2.
		more.onScroll(more.cardList, 0, 5, 5);
		more.onScrollStateChanged(more.cardList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		BackendRule.waitFor(() -> !more.loading);
		assertEquals(2, more.currentPage);
		// A second scroll to the end finds no further page, so the screen shows the all-loaded tip
		// instead of loading.
		more.onScroll(more.cardList, 0, 5, 5);
		more.onScrollStateChanged(more.cardList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("已全部加载", more.loadTipText.getText().toString());
		// A second visit within the day reads the kept categories.
		F1_VideoCardMore again = openColumn("专题讲座");
		assertEquals(4, again.adapter.getCount());
	}

	@Test
	public void columnOutlivesEmptyRepliesAndATitleOfNoType() throws Exception {
		// The categories don't come: leaving the screen saves no choice and doesn't crash.
		backend.answer("1610", "");
		ActivityController<F1_VideoCardMore> failed = Robolectric
				.buildActivity(F1_VideoCardMore.class, new Intent().putExtra("cardTitle", "同步课堂")).setup();
		backend.settle(1);
		assertEquals(null, failed.get().adapter);
		failed.pause().stop().destroy();
		// After the failed category load and destroy, defCategory1 still reads "-1", so no
		// category choice was written.
		assertEquals("-1", PrefUtil.getString(failed.get(), "defCategory1"));

		// The videos don't come at first, for a title that names no type; retry and paging ask for any type.
		backend.answer("1620", "");
		Intent intent = new Intent().putExtra("cardTitle", "全部视频");
		F1_VideoCardMore more = Robolectric.buildActivity(F1_VideoCardMore.class, intent).setup().get();
		BackendRule.waitFor(more.firstRefreshButton::isShown);
		HttpUtil.baseUrl = backend.server.baseUrl();
		BackendRule.tap(more.firstRefreshButton);
		BackendRule.waitFor(() -> more.adapter != null);
		// Passing the count plus one as both the visible and total counts marks the end of the
		// list, whatever the first page held.
		more.onScroll(more.cardList, 0, more.adapter.getCount() + 1, more.adapter.getCount() + 1);
		more.onScrollStateChanged(more.cardList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		BackendRule.waitFor(() -> !more.loading);
		assertEquals(2, more.currentPage);
	}

	@Test
	public void emptyCategoryTellsSo() throws Exception {
		F1_VideoCardMore more = openColumn("同步课堂");
		BackendRule.tap(more.findViewById(R.id.cardMore_Category));
		// Opens the category popup, then taps the second option in the second tab's row and the
		// third option in the third tab's row. This picks a combination that has no videos.
		BackendRule.tap(((ViewGroup) more.selectedTabs[1].getParent()).getChildAt(1));
		BackendRule.tap(((ViewGroup) more.selectedTabs[2].getParent()).getChildAt(2));
		// Calling onDismiss directly applies the chosen categories without a real popup closing.
		new MoreDismissListener(more).onDismiss();
		BackendRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("该分类下暂时还没有视频"));
		assertEquals(null, more.adapter);
	}

	/**
	 * Returns when results are shown or when any toast exists. ShadowToast keeps the latest toast,
	 * so a toast shown earlier in the same test also ends the wait.
	 */
	private F1_SearchActivity search(F1_SearchActivity activity, String keys) throws Exception {
		((EditText) activity.findViewById(R.id.f1_search_content)).setText(keys);
		BackendRule.tap(activity.findViewById(R.id.f1_start_search));
		BackendRule.waitFor(() -> activity.adapter != null || ShadowToast.getTextOfLatestToast() != null);
		return activity;
	}

	@Test
	public void searchFindsByTitleOrAuthorAndOpensTheResult() throws Exception {
		F1_SearchActivity activity = search(Robolectric.buildActivity(F1_SearchActivity.class).setup().get(), "王老师");
		assertEquals(2, activity.adapter.getCount());
		assertEquals(1, activity.currentPage);
		// Position 1 is the second hit, and its title travels in the play intent.
		activity.onItemClick(activity.resultList, null, 1, 1);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals("有理数的加法", play.getStringExtra("title"));
		// A new search replaces the adapter's rows and resets currentPage to 1.
		search(activity, "光");
		assertEquals(1, activity.adapter.getCount());
		assertEquals(1, activity.currentPage);
	}

	@Test
	public void emptyReplyToASearchOffersARetryAndTheScreenLeavesNoTrace() throws Exception {
		// Both listed request codes reply empty, so the search ends on the retry button.
		backend.answer("1110,1111", "");
		ActivityController<F1_SearchActivity> controller = Robolectric.buildActivity(F1_SearchActivity.class).setup();
		F1_SearchActivity activity = controller.get();
		((EditText) activity.findViewById(R.id.f1_search_content)).setText("王老师");
		BackendRule.tap(activity.findViewById(R.id.f1_start_search));
		BackendRule.waitFor(activity.refreshButton::isShown);
		controller.pause().stop().destroy();
		// Reads App's private activities list by reflection to check that destroying the screen
		// removed it from the app's registry.
		Field registered = App.class.getDeclaredField("activities");
		registered.setAccessible(true);
		assertTrue(!((List<?>) registered.get(App.getInstance())).contains(activity));
	}

	@Test
	public void searchWithoutResultsShowsTheServersMessage() throws Exception {

		F1_SearchActivity activity = search(Robolectric.buildActivity(F1_SearchActivity.class).setup().get(), "天文");
		assertEquals("没有找到相关视频", ShadowToast.getTextOfLatestToast());
		assertEquals(null, activity.adapter);
	}
}
