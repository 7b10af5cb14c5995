// Stand-in for the featured-apps and image server, which can't be had: a small HTTP server on
// loopback. A POST to /apps with the form field app=<package> is answered with
// {"data": [...]}, the apps of stubs/catalogue.json other than the asking one. Any other path
// is answered with a plain JPEG of one colour, taken from the path, so that images tell apart.
// Run alone: java stubserver.StubServer [port].
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public final class StubServer {

	/** The port the bundled settings name. */
	public static final int PORT = 8710;

	public static HttpServer start(int port) throws IOException {
		final String catalogue = new String(Files.readAllBytes(new File("stubs/catalogue.json").toPath()), StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				if (exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().equals("/apps"))
					reply(exchange, "application/json", apps(catalogue, asker(exchange.getRequestBody())));
				else
					reply(exchange, "image/jpeg", image(exchange.getRequestURI().getPath()));
			} catch (Exception e) {
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	private static String asker(InputStream body) throws IOException {
		String form = new String(body.readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : form.split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals("app"))
				return URLDecoder.decode(parts[1], "UTF-8");
		}
		return "";
	}

	private static byte[] apps(String catalogue, String asker) throws org.json.JSONException {
		JSONArray all = new JSONArray(catalogue);
		JSONArray data = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (!all.getJSONObject(i).getString("package").equals(asker))
				data.put(all.getJSONObject(i));
		}
		return new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] image(String path) throws IOException {
		float hue = (path.hashCode() & 0xffff) / 65536f;
		BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB(hue, 0.6f, 0.85f);
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 64; x++)
				picture.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(picture, "jpg", out);
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
		System.out.println("stub server on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
	}
}
