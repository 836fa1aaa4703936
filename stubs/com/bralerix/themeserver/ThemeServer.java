// Stand-in for the theme server behind RequestManager's API: answers the theme by key, the main
// page's lists and the online config from themes.json on loopback, and serves a solid-colour PNG
// for every image URL (img/RRGGBB.png).
package com.bralerix.themeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ThemeServer {
    /** Read from the file system, relative to the working directory (the project root). */
    public static final String DATA_FILE = "stubs/com/bralerix/themeserver/themes.json";

    private HttpServer mServer;
    private JsonObject mData;
    private final Map<String, JsonObject> mThemes = new HashMap<>();

    /** Starts on a free loopback port and returns the base URL, e.g. http://127.0.0.1:PORT/ */
    public String start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        mServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        String baseUrl = "http://" + loopback.getHostAddress() + ":" + mServer.getAddress().getPort() + "/";
        // Image URLs in the data file are written against ${base}, which is only known now.
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        mData = JsonParser.parseString(text.replace("${base}", baseUrl)).getAsJsonObject();
        for (JsonElement theme : mData.getAsJsonArray("themes")) {
            mThemes.put(theme.getAsJsonObject().get("key").getAsString(), theme.getAsJsonObject());
        }
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        mServer.start();
        return baseUrl;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject result = new JsonObject();
        if (path.equals("/theme")) {
            result.add("data", mThemes.get(queryParam(exchange.getRequestURI().getQuery(), "key")));
        } else if (path.equals("/themes")) {
            JsonObject lists = new JsonObject();
            lists.add("groupId", mData.get("groupId"));
            lists.add("banner", resolve(mData.getAsJsonArray("banner")));
            lists.add("guess", resolve(mData.getAsJsonArray("guess")));
            result.add("data", lists);
        } else if (path.equals("/config")) {
            result.add("data", mData.get("config"));
        } else if (path.matches("/img/[0-9a-fA-F]{6}\\.png")) {
            send(exchange, 200, "image/png", png(Integer.parseInt(path.substring(5, 11), 16)));
            return;
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    // The lists in the data file hold theme keys; the answer carries the themes themselves.
    private JsonArray resolve(JsonArray keys) {
        JsonArray themes = new JsonArray();
        for (JsonElement key : keys) {
            themes.add(mThemes.get(key.getAsString()));
        }
        return themes;
    }

    private static String queryParam(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
