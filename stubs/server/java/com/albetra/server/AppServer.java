// Stand-in for the app's server (BbUrl's http://localhost:8080): the API in the {code, message, data} envelope and the host's web pages.
package com.albetra.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Run with [port [content file]]; the defaults are 8080 and stubs/server/content.json under the
 * working directory.
 */
public class AppServer {

    public static final String DEFAULT_CONTENT = "stubs/server/content.json";
    /** The one clip that every /video/NAME.mp4 answers with: a second of a solid colour. */
    static final String VIDEO = "stubs/server/placeholder.mp4";

    static final int OK = 0;
    static final int BAD_PARAMS = 400;
    static final int UNKNOWN_USER = 401;

    private static HttpServer server;

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Content content;
    private final Users users = new Users();

    private AppServer(Content content) {
        this.content = content;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : DEFAULT_CONTENT));
        System.out.println("App server stand-in on http://localhost:" + port);
    }

    /**
     * Starts on port (0 for a free one) with the default content file; returns the port.
     */
    public static int start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_CONTENT));
    }

    public static synchronized int start(int port, Path contentFile) throws IOException {
        stop();
        AppServer app = new AppServer(new Content(contentFile));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // one dispatcher thread handles the requests in turn, so the stores need no locks
        server.createContext("/", exchange -> {
            try {
                app.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange);
        Map<String, String> params = params(exchange, body);
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());

        if ("GET".equals(method)) {
            switch (path) {
                case "/home":
                    home(exchange, host, params);
                    return;
                case "/home_period":
                    homePeriod(exchange, host, params);
                    return;
                case "/audio_web":
                    itemPage(exchange, params, "audio");
                    return;
                case "/timeline_web":
                case "/timeline_bd_web":
                    itemPage(exchange, params, "reading");
                    return;
                case "/youpin_web":
                    itemPage(exchange, params, "youpin");
                    return;
                case "/cook_web":
                    // a youpin tagged as a recipe opens the cook page too
                    itemPage(exchange, params, "cook", "youpin");
                    return;
                case "/prepare_web":
                    itemPage(exchange, params, "article");
                    return;
                default:
                    if (path.matches("/img/[0-9a-fA-F]{6}\\.png")) {
                        image(exchange, path.substring(5, 11));
                        return;
                    }
                    if (path.matches("/video/[^/]+\\.mp4")) {
                        send(exchange, 200, "video/mp4", Files.readAllBytes(Paths.get(VIDEO)));
                        return;
                    }
                    JsonObject page = content.page(path);
                    if (page != null) {
                        html(exchange, 200, page.get("title").getAsString(), page.get("text").getAsString());
                        return;
                    }
            }
        } else if ("POST".equals(method)) {
            switch (path) {
                case "/loginPhone":
                    loginPhone(exchange, params);
                    return;
                case "/loginThird":
                    loginThird(exchange, body);
                    return;
                case "/profile":
                    profile(exchange, params, body);
                    return;
                default:
            }
        }
        html(exchange, 404, "Not found", path);
    }

    private void home(HttpExchange exchange, String host, Map<String, String> params) throws IOException {
        JsonObject home = null;
        try {
            home = content.home(params.get("weekday"), Integer.parseInt(params.get("type")));
        } catch (NumberFormatException e) {
            // answered below
        }
        if (home == null) {
            reply(exchange, host, BAD_PARAMS, "weekday must be W-D and type a number", null);
        } else {
            reply(exchange, host, OK, "ok", home);
        }
    }

    private void homePeriod(HttpExchange exchange, String host, Map<String, String> params) throws IOException {
        int page = -1;
        try {
            page = Integer.parseInt(params.get("page"));
        } catch (NumberFormatException e) {
            // answered below
        }
        if (page < 0) {
            reply(exchange, host, BAD_PARAMS, "page must be 0 or more", null);
        } else {
            reply(exchange, host, OK, "ok", gson.toJsonTree(content.articles(page)));
        }
    }

    private void loginPhone(HttpExchange exchange, Map<String, String> params) throws IOException {
        String phone = params.get("phone");
        if (phone == null || phone.isEmpty()) {
            reply(exchange, null, BAD_PARAMS, "phone is required", null);
            return;
        }
        JsonObject user = users.login("phone:" + phone);
        user.addProperty("phoneNumber", phone);
        reply(exchange, null, OK, "ok", user);
    }

    private void loginThird(HttpExchange exchange, byte[] body) throws IOException {
        JsonObject platform = jsonBody(body);
        String userId = platform == null ? null : string(platform, "userId");
        if (userId == null || userId.isEmpty()) {
            reply(exchange, null, BAD_PARAMS, "userId is required", null);
            return;
        }
        String platformName = string(platform, "platformNname");
        JsonObject user = users.login("third:" + platformName + ":" + userId);
        user.addProperty("platformUid", userId);
        user.addProperty("platformToken", string(platform, "token"));
        user.addProperty("platformType", platformName);
        user.addProperty("platformExtra", string(platform, "extra"));
        user.addProperty("nickName", string(platform, "userName"));
        user.addProperty("avatar", string(platform, "userIcon"));
        reply(exchange, null, OK, "ok", user);
    }

    /**
     * Fields from a JSON body (RoleEn), or else from the query (the profile form), for the user
     * that the common params uid and token name.
     */
    private void profile(HttpExchange exchange, Map<String, String> params, byte[] body) throws IOException {
        JsonObject user = users.find(params.get("uid"), params.get("token"));
        if (user == null) {
            reply(exchange, null, UNKNOWN_USER, "unknown user, please log in", null);
            return;
        }
        JsonObject fields = body.length > 0 ? jsonBody(body) : new JsonObject();
        if (body.length == 0) {
            for (String name : Users.PROFILE_FIELDS) {
                String value = params.get(name);
                if (value != null) {
                    fields.add(name, number(value));
                }
            }
        }
        if (fields == null || !Users.setProfile(user, fields)) {
            reply(exchange, null, BAD_PARAMS, "profile fields must be numbers", null);
        } else {
            reply(exchange, null, OK, "ok", new JsonPrimitive("profile saved"));
        }
    }

    private void itemPage(HttpExchange exchange, Map<String, String> params, String... kinds) throws IOException {
        String id = params.get("id");
        JsonObject item = id == null ? null : content.item(id, kinds);
        if (item == null) {
            html(exchange, 404, "Not found", "No item " + id);
            return;
        }
        String title = string(item, item.has("title") ? "title" : "audioTitle");
        String text = null;
        for (String name : new String[]{"content", "des", "summary", "text", "titleMore"}) {
            if (text == null) {
                text = string(item, name);
            }
        }
        html(exchange, 200, title, text == null ? "" : text);
    }

    /**
     * A solid placeholder picture in that colour.
     */
    private void image(HttpExchange exchange, String rgb) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /**
     * Answers the envelope; "{host}" in the content becomes the host the request was sent to.
     */
    private static void reply(HttpExchange exchange, String host, int code, String message, JsonElement data) throws IOException {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", code);
        rsp.addProperty("message", message);
        rsp.add("data", data);
        String json = gson.toJson(rsp);
        if (host != null) {
            json = json.replace("{host}", host);
        }
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange exchange, int status, String title, String text) throws IOException {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title)
                + "</title></head>\n<body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>\n";
        send(exchange, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    /**
     * The query and a form body.
     */
    private static Map<String, String> params(HttpExchange exchange, byte[] body) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decode(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static JsonObject jsonBody(byte[] body) {
        try {
            JsonElement json = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonPrimitive number(String value) {
        try {
            return new JsonPrimitive(Long.parseLong(value));
        } catch (NumberFormatException e) {
            return new JsonPrimitive(value);
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
