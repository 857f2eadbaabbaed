package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's content server, which can't be had here: a small working replacement on
 * loopback that answers the app's calls under /app/ from stubs/data.json. A channel's items are
 * made from its entry (item n of channel c has the id c * 100 + n); users live in memory; images
 * are solid-colour PNGs made on the fly, their colour named by the file name.
 */
public class StandInServer {
	private final JsonObject data;
	private final Map<String, String> users = new ConcurrentHashMap<String, String>();
	private final HttpServer server;

	public StandInServer() throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app/", this::handle);
		server.start();
	}

	/** The base address the app's `server` setting is pointed at. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String call = exchange.getRequestURI().getPath().substring("/app/".length());
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		JsonObject item = call.equals("Detail_Page") ? find(query.get("id")) : null;
		String type = "application/json; charset=utf-8";
		byte[] body;
		if (call.equals("Channel_List")) {
			JsonArray channels = new JsonArray();
			for (JsonElement channel : data.getAsJsonArray("channels"))
				channels.add(channel(channel.getAsJsonObject()));
			body = bytes(channels.toString());
		} else if (call.equals("Adv_List")) {
			JsonArray adverts = data.getAsJsonArray("adverts").deepCopy();
			for (JsonElement advert : adverts)
				advert.getAsJsonObject().addProperty("logo", logo(advert));
			body = bytes(adverts.toString());
		} else if (call.equals("Weather")) {
			JsonElement weather = data.getAsJsonObject("weather").get(query.get("city"));
			body = bytes(weather == null ? "" : weather.toString());
		} else if (call.equals("List") || call.equals("Needs_List")) {
			body = bytes(page(query.get("id"), Integer.parseInt(query.get("page")),
					Integer.parseInt(query.get("size"))).toString());
		} else if (call.equals("Login")) {
			body = bytes(query.get("password").equals(users.get(query.get("username"))) ? "1" : "0");
		} else if (call.equals("Register")) {
			body = bytes(users.putIfAbsent(query.get("username"), query.get("password")) == null ? "1"
					: "0");
		} else if (item != null) {
			type = "text/html; charset=utf-8";
			body = bytes("<html><body><h1>" + item.get("title").getAsString() + "</h1><p>"
					+ item.get("text").getAsString() + "</p></body></html>");
		} else if (call.matches("img/[0-9a-f]{6}\\.png")) {
			type = "image/png";
			body = png(Integer.parseInt(call.substring(4, 10), 16));
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A channel as the app gets it: its logo, and a link channel's page address. */
	private JsonObject channel(JsonObject entry) {
		JsonObject channel = new JsonObject();
		for (String field : new String[] { "id", "title", "type" })
			channel.add(field, entry.get(field));
		channel.addProperty("logo", logo(entry));
		if (entry.has("text"))
			channel.addProperty("content", url() + "Detail_Page?type=link&id=" + entry.get("id")
					.getAsString());
		return channel;
	}

	/** Items (page - 1) * size + 1 to page * size of the channel. */
	private JsonArray page(String channelId, int page, int size) {
		JsonArray items = new JsonArray();
		JsonObject channel = channel(channelId);
		int count = channel == null || !channel.has("items") ? 0 : channel.get("items").getAsInt();
		for (int n = (page - 1) * size + 1; n <= Math.min(count, page * size); n++)
			items.add(item(channel, n));
		return items;
	}

	private JsonObject item(JsonObject channel, int n) {
		JsonObject item = new JsonObject();
		String title = channel.get("title").getAsString() + " " + n;
		item.addProperty("id", String.valueOf(channel.get("id").getAsInt() * 100 + n));
		item.addProperty("title", title);
		item.addProperty("logo", logo(item));
		item.addProperty("des", title + "的简介");
		item.addProperty("text", title + "的详细内容。");
		item.addProperty("regtime", String.format("2026-12-%02d", n % 28 + 1));
		item.addProperty("starttime", String.format("2026-12-%02d", n % 28 + 1));
		item.addProperty("endtime", "2026-12-31");
		return item;
	}

	private JsonObject channel(String id) {
		for (JsonElement channel : data.getAsJsonArray("channels"))
			if (channel.getAsJsonObject().get("id").getAsString().equals(id))
				return channel.getAsJsonObject();
		return null;
	}

	/** A channel or an item, by id. */
	private JsonObject find(String id) {
		if (id == null || !id.matches("\\d+"))
			return null;
		JsonObject channel = channel(id);
		if (channel != null)
			return channel.has("text") ? channel : null;
		int n = Integer.parseInt(id);
		channel = channel(String.valueOf(n / 100));
		return channel != null && channel.has("items") && n % 100 >= 1
				&& n % 100 <= channel.get("items").getAsInt() ? item(channel, n % 100) : null;
	}

	/** An image whose colour comes from the thing's id, so things are told apart. */
	private String logo(JsonElement thing) {
		int id = thing.getAsJsonObject().get("id").getAsInt();
		return url() + String.format("img/%06x.png", (id * 0x9E3779B1) & 0xffffff);
	}

	private static byte[] png(int rgb) throws IOException {
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(rgb));
		graphics.fillRect(0, 0, 160, 120);
		graphics.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int at = pair.indexOf('=');
				if (at > 0)
					query.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
			}
		return query;
	}

	private static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}
}
