/*
 * Robolectric tests of the add-friend screen: the recommendation list, searching by phone number,
 * and sending a friend request through the chat SDK. The helper open() registers the other account
 * before logging in, so that account can be found, and it makes the activity visible so rows are
 * laid out and can be tapped. The helper list() waits for a ListView to appear with an adapter
 * holding the expected number of rows. One test also checks that destroying the screen removes its
 * adapter from the SDK's listener list.
 */
package com.tc.jf.f3_quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taldelor.api.TaldelorAPI;
import com.tc.account.BackendRule;
import com.tc.account.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {
	@Rule
	public BackendRule backend = new BackendRule();

	static final String ME = "13200000021", OTHER = "13200000022";

	/**
	 * OTHER is registered first so it already exists when ME logs in and the screen asks for
	 * recommendations.
	 */
	private AddFriendActivity2 open() throws Exception {
		backend.register(OTHER, "secret2", "新朋友");
		backend.logIn(ME, "secret1", "我");
		return Robolectric.buildActivity(AddFriendActivity2.class).setup().visible().get();
	}

	/**
	 * Waits until the list is in the window with exactly rows entries, then looks it up again to
	 * return it, because the view found inside the lambda cannot leave it.
	 */
	private static ListView list(AddFriendActivity2 activity, int id, int rows) throws Exception {
		BackendRule.waitFor(() -> {
			ListView list = BackendRule.find(activity.getWindow().getDecorView(), id, ListView.class);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == rows;
		});
		ListView list = BackendRule.find(activity.getWindow().getDecorView(), id, ListView.class);
		return list;
	}

	@Test
	public void recommendedUserCanBeAskedToBeAFriend() throws Exception {
		AddFriendActivity2 activity = open();
		ListView recommended = list(activity, R.id.friend_recommendation, 1);
		BackendRule.tap(recommended.getChildAt(0).findViewById(R.id.add_friend));
		assertEquals("好友请求发送成功", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// Chat data arrives Base64-encoded in the polled JSON, so the request is matched against
		// the encoding of "request_friend" rather than the plain word.
		BackendRule.waitFor(() -> backend.chatAs(OTHER, "poll").toJSONString()
				.contains(Base64.getEncoder().encodeToString("request_friend".getBytes())));
	}

	@Test
	public void anEmptyRecommendationReplyIsToldAndTheListsLeaveTheSdkWithTheScreen() throws Exception {
		backend.logIn(ME, "secret1", "我");
		// The recommendation request code is answered with an empty body, and the screen must
		// report unreadable data with the toast awaited below.
		backend.answer("1308", "");
		ActivityController<AddFriendActivity2> controller = Robolectric.buildActivity(AddFriendActivity2.class).setup().visible();
		BackendRule.waitFor(() -> "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧".equals(ShadowToast.getTextOfLatestToast()));
		controller.pause().stop().destroy();
		// The SDK's private "listeners" field is read by reflection. Each entry is a Reference,
		// and after destroy none may still point at a FriendSearchAdapter.
		Field listeners = TaldelorAPI.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		for (Object listener : (List<?>) listeners.get(TaldelorAPI.getInstance())) {
			assertTrue(!(((Reference<?>) listener).get() instanceof FriendSearchAdapter));
		}
	}

	@Test
	public void searchFindsAUserByPhoneAndRefusesABadNumber() throws Exception {

		AddFriendActivity2 activity = open();
		View root = activity.getWindow().getDecorView();
		// The search text field is looked up by id once it exists in the window, since it is not
		// found right after setup.
		BackendRule.waitFor(() -> BackendRule.find(root, R.id.search_src_text, EditText.class) != null);
		EditText phone = BackendRule.find(root, R.id.search_src_text, EditText.class);
		// Five digits are not a valid phone number, so the search is refused with a toast and no
		// list is filled.
		phone.setText("12345");
		BackendRule.tap(BackendRule.find(root, R.id.search_friend, View.class));
		assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
		phone.setText(OTHER);
		BackendRule.tap(BackendRule.find(root, R.id.search_friend, View.class));
		ListView found = list(activity, R.id.friend_list, 1);
		assertTrue(found.getChildAt(0).findViewById(R.id.add_friend) != null);
	}
}
