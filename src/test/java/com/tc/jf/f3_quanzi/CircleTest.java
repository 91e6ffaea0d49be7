package com.tc.jf.f3_quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tc.account.BackendRule;
import com.tc.account.G_MainAty;
import com.tc.account.R;
import com.tc.jf.fragment.FriendFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {
	@Rule
	public BackendRule backend = new BackendRule();

	static final String ME = "13200000001", FRIEND = "13200000002";

	private G_MainAty openCircle() throws Exception {
		backend.register(FRIEND, "secret2", "小伙伴");
		backend.logIn(ME, "secret1", "我自己");
		G_MainAty main = Robolectric.buildActivity(G_MainAty.class).setup().get();
		((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(2).performClick();
		return main;
	}

	/** The list of that id once it is shown with an adapter. */
	private static ListView list(G_MainAty main, int id) {
		ListView list = BackendRule.find(main.getWindow().getDecorView(), id, ListView.class);
		return list != null && list.getAdapter() != null ? list : null;
	}


	@Test
	public void acceptedRequestMakesAFriendWhoCanBeBlockedAndDeleted() throws Exception {
		G_MainAty main = openCircle();
		backend.sendDataAs(FRIEND, ME, "request_friend");
		TextView requests = (TextView) main.findViewById(R.id.friend_request_count);
		BackendRule.waitFor(() -> requests.getVisibility() == View.VISIBLE);
		main.findViewById(R.id.friend_request).performClick();
		BackendRule.waitFor(() -> list(main, R.id.friend_request_list) != null && list(main, R.id.friend_request_list).getAdapter().getCount() == 1);
		ListView requestList = list(main, R.id.friend_request_list);
		BackendRule.layOut(requestList, 1600);
		requestList.getChildAt(0).findViewById(R.id.agree_tv).performClick();
		BackendRule.waitFor(() -> "已同意".equals(((TextView) requestList.getChildAt(0).findViewById(R.id.agree_tv)).getText().toString()));
		JSONObject kept = backend.chatAs(FRIEND, "poll");
		assertTrue(kept.toJSONString().contains(java.util.Base64.getEncoder().encodeToString("agree".getBytes())));

		main.findViewById(R.id.friend_list).performClick();
		BackendRule.waitFor(() -> list(main, R.id.friend_list) != null && list(main, R.id.friend_list).getAdapter().getCount() == 1);
		ListView friends = list(main, R.id.friend_list);
		BackendRule.layOut(friends, 1600);
		assertEquals("小伙伴", ((TextView) friends.getChildAt(0).findViewById(R.id.friend_name)).getText().toString());
		ViewGroup menu = (ViewGroup) ((ViewGroup) friends.getChildAt(0)).getChildAt(1);
		menu.getChildAt(2).performClick();
		BackendRule.waitFor(() -> "已屏蔽".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.chatAs(ME, "blocked").getJSONArray("users").size());
		menu.getChildAt(3).performClick();
		BackendRule.waitFor(() -> "成功取消屏蔽".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, backend.chatAs(ME, "blocked").getJSONArray("users").size());
		menu.getChildAt(1).performClick();
		BackendRule.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, backend.chatAs(ME, "friends").getJSONArray("users").size());
	}

	@Test
	public void incomingMessageShowsInTheConversationsWithItsUnreadCount() throws Exception {
		G_MainAty main = openCircle();
		backend.chatAs(FRIEND, "send", "name", ME, "type", "TaldelorMessageTypeText", "text", "你好呀");
		main.findViewById(R.id.friend_msg).performClick();
		BackendRule.waitFor(() -> list(main, R.id.friend_msg_list) != null && list(main, R.id.friend_msg_list).getAdapter().getCount() == 1);
		ListView conversations = list(main, R.id.friend_msg_list);
		BackendRule.layOut(conversations, 1600);
		View row = ((ViewGroup) conversations.getChildAt(0)).getChildAt(0);
		assertEquals("你好呀", ((TextView) row.findViewById(R.id.target_msg)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.unreadmsg_count)).getText().toString());
	}

	@Test
	public void commentIsRepliedToOnTheVideoAndTheCommenterIsTold() throws Exception {
		G_MainAty main = openCircle();
		backend.sendDataAs(FRIEND, ME, "comment_back" + com.alibaba.fastjson.JSON.toJSONString(new com.tc.jf.bean.CommentMessageBean(
				"http://127.0.0.1/v.mp4", "一元一次方程", "你的评论很有用", FRIEND, "小伙伴", 101, 0)));
		BackendRule.waitFor(() -> main.findViewById(R.id.comment_count).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.comment_msg).performClick();
		BackendRule.waitFor(() -> list(main, R.id.comment_list) != null && list(main, R.id.comment_list).getAdapter().getCount() == 1);
		ListView comments = list(main, R.id.comment_list);
		BackendRule.layOut(comments, 1600);
		View row = comments.getChildAt(0);
		assertEquals("你的评论很有用", ((TextView) row.findViewById(R.id.comment_content)).getText().toString());
		row.findViewById(R.id.comment_reply).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.show_comment_back).getVisibility());
		row.findViewById(R.id.my_reply).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		((android.widget.EditText) row.findViewById(R.id.comment_back_content)).setText("谢谢");
		row.findViewById(R.id.my_reply).performClick();
		BackendRule.waitFor(() -> "已回复".equals(((TextView) row.findViewById(R.id.comment_reply)).getText().toString()));
		assertTrue(backend.post("1104", "{\"nid\":101}").contains("回复1楼:谢谢"));
		assertTrue(backend.chatAs(FRIEND, "poll").toJSONString().contains(java.util.Base64.getEncoder().encodeToString("comment_back".getBytes()).substring(0, 12)));
	}
}
