/* Stand-in for the app's own backend, which can't be had: a small HTTP JSON server on this machine
 * (the JDK's com.sun.net.httpserver with fastjson) serving POST /yk/Interface<code> and the media files
 * under /media/. State lives in memory; videos, categories, columns, themes and seed bubbles come from
 * stubs/data/catalog.json. SMS can't be sent: the code for a phone is kept, printed, and readable
 * through sentCode(phone). Start: BackendServer.main (port from the setting yk.port, default 2001). */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
	/** The reply of one code: errorCode, errorMsg and an optional body. */
	static class Reply {
		final int code;
		final String msg;
		final Object body;

		Reply(int code, String msg, Object body) {
			this.code = code;
			this.msg = msg;
			this.body = body;
		}
	}

	static class User {
		int uid;
		String phone, password, nickname, city, sign = "", faceUrl;
		/** The chat profile's signature, kept by the chat service apart from the backend's sign (1407). */
		String info = "";
		int gender;
		final List<JSONObject> labels = new ArrayList<JSONObject>();
	}

	/** A (user, item) mark with its time: a like or a favourite. */
	static class Mark {
		final int uid, id;
		final long time;

		Mark(int uid, int id, long time) {
			this.uid = uid;
			this.id = id;
			this.time = time;
		}
	}

	final File dataDir;
	final JSONObject catalog;
	final Map<Integer, JSONObject> videos = new LinkedHashMap<Integer, JSONObject>();
	final Map<String, User> usersByPhone = new LinkedHashMap<String, User>();
	final Map<String, User> sessions = new HashMap<String, User>();
	final Map<String, String> tokens = new HashMap<String, String>();
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, Long> verified = new HashMap<String, Long>();
	final List<JSONObject> comments = new ArrayList<JSONObject>();
	final List<Mark> commentLikes = new ArrayList<Mark>();
	final List<Mark> videoLikes = new ArrayList<Mark>();
	final List<Mark> favourites = new ArrayList<Mark>();
	final List<Mark> bubbleFavourites = new ArrayList<Mark>();
	final Map<Integer, JSONObject> bubbles = new LinkedHashMap<Integer, JSONObject>();
	final List<JSONObject> feedback = new ArrayList<JSONObject>();
	final Random random = new Random();
	int nextUid = 1, nextId = 1;
	HttpServer server;
	String base;
	/** The chat part, under /chat/. */
	final Route chat = new ChatService();

	/** A handler of the paths under one prefix. */
	public interface Route {
		void handle(HttpExchange exchange, BackendServer backend) throws IOException;
	}

	public BackendServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		catalog = JSON.parseObject(new String(Files.readAllBytes(new File(dataDir, "catalog.json").toPath()), StandardCharsets.UTF_8));
		for (Object o : catalog.getJSONArray("videos")) {
			videos.put(((JSONObject) o).getInteger("nid"), (JSONObject) o);
		}
		for (Object o : catalog.getJSONArray("bubbles")) {
			JSONObject b = (JSONObject) ((JSONObject) o).clone();
			b.put("bid", nextId++);
			b.put("time", System.currentTimeMillis());
			bubbles.put(b.getInteger("bid"), b);
		}
	}

	/** Starts on the port (0 for a free one) of this machine's loopback address. */
	public static BackendServer start(File dataDir, int port) throws IOException {
		final BackendServer backend = new BackendServer(dataDir);
		backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		backend.base = "http://127.0.0.1:" + backend.server.getAddress().getPort();
		backend.server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				try {
					backend.route(exchange);
				} catch (RuntimeException e) {
					e.printStackTrace();
					send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
				} finally {
					exchange.close();
				}
			}
		});
		backend.server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
		backend.server.start();
		return backend;
	}

	public static void main(String[] args) throws IOException {
		BackendServer backend = start(new File(System.getProperty("yk.stubDir", "stubs/data")), Integer.getInteger("yk.port", 2001));
		System.out.println("backend stand-in at " + backend.base + "/yk/Interface");
	}

	/** The address that HttpUtil.baseUrl takes to reach this server. */
	public String baseUrl() {
		return base + "/yk/Interface";
	}

	public String url(String path) {
		return base + path;
	}

	public void stop() {
		server.stop(0);
	}

	/** The last verification code "sent" to the phone. */
	public synchronized String sentCode(String phone) {
		return codes.get(phone);
	}

	/** The signature that 1407 keeps for the phone's user. */
	public synchronized String sign(String phone) {
		return usersByPhone.get(phone).sign;
	}

	public synchronized List<JSONObject> feedback() {
		return new ArrayList<JSONObject>(feedback);
	}

	static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The request's body. */
	static byte[] read(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	void route(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Matcher m = Pattern.compile("/yk/Interface/?(\\d{4})").matcher(path);
		if (m.matches()) {
			JSONObject request = JSON.parseObject(new String(read(exchange), StandardCharsets.UTF_8));
			JSONObject body = request == null || request.getJSONObject("body") == null ? new JSONObject() : request.getJSONObject("body");
			Reply reply;
			synchronized (this) {
				reply = answer(m.group(1), body, session(exchange));
			}
			JSONObject out = new JSONObject();
			JSONObject head = new JSONObject();
			head.put("errorCode", reply.code);
			head.put("errorMsg", reply.msg);
			out.put("head", head);
			out.put("body", reply.body == null ? new JSONObject() : reply.body);
			send(exchange, 200, "application/json; charset=UTF-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/media/")) {
			serveFile(exchange, new File(new File(dataDir, "media"), path.substring(path.lastIndexOf('/') + 1)));
		} else if (path.startsWith("/chat/")) {
			chat.handle(exchange, this);
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
		}
	}

	/** Serves a file, from the offset a Range header asks for. */
	static void serveFile(HttpExchange exchange, File file) throws IOException {
		if (!file.isFile()) {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		long from = 0;
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			from = Long.parseLong(range.substring(6, range.indexOf('-')));
		}
		if (from >= file.length() && from > 0) {
			send(exchange, 416, "text/plain", new byte[0]);
			return;
		}
		byte[] bytes = new byte[(int) (file.length() - from)];
		RandomAccessFile in = new RandomAccessFile(file, "r");
		in.seek(from);
		in.readFully(bytes);
		in.close();
		if (from > 0) {
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length() - 1) + "/" + file.length());
		}
		send(exchange, from > 0 ? 206 : 200, "application/octet-stream", bytes);
	}

	/** The user whose session the Cookie header names, when the token agrees; else null. */
	synchronized User session(HttpExchange exchange) {
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie == null || !cookie.contains("=")) {
			return null;
		}
		String id = cookie.substring(cookie.indexOf('=') + 1).trim();
		String token = exchange.getRequestHeaders().getFirst("X-CSRF-Token");
		User user = sessions.get(id);
		return user != null && (token == null || token.equals(tokens.get(id))) ? user : null;
	}

	static Reply ok(Object body) {
		return new Reply(0, "", body);
	}

	static Reply fail(int code, String msg) {
		return new Reply(code, msg, null);
	}

	static JSONObject obj(Object... pairs) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < pairs.length; i += 2) {
			o.put((String) pairs[i], pairs[i + 1]);
		}
		return o;
	}

	static final Reply NO_SESSION = fail(-1, "请先登录");

	Reply answer(String code, JSONObject in, User me) {
		switch (Integer.parseInt(code)) {
		case 1001: {
			User u = usersByPhone.get(in.getString("phone"));
			if (u == null) {
				return fail(1, "该手机号尚未注册");
			}
			if (!u.password.equalsIgnoreCase(in.getString("password"))) {
				return fail(2, "密码错误");
			}
			String id = UUID.randomUUID().toString().replace("-", "");
			sessions.put(id, u);
			tokens.put(id, UUID.randomUUID().toString());
			return ok(obj("session_name", "SESS" + u.uid, "session_id", id, "x_csrf_token", tokens.get(id)));
		}
		case 1002: {
			String phone = in.getString("phone");
			if (phone == null || phone.isEmpty() || in.getString("password") == null) {
				return fail(-1, "注册信息不完整");
			}
			if (usersByPhone.containsKey(phone)) {
				return fail(1, "该手机号已注册");
			}
			User u = new User();
			u.uid = nextUid++;
			u.phone = phone;
			u.password = in.getString("password");
			u.nickname = in.getString("nickname");
			u.city = in.getString("cityname");
			usersByPhone.put(phone, u);
			return ok(null);
		}
		case 1003:
		case 1008: {
			String phone = in.getString("phone");
			boolean known = usersByPhone.containsKey(phone);
			if (code.equals("1003") && known) {
				return fail(1, "该手机号已注册");
			}
			if (code.equals("1008") && !known) {
				return fail(1, "该手机号尚未注册");
			}
			String sms = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, sms);
			System.out.println("SMS to " + phone + ": " + sms);
			return ok(null);
		}
		case 1004: {
			String phone = in.getString("phone");
			String sent = codes.get(phone);
			if (sent == null || !sent.equals(in.getString("verify_code"))) {
				return fail(1, "验证码不正确");
			}
			verified.put(phone, System.currentTimeMillis());
			return ok(null);
		}
		case 1005: {
			JSONObject app = catalog.getJSONObject("app");
			Integer version = in.getInteger("version");
			if (version != null && version >= app.getIntValue("version")) {
				return fail(1, "已是最新版本");
			}
			return ok(obj("url", base + "/media/" + app.getString("apk"), "updateMsg", app.getString("updateMsg")));
		}
		case 1006:
			return me == null ? fail(1, "登陆过期") : ok(null);
		case 1007: {
			String phone = in.getString("phone");
			Long at = verified.get(phone);
			User u = usersByPhone.get(phone);
			if (u == null || at == null || System.currentTimeMillis() - at > 10 * 60 * 1000L) {
				return fail(1, "请先验证手机号");
			}
			u.password = in.getString("password");
			verified.remove(phone);
			sessions.values().removeIf(s -> s == u);
			return new Reply(0, "密码修改成功", null);
		}
		case 1102: {
			if (me == null) {
				return NO_SESSION;
			}
			Integer nid = in.getInteger("nid");
			String content = in.getString("content");
			if (nid == null || content == null || content.trim().isEmpty()) {
				return fail(-1, "评论内容不能为空");
			}
			JSONObject c = obj("vcid", nextId++, "nid", nid, "uid", me.uid, "name", me.nickname, "phone", me.phone,
					"content", content, "time", System.currentTimeMillis(), "tag", in.getString("tag"));
			comments.add(c);
			return ok(obj("vcid", c.get("vcid"), "uid", me.uid, "content", content, "faceUrl", me.faceUrl,
					"time", c.get("time"), "likecount", 0, "tag", c.get("tag")));
		}
		case 1103: {
			if (me == null) {
				return NO_SESSION;
			}
			int vcid = in.getIntValue("vcid");
			commentLikes.removeIf(k -> k.uid == me.uid && k.id == vcid);
			if (in.getIntValue("like_or_cancel") == 1) {
				commentLikes.add(new Mark(me.uid, vcid, System.currentTimeMillis()));
			}
			return ok(obj("new_like_count", count(commentLikes, vcid)));
		}
		case 1104: {
			JSONArray list = new JSONArray();
			int nid = in.getIntValue("nid");
			for (int i = comments.size() - 1; i >= 0; i--) {
				JSONObject c = comments.get(i);
				if (c.getIntValue("nid") == nid) {
					JSONObject item = (JSONObject) c.clone();
					item.put("like_count", count(commentLikes, c.getIntValue("vcid")));
					list.add(item);
				}
			}
			return ok(obj("videoComment", list));
		}
		case 1105:
		case 1625: {
			if (me == null) {
				return NO_SESSION;
			}
			List<JSONObject> liked = new ArrayList<JSONObject>();
			for (int i = videoLikes.size() - 1; i >= 0; i--) {
				if (videoLikes.get(i).uid == me.uid) {
					liked.add(sub(videos.get(videoLikes.get(i).id), code.equals("1625")));
				}
			}
			if (liked.isEmpty()) {
				return fail(3, "您还没有赞过视频");
			}
			return ok(obj("subs", page(liked, in.getIntValue("page"), in.getIntValue("pageSize"))));
		}
		case 1106:
		case 1107: {
			if (me == null) {
				return NO_SESSION;
			}
			int nid = in.getIntValue("nid");
			boolean had = videoLikes.removeIf(k -> k.uid == me.uid && k.id == nid);
			if (code.equals("1106")) {
				videoLikes.add(new Mark(me.uid, nid, System.currentTimeMillis()));
			}
			return code.equals("1106") && had ? new Reply(1, "已经赞过了", null) : ok(null);
		}
		case 1108: {
			JSONArray items = new JSONArray();
			JSONArray types = catalog.getJSONObject("categories").getJSONArray("typeTid");
			for (int i = 0; i + 1 < types.size(); i += 2) {
				List<JSONObject> subs = new ArrayList<JSONObject>();
				for (JSONObject v : videos.values()) {
					if (v.getString("type").equals(types.getString(i + 1))) {
						subs.add(sub(v, true));
					}
				}
				items.add(obj("column", types.getString(i), "subs", subs));
			}
			return ok(obj("item", items));
		}
		case 1110:
		case 1111: {
			String keys = in.getString("keys") == null ? "" : in.getString("keys").trim();
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject v : videos.values()) {
				if (!keys.isEmpty() && (v.getString("title").contains(keys) || v.getString("author").contains(keys))) {
					found.add(sub(v, code.equals("1111")));
				}
			}
			List<JSONObject> subs = page(found, in.getIntValue("page"), in.getIntValue("pageSize"));
			if (subs.isEmpty() && in.getIntValue("page") == 0) {
				return fail(1, "没有找到相关视频");
			}
			return ok(obj("subs", subs));
		}
		case 1112:
		case 1113: {
			String text;
			try {
				String b64 = in.getString("url").replaceAll("\\s", "");
				while (b64.length() % 4 != 0) {
					b64 += "=";
				}
				text = new String(Base64.getDecoder().decode(b64), StandardCharsets.UTF_8).trim();
			} catch (RuntimeException e) {
				return fail(-1, "二维码内容无法识别");
			}
			Matcher nid = Pattern.compile("^(\\d+)$|[?&]nid=(\\d+)").matcher(text);
			JSONObject video = null;
			if (nid.find()) {
				video = videos.get(Integer.valueOf(nid.group(1) != null ? nid.group(1) : nid.group(2)));
			}
			for (JSONObject v : videos.values()) {
				if (text.equals(v.getString("qr"))) {
					video = v;
				}
			}
			if (video == null) {
				return fail(106, "视频不存在");
			}
			return ok(obj("sub", sub(video, code.equals("1112"))));
		}
		case 1114: {
			int nid = in.getIntValue("nid");
			int count = count(videoLikes, nid);
			if (me == null) {
				return new Reply(1, "", obj("videoLikeCount", count));
			}
			return ok(obj("videoLikeCount", count, "isMyLike", has(videoLikes, me.uid, nid)));
		}
		case 1413:
		case 1217:
		case 1414:
		case 1219: {
			if (me == null) {
				return NO_SESSION;
			}
			List<Mark> marks = code.equals("1413") || code.equals("1414") ? favourites : bubbleFavourites;
			int id = code.equals("1413") || code.equals("1414") ? in.getIntValue("nid") : in.getIntValue("bubbleId");
			if (code.equals("1217") && !bubbles.containsKey(id)) {
				return fail(1, "气泡不存在");
			}
			boolean had = marks.removeIf(k -> k.uid == me.uid && k.id == id);
			if (code.equals("1413") || code.equals("1217")) {
				marks.add(new Mark(me.uid, id, System.currentTimeMillis()));
			}
			return code.equals("1413") && had ? new Reply(1, "已经收藏过了", null) : ok(null);
		}
		case 1220:
		case 1626: {
			if (me == null) {
				return NO_SESSION;
			}
			JSONArray items = new JSONArray();
			long from = in.getLongValue("from_timestamp");
			for (int i = favourites.size() - 1; i >= 0 && items.size() < in.getIntValue("select_interval"); i--) {
				Mark f = favourites.get(i);
				if (f.uid == me.uid && f.time < from) {
					JSONObject s = sub(videos.get(f.id), code.equals("1626"));
					items.add(obj("nid", f.id, "videourl", s.get("videoUrl"), "create_timestamp", f.time, "title",
							s.get("videoName"), "image_url", s.get("imageUrl")));
				}
			}
			return items.isEmpty() ? fail(-5, "没有更多了") : ok(obj("items", items));
		}
		case 1610:
			return ok(catalog.getJSONObject("categories"));
		case 1620: {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject v : videos.values()) {
				if (matches(in.getIntValue("type"), v, "type") && matches(in.getIntValue("grade_num"), v, "grade")
						&& matches(in.getIntValue("subject"), v, "subject")) {
					found.add(sub(v, in.getIntValue("isQuality") == 1));
						}
			}
			List<JSONObject> subs = page(found, in.getIntValue("page"), in.getIntValue("page_size"));
			if (subs.isEmpty() && in.getIntValue("page") == 0) {
				return fail(2, "该分类下暂时还没有视频");
			}
			return ok(obj("subs", subs));
		}
		case 1203: {
			if (me == null) {
				return NO_SESSION;
			}
			String hint = in.getString("hint");
			if (hint == null || hint.trim().isEmpty()) {
				return fail(-1, "标题不能为空");
			}
			JSONObject b = obj("bid", nextId++, "typeId", 1, "title", hint, "text", in.getString("text_content"),
					"uid", me.uid, "time", System.currentTimeMillis());
			bubbles.put(b.getInteger("bid"), b);
			return ok(obj("bid", b.get("bid")));
		}
		case 1214: {
			JSONArray list = new JSONArray();
			Integer type = in.getInteger("typeId");
			for (JSONObject b : bubbles.values()) {
				if (type == null || type.equals(b.getInteger("typeId"))) {
					list.add(0, obj("bubbleId", b.get("bid"), "bubbleTitle", b.getString("title")));
				}
			}
			return ok(obj("bubbles", list));
		}
		case 1215: {
			JSONObject b = bubbles.get(in.getInteger("id"));
			if (b == null) {
				return fail(1, "气泡不存在");
			}
			User author = null;
			for (User u : usersByPhone.values()) {
				if (b.getIntValue("uid") == u.uid) {
					author = u;
				}
			}
			String html = "<html><head><meta charset=\"utf-8\"></head><body><h2>" + escape(b.getString("title")) + "</h2><p>"
					+ escape(b.getString("text")) + "</p><img src=\"" + base + "/media/cover.png\"/><p>"
					+ escape(author == null ? "YoungKe" : author.nickname) + " · "
					+ new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(b.getLongValue("time")))
					+ "</p></body></html>";
			return ok(obj("bubble_h5_str", Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8))));
		}
		case 1216:
			return ok(obj("themes", catalog.getJSONArray("themes")));
		case 1218: {
			if (me == null) {
				return NO_SESSION;
			}
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (int i = bubbleFavourites.size() - 1; i >= 0; i--) {
				Mark f = bubbleFavourites.get(i);
				if (f.uid == me.uid) {
					mine.add(obj("bubbleId", f.id, "bubbleImageUri", base + "/media/cover.png", "timeStamp", f.time,
							"title", bubbles.get(f.id).getString("title")));
				}
			}
			int cursor = in.getIntValue("cursor");
			return ok(obj("favoriteH5", mine.subList(Math.min(cursor, mine.size()), Math.min(cursor + 10, mine.size()))));
		}
		case 1308: {
			if (me == null) {
				return NO_SESSION;
			}
			JSONArray given = in.getJSONArray("usernames");
			JSONArray names = new JSONArray();
			for (User u : usersByPhone.values()) {
				if (u != me && (given == null || !given.contains(u.phone)) && names.size() < 10) {
					names.add(u.phone);
				}
			}
			return ok(obj("usernames", names));
		}
		case 1401:
		case 1405:
		case 1407: {
			if (me == null) {
				return NO_SESSION;
			}
			if (code.equals("1401")) {
				me.nickname = in.getString("new_nickname");
			} else if (code.equals("1405")) {
				if (in.getIntValue("gender") != 1 && in.getIntValue("gender") != 2) {
					return fail(-1, "性别不正确");
				}
				me.gender = in.getIntValue("gender");
			} else {
				me.sign = in.getString("sign");
			}
			return ok(null);
		}
		case 1433:
		case 1434:
		case 1435: {
			if (me == null) {
				return NO_SESSION;
			}
			if (code.equals("1433")) {
				String label = in.getString("label_content");
				if (label == null || label.trim().isEmpty()) {
					return fail(-1, "标签不能为空");
				}
				me.labels.add(obj("lid", nextId++, "label_content", label));
			} else if (code.equals("1435")) {
				int lid = in.getIntValue("lid");
				me.labels.removeIf(l -> l.getIntValue("lid") == lid);
			}
			return ok(obj("items", me.labels));
		}
		case 1600: {
			String content = in.getString("content");
			if (content == null || content.trim().isEmpty()) {
				return fail(-1, "反馈内容不能为空");
			}
			feedback.add(obj("uid", me == null ? null : me.uid, "phone", in.getString("phone"), "content", content,
					"time", System.currentTimeMillis()));
			return new Reply(0, "感谢您的反馈", null);
		}
		default:
			return fail(-1, "未知接口 " + code);
		}
	}

	static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** -1 and the catalog's "all" tids match every video. */
	boolean matches(int wanted, JSONObject video, String key) {
		return wanted == -1 || wanted == video.getIntValue(key) || catalog.getJSONArray("allTids").contains(wanted);
	}

	static int count(List<Mark> marks, int id) {
		int n = 0;
		for (Mark k : marks) {
			if (k.id == id) {
				n++;
			}
		}
		return n;
	}

	static boolean has(List<Mark> marks, int uid, int id) {
		for (Mark k : marks) {
			if (k.uid == uid && k.id == id) {
				return true;
			}
		}
		return false;
	}

	static List<JSONObject> page(List<JSONObject> all, int page, int size) {
		size = size <= 0 ? 20 : size;
		int from = Math.min(Math.max(page, 0) * size, all.size());
		return new ArrayList<JSONObject>(all.subList(from, Math.min(from + size, all.size())));
	}

	/** A video as the app's OutPara1108sub: nid, imageUrl, videoName, videoUrl (one per episode). */
	JSONObject sub(JSONObject video, boolean hq) {
		JSONArray urls = new JSONArray();
		for (int i = 1; i <= video.getIntValue("episodes"); i++) {
			urls.add(base + "/media/" + (hq ? "hq" : "sd") + "/" + video.getIntValue("nid") + "-" + i + "/episode.mp4");
		}
		return obj("nid", video.getInteger("nid"), "imageUrl", base + "/media/cover.png", "videoName", video.getString("title"),
				"videoUrl", urls);
	}
}
