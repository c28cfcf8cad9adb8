/*
 * Stands for the app's backend (BuildConfig.BACKEND_URL) on this machine: a small HTTP server on
 * loopback serving the calls of com.dalritra.app.net.Backend (POST /v1/servers, profile, config,
 * events, purchase; Envelope replies) from backend-data.json. start() points the app at it through
 * the system property "dalritra.backend.url". It knows no paid purchase unless test code adds a
 * token to paidTokens; premium profiles are served only for such a token.
 */
package com.dalritra.app.host;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {
    public static final String URL_PROPERTY = "dalritra.backend.url";

    /** Purchase tokens the "store" knows as paid; only test code adds to it. */
    public static final Set<String> paidTokens = ConcurrentHashMap.newKeySet();
    /** Every EventBatch received, in order. */
    public static final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** Requests per call name, e.g. "profile" -> 3. */
    public static final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /** The served data; tests may change it (e.g. the update plan) and reset() reloads it. */
    public static volatile JsonObject data = load();

    private static HttpServer server;
    private static String url;

    private BackendServer() {}

    /** Starts the server once (later calls reuse it), sets the URL property and returns the URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/v1/", BackendServer::handle);
            server.start();
            url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        }
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    /** Stops the server, so its URL refuses connections until the next start(). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Back to the data file, with no paid purchase, events or hits. */
    public static void reset() {
        data = load();
        paidTokens.clear();
        events.clear();
        hits.clear();
    }

    private static JsonObject load() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/v1/".length());
        hits.merge(name, 1, Integer::sum);
        JsonElement reply;
        try (InputStream in = ex.getRequestBody()) {
            JsonElement parsed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            if (!data.get("app_key").getAsString().equals(ex.getRequestHeaders().getFirst("X-App-Key"))) {
                reply = error("bad_key", "unknown app key");
            } else {
                reply = answer(name, body);
            }
        } catch (RuntimeException e) {
            reply = error("bad_request", String.valueOf(e.getMessage()));
        }
        byte[] out = new GsonBuilder().serializeNulls().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.getAsJsonObject().get("ok").getAsBoolean() ? 200 : 400, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonElement answer(String name, JsonObject body) {
        boolean paid = paidTokens.contains(text(body, "purchase_token"));
        switch (name) {
            case "config":
                return ok(data.getAsJsonObject("app"));
            case "events":
                events.add(body);
                return ok(new JsonPrimitive(true));
            case "purchase": {
                JsonObject verdict = new JsonObject();
                verdict.addProperty("premium", paid);
                verdict.addProperty("verified", paid);
                if (paid) verdict.addProperty("ends_at", "2099-12-31T00:00:00Z");
                return ok(verdict);
            }
            case "servers": {
                String tier = body.has("tier") ? text(body, "tier") : "free";
                JsonArray rows = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("servers")) {
                    JsonObject s = e.getAsJsonObject();
                    if (tier.equals(text(s, "tier"))) rows.add(view(s, paid));
                }
                JsonObject list = new JsonObject();
                list.addProperty("tier", tier);
                list.addProperty("unlocked", !tier.equals("premium") || paid);
                list.add("servers", rows);
                list.add("smart", data.getAsJsonObject("smart").get(tier));
                return ok(list);
            }
            case "profile": {
                int id = body.get("server_id").getAsInt();
                for (JsonElement e : data.getAsJsonArray("servers")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("id").getAsInt() != id) continue;
                    if ("premium".equals(text(s, "tier")) && !paid) {
                        return error("premium_required", "no verified purchase");
                    }
                    return ok(view(s, true));
                }
                return error("not_found", "no server " + id);
            }
            default:
                return error("not_found", "no call " + name);
        }
    }

    /** A server row; premium rows without a paid purchase come locked and without secrets. */
    private static JsonObject view(JsonObject server, boolean paid) {
        JsonObject row = server.deepCopy();
        boolean locked = "premium".equals(text(server, "tier")) && !paid;
        row.addProperty("locked", locked);
        if (locked) {
            row.remove("profile");
            row.remove("username");
            row.remove("password");
        }
        return row;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e instanceof JsonNull ? "" : e.getAsString();
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        o.add("data", payload);
        return o;
    }

    private static JsonObject error(String code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("ok", false);
        o.add("error", err);
        return o;
    }
}
