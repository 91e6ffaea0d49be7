package com.tc.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.taldelor.api.TaldelorAPI;
import com.tc.jf.f1_scan.DownloadService;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.Md5Util;
import com.tc.jf.util.PrefUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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

	/** Faulty backends started by answer; they stop with the test. */
	private final List<HttpServer> faulty = new ArrayList<>();
	/** How many replies the faulty backends have given. */
	public final AtomicInteger answered = new AtomicInteger();

	/** Points the app at a backend that answers the codes given ("1002,1004") with this text; other codes reach the stand-in. */
	public void answer(String codes, String text) throws IOException {
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", exchange -> {
			String code = exchange.getRequestURI().getPath().replaceAll(".*(\\d{4})$", "$1");
			byte[] reply = text.getBytes("UTF-8");
			if (!codes.contains(code)) {
				reply = HttpUtil.post(server.baseUrl() + code, new String(exchange.getRequestBody().readAllBytes(), "UTF-8"),
						exchange.getRequestHeaders().getFirst("Cookie"), exchange.getRequestHeaders().getFirst("X-CSRF-Token")).content.getBytes("UTF-8");
			}
			exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
			answered.incrementAndGet();
		});
		proxy.start();
		faulty.add(proxy);
		HttpUtil.baseUrl = "http://127.0.0.1:" + proxy.getAddress().getPort() + "/yk/Interface";
	}

	/** Lets the app's requests so far come back and their results reach the screen. */
	public void settle(int replies) throws Exception {
		waitFor(() -> answered.get() >= replies);
		for (int i = 0; i < 10; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Override
	protected void after() {
		// Requests that this test's screens still have in flight come back while its application is up.
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		try {
			for (int i = 0; i < 100 && (i < 3 || tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
		for (HttpServer proxy : faulty) {
			proxy.stop(0);
		}
		// Requests that this test's screens left with the chat SDK (a logout at destroy) end before the next test logs in.
		try {
			Field worker = TaldelorAPI.class.getDeclaredField("worker");
			worker.setAccessible(true);
			((ExecutorService) worker.get(TaldelorAPI.getInstance())).submit(() -> { }).get(20, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		TaldelorAPI.getInstance().exit();
		// The chat SDK is one object for the whole run: the screens of this test stop hearing it.
		try {
			Field listeners = TaldelorAPI.class.getDeclaredField("listeners");
			listeners.setAccessible(true);
			((List<?>) listeners.get(TaldelorAPI.getInstance())).clear();
			// So is the download manager, made with this test's application.
			Field manager = DownloadService.class.getDeclaredField("downloadManager");
			manager.setAccessible(true);
			manager.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		server.stop();
	}

	/** Runs the main looper until the condition holds (background work, HTTP and callbacks). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Taps the view as a finger would: it must be shown on its screen; the screen then settles. */
	public static void tap(View view) {
		assertTrue("not shown", view.isShown());
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The word shown on a control's shape: a shown text laid over the control's bounds, or null. */
	public static String word(View control) {
		ViewGroup parent = (ViewGroup) control.getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child instanceof TextView && child.isShown() && child.getWidth() > 0 && child.getLeft() == control.getLeft()
					&& child.getTop() == control.getTop() && child.getRight() == control.getRight() && child.getBottom() == control.getBottom()) {
				return ((TextView) child).getText().toString();
			}
		}
		return null;
	}

	/** The first shown view of that id and type under root, or null. */
	public static <T extends View> T find(View root, int id, Class<T> type) {
		if (root.getVisibility() == View.GONE) {
			return null;
		}
		if (root.getId() == id && type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), id, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Registers a user through the app's own codes: 1003, the code "sent", 1004, 1002. */
	public void register(String phone, String password, String nickname) throws Exception {
		post("1003", "{\"phone\":\"" + phone + "\"}");
		post("1004", "{\"phone\":\"" + phone + "\",\"verify_code\":\"" + server.sentCode(phone) + "\"}");
		post("1002", "{\"phone\":\"" + phone + "\",\"password\":\"" + Md5Util.md5(password)
				+ "\",\"nickname\":\"" + nickname + "\",\"cityname\":\"北京\"}");
	}

	/** A registered user with the session that login keeps, logged into the chat too. */
	public void logIn(String phone, String password, String nickname) throws Exception {
		register(phone, password, nickname);
		JSONObject body = JSON.parseObject(post("1001",
				"{\"phone\":\"" + phone + "\",\"password\":\"" + Md5Util.md5(password) + "\"}")).getJSONObject("body");
		Context app = RuntimeEnvironment.getApplication();
		PrefUtil.putString(app, "sessionName", body.getString("session_name"));
		PrefUtil.putString(app, "sessionId", body.getString("session_id"));
		PrefUtil.putString(app, "x_csrf_token", body.getString("x_csrf_token"));
		PrefUtil.putString(app, "phone", phone);
		TaldelorAPI.getInstance().login(phone, "");
		waitFor(() -> phone.equals(TaldelorAPI.getInstance().getCurrentLoginUser().getName()));
	}

	/** Acts as another user through the chat service: op with the fields, as that user. */
	public JSONObject chatAs(String me, String op, Object... fields) throws Exception {
		JSONObject in = new JSONObject();
		in.put("me", me);
		for (int i = 0; i < fields.length; i += 2) {
			in.put((String) fields[i], fields[i + 1]);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(server.url("/chat/" + op)).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(in.toJSONString().getBytes("UTF-8"));
		return JSON.parseObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
	}

	/** Sends the app's own data (request_friend, agree, comment_back...) as another user. */
	public void sendDataAs(String me, String to, String text) throws Exception {
		chatAs(me, "send", "name", to, "type", "TaldelorMessageTypeUserData",
				"data", Base64.getEncoder().encodeToString(text.getBytes("UTF-8")));
	}

	public boolean canLogin(String phone, String password) throws Exception {
		return post("1001", "{\"phone\":\"" + phone + "\",\"password\":\"" + Md5Util.md5(password) + "\"}").contains("session_id");
	}

	/** Posts a code as the app does, with the session that the preferences keep. */
	public String post(String code, String body) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String cookie = PrefUtil.getString(app, "sessionName") + "=" + PrefUtil.getString(app, "sessionId");
		return HttpUtil.post(HttpUtil.baseUrl + code, "{\"head\":{\"cmd\":\"" + code + "\"},\"body\":" + body + "}", cookie,
				PrefUtil.getString(app, "x_csrf_token")).content;
	}
}
