// Replacement for the app's own backend (AppConfig.baseUrl), which can't be had here; no part of the app.
// On the JDK's HTTP server it serves GET <base>app_link/<list>//<appId> from a data file (apps.tsv
// beside this file by default), the icons that file names (icons/ beside it) under /dj/images/, and
// records each POST <base>/GS/update_aadhar_studio. Run: java stubs/backend/BackendServer.java [port] [data file]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
	/** Each recorded registration: {app_id, device_token}. */
	public final List<String[]> tokens = new CopyOnWriteArrayList<>();
	private final HttpServer server;
	private final Path dataFile;

	public BackendServer(int port, Path dataFile) throws IOException {
		this.dataFile = dataFile;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/dj/service/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
		String[] parts = path.split("/");
		String images = "http://127.0.0.1:" + server.getAddress().getPort() + "/dj/images/";
		if (path.startsWith("/dj/service/app_link/") && parts.length >= 5) {
			String list = listJson(parts[4], images);
			reply(exchange, list == null ? 404 : 200, list == null ? "{}" : list, "application/json");
		} else if (path.startsWith("/dj/images/")) {
			Path icon = dataFile.toAbsolutePath().resolveSibling("icons").resolve(parts[parts.length - 1]);
			if (Files.isRegularFile(icon)) {
				reply(exchange, 200, Files.readAllBytes(icon), "image/png");
			} else {
				reply(exchange, 404, "{}", "application/json");
			}
		} else if (path.equals("/dj/service/GS/update_aadhar_studio")
				&& exchange.getRequestMethod().equals("POST")) {
			Map<String, String> form = new TreeMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			tokens.add(new String[] {form.get("app_id"), form.get("device_token")});
			System.out.println("backend recorded app_id=" + form.get("app_id") + " device_token="
					+ form.get("device_token"));
			reply(exchange, 200, "{\"app_id\":" + quote(form.get("app_id")) + ",\"device_token\":"
					+ quote(form.get("device_token")) + "}", "application/json");
		} else {
			reply(exchange, 404, "{}", "application/json");
		}
	}

	/** The list's JSON reply, or null when the data file has no such list. */
	private String listJson(String list, String images) throws IOException {
		StringBuilder links = new StringBuilder(), apps = new StringBuilder();
		boolean found = false;
		for (String line : Files.readAllLines(dataFile)) {
			String[] f = line.split("\t");
			if (line.startsWith("#") || f.length < 3 || !f[0].equals(list)) {
				continue;
			}
			found = true;
			if (f[1].equals("app") && f.length >= 5) {
				apps.append(apps.length() == 0 ? "" : ",").append("{\"application_name\":").append(quote(f[2]))
						.append(",\"application_link\":").append(quote(f[3]))
						.append(",\"icon_link\":").append(quote(images + f[4])).append("}");
			} else {
				links.append(quote(f[1])).append(":").append(quote(f[2])).append(",");
			}
		}
		return found ? "{" + links + "\"data\":[" + apps + "]}" : null;
	}

	private static String quote(String value) {
		return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void reply(HttpExchange exchange, int status, Object body, String type) throws IOException {
		byte[] bytes = body instanceof byte[] ? (byte[]) body : ((String) body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
				Paths.get(args.length > 1 ? args[1] : "stubs/backend/apps.tsv"));
		System.out.println("backend serving " + backend.baseUrl());
	}
}
