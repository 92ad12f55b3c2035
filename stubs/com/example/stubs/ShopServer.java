/*
 * Stand-in for the shop's server, which can't be reached here: a small HTTP server on this machine
 * that answers the two REST endpoints the app reads, from the data in stubs/shop.txt, and every
 * image under /wp-content/uploads/ with the placeholder stubs/placeholder.png.
 * On its own, from the repository's root: java stubs/com/example/stubs/ShopServer.java PORT
 */
package com.example.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {
    private static final String API = "/wp-json/public-woo/v1/products";
    private static final String UPLOADS = "/wp-content/uploads/";

    private final HttpServer server;
    private final List<String[]> categories = new ArrayList<>();
    private final List<String[]> products = new ArrayList<>();
    private final byte[] placeholder;

    /** Starts on the given port of 127.0.0.1; port 0 takes a free one. */
    public ShopServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/shop.txt"), StandardCharsets.UTF_8)) {
            String[] row = line.split("\t");
            if (row[0].equals("category")) {
                categories.add(row);
            } else if (row[0].equals("product")) {
                products.add(row);
            }
        }
        placeholder = Files.readAllBytes(Paths.get("stubs/placeholder.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.startsWith(UPLOADS)) {
            send(exchange, 200, "image/png", placeholder);
        } else if (path.equals(API)) {
            send(exchange, 200, "application/json", products(query).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals(API + "/categories")) {
            send(exchange, 200, "application/json", categories(query).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String products(Map<String, String> query) {
        List<String> include = query.containsKey("include")
                ? Arrays.asList(query.get("include").split(",")) : null;
        String search = query.containsKey("search") ? query.get("search").toLowerCase() : null;
        List<String> found = new ArrayList<>();
        for (String[] p : products) {
            if ((include == null || include.contains(p[1]))
                    && (!query.containsKey("category") || query.get("category").equals(p[2]))
                    && (search == null || p[3].toLowerCase().contains(search))) {
                found.add("{\"id\":" + p[1] + ",\"name\":" + quote(p[3])
                        + ",\"short_description\":" + quote(p[4])
                        + ",\"images\":" + (p.length > 5 ? "[]"
                        : "[{\"src\":" + quote(url() + UPLOADS + "products/" + p[1] + ".png") + "}]") + "}");
            }
        }
        return page(found, query);
    }

    private String categories(Map<String, String> query) {
        List<String> found = new ArrayList<>();
        for (String[] c : categories) {
            if (!query.containsKey("parent") || query.get("parent").equals(c[2])) {
                found.add("{\"id\":" + c[1] + ",\"name\":" + quote(c[3]) + ",\"parent\":" + c[2]
                        + ",\"image\":" + (c.length > 4 ? "null"
                        : "{\"src\":" + quote(url() + UPLOADS + "categories/" + c[1] + ".png") + "}") + "}");
            }
        }
        return page(found, query);
    }

    /** The page asked for by per_page (10 by default) and page (1 by default), as a JSON array. */
    private static String page(List<String> items, Map<String, String> query) {
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        int from = Math.min(items.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * perPage);
        return "[" + String.join(",", items.subList(from, Math.min(items.size(), from + perPage))) + "]";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < ' ') {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = new ShopServer(Integer.parseInt(args[0]));
        System.out.println("Shop stand-in at " + shop.url());
    }
}
