/*
 * Robolectric tests of background behaviour: TaldelorService logging into chat and posting
 * notifications, and the visitor prompt that leads to the start screen. The first test starts the
 * service with a login intent, waits for the SDK to report the logged-in user, empties the
 * running-process list, and then has a second account send a chat message and two comment
 * messages. It reads the resulting notifications from the shadow NotificationManager and inspects
 * each one's saved content intent to see which screen it opens.
 */
package com.tc.jf.f3_quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taldelor.api.TaldelorAPI;
import com.tc.account.BackendRule;
import com.tc.account.G_MainAty;
import com.tc.account.G_WelcomeAty;
import com.tc.account.R;
import com.tc.jf.bean.CommentMessageBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void serviceLogsIntoChatAndNotifiesOfAMessageOpeningTheCircle() throws Exception {
		backend.register("13200000031", "secret1", "我");
		backend.register("13200000032", "secret2", "来信人");
		// The "gotyeim.login" action with a "name" extra is what makes the service log that
		// account into chat.
		Intent login = new Intent(RuntimeEnvironment.getApplication(), TaldelorService.class).setAction("gotyeim.login").putExtra("name", "13200000031");
		Robolectric.buildService(TaldelorService.class, login).create().startCommand(0, 1);
		BackendRule.waitFor(() -> "13200000031".equals(TaldelorAPI.getInstance().getCurrentLoginUser().getName()));
		// The app is in the background: no process of it is in the foreground.
		ActivityManager activities = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(activities).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
		backend.chatAs("13200000032", "send", "name", "13200000031", "type", "TaldelorMessageTypeText", "text", "在吗");
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		BackendRule.waitFor(() -> shadowOf(notifications).size() == 1);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// The ticker joins the sender's nickname and the message text with a colon.
		assertEquals("来信人:在吗", notification.tickerText.toString());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(G_MainAty.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("notify", 0));

		// Each comment's notification opens its own video.
		for (int nid : new int[] { 101, 102 }) {
			// A comment notification is a data message whose text is "comment_back" followed by a
			// CommentMessageBean in JSON. The sixth constructor argument is the nid, here 101 and
			// then 102.
			backend.sendDataAs("13200000032", "13200000031", "comment_back" + JSON.toJSONString(
					new CommentMessageBean("http://127.0.0.1/v.mp4", "视频" + nid, "评论" + nid, "13200000032", "来信人", nid, 0)));
		}
		// Three notifications are expected: one for the chat message and one for each of the two
		// comments.
		BackendRule.waitFor(() -> shadowOf(notifications).size() == 3);
		Set<Integer> opened = new HashSet<Integer>();
		for (Notification each : shadowOf(notifications).getAllNotifications()) {
			opened.add(shadowOf(each.contentIntent).getSavedIntent().getIntExtra("nid", 0));
		}
		// The chat notification's intent carries no "nid", so getIntExtra returns the default 0.
		// Removing 0 leaves only the comment nids, {101, 102}.
		opened.remove(0);

		assertEquals(new HashSet<Integer>(Arrays.asList(101, 102)), opened);
	}

	@Test
	public void visitorPromptLeadsToTheStartScreen() throws Exception {
		// The "message" extra is shown as the prompt text, and tapping go_login must both finish
		// the prompt and start G_WelcomeAty.
		CheckLoginDialogActivity prompt = Robolectric.buildActivity(CheckLoginDialogActivity.class,
				new Intent().putExtra("message", "体验“课下聊”功能请先注册帐号")).setup().get();
		assertEquals("体验“课下聊”功能请先注册帐号", ((TextView) prompt.findViewById(R.id.text_view)).getText().toString());
		BackendRule.tap(prompt.findViewById(R.id.go_login));
		assertTrue(prompt.isFinishing());
		assertEquals(G_WelcomeAty.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
	}
}
