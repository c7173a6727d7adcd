// Stand-in for the app's PHP backend, for local runs and tests: a small HTTP server on
// 127.0.0.1 that answers the app's *.php calls from in-memory state loaded from a JSON data file.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    static final long SESSION = 24 * 3600;

    private final HttpServer server;
    private final JsonObject data;
    private final JsonArray users;

    private BackendServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        this.users = data.has("users") ? data.getAsJsonArray("users") : new JsonArray();
    }

    public static BackendServer start(int port, String dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer b = new BackendServer(http, data);
        http.createContext("/", b::handle);
        http.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String file = args.length > 1 ? args[1] : "stubs/data.json";
        BackendServer b = start(port, file);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + b.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        boolean json = true;
        try {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String email = p.getOrDefault("email", "").trim();
            synchronized (this) {
                switch (name) {
                    case "get_user_data.php": reply = userData(email); break;
                    case "get_mining_status.php": reply = miningStatus(email); break;
                    case "start_mining.php": reply = startMining(email); break;
                    case "check_maintenance.php": reply = maintenance(); break;
                    case "get_referrals.php": reply = referrals(p.getOrDefault("referral_code", "")).toString(); break;
                    case "delete_user.php": reply = deleteUser(email); json = false; break;
                    case "claim_referral_bonus.php": reply = claim(email); json = false; break;
                    default: reply = "ok"; json = false;
                }
            }
        } catch (RuntimeException e) {
            reply = "error: " + e;
            json = false;
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                json ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static double round(double v) {
        return Math.round(v * 10000.0) / 10000.0;
    }

    private static double num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String error() {
        JsonObject e = new JsonObject();
        e.addProperty("error", "user_not_found");
        return e.toString();
    }

    /** Finds a user by email (case-insensitive) and settles a session that has ended. */
    private JsonObject user(String email) {
        if (email.isEmpty()) return null;
        for (JsonElement el : users) {
            JsonObject u = el.getAsJsonObject();
            if (str(u, "email").equalsIgnoreCase(email)) {
                long started = (long) num(u, "mining_started_at");
                if (started > 0 && now() >= started + SESSION) {
                    u.addProperty("balance", round(num(u, "balance") + num(u, "profitperhour") * 24));
                    u.addProperty("mining_started_at", 0);
                }
                return u;
            }
        }
        return null;
    }

    private static long remaining(JsonObject u) {
        long started = (long) num(u, "mining_started_at");
        return started > 0 ? Math.max(0, started + SESSION - now()) : 0;
    }

    private String userData(String email) {
        JsonObject u = user(email);
        if (u == null) return error();
        double balance = round(num(u, "balance"));
        double tether = round(num(u, "tether_usdt"));
        double zime = round(balance * num(data, "astro_price"));
        JsonObject r = new JsonObject();
        r.addProperty("balance", balance);
        r.addProperty("profitperhour", num(u, "profitperhour"));
        r.addProperty("referral_code", str(u, "referral_code"));
        r.addProperty("name", str(u, "name"));
        r.addProperty("email", str(u, "email"));
        r.addProperty("minerlevel", str(u, "minerlevel"));
        r.addProperty("total_refer", referrals(str(u, "referral_code")).size());
        r.addProperty("referral_bonus", round(num(u, "referral_bonus")));
        r.addProperty("total_balance", round(tether + zime));
        r.addProperty("tether_usdt", tether);
        r.addProperty("zime_value_usdt", zime);
        return r.toString();
    }

    private String miningStatus(String email) {
        JsonObject u = user(email);
        JsonObject r = new JsonObject();
        long left = u == null ? 0 : remaining(u);
        r.addProperty("status", left > 0 ? "active" : "inactive");
        if (left > 0) r.addProperty("remainingSeconds", left);
        return r.toString();
    }

    private String startMining(String email) {
        JsonObject u = user(email);
        if (u == null) return error();
        if (remaining(u) <= 0) u.addProperty("mining_started_at", now());
        JsonObject r = new JsonObject();
        r.addProperty("balance", round(num(u, "balance")));
        r.addProperty("remainingSeconds", remaining(u));
        return r.toString();
    }

    private String maintenance() {
        JsonObject m = data.has("maintenance") ? data.getAsJsonObject("maintenance") : new JsonObject();
        JsonObject r = new JsonObject();
        r.addProperty("status", num(m, "status") == 1 ? 1 : 0);
        r.addProperty("maint_message", str(m, "maint_message"));
        return r.toString();
    }

    /** The users whose data names this code as their referrer. */
    private JsonArray referrals(String code) {
        JsonArray a = new JsonArray();
        for (JsonElement el : users) {
            JsonObject u = el.getAsJsonObject();
            if (!code.isEmpty() && str(u, "referred_by").equals(code)) {
                JsonObject r = new JsonObject();
                r.addProperty("name", str(u, "name"));
                r.addProperty("email", str(u, "email"));
                r.addProperty("minerlevel", str(u, "minerlevel"));
                a.add(r);
            }
        }
        return a;
    }

    private String deleteUser(String email) {
        JsonObject u = user(email);
        if (u == null) return "User not found";
        users.remove(u);
        return "User deleted successfully";
    }

    private String claim(String email) {
        if (email.isEmpty()) return "missing_email";
        JsonObject u = user(email);
        if (u == null) return "update_failed";
        double bonus = round(num(u, "referral_bonus"));
        if (bonus <= 0) return "no_bonus";
        if (num(u, "claims_used") >= num(u, "claims_allowed")) return "claim_limit_reached";
        u.addProperty("balance", round(num(u, "balance") + bonus));
        u.addProperty("referral_bonus", 0);
        u.addProperty("claims_used", (long) num(u, "claims_used") + 1);
        return "claimed_" + BigDecimal.valueOf(bonus).stripTrailingZeros().toPlainString();
    }
}
