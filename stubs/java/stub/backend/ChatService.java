/* Stand-in for the chat SDK's server, which can't be had: the chat part of the backend stand-in, under
 * /chat/. Its users are the backend's registered users (name = phone). It keeps friends, blocked users,
 * user info (nickname, signature, gender, avatar), uploaded media files, and each user's inbox of
 * messages until the user polls it. Requests are JSON posts; replies carry "code" (0 = done). */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatService implements BackendServer.Route {
	final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	final Map<String, Set<String>> blocked = new HashMap<String, Set<String>>();
	final Map<String, List<JSONObject>> inboxes = new HashMap<String, List<JSONObject>>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	long nextId = 1;

	public void handle(HttpExchange exchange, BackendServer backend) throws IOException {
		String op = exchange.getRequestURI().getPath().substring("/chat/".length());
		if (op.startsWith("file/")) {
			byte[] bytes;
			synchronized (backend) {
				bytes = files.get(op.substring(5));
			}
			BackendServer.send(exchange, bytes == null ? 404 : 200, "application/octet-stream", bytes == null ? new byte[0] : bytes);
			return;
		}
		byte[] data = BackendServer.read(exchange);
		JSONObject reply;
		synchronized (backend) {
			if (op.equals("upload")) {
				String id = String.valueOf(nextId++);
				files.put(id, data);
				reply = BackendServer.obj("code", 0, "url", backend.url("/chat/file/" + id));
			} else {
				reply = answer(op, JSON.parseObject(new String(data, StandardCharsets.UTF_8)), backend);
			}
		}
		BackendServer.send(exchange, 200, "application/json; charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	static JSONObject user(BackendServer.User u) {
		return BackendServer.obj("name", u.phone, "nickname", u.nickname == null ? u.phone : u.nickname, "info", u.info,
				"gender", u.gender, "icon", u.faceUrl == null ? "" : u.faceUrl);
	}

	Set<String> set(Map<String, Set<String>> sets, String name) {
		Set<String> set = sets.get(name);
		if (set == null) {
			sets.put(name, set = new LinkedHashSet<String>());
		}
		return set;
	}

	JSONArray users(BackendServer backend, Iterable<String> names) {
		JSONArray list = new JSONArray();
		for (String name : names) {
			if (backend.usersByPhone.containsKey(name)) {
				list.add(user(backend.usersByPhone.get(name)));
			}
		}
		return list;
	}

	JSONObject answer(String op, JSONObject in, BackendServer backend) {
		BackendServer.User me = backend.usersByPhone.get(in.getString("me"));
		BackendServer.User other = backend.usersByPhone.get(in.getString("name"));
		if (me == null) {
			return BackendServer.obj("code", 1, "error", "not a registered user");
		}
		if (op.equals("login")) {
			return BackendServer.obj("code", 0, "user", user(me));
		}
		if (op.equals("modify")) {
			if (in.containsKey("nickname")) {
				me.nickname = in.getString("nickname");
			}
			if (in.containsKey("info")) {
				me.info = in.getString("info");
			}
			if (in.containsKey("gender")) {
				me.gender = in.getIntValue("gender");
			}
			if (in.containsKey("icon")) {
				me.faceUrl = in.getString("icon");
			}
			return BackendServer.obj("code", 0, "user", user(me));
		}
		if (op.equals("search")) {
			List<String> found = new ArrayList<String>();
			String key = in.getString("name") == null ? "" : in.getString("name");
			for (String phone : backend.usersByPhone.keySet()) {
				if (!key.isEmpty() && phone.contains(key)) {
					found.add(phone);
				}
			}
			return BackendServer.obj("code", 0, "users", users(backend, found));
		}
		if (op.equals("friends") || op.equals("blocked")) {
			return BackendServer.obj("code", 0, "users", users(backend, set(op.equals("friends") ? friends : blocked, me.phone)));
		}
		if (op.equals("poll")) {
			List<JSONObject> inbox = inboxes.remove(me.phone);
			return BackendServer.obj("code", 0, "messages", inbox == null ? new JSONArray() : inbox);
		}
		if (other == null) {
			return BackendServer.obj("code", 2, "error", "no such user");
		}
		if (op.equals("user")) {
			return BackendServer.obj("code", 0, "user", user(other));
		}
		if (op.equals("addFriend") || op.equals("removeFriend") || op.equals("addBlocked") || op.equals("removeBlocked")) {
			Set<String> set = set(op.endsWith("Friend") ? friends : blocked, me.phone);
			if (op.startsWith("add")) {
				set.add(other.phone);
			} else {
				set.remove(other.phone);
			}
			return BackendServer.obj("code", 0, "user", user(other));
		}
		if (op.equals("send")) {
			JSONObject message = (JSONObject) in.clone();
			message.put("id", nextId++);
			message.put("date", System.currentTimeMillis() / 1000);
			message.put("from", me.phone);
			if (!set(blocked, other.phone).contains(me.phone)) {
				if (!inboxes.containsKey(other.phone)) {
					inboxes.put(other.phone, new ArrayList<JSONObject>());
				}
				inboxes.get(other.phone).add(message);
			}
			return BackendServer.obj("code", 0, "id", message.get("id"), "date", message.get("date"));
		}
		return BackendServer.obj("code", 3, "error", "unknown " + op);
	}
}
