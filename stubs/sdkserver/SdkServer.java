// Stand-in for the 8849 SDK's game server (verify.php, create.php), on 127.0.0.1 and reached as an HTTP proxy.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Answers {"code":0,"msg":"ok","data":{...}} on success, else {"code":n,"msg":"..."}.
 * verify.php: a non-empty access_token of a known app gives data userid, username and a token it
 * issues. create.php: an issued token, sign = md5(md5(appKey + "_" + token)) and money (yuan) above
 * 0 give data order_id, money and username.
 */
public class SdkServer {
	public static final String VERIFY = "/sdk/user/verify.php";
	public static final String CREATE = "/sdk/order/create.php";

	private final Map<String, String> appKeys;
	private final Map<String, String> usersByAccessToken = new HashMap<String, String>();
	private final Map<String, String> usersByToken = new HashMap<String, String>();
	private final Map<String, String> appsByToken = new HashMap<String, String>();
	private final Map<String, Map<String, String>> lastForms =
			new ConcurrentHashMap<String, Map<String, String>>();
	private int orders;
	private HttpServer server;

	/** appKeys: each app id the server knows, with its app key. */
	public SdkServer(Map<String, String> appKeys) {
		this.appKeys = new HashMap<String, String>(appKeys);
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(VERIFY, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, verify(readForm(exchange, VERIFY)));
			}
		});
		server.createContext(CREATE, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, create(readForm(exchange, CREATE)));
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Points the JVM's HTTP proxy at this server, so the SDK's URLs reach it. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	public static void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** The last form received on path (VERIFY or CREATE), or null when none came. */
	public Map<String, String> lastForm(String path) {
		return lastForms.get(path);
	}

	public Map<String, String> lastCreateForm() {
		return lastForm(CREATE);
	}

	private synchronized JSONObject verify(Map<String, String> form) {
		String accessToken = form.get("access_token");
		if (!appKeys.containsKey(form.get("app_id")))
			return error(1, "unknown app");
		if (accessToken == null || accessToken.length() == 0)
			return error(2, "no access token");
		String userId = usersByAccessToken.get(accessToken);
		if (userId == null) {
			userId = String.valueOf(1000 + usersByAccessToken.size());
			usersByAccessToken.put(accessToken, userId);
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		usersByToken.put(token, userId);
		appsByToken.put(token, form.get("app_id"));
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("userid", userId);
		data.put("username", "u" + userId);
		data.put("token", token);
		return ok(data);
	}

	private synchronized JSONObject create(Map<String, String> form) {
		String token = form.get("token");
		String appId = form.get("app_id");
		if (!appKeys.containsKey(appId))
			return error(1, "unknown app");
		if (token == null || !usersByToken.containsKey(token) || !appId.equals(appsByToken.get(token)))
			return error(3, "bad token");
		if (!md5(md5(appKeys.get(appId) + "_" + token)).equals(form.get("sign")))
			return error(4, "bad sign");
		int money;
		try {
			money = Integer.parseInt(form.get("money"));
		} catch (NumberFormatException e) {
			money = 0;
		}
		if (money <= 0)
			return error(5, "bad money");
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("order_id", "O" + System.currentTimeMillis() + "_" + (++orders));
		data.put("money", String.valueOf(money));
		data.put("username", "u" + usersByToken.get(token));
		return ok(data);
	}

	private Map<String, String> readForm(HttpExchange exchange, String path) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1)
			body.write(buf, 0, n);
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			if (pair.length() == 0)
				continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		form = Collections.unmodifiableMap(form);
		lastForms.put(path, form);
		return form;
	}

	private static void answer(HttpExchange exchange, JSONObject json) throws IOException {
		byte[] bytes = json.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static JSONObject ok(Map<String, String> data) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", 0);
			json.put("msg", "ok");
			json.put("data", new JSONObject(data));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	private static JSONObject error(int code, String msg) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("msg", msg);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
