/*
 * Robolectric tests of the circle tab inside G_MainAty: tab switching, friend requests,
 * conversations, comment replies, and the lifetime of the tab's lists. openCircle() registers a
 * friend, logs in, and taps the third indicator button to show the tab, and list() returns a
 * ListView only once it has an adapter. Each test triggers traffic through the backend's chat
 * helpers, waits for the matching list or badge, acts on a row, and then checks both the row's
 * text and what the backend or the friend's poll shows afterwards.
 */
package com.tc.jf.f3_quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tc.account.BackendRule;
import com.tc.account.G_MainAty;
import com.tc.account.R;
import com.tc.jf.bean.CommentMessageBean;
import com.tc.jf.f3_quanzi.friends.MessageListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {
	@Rule
	public BackendRule backend = new BackendRule();

	static final String ME = "13200000001", FRIEND = "13200000002";

	/**
	 * The indicator's child at index 2 is the circle tab's button.
	 */
	private G_MainAty openCircle() throws Exception {
		backend.register(FRIEND, "secret2", "小伙伴");
		backend.logIn(ME, "secret1", "我自己");
		G_MainAty main = Robolectric.buildActivity(G_MainAty.class).setup().get();
		BackendRule.tap(((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(2));
		return main;
	}

	/** The list of that id once it is shown with an adapter. */
	private static ListView list(G_MainAty main, int id) {
		ListView list = BackendRule.find(main.getWindow().getDecorView(), id, ListView.class);
		// Returning null until an adapter is set lets callers test for null inside a wait before
		// asking for the row count.
		return list != null && list.getAdapter() != null ? list : null;
	}

	@Test
	public void acceptedRequestMakesAFriendWhoCanBeBlockedAndDeleted() throws Exception {
		G_MainAty main = openCircle();
		// The four tab buttons stay shown whichever tab is open.
		int[] tabs = { R.id.friend_msg, R.id.friend_request, R.id.comment_msg, R.id.friend_list };
		// titles and words run in parallel with tabs by index. For tab i, words[i] is the button's
		// label and titles[i] is the heading shown in R.id.symbol after the tap.
		String[] titles = { "好友消息", "好友申请", "评论回复", "好友列表" }, words = { "消息", "申请", "评论", "好友" };
		for (int i = 0; i < tabs.length; i++) {
			assertEquals(words[i], BackendRule.word(main.findViewById(tabs[i])));
			BackendRule.tap(main.findViewById(tabs[i]));
			assertEquals(titles[i], ((TextView) main.findViewById(R.id.symbol)).getText().toString());
		}
		// A "request_friend" data message from the friend must make the request badge appear
		// without any tap.
		backend.sendDataAs(FRIEND, ME, "request_friend");
		TextView requests = (TextView) main.findViewById(R.id.friend_request_count);
		BackendRule.waitFor(requests::isShown);
		BackendRule.tap(main.findViewById(R.id.friend_request));
		BackendRule.waitFor(() -> list(main, R.id.friend_request_list) != null && list(main, R.id.friend_request_list).getAdapter().getCount() == 1);
		ListView requestList = list(main, R.id.friend_request_list);
		BackendRule.tap(requestList.getChildAt(0).findViewById(R.id.agree_tv));
		BackendRule.waitFor(() -> "已同意".equals(((TextView) requestList.getChildAt(0).findViewById(R.id.agree_tv)).getText().toString()));
		// The agree message reaches the server through the chat SDK's own thread.
		StringBuilder kept = new StringBuilder();
		// Each poll's JSON is appended to kept, so an "agree" seen in an earlier poll still
		// counts. The match is on the Base64 form because chat data is encoded.
		BackendRule.waitFor(() -> kept.append(backend.chatAs(FRIEND, "poll").toJSONString())
				.indexOf(Base64.getEncoder().encodeToString("agree".getBytes())) >= 0);

		BackendRule.tap(main.findViewById(R.id.friend_list));
		BackendRule.waitFor(() -> list(main, R.id.friend_list) != null && list(main, R.id.friend_list).getAdapter().getCount() == 1);
		ListView friends = list(main, R.id.friend_list);
		assertEquals("小伙伴", ((TextView) friends.getChildAt(0).findViewById(R.id.friend_name)).getText().toString());
		// The row's second child is its swipe menu. The menu child at index 2 blocks the friend,
		// index 3 unblocks and index 1 deletes, as the awaited toasts and the backend's "blocked"
		// and "friends" lists confirm.
		ViewGroup menu = (ViewGroup) ((ViewGroup) friends.getChildAt(0)).getChildAt(1);
		BackendRule.tap(menu.getChildAt(2));
		BackendRule.waitFor(() -> "已屏蔽".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.chatAs(ME, "blocked").getJSONArray("users").size());
		BackendRule.tap(menu.getChildAt(3));
		BackendRule.waitFor(() -> "成功取消屏蔽".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, backend.chatAs(ME, "blocked").getJSONArray("users").size());
		BackendRule.tap(menu.getChildAt(1));
		BackendRule.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, backend.chatAs(ME, "friends").getJSONArray("users").size());
	}

	@Test
	public void incomingMessageShowsInTheConversationsWithItsUnreadCount() throws Exception {
		G_MainAty main = openCircle();
		backend.chatAs(FRIEND, "send", "name", ME, "type", "TaldelorMessageTypeText", "text", "你好呀");
		BackendRule.tap(main.findViewById(R.id.friend_msg));
		BackendRule.waitFor(() -> list(main, R.id.friend_msg_list) != null && list(main, R.id.friend_msg_list).getAdapter().getCount() == 1);
		ListView conversations = list(main, R.id.friend_msg_list);
		// The conversation row's first child holds its text views.
		View row = ((ViewGroup) conversations.getChildAt(0)).getChildAt(0);
		assertEquals("你好呀", ((TextView) row.findViewById(R.id.target_msg)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.unreadmsg_count)).getText().toString());
		// The timestamp must end to the left of where the unread count begins, so the two never
		// overlap.
		assertTrue(row.findViewById(R.id.timestamp).getRight() < row.findViewById(R.id.unreadmsg_count).getLeft());
	}

	@Test
	public void commentIsRepliedToOnTheVideoAndTheCommenterIsTold() throws Exception {
		G_MainAty main = openCircle();
		backend.sendDataAs(FRIEND, ME, "comment_back" + JSON.toJSONString(new CommentMessageBean(
				"http://127.0.0.1/v.mp4", "一元一次方程", "你的评论很有用", FRIEND, "小伙伴", 101, 0)));
		BackendRule.waitFor(() -> main.findViewById(R.id.comment_count).getVisibility() == View.VISIBLE);
		BackendRule.tap(main.findViewById(R.id.comment_msg));
		BackendRule.waitFor(() -> list(main, R.id.comment_list) != null && list(main, R.id.comment_list).getAdapter().getCount() == 1);
		ListView comments = list(main, R.id.comment_list);
		View row = comments.getChildAt(0);
		assertEquals("你的评论很有用", ((TextView) row.findViewById(R.id.comment_content)).getText().toString());
		BackendRule.tap(row.findViewById(R.id.comment_reply));
		assertEquals(View.VISIBLE, row.findViewById(R.id.show_comment_back).getVisibility());
		// Replying with an empty box must be refused with a toast before any text is entered.
		BackendRule.tap(row.findViewById(R.id.my_reply));
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) row.findViewById(R.id.comment_back_content)).setText("谢谢");
		BackendRule.tap(row.findViewById(R.id.my_reply));
		BackendRule.waitFor(() -> "已回复".equals(((TextView) row.findViewById(R.id.comment_reply)).getText().toString()));
		// The backend stores the reply with the floor prefix seen in the string, so "谢谢" is saved
		// as "回复1楼:谢谢".
		assertTrue(backend.post("1104", "{\"nid\":101}").contains("回复1楼:谢谢"));
		// The commenter gets the reply, sent through the chat SDK's own thread, with one "comment_back" before its text.
		BackendRule.waitFor(() -> {
			boolean told = false;
			for (Object message : backend.chatAs(FRIEND, "poll").getJSONArray("messages")) {
				String data = ((JSONObject) message).getString("data");
				// Messages without "data", such as plain text, decode to an empty string. told is
				// ORed over every message, so a single matching reply anywhere in the poll is
				// enough.
				String text = data == null ? "" : new String(Base64.getDecoder().decode(data), "UTF-8");
				told |= text.startsWith("comment_back{") && text.contains("谢谢");
			}
			return told;
		});
	}

	@Test
	public void circleListsOutliveTheirViewsAndSortFriendsOfOneSymbolAlike() throws Exception {
		ActivityController<G_MainAty> controller = Robolectric.buildActivity(G_MainAty.class).setup();
		BackendRule.tap(((ViewGroup) controller.get().findViewById(R.id.indicator)).getChildAt(2));
		Context app = RuntimeEnvironment.getApplication();
		// Counts receivers registered on the application for the "delete" action: there must be 1
		// while the circle tab exists and 0 after the activity is destroyed.
		IntSupplier deleteReceivers = () -> (int) shadowOf((Application) app).getRegisteredReceivers().stream()
				.filter(r -> r.getIntentFilter().hasAction("delete")).count();
		assertEquals(1, deleteReceivers.getAsInt());
		controller.pause().stop().destroy();
		assertEquals(0, deleteReceivers.getAsInt());

		// The conversations tab may be told it is hidden before it has a view.
		new MessageListFragment().setUserVisibleHint(false);

		// Two items with the same "#" label must compare as 0 in both orders, so the comparator
		// stays symmetric for friends under one symbol.
		UserItem one = new UserItem(null), other = new UserItem(null);

		one.label = other.label = "#";
		assertEquals(0, new ContactIndexComparator().compare(one, other));
		assertEquals(0, new ContactIndexComparator().compare(other, one));
	}
}
