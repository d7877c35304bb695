package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the shop's server, on the JDK's HTTP server, listening on loopback. It keeps its
 * own state, starting from the seed data file beside it (stubs/server/seed.json): accounts, SMS
 * codes (written to its log, since no SMS can be sent), session tokens, and what the other parts
 * of this package add. Replies follow the app's envelope: {"retvalue":"0","msg":...} for success,
 * "-1" and a message for a refusal, always with HTTP 200.
 *
 * Run alone: java shopserver.ShopServer [port]; the app finds it through -Ddyshop.server.
 */
public class ShopServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String SEED = "stubs/server/seed.json";

    /** One endpoint: gets the request, returns the object to send as JSON, or a Reply. */
    interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refusal: the handler's message goes back as {"retvalue":"-1","msg":message}. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    /** A reply that is not JSON: a page or a picture. */
    static class Reply {
        final String type;
        final byte[] body;

        Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** The path, the parameters (query and form or multipart fields) and any uploaded file. */
    static class Request {
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        String fileName;
        byte[] file;

        String get(String name) {
            return params.get(name);
        }
    }

    final Seed seed;
    final Map<String, Seed.User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Random random = new Random();
    private int couponCount;
    final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    private ShopServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, Seed.class);
        }
        seed.expand();
        for (Seed.User user : seed.users) welcome(user);
        Accounts.register(this);
        Catalog.register(this);
        Orders.register(this);
        Mine.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("listening on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler of the path, or of the longest registered prefix ("/x/") that starts it. */
    private Handler handler(String path) {
        Handler handler = routes.get(path);
        for (String prefix = path; handler == null && prefix.lastIndexOf('/') > 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            handler = routes.get(prefix + "/");
        }
        return handler != null ? handler : routes.get("/");
    }

    static void log(String line) {
        System.out.println("[shop-server] " + line);
    }

    /** The SMS code last sent to a phone, as the server's log shows it; null if none is pending. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Refuses every token issued so far, as when sessions expire. */
    public void expireSessions() {
        tokens.clear();
    }

    /** What every new user is given: the seed's coupons and the points for registering. */
    void welcome(Seed.User user) {
        Mine.credit(user, 100, "注册奖励");
        for (Seed.Coupon template : seed.coupons) {
            Seed.Coupon coupon = GSON.fromJson(GSON.toJson(template), Seed.Coupon.class);
            coupon.ucouponid = String.valueOf(++couponCount);
            coupon.uid = String.valueOf(user.uid);
            user.coupons.add(coupon);
        }
    }

    /** The picture stored under an avatar name, or null. */
    public byte[] avatar(String name) {
        return avatars.get(name);
    }

    /** The version the server offers; a test may change it. */
    public Map<String, Object> version() {
        return seed.version;
    }

    /** The orders placed so far, the seed's first. */
    public java.util.List<Seed.Order> orders() {
        return seed.orders;
    }

    public Seed.User user(String mobile) {
        for (Seed.User u : seed.users) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    // ---- helpers for the endpoints ----

    static Map<String, Object> ok(Object msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("retvalue", "0");
        reply.put("msg", msg);
        return reply;
    }

    String newToken(Seed.User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The user of the request's token; a missing or unknown token is refused as stale (失效). */
    Seed.User session(Request request) {
        Seed.User user = tokens.get(request.get("token"));
        if (user == null) throw new Refusal("登录已失效，请重新登录");
        return user;
    }

    /** Issues a six-digit code for the phone and writes it to the log. */
    String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        log("SMS to " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the code sent to the phone. */
    void useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Refusal("验证码错误");
        codes.remove(phone);
    }

    /** Checks the app's signature: upper-case MD5 of "k=v&...&key=KEY" over the sorted parameters but sign. */
    static void checkSign(Request request, String key) {
        StringBuilder sb = new StringBuilder();
        request.params.keySet().stream().filter(k -> !k.equals("sign")).sorted()
                .forEach(k -> sb.append(k).append('=').append(request.params.get(k)).append('&'));
        sb.append("key=").append(key);
        if (!md5(sb.toString()).equals(request.get("sign"))) throw new Refusal("签名错误");
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void require(boolean condition, String message) {
        if (!condition) throw new Refusal(message);
    }

    // ---- the HTTP frame ----

    private void serve(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            Request request = read(exchange);
            Handler handler = handler(request.path);
            if (handler == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            synchronized (this) {
                reply = handler.handle(request);
            }
        } catch (Refusal refusal) {
            Map<String, Object> fail = new LinkedHashMap<>();
            fail.put("retvalue", "-1");
            fail.put("msg", refusal.getMessage());
            reply = fail;
        } catch (Exception e) {
            log("error: " + e);
            Map<String, Object> fail = new LinkedHashMap<>();
            fail.put("retvalue", "-1");
            fail.put("msg", "服务器错误");
            reply = fail;
        }
        Reply out = reply instanceof Reply ? (Reply) reply
                : new Reply("application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", out.type);
        exchange.sendResponseHeaders(200, out.body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out.body);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become parameters; the first part with a file name is the uploaded file. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                if (request.file == null) {
                    request.fileName = file.group(1);
                    request.file = bytes;
                }
            } else if (name.find()) {
                request.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
