/*
 * Robolectric tests of the bubble detail page and of creating a bubble, run against the backend
 * that BackendRule provides. Each test opens F2_BubbleInfoActivity through open(), so its checks
 * run only after the page has either rendered HTML in its web view or shown its refresh view. The
 * tests drive the page through taps and through the web view's JavaScript bridge. They check the
 * effects on screen, through started intents and toasts, and on the backend, by posting requests
 * under numeric codes and searching the reply text.
 */
package com.tc.jf.f2_tansuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tc.account.BackendRule;
import com.tc.account.R;
import com.tc.jf.f3_quanzi.CheckLoginDialogActivity;
import com.tc.jf.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BubblePageTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Builds the page with the id as the "bubbleId" extra and waits on either of two outcomes:
	 * HTML loaded into the web view, or the refresh view made visible. Because either one ends the
	 * wait, the same helper serves a known bubble and an unknown one such as 999.
	 */
	private F2_BubbleInfoActivity open(int bubbleId) throws Exception {
		F2_BubbleInfoActivity page = Robolectric.buildActivity(F2_BubbleInfoActivity.class,
				new Intent().putExtra("bubbleId", bubbleId)).setup().get();
		BackendRule.waitFor(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null
				|| page.refreshView.getVisibility() == View.VISIBLE);
		return page;
	}

	@Test
	public void pageShowsTheBubbleAndATappedImageOpensFullScreen() throws Exception {
		F2_BubbleInfoActivity page = open(2);
		assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("数学错题本"));
		((ImageListenerBridge) shadowOf(page.webView).getJavascriptInterface("imagelistner")).openImage("http://127.0.0.1/a.png");
		// The bridge's openImage call must start ShowWebImageAty and hand over the tapped URL
		// unchanged as the "image" extra.
		Intent image = shadowOf(page).getNextStartedActivity();
		assertEquals(ShowWebImageAty.class.getName(), image.getComponent().getClassName());
		assertEquals("http://127.0.0.1/a.png", image.getStringExtra("image"));
		// The picture takes the screen's width.
		ShowWebImageAty large = Robolectric.buildActivity(ShowWebImageAty.class, image).setup().get();
		assertEquals(large.getWindow().getDecorView().getWidth(), large.findViewById(R.id.show_webimage_imageview).getWidth());
	}

	@Test
	public void unknownBubbleOffersARefresh() throws Exception {
		F2_BubbleInfoActivity page = open(999);
		assertEquals(View.VISIBLE, page.refreshView.getVisibility());
	}

	@Test
	public void favouriteAndUnfavouriteWithTheHeart() throws Exception {
		backend.logIn("13700000001", "secret1", "收藏家");
		F2_BubbleInfoActivity page = open(3);
		BackendRule.tap(page.favoriteButton);
		// The page records the favourite in a preference keyed "h5collect" followed by the bubble
		// id, so bubble 3 uses "h5collect3". The value 1 means favourited and 0 means not, and the
		// toast is checked only once the value has flipped.
		BackendRule.waitFor(() -> PrefUtil.getInt(page, "h5collect3") == 1);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.post("1218", "{\"cursor\":0}").contains("物理实验分享"));
		BackendRule.tap(page.favoriteButton);
		BackendRule.waitFor(() -> PrefUtil.getInt(page, "h5collect3") == 0);
		assertTrue(!backend.post("1218", "{\"cursor\":0}").contains("物理实验分享"));
	}

	@Test
	public void visitorIsAskedToRegisterBeforeFavouriting() throws Exception {
		// A "visitor" session id makes the heart tap open the sign-up prompt instead of
		// favouriting.
		PrefUtil.putString(RuntimeEnvironment.getApplication(), "sessionId", "visitor");
		F2_BubbleInfoActivity page = open(4);
		BackendRule.tap(page.favoriteButton);
		assertEquals(CheckLoginDialogActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void createdBubbleOpensItsOwnPage() throws Exception {
		backend.logIn("13700000002", "secret2", "作者");
		F2_CreateBubbleActivity create = Robolectric.buildActivity(F2_CreateBubbleActivity.class).setup().get();
		BackendRule.tap(create.findViewById(R.id.sendBubble));
		// The first send is made with an empty title and must be refused with this toast before
		// the fields are filled in.
		BackendRule.waitFor(() -> "标题不能为空哦".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) create.findViewById(R.id.bubbleTitle)).setText("我的新气泡");
		((EditText) create.findViewById(R.id.bubbleText)).setText("大家好");
		BackendRule.tap(create.findViewById(R.id.sendBubble));
		BackendRule.waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
		Intent page = shadowOf(create).getNextStartedActivity();
		// The default of 0 makes a missing extra fail the check on the next line, since a created
		// bubble must get a positive id.
		int bid = page.getIntExtra("bubbleId", 0);
		assertTrue(bid > 0);
		// Asking the backend about the new id must return errorCode 0, which shows the bubble was
		// stored and not only opened locally.
		assertTrue(backend.post("1215", "{\"id\":" + bid + "}").contains("\"errorCode\":0"));
	}
}
