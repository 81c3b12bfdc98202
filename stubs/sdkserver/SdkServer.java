// Stand-in for the 8849 SDK's game server (verify.php, create.php), on 127.0.0.1 over HTTPS and reached as an HTTPS proxy.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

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
	/** The host in the SDK's URLs: the server's certificate is made for it. */
	public static final String HOST = "app.examplesdk.example";
	private static final String STORE_PASSWORD = "sdkserver";
	private static SSLContext tls;

	private final Map<String, String> appKeys;
	private final Map<String, String> usersByAccessToken = new HashMap<String, String>();
	private final Map<String, String> usersByToken = new HashMap<String, String>();
	private final Map<String, String> appsByToken = new HashMap<String, String>();
	private final Map<String, Map<String, String>> lastForms =
			new ConcurrentHashMap<String, Map<String, String>>();
	private int orders;
	private HttpServer server;
	private ServerSocket proxy;

	/** appKeys: each app id the server knows, with its app key. */
	public SdkServer(Map<String, String> appKeys) {
		this.appKeys = new HashMap<String, String>(appKeys);
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tls();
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
		proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		daemon(new Runnable() {
			@Override
			public void run() {
				try {
					while (true)
						tunnel(proxy.accept());
				} catch (IOException e) {
					// stop() closed it
				}
			}
		});
		// The JVM's first HTTPS request is slow: made here (it is answered 404), it is done before the SDK's first.
		HttpsURLConnection warmUp = (HttpsURLConnection) new URL("https://" + HOST + "/").openConnection(
				new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port())));
		warmUp.setSSLSocketFactory(tls.getSocketFactory());
		warmUp.getResponseCode();
		warmUp.disconnect();
	}

	public void stop() {
		server.stop(0);
		close(proxy);
	}

	public int port() {
		return proxy.getLocalPort();
	}

	/**
	 * Points the JVM's HTTPS proxy at this server, so the SDK's URLs reach it, and has HTTPS
	 * connections trust its certificate.
	 */
	public void useAsProxy() {
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port()));
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
	}

	public static void clearProxy() {
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	/** A key and certificate for HOST, made once by the JDK's keytool. */
	private static synchronized SSLContext tls() throws IOException {
		if (tls != null)
			return tls;
		File store = File.createTempFile("sdkserver", ".p12");
		store.delete();
		store.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
				"-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass",
				STORE_PASSWORD, "-alias", "sdkserver", "-keyalg", "EC", "-dname", "CN=" + HOST,
				"-ext", "SAN=dns:" + HOST, "-validity", "2").inheritIO().start();
		try {
			if (keytool.waitFor() != 0)
				throw new IOException("keytool failed");
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(store)) {
				keys.load(in, STORE_PASSWORD.toCharArray());
			}
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			keyManagers.init(keys, STORE_PASSWORD.toCharArray());
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
			trustManagers.init(keys);
			SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
			context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
			tls = context;
			return tls;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/**
	 * Takes a CONNECT request's head, then speaks TLS with the client and carries the bytes within
	 * between it and the HTTP server.
	 */
	private void tunnel(final Socket client) {
		daemon(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = client.getInputStream();
					// the head ends with an empty line
					for (int last = 0; last != 0x0d0a0d0a; ) {
						int b = in.read();
						if (b < 0)
							throw new IOException("no CONNECT request");
						last = last << 8 | b;
					}
					// The CONNECT target is never read, so any host tunnelled through here, not
					// only HOST, reaches this server, and a client checking another host's
					// certificate fails the handshake.
					client.getOutputStream().write(
							"HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
					final Socket secure = tls.getSocketFactory().createSocket(client, null, true);
					final Socket target = new Socket("127.0.0.1", server.getAddress().getPort());
					client.setTcpNoDelay(true);
					target.setTcpNoDelay(true);
					daemon(new Runnable() {
						@Override
						public void run() {
							copy(target, secure);
						}
					});
					copy(secure, target);
				} catch (IOException e) {
					close(client);
				}
			}
		});
	}

	/** Copies what from sends to to until either closes, then closes both. */
	private static void copy(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
		} catch (IOException e) {
			// one side closed
		}
		close(from);
		close(to);
	}

	private static void close(Closeable closeable) {
		try {
			closeable.close();
		} catch (IOException e) {
			// already closed
		}
	}

	private static void daemon(Runnable run) {
		Thread thread = new Thread(run);
		thread.setDaemon(true);
		thread.start();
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
		// Any non-empty access_token is taken without checking it anywhere, unlike a real sign-in
		// service, which would reject tokens it never issued; each new one gets 1000 plus the
		// count already known, so the first is user 1000 named u1000, and a repeated access token
		// keeps its id.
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
		// The order is not kept or charged anywhere, unlike a real create.php, which records it;
		// the id is the clock in milliseconds, an underscore and a running count, so the first
		// order ends in _1.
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
