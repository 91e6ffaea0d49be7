/*
 * Robolectric tests of one-to-one chat, where ChatActivity is opened by one account on a
 * conversation with a registered friend. The tests send text, a gallery picture and a held-button
 * voice clip, then read what the friend receives by polling the chat backend. They also check that
 * an incoming message from another sender is ignored by this chat, that the friend's message
 * produces exactly one "checked" receipt, and that a received picture opens full screen.
 * friendGets() filters the friend's polled messages by type, and talk() simulates holding the talk
 * button for a given time on Robolectric's main looper.
 */
package com.tc.jf.f3_quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorMessage;
import com.tc.account.BackendRule;
import com.tc.account.R;
import com.tc.jf.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	@Rule
	public BackendRule backend = new BackendRule();
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static final String ME = "13200000011", FRIEND = "13200000012";

	/**
	 * The friend's user object, as the SDK returns it, is passed as the "user" extra; that extra
	 * is what chooses the conversation.
	 */
	private ChatActivity openChat() throws Exception {
		backend.register(FRIEND, "secret2", "对方");
		backend.logIn(ME, "secret1", "我");
		Intent intent = new Intent().putExtra("user", TaldelorAPI.getInstance().requestUserInfo(FRIEND, true));
		return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
	}

	/** What the friend gets when polling: the messages of that type. */
	private JSONArray friendGets(String type) throws Exception {
		// Each poll returns a JSON object whose "messages" array is filtered here on the "type"
		// field.
		JSONArray all = backend.chatAs(FRIEND, "poll").getJSONArray("messages");
		JSONArray found = new JSONArray();
		for (Object o : all) {
			if (type.equals(((JSONObject) o).getString("type"))) {
				found.add(o);
			}
		}
		return found;
	}

	/**
	 * Holds the button for millis by sending a down event, advancing the main looper clock by
	 * millis, and sending an up event stamped now + millis. A 1500 ms hold therefore arrives as a
	 * clip with duration 1500, and a 300 ms hold is rejected as too short.
	 */
	private void talk(ChatActivity chat, long millis) {
		long now = SystemClock.uptimeMillis();
		chat.pressToTalkButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		chat.pressToTalkButton.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	@Test
	public void textImageAndVoiceReachTheFriend() throws Exception {
		ChatActivity chat = openChat();
		((EditText) chat.findViewById(R.id.text_msg_input)).setText("晚上一起复习吗");
		BackendRule.tap(chat.findViewById(R.id.sendMessage));
		// The test waits until the sent item's status reaches 4 before asking the friend's side,
		// and uses the same value for the image and voice items below.
		BackendRule.waitFor(() -> chat.chatAdapter.getCount() == 1 && chat.chatAdapter.getItem(0) != null
				&& ((TaldelorMessage) chat.chatAdapter.getItem(0)).getStatus() == 4);
		assertEquals("晚上一起复习吗", friendGets("TaldelorMessageTypeText").getJSONObject(0).getString("text"));

		File picture = new File("stubs/data/media/cover.png");
		BackendRule.tap(chat.findViewById(R.id.more_type));
		// The more_type button opens a popup window, and the gallery entry is found in that
		// popup's content view.
		BackendRule.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.to_gallery));
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answers the gallery pick as if the user had chosen the local cover.png, given as a file
		// URI.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture.getAbsoluteFile())));
		BackendRule.waitFor(() -> chat.chatAdapter.getCount() == 2);
		BackendRule.waitFor(() -> ((TaldelorMessage) chat.chatAdapter.getItem(1)).getStatus() == 4);
		JSONObject image = friendGets("TaldelorMessageTypeImage").getJSONObject(0);
		// The friend receives a backend URL under "/chat/file/", so the picture was uploaded
		// rather than sent as a local path.
		assertTrue(image.getString("url").contains("/chat/file/"));

		talk(chat, 1500);
		BackendRule.waitFor(() -> chat.chatAdapter.getCount() == 3
				&& ((TaldelorMessage) chat.chatAdapter.getItem(2)).getStatus() == 4);
		assertEquals(1500, friendGets("TaldelorMessageTypeAudio").getJSONObject(0).getIntValue("duration"));
	}

	@Test
	public void aTooShortTalkSendsNothing() throws Exception {
		ChatActivity chat = openChat();
		talk(chat, 300);
		BackendRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("时间太短"));
		assertEquals(0, chat.chatAdapter.getCount());
		assertEquals(0, friendGets("TaldelorMessageTypeAudio").size());
	}

	@Test
	public void receivedMessageIsShownAndTheSenderGetsTheReceipt() throws Exception {
		// A third account acts as a stranger whose message belongs to another conversation.
		backend.register("13200000013", "secret3", "路人");
		// Messages read clear themselves after a while, as a login sets.
		PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "destory_message", true);
		ChatActivity chat = openChat();
		// A message of another chat is not shown, sends no receipt and starts no clearing.
		backend.chatAs("13200000013", "send", "name", ME, "type", "TaldelorMessageTypeText", "text", "在吗");
		// An unread count of 1 shows that the stranger's message reached the SDK. The sleep and
		// idle that follow give the chat time to react before the progress bar is checked.
		BackendRule.waitFor(() -> TaldelorAPI.getInstance().getTotalUnreadMsgCount() == 1);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(chat.findViewById(R.id.custom_progressbar).isShown());
		backend.chatAs(FRIEND, "send", "name", ME, "type", "TaldelorMessageTypeText", "text", "好的");
		BackendRule.waitFor(() -> chat.chatAdapter.getCount() == 1);
		// The progress bar becoming shown is what this test takes as the sign that clearing has
		// started for the friend's message.
		assertTrue(chat.findViewById(R.id.custom_progressbar).isShown());

		assertEquals("好的", ((TaldelorMessage) chat.chatAdapter.getItem(0)).getText());
		JSONArray receipts = new JSONArray();
		// Receipts are collected across polls; addAll returns true only when a poll brought new
		// ones. After a pause, the second wait runs until a poll adds nothing, so the count of 1
		// rules out a late duplicate receipt.
		BackendRule.waitFor(() -> receipts.addAll(friendGets("TaldelorMessageTypeUserData")) || !receipts.isEmpty());
		Thread.sleep(300);
		BackendRule.waitFor(() -> !receipts.addAll(friendGets("TaldelorMessageTypeUserData")));
		assertEquals(1, receipts.size());
		// The receipt's data is the Base64 encoding of "checked".
		assertTrue(receipts.toJSONString().contains(Base64.getEncoder().encodeToString("checked".getBytes())));
		// Leaving the chat stops its clearing.
		ChatActivity.isFinished = true;
	}

	@Test
	public void receivedPictureOpensFullScreen() throws Exception {
		ChatActivity chat = openChat();
		byte[] png = Files.readAllBytes(Paths.get("stubs/data/media/cover.png"));
		// Uploads cover.png as a raw request body to the backend's /chat/upload and takes the
		// "url" field of the JSON reply, so the friend can send a picture the app is able to
		// download.
		HttpURLConnection upload = (HttpURLConnection) new URL(backend.server.url("/chat/upload")).openConnection();
		upload.setDoOutput(true);
		upload.getOutputStream().write(png);
		String url = JSON.parseObject(new String(upload.getInputStream().readAllBytes(), "UTF-8")).getString("url");
		backend.chatAs(FRIEND, "send", "name", ME, "type", "TaldelorMessageTypeImage", "url", url);
		BackendRule.waitFor(() -> chat.chatAdapter.getCount() == 1);
		ListView list = (ListView) chat.findViewById(R.id.msg_listview);
		// Tapping the picture in the first row must start ShowBigImage. Once that activity is
		// built from the intent, its image view must hold a decoded bitmap.
		BackendRule.tap(list.getChildAt(0).findViewById(R.id.iv_sendPicture));
		Intent big = shadowOf(chat).getNextStartedActivity();
		assertEquals(ShowBigImage.class.getName(), big.getComponent().getClassName());
		ShowBigImage shown = Robolectric.buildActivity(ShowBigImage.class, big).setup().get();
		assertTrue(((ImageView) shown.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
	}
}
