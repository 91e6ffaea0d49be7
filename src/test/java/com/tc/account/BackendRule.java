package com.tc.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tc.jf.util.HttpUtil;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.concurrent.Callable;

import stub.backend.BackendServer;

/** Starts the backend stand-in on a free port for a test and points the app and chat SDK at it. */
public class BackendRule extends ExternalResource {
	public BackendServer server;

	@Override
	protected void before() throws Throwable {
		server = BackendServer.start(new File("stubs/data"), 0);
		HttpUtil.baseUrl = server.baseUrl();
		System.setProperty("yk.chatUrl", server.url("/chat/"));
		System.setProperty("yk.chatPollMs", "100");
	}

	@Override
	protected void after() {
		com.taldelor.api.TaldelorAPI.getInstance().exit();
		server.stop();
	}

	/** Runs the main looper until the condition holds (background work, HTTP and callbacks). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}

	/** Registers a user through the app's own codes: 1003, the code "sent", 1004, 1002. */
	public void register(String phone, String password, String nickname) throws Exception {
		post("1003", "{\"phone\":\"" + phone + "\"}");
		post("1004", "{\"phone\":\"" + phone + "\",\"verify_code\":\"" + server.sentCode(phone) + "\"}");
		post("1002", "{\"phone\":\"" + phone + "\",\"password\":\"" + com.tc.jf.util.Md5Util.md5(password)
				+ "\",\"nickname\":\"" + nickname + "\",\"cityname\":\"北京\"}");
	}

	public boolean canLogin(String phone, String password) throws Exception {
		return post("1001", "{\"phone\":\"" + phone + "\",\"password\":\"" + com.tc.jf.util.Md5Util.md5(password) + "\"}").contains("session_id");
	}

	public String post(String code, String body) throws Exception {
		return HttpUtil.post(HttpUtil.baseUrl + code, "{\"head\":{\"cmd\":\"" + code + "\"},\"body\":" + body + "}", "", "").body;
	}
}
