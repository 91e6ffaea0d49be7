/* Stand-in for the chat SDK (its server can't be had): a client of the chat part of the backend
 * stand-in, with only the members this app calls, written from its callers. The server's address is
 * the setting yk.chatUrl (default: the backend stand-in on this machine); incoming messages are polled
 * every yk.chatPollMs ms (default 1000) while logged in. The microphone and speaker are devices: a
 * recording is a silent WAV file as long as the talk, and playing reports its progress by the clock. */
package com.taldelor.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taldelor.api.listener.TaldelorListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaldelorAPI {
	private static final TaldelorAPI instance = new TaldelorAPI();

	private interface Call {
		void on(TaldelorListener listener);
	}

	private final List<WeakReference<TaldelorListener>> listeners = new CopyOnWriteArrayList<WeakReference<TaldelorListener>>();
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private final ExecutorService downloads = Executors.newFixedThreadPool(2);
	private final Map<String, TaldelorUser> users = new ConcurrentHashMap<String, TaldelorUser>();
	/** User names and media urls being fetched. */
	private final Set<String> pending = ConcurrentHashMap.newKeySet();
	private final Object pollLock = new Object();
	/** Messages by the name of the other side, in the order sent or received. */
	private final Map<String, List<TaldelorMessage>> sessions = new LinkedHashMap<String, List<TaldelorMessage>>();
	private String serverUrl;
	private volatile TaldelorUser current;
	private volatile List<TaldelorUser> friendList;
	private volatile List<TaldelorUser> blockedList;
	private volatile String activeName;
	private volatile Thread poller;
	private TaldelorChatTarget talkTarget;
	private long talkStart;
	private int talkMax;
	private volatile TaldelorMessage playing;

	public static TaldelorAPI getInstance() {
		return instance;
	}

	/** An empty host keeps the default server. */
	public void setNetConfig(String host, int port) {
		serverUrl = host == null || host.isEmpty() ? null : "http://" + host + ":" + port + "/chat/";
	}

	public int init(Context context, String appKey) {
		return 0;
	}

	public void addListener(TaldelorListener listener) {
		removeListener(listener);
		listeners.add(new WeakReference<TaldelorListener>(listener));
	}

	public void removeListener(TaldelorListener listener) {
		for (WeakReference<TaldelorListener> ref : listeners) {
			if (ref.get() == null || ref.get() == listener) {
				listeners.remove(ref);
			}
		}
	}

	private void dispatch(final Call call) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (WeakReference<TaldelorListener> ref : listeners) {
					if (ref.get() != null) {
						call.on(ref.get());
					}
				}
			}
		});
	}

	private String server() {
		return serverUrl != null ? serverUrl : System.getProperty("yk.chatUrl", "http://127.0.0.1:2001/chat/");
	}

	private JSONObject post(String op, Object... pairs) throws IOException {
		JSONObject in = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2) {
			in.put((String) pairs[i], pairs[i + 1]);
		}
		return post(op, in);
	}

	private JSONObject post(String op, JSONObject in) throws IOException {
		in.put("me", current == null ? null : current.getName());
		return JSON.parseObject(new String(http(server() + op, in.toJSONString().getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
	}

	/** Posts the bytes, or gets the url when bytes is null; returns the reply's bytes. */
	private static byte[] http(String url, byte[] bytes) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(15000);
			if (bytes != null) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(bytes);
				out.close();
			}
			if (connection.getResponseCode() >= 300) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			return reply.toByteArray();
		} finally {
			connection.disconnect();
		}
	}

	/** The one user object of that name, with the server's fields filled in. */
	private TaldelorUser user(JSONObject json) {
		return fill(cached(json.getString("name")), json);
	}

	private TaldelorUser fill(TaldelorUser user, JSONObject json) {
		user.nickname = json.getString("nickname") == null ? "" : json.getString("nickname");
		user.info = json.getString("info") == null ? "" : json.getString("info");
		user.gender = json.getIntValue("gender") == 1 ? TaldelorGender.Male : json.getIntValue("gender") == 2 ? TaldelorGender.Femal : TaldelorGender.Unset;
		String icon = json.getString("icon");
		if (icon != null && !icon.isEmpty() && !icon.equals(user.icon.url)) {
			user.icon.url = icon;
			File file = mediaFile(icon);
			user.icon.path = file.length() > 0 ? file.getPath() : null;
		}
		return user;
	}

	private TaldelorUser cached(String name) {
		TaldelorUser user = users.get(name);
		if (user == null) {
			users.put(name, user = new TaldelorUser(name));
		}
		return user;
	}

	private List<TaldelorUser> userList(JSONObject reply) {
		List<TaldelorUser> list = new ArrayList<TaldelorUser>();
		if (reply.getJSONArray("users") != null) {
			for (Object o : reply.getJSONArray("users")) {
				list.add(user((JSONObject) o));
			}
		}
		return list;
	}

	/** Runs the request on the worker; a failed connection gives code -1. */
	private interface Request {
		int run() throws IOException;
	}

	/** A callback that hears a request's result code. */
	private abstract static class CodeCall {
		abstract void on(TaldelorListener listener, int code);
	}

	private void request(final Request request, final CodeCall after) {
		worker.execute(new Runnable() {
			public void run() {
				int code;
				try {
					code = request.run();
				} catch (IOException e) {
					code = -1;
				}
				final int result = code;
				dispatch(new Call() {
					public void on(TaldelorListener l) {
						after.on(l, result);
					}
				});
			}
		});
	}

	/** Logs in a registered user (no password is checked); then onLogin. */
	public int login(final String name, String password) {
		final TaldelorUser[] who = new TaldelorUser[1];
		request(new Request() {
			public int run() throws IOException {
				JSONObject reply = JSON.parseObject(new String(http(server() + "login", ("{\"me\":" + JSON.toJSONString(name) + "}").getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
				if (reply.getIntValue("code") != 0) {
					return reply.getIntValue("code");
				}
				synchronized (TaldelorAPI.this) {
					sessions.clear();
				}
				who[0] = current = user(reply.getJSONObject("user"));
				friendList = userList(post("friends"));
				blockedList = userList(post("blocked"));
				startPolling();
				return 0;
			}
		}, new CodeCall() {
			void on(TaldelorListener l, int code) {
				l.onLogin(code, code == 0 ? who[0] : new TaldelorUser(name));
			}
		});
		return 0;
	}

	public int logout() {
		request(new Request() {
			public int run() {
				exit();
				return 0;
			}
		}, new CodeCall() {
			void on(TaldelorListener l, int code) {
				l.onLogout(code);
			}
		});
		return 0;
	}

	/** Leaves without a callback. */
	public void exit() {
		current = null;
		friendList = blockedList = null;
		Thread thread = poller;
		poller = null;
		if (thread != null) {
			thread.interrupt();
		}
	}

	/** The logged-in user; before a login, an anonymous user with an empty name. */
	public TaldelorUser getCurrentLoginUser() {
		TaldelorUser user = current;
		return user != null ? user : new TaldelorUser("");
	}

	/** The known user at once; a new or forced one is fetched, then onRequestUserInfo. */
	public TaldelorUser requestUserInfo(final String name, boolean forceRequest) {
		final TaldelorUser user = cached(name);
		if ((user.nickname.isEmpty() || forceRequest) && pending.add(name)) {
			request(new Request() {
				public int run() throws IOException {
					try {
						JSONObject reply = post("user", "name", name);
						if (reply.getIntValue("code") == 0) {
							user(reply.getJSONObject("user"));
						}
						return reply.getIntValue("code");
					} finally {
						pending.remove(name);
					}
				}
			}, new CodeCall() {
				void on(TaldelorListener l, int code) {
					l.onRequestUserInfo(code, user);
				}
			});
		}
		return user;
	}

	/** Saves nickname, signature and gender, with the avatar at iconPath when given. */
	public void requestModifyUserInfo(final TaldelorUser user, final String iconPath) {
		request(new Request() {
			public int run() throws IOException {
				JSONObject change = new JSONObject();
				change.put("nickname", user.nickname);
				change.put("info", user.info);
				change.put("gender", user.gender == TaldelorGender.Male ? 1 : user.gender == TaldelorGender.Femal ? 2 : 0);
				if (iconPath != null) {
					byte[] bytes = FileUtil.getBytes(iconPath);
					if (bytes == null) {
						return 2;
					}
					change.put("icon", JSON.parseObject(new String(http(server() + "upload", bytes), StandardCharsets.UTF_8)).getString("url"));
				}
				JSONObject reply = post("modify", change);
				if (reply.getIntValue("code") == 0) {
					// A new object: screens holding the old one can tell what changed.
					TaldelorUser updated = fill(new TaldelorUser(user.getName()), reply.getJSONObject("user"));
					updated.icon.path = iconPath != null ? iconPath : current.icon.path;
					users.put(updated.getName(), updated);
					current = updated;
				}
				return reply.getIntValue("code");
			}
		}, new CodeCall() {
			void on(TaldelorListener l, int code) {
				l.onModifyUserInfo(code, getCurrentLoginUser());
			}
		});
	}

	/** Users whose name (phone) holds username; nickname and gender are not matched. */
	public void requestSearchUserList(final int pageIndex, final String username, String nickname, int gender) {
		final List<TaldelorUser> found = new ArrayList<TaldelorUser>();
		request(new Request() {
			public int run() throws IOException {
				JSONObject reply = post("search", "name", username);
				found.addAll(userList(reply));
				return reply.getIntValue("code");
			}
		}, new CodeCall() {
			void on(TaldelorListener l, int code) {
				l.onSearchUserList(code, found, pageIndex);
			}
		});
	}

	/** op on the named user, then the friend and blocked lists fetched again. */
	private void change(final String op, final String name, final CodeCall after) {
		request(new Request() {
			public int run() throws IOException {
				int code = post(op, "name", name).getIntValue("code");
				friendList = userList(post("friends"));
				blockedList = userList(post("blocked"));
				return code;
			}
		}, after);
	}

	public void requestAddFriend(final TaldelorUser user) {
		change("addFriend", user.getName(), new CodeCall() {
			void on(TaldelorListener l, int code) {
				l.onAddFriend(code, user);
			}
		});
	}

	public void removeFriend(final TaldelorUser user) {
		change("removeFriend", user.getName(), new CodeCall() {
			void on(TaldelorListener l, int code) {
				l.onRemoveFriend(code, user);
			}
		});
	}

	public void requestAddBlocked(final String name) {
		change("addBlocked", name, new CodeCall() {
			void on(TaldelorListener l, int code) {
				l.onAddBlocked(code, cached(name));
			}
		});
	}

	public void removeBolcked(final TaldelorUser user) {
		change("removeBlocked", user.getName(), new CodeCall() {
			void on(TaldelorListener l, int code) {
				l.onRemoveBlocked(code, user);
			}
		});
	}

	public List<TaldelorUser> getLocalBlockedList() {
		return blockedList;
	}

	public List<TaldelorUser> getLocalFriendList() {
		return friendList;
	}

	public void requestFriendList() {
		request(new Request() {
			public int run() throws IOException {
				friendList = userList(post("friends"));
				return 0;
			}
		}, new CodeCall() {
			void on(TaldelorListener l, int code) {
				l.onGetFriendList(code, friendList == null ? new ArrayList<TaldelorUser>() : friendList);
			}
		});
	}

	private File mediaFile(String url) {
		return new File(PathUtil.getAppFIlePath() + "media_" + Integer.toHexString(url.hashCode()));
	}

	/** Fetches a media file once; onDownloadMedia follows only a download that really happened. */
	public void downloadMedia(final String url) {
		if (url == null || url.isEmpty()) {
			return;
		}
		final File file = mediaFile(url);
		if (file.length() > 0 || !pending.add(url)) {
			setIconPaths(url, file);
			return;
		}
		downloads.execute(new Runnable() {
			public void run() {
				int code = save(url, file) ? 0 : -1;
				pending.remove(url);
				setIconPaths(url, file);
				final int result = code;
				dispatch(new Call() {
					public void on(TaldelorListener l) {
						l.onDownloadMedia(result, url, file.getPath());
					}
				});
			}
		});
	}

	private void setIconPaths(String url, File file) {
		if (file.length() > 0) {
			for (TaldelorUser user : users.values()) {
				if (url.equals(user.icon.url)) {
					user.icon.path = file.getPath();
				}
			}
		}
	}

	private static boolean save(String url, File file) {
		try {
			byte[] bytes = http(url, null);
			FileOutputStream out = new FileOutputStream(file);
			out.write(bytes);
			out.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Fetches a message's media file; for an image, also as the full image (path_ex). */
	public void downloadMessage(final TaldelorMessage message) {
		message.media.status = 1;
		downloads.execute(new Runnable() {
			public void run() {
				File file = mediaFile(message.media.url == null ? "" : message.media.url);
				final int code = message.media.url != null && save(message.media.url, file) ? 0 : -1;
				if (code == 0) {
					message.media.path = message.media.path_ex = file.getPath();
				}
				message.media.status = 0;
				dispatch(new Call() {
					public void on(TaldelorListener l) {
						l.onDownloadMessage(code, message);
					}
				});
			}
		});
	}

	private synchronized void addToSession(String name, TaldelorMessage message) {
		List<TaldelorMessage> list = sessions.remove(name);
		if (list == null) {
			list = new ArrayList<TaldelorMessage>();
		}
		list.add(message);
		sessions.put(name, list);
	}

	/** Sends a message, its media file going up first; then onSendMessage (status 4 sent, 5 failed). */
	public void sendMessage(final TaldelorMessage message) {
		message.status = 3;
		addToSession(message.receiver.getName(), message);
		request(new Request() {
			public int run() throws IOException {
				try {
					if (message.media.path != null && message.media.url == null) {
						byte[] bytes = FileUtil.getBytes(message.media.path);
						if (bytes == null) {
							throw new IOException("can't read " + message.media.path);
						}
						message.media.url = JSON.parseObject(new String(http(server() + "upload", bytes), StandardCharsets.UTF_8)).getString("url");
					}
					JSONObject reply = post("send", "name", message.receiver.getName(), "type", message.type.name(), "text", message.text,
							"data", message.userData == null ? null : Base64.encodeToString(message.userData, Base64.NO_WRAP),
							"url", message.media.url, "duration", message.media.duration);
					message.status = reply.getIntValue("code") == 0 ? 4 : 5;
					return reply.getIntValue("code");
				} catch (IOException e) {
					message.status = 5;
					throw e;
				}
			}
		}, new CodeCall() {
			void on(TaldelorListener l, int code) {
				l.onSendMessage(code, message);
			}
		});
	}

	private void startPolling() {
		Thread thread = new Thread() {
			public void run() {
				while (poller == this) {
					poll();
					try {
						Thread.sleep(Long.getLong("yk.chatPollMs", 1000));
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		poller = thread;
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Takes the messages the server kept for this user, with their senders' profiles and media
	 * files fetched first; each reaches both onReceiveMessage forms.
	 */
	private void poll() {
		synchronized (pollLock) {
			receiveKept();
		}
	}

	private void receiveKept() {
		try {
			if (current == null) {
				return;
			}
			for (Object o : post("poll").getJSONArray("messages")) {
				JSONObject json = (JSONObject) o;
				TaldelorUser sender = cached(json.getString("from"));
				if (sender.nickname.isEmpty()) {
					JSONObject info = post("user", "name", sender.getName());
					if (info.getIntValue("code") == 0) {
						user(info.getJSONObject("user"));
					}
				}
				final TaldelorMessage message = new TaldelorMessage(TaldelorMessageType.valueOf(json.getString("type")), sender, current);
				message.text = json.getString("text");
				if (json.getString("data") != null) {
					message.userData = Base64.decode(json.getString("data"), Base64.NO_WRAP);
				}
				message.media.url = json.getString("url");
				message.media.duration = json.getIntValue("duration");
				message.date = json.getLongValue("date");
				if (message.media.url != null) {
					File file = mediaFile(message.media.url);
					if (save(message.media.url, file)) {
						message.media.path = message.media.path_ex = file.getPath();
					}
				}
				message.status = json.getString("from").equals(activeName) ? 2 : 1;
				addToSession(json.getString("from"), message);
				dispatch(new Call() {
					public void on(TaldelorListener l) {
						l.onReceiveMessage(0, message);
						l.onReceiveMessage(0, message, false);
					}
				});
			}
		} catch (IOException e) {
			// the next poll tries again
		}
	}

	public synchronized List getLocalMessages(TaldelorChatTarget target, boolean more) {
		List<TaldelorMessage> list = sessions.get(target.getName());
		return list == null ? new ArrayList<TaldelorMessage>() : new ArrayList<TaldelorMessage>(list);
	}

	/** The other sides of the conversations, the latest first. */
	public synchronized List<TaldelorChatTarget> getSessionList() {
		List<TaldelorChatTarget> targets = new ArrayList<TaldelorChatTarget>();
		for (String name : sessions.keySet()) {
			targets.add(0, cached(name));
		}
		return targets;
	}

	public synchronized TaldelorMessage getLastMessage(TaldelorChatTarget target) {
		List<TaldelorMessage> list = sessions.get(target.getName());
		return list == null ? null : list.get(list.size() - 1);
	}

	public synchronized int getUnreadMsgcounts(TaldelorChatTarget target) {
		int count = 0;
		List<TaldelorMessage> list = sessions.get(target.getName());
		for (int i = 0; list != null && i < list.size(); i++) {
			if (list.get(i).status == 1) {
				count++;
			}
		}
		return count;
	}

	public synchronized int getTotalUnreadMsgCount() {
		int count = 0;
		for (String name : sessions.keySet()) {
			count += getUnreadMsgcounts(new TaldelorChatTarget(name));
		}
		return count;
	}

	public synchronized void markMessagesAsRead(TaldelorChatTarget target) {
		List<TaldelorMessage> list = sessions.get(target.getName());
		for (int i = 0; list != null && i < list.size(); i++) {
			markSingleMessageAsRead(list.get(i));
		}
	}

	public void markSingleMessageAsRead(TaldelorMessage message) {
		if (message.status == 1) {
			message.status = 2;
		}
	}

	/** The open conversation: its messages count as read. */
	public void activeSession(TaldelorChatTarget target) {
		activeName = target.getName();
		markMessagesAsRead(target);
	}

	public void deactiveSession(TaldelorChatTarget target) {
		if (target.getName().equals(activeName)) {
			activeName = null;
		}
	}

	public synchronized void clearMessages(TaldelorChatTarget target) {
		sessions.remove(target.getName());
	}

	/** Fetches the messages kept while away at once. */
	public void beginRcvOfflineMessge() {
		new Thread() {
			public void run() {
				poll();
			}
		}.start();
	}

	public void startTalk(final TaldelorChatTarget target, WhineMode mode, final int maxDuration) {
		talkTarget = target;
		talkStart = SystemClock.elapsedRealtime();
		talkMax = maxDuration;
		dispatch(new Call() {
			public void on(TaldelorListener l) {
				l.onStartTalk(0, false, maxDuration, target);
			}
		});
	}

	/** Ends the talk: a voice message of its length, or code 1 and none under a second. */
	public void stopTalk() {
		if (talkTarget == null) {
			return;
		}
		int duration = (int) Math.min(SystemClock.elapsedRealtime() - talkStart, talkMax);
		TaldelorMessage message = null;
		if (duration >= 1000 && current != null) {
			message = new TaldelorMessage(TaldelorMessageType.TaldelorMessageTypeAudio, current, talkTarget);
			message.media.duration = duration;
			message.media.path = PathUtil.getAppFIlePath() + "voice_" + message.dbId + ".wav";
			try {
				writeSilence(message.media.path, duration);
			} catch (IOException e) {
				message = null;
			}
		}
		talkTarget = null;
		final TaldelorMessage voice = message;
		dispatch(new Call() {
			public void on(TaldelorListener l) {
				l.onStopTalk(voice == null ? 1 : 0, voice, false);
			}
		});
	}

	/** 8 kHz, 8-bit mono silence. */
	private static void writeSilence(String path, int ms) throws IOException {
		int samples = ms * 8;
		java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
				.putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
		FileOutputStream out = new FileOutputStream(path);
		out.write(header.array());
		byte[] silence = new byte[samples];
		java.util.Arrays.fill(silence, (byte) 128);
		out.write(silence);
		out.close();
	}

	/** Plays a voice message: onPlayStart, onPlaying every 200 ms, onPlayStop at its end. */
	public void playMessage(final TaldelorMessage message) {
		stopPlay();
		playing = message;
		final long start = SystemClock.uptimeMillis();
		final Handler main = new Handler(Looper.getMainLooper());
		dispatch(new Call() {
			public void on(TaldelorListener l) {
				l.onPlayStart(0, message);
			}
		});
		main.post(new Runnable() {
			public void run() {
				if (playing != message) {
					return;
				}
				final int position = (int) (SystemClock.uptimeMillis() - start);
				if (position >= message.media.duration) {
					stopPlay();
					return;
				}
				dispatch(new Call() {
					public void on(TaldelorListener l) {
						l.onPlaying(0, position);
					}
				});
				main.postDelayed(this, 200);
			}
		});
	}

	public void stopPlay() {
		if (playing == null) {
			return;
		}
		playing = null;
		dispatch(new Call() {
			public void on(TaldelorListener l) {
				l.onPlayStop(0);
			}
		});
	}
}
