// Stand-in for the shop's REST API (the app's ApiService calls under /api/v3/); not the real server.
package shopserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the shop's server, for tests and local runs. It answers every
 * ApiService call (all POST under /api/v3/) from state held in memory, seeded from the JSON file
 * named by the system property {@code shop.data} (default {@code stubs/server/shop-data.json}).
 * It issues one-time codes (printed to stdout instead of sent by SMS) and access tokens, keeps
 * carts, prices lenses, places orders and tracks them. Calls other than Auth/login and
 * Auth/verify need the issued token in the Authorization header; without it the reply is
 * {"status":401,"message":"Unauthorized"} with HTTP 200, as the app expects. It also serves the
 * advance documents the app opens in a browser under /docs/.
 */
public class ShopServer {

    private static final String API = "/api/v3/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long OTP_VALIDITY_MILLIS = 10 * 60 * 1000;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Data data;
    private final Map<String, String> tokens = new HashMap<>();       // token -> username
    private final Map<String, String[]> pendingOtps = new HashMap<>(); // username -> {code, expiry}
    private final Map<String, String> lastOtps = new HashMap<>();      // username -> last code sent
    private final List<CartLine> cart = new ArrayList<>();
    private int nextOrderNo = 3001;

    private ShopServer(int port) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(Paths.get(
                System.getProperty("shop.data", "stubs/server/shop-data.json"))), StandardCharsets.UTF_8), Data.class);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /**
     * Starts a server on 127.0.0.1 with fresh state from the data file; port 0 picks a free port.
     */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The address to use as the app's API base URL, e.g. "http://127.0.0.1:8080/api/v3/".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * The last one-time code sent to this user (used or not), or null if none was sent.
     */
    public synchronized String lastOtp(String username) {
        User u = findUser(username);
        return u == null ? null : lastOtps.get(u.username);
    }

    /**
     * The device token kept for this user from sign-in or the home call, or null if none came.
     */
    public synchronized String deviceToken(String username) {
        User u = findUser(username);
        return u == null ? null : u.device_token;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("shop.port", "8080"));
        ShopServer server = start(port);
        System.out.println("Shop stand-in server running at " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---- HTTP plumbing ------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/docs/")) {
                serveDocument(ex, path);
                return;
            }
            if (!path.startsWith(API)) {
                send(ex, 404, "application/json", gson.toJson(reply(0, "Not found")));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "application/json", gson.toJson(reply(0, "Use POST")));
                return;
            }
            List<String> segments = new ArrayList<>();
            for (String s : path.substring(API.length()).split("/")) {
                segments.add(URLDecoder.decode(s, "UTF-8"));
            }
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readBody(ex, fields, files);
            Object answer;
            synchronized (this) {
                answer = route(segments, fields, files, ex.getRequestHeaders().getFirst("Authorization"));
            }
            send(ex, answer == null ? 404 : 200, "application/json",
                    gson.toJson(answer == null ? reply(0, "Unknown endpoint") : answer));
        } catch (Exception e) {
            send(ex, 500, "application/json", gson.toJson(reply(0, "Server error: " + e)));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads a form-urlencoded or multipart/form-data body into text fields and file parts. */
    private static void readBody(HttpExchange ex, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            String boundary = param(type, "boundary");
            if (boundary != null) parseMultipart(body, boundary, fields, files);
        } else if (body.length > 0) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    /** Parts are separated by "--boundary"; each has headers, a blank line, then its content. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            int headerEnd = indexOf(body, blankLine, start);
            if (headerEnd >= 0 && headerEnd + 4 <= end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, end);
                String name = param(headers, "name");
                if (name != null) {
                    if (param(headers, "filename") != null) files.put(name, content);
                    else fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Value of name=value or name="value" in a header such as Content-Type or Content-Disposition. */
    private static String param(String header, String name) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + name + "=(?:\"([^\"]*)\"|([^;\\s]+))").matcher(header);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static Map<String, Object> reply(int status, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        return map;
    }

    private static Map<String, Object> reply(int status, String message, Object data) {
        Map<String, Object> map = reply(status, message);
        map.put("data", data);
        return map;
    }

    // ---- Routing --------------------------------------------------------------------------------

    /** Returns the reply for the call, or null for an unknown endpoint. */
    private Object route(List<String> seg, Map<String, String> f, Map<String, byte[]> files, String token) {
        if (seg.isEmpty()) return null;
        String name = seg.get(0) + (seg.size() > 1 ? "/" + seg.get(1) : "");
        String arg = seg.size() > 2 ? seg.get(2) : "";
        if (name.equals("Auth/login")) return login(f);
        if (name.equals("Auth/verify")) return verify(f);
        User u = token == null ? null : findUser(tokens.get(token));
        if (u == null) return reply(401, "Unauthorized");
        switch (name) {
            case "Common": return home(u, f);
            case "Notification/all": return notifications(u);
            case "Product/all": return reply(1, "Products", data.products);
            case "Product/getOffers": return offers(arg);
            case "Product/getCustomBrand": return envelopes(arg);
            case "Product/getMatrixNQualityName": return matrixQualityNames();
            case "Product/getCustomProductBrand": return customBrands(f);
            case "Product/getValueAdded": return valueAdded(arg);
            case "Product/getCustomPrice": return customPrice(f);
            case "Cart/addToCart": return addToCart(u, f, files);
            case "Cart/myOrder": return myCart(u);
            case "Cart/removeOrder": return removeFromCart(u, arg);
            case "Cart/checkout_summury": return checkoutSummary(u, f.get("pinvno"), f.get("confirm_adv"));
            case "Order/place": return placeOrder(u, f.get("order_type"));
            case "Order/getMy": return myOrders(u);
            case "Order/track_order": return trackOrder(u, f.get("order_no"));
            case "Order/courierDetails": return courierDetails(u, arg);
            case "Order/advance_document_list": return advanceDocuments(u);
            case "Order/reject_order": return rejectDocument(u, arg);
            default: return null;
        }
    }

    // ---- Auth and home ---------------------------------------------------------------------------

    /** username + mobile sends a one-time code; username + password signs in directly. */
    private Object login(Map<String, String> f) {
        User u = findUser(f.get("username"));
        if (f.get("password") != null) {
            if (u == null || !u.password.equals(f.get("password"))) return reply(0, "Invalid username or password");
            keepDeviceToken(u, f);
            return reply(1, "Login successful", tokenData(u));
        }
        if (f.get("mobile") == null) return reply(0, "Enter your username and mobile number");
        if (u == null || !sameMobile(u.mobile, f.get("mobile"))) return reply(0, "Invalid username or mobile number");
        String code = String.format("%06d", random.nextInt(1000000));
        pendingOtps.put(u.username, new String[]{code, String.valueOf(System.currentTimeMillis() + OTP_VALIDITY_MILLIS)});
        lastOtps.put(u.username, code);
        System.out.println("SMS to " + u.mobile + " (" + u.username + "): your OTP is " + code);
        return reply(1, "OTP sent to your mobile number");
    }

    private Object verify(Map<String, String> f) {
        User u = findUser(f.get("username"));
        String[] pending = u == null ? null : pendingOtps.get(u.username);
        String otp = f.getOrDefault("otp", "").trim();
        if (pending == null || Long.parseLong(pending[1]) < System.currentTimeMillis() || !pending[0].equals(otp)) {
            return reply(0, "Invalid OTP");
        }
        pendingOtps.remove(u.username);
        keepDeviceToken(u, f);
        return reply(1, "Login successful", tokenData(u));
    }

    private Map<String, Object> tokenData(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), u.username);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("token", token.toString());
        return map;
    }

    private static boolean sameMobile(String known, String given) {
        String digits = given.replaceAll("\\D", "");
        return digits.equals(known) || digits.equals("91" + known) || digits.equals("0" + known);
    }

    private static void keepDeviceToken(User u, Map<String, String> f) {
        String deviceToken = f.get("device_token");
        if (deviceToken != null && !deviceToken.isEmpty()) u.device_token = deviceToken;
    }

    private Object home(User u, Map<String, String> f) {
        keepDeviceToken(u, f);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cust_name", u.cust_name);
        d.put("balance_point", String.valueOf(u.balance_point));
        d.put("redeem_points", String.valueOf(u.redeem_points));
        d.put("my_cart", String.valueOf(cartOf(u, -1).size()));
        d.put("notification_count", String.valueOf(notificationsOf(u).size()));
        return reply(1, "Welcome " + u.cust_name, d);
    }

    private Object notifications(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Notification> mine = notificationsOf(u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", mine.get(i).title);
            m.put("description", mine.get(i).description);
            list.add(m);
        }
        return reply(1, list.isEmpty() ? "No notifications" : list.size() + " notification(s)", list);
    }

    // ---- Catalogue and prices --------------------------------------------------------------------

    private Object offers(String productId) {
        if (findProduct(productId) == null) return reply(0, "Product not found");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Offer o : data.offers.getOrDefault(productId, new ArrayList<>())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("scheme_code", o.scheme_code);
            m.put("offer_type", o.offer_type);
            m.put("description", o.description);
            m.put("lens_code", o.lens_code);
            m.put("coating_code", o.coating_code);
            m.put("coating_desc", coatingDesc(o.coating_code));
            m.put("q_name", o.q_name);
            m.put("rate", num(o.rate));
            m.put("min_qty", o.min_qty);
            m.put("total_value", num(o.rate * o.min_qty));
            m.put("offer_level", o.offer_level);
            m.put("matrix", o.matrix);
            m.put("offer_score", o.offer_score);
            m.put("offer_rank_quality", o.offer_rank_quality);
            m.put("offer_rank_matrix", o.offer_rank_matrix);
            list.add(m);
        }
        return reply(1, list.isEmpty() ? "No offers for this product today" : "Offers of the day", list);
    }

    /** Envelope types with their per-piece rate, and the product's per-piece price range. */
    private Object envelopes(String productId) {
        if (findProduct(productId) == null) return reply(0, "Product not found");
        List<Map<String, Object>> types = new ArrayList<>();
        for (Envelope e : data.envelopes) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", e.type);
            m.put("rate", e.rate);
            types.add(m);
        }
        double min = Double.MAX_VALUE, max = 0;
        for (Brand b : data.brands.getOrDefault(productId, new ArrayList<>())) {
            min = Math.min(min, b.price * minFactor(data.quality) * minFactor(data.matrix));
            max = Math.max(max, b.price * maxFactor(data.quality) * maxFactor(data.matrix));
        }
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("min", num(max == 0 ? 0 : min));
        price.put("max", num(max));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("envolope", types);
        d.put("price", price);
        return reply(1, "Envelopes", d);
    }

    private Object matrixQualityNames() {
        List<Map<String, Object>> matrix = new ArrayList<>(), quality = new ArrayList<>();
        for (Grade g : data.matrix) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("m_name", g.name);
            m.put("m_rank", g.rank);
            matrix.add(m);
        }
        for (Grade g : data.quality) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("q_name", g.name);
            m.put("q_rank", g.rank);
            quality.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("matrix", matrix);
        d.put("quality", quality);
        return reply(1, "Matrix and quality names", d);
    }

    /**
     * The product's brands in stock for the quantity, priced for the quality, matrix and envelope;
     * line totals in whole rupees, as the cart charges them.
     */
    private Object customBrands(Map<String, String> f) {
        String productId = f.get("product_brand_for_lenscode_offerid");
        if (findProduct(productId) == null) return reply(0, "Product not found");
        int qty = toInt(f.get("cust_qty"));
        if (qty <= 0) return reply(0, "Enter a valid quantity");
        Envelope env = findEnvelope(f.get("envolope"));
        if (env == null) return reply(0, "Unknown envelope type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Brand b : data.brands.getOrDefault(productId, new ArrayList<>())) {
            if (b.stock < qty) continue;
            double unit = brandUnit(b, f.get("quality"), f.get("matrix_accuracy"), env);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("brand_desc", b.brand_desc);
            m.put("lens_code", b.lens_code);
            m.put("coating_code", b.coating_code);
            m.put("mkt_level", b.mkt_level);
            m.put("quantity", String.valueOf(qty));
            m.put("min_rate", num(unit));
            m.put("max_rate", String.valueOf(Math.round(unit * qty)));
            m.put("total_value", String.valueOf(Math.round(unit * qty)));
            m.put("high_cylinder", num(b.high_cylinder));
            m.put("show_arc_checkbox", b.show_arc_checkbox);
            list.add(m);
        }
        return reply(1, list.isEmpty() ? "Out of stock for this quantity" : "Brands", list);
    }

    private Object valueAdded(String offerLevel) {
        Level lv = data.levels.get(offerLevel);
        if (lv == null) return reply(0, "No value additions for this offer");
        List<Map<String, Object>> upgrades = new ArrayList<>();
        for (Upgrade up : lv.coating_upgrade) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coating_code", up.code);
            m.put("coating_desc", up.desc);
            upgrades.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("blowmark", lv.blowmark > 0 ? 1 : 0);
        d.put("premiumbox", lv.premium_box > 0 ? 1 : 0);
        d.put("selvetcard", lv.selvetcard > 0 ? 1 : 0);
        d.put("coating_upgrade", upgrades);
        return reply(1, "Value additions", d);
    }

    /**
     * Per-piece prices of the level's extras, 0 where not offered, whichever the request marks: the
     * book-order screens read 0 as not offered and ask with their own choices or "0".
     */
    private Object customPrice(Map<String, String> f) {
        Level lv = data.levels.get(f.getOrDefault("offer_level", ""));
        if (lv == null) return reply(0, "Unknown offer level");
        if (!knownLens(f.get("llens_code"))) return reply(0, "Unknown lens code");
        String envelopeType = f.getOrDefault("envelope", "");
        if (!envelopeType.trim().isEmpty() && findEnvelope(envelopeType) == null) return reply(0, "Unknown envelope type");
        List<Map<String, Object>> upgrades = new ArrayList<>();
        for (Upgrade up : lv.coating_upgrade) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("upgrade_coating_code", up.code);
            m.put("rate", up.rate);
            upgrades.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("envelope", labelRate(envelopeType));
        d.put("blowmark", lv.blowmark);
        d.put("premium_box", lv.premium_box);
        d.put("selvetcard", lv.selvetcard);
        d.put("coating_upgrade", upgrades);
        return reply(1, "Prices per piece", d);
    }

    /** Per-piece price of a brand: base price times the quality and matrix factors, plus the envelope. */
    private double brandUnit(Brand b, String quality, String matrix, Envelope env) {
        return round2(b.price * factor(data.quality, quality) * factor(data.matrix, matrix) + env.rate);
    }

    /** Per-piece price of the chosen extras: blow mark, premium box, coating upgrades, private label. */
    private double extras(int offerLevel, Map<String, String> f, Map<String, byte[]> files, String envelopeType) {
        Level lv = data.levels.get(String.valueOf(offerLevel));
        double sum = 0;
        if (lv != null) {
            if ("1".equals(f.get("blowmark"))) sum += lv.blowmark;
            if ("1".equals(f.get("premium_box"))) sum += lv.premium_box;
            if ("1".equals(f.get("selvetcard"))) sum += lv.selvetcard;
            for (String code : f.getOrDefault("coating_upgrade", "").split("~")) {
                for (Upgrade up : lv.coating_upgrade) {
                    if (!code.isEmpty() && up.code.equalsIgnoreCase(code)) sum += up.rate;
                }
            }
        }
        byte[] logo = files.get("upload_custom_envolop");
        if (!f.getOrDefault("custom_envolop_text", "").trim().isEmpty() || "1".equals(f.get("custom_envolop_req_logo"))
                || (logo != null && logo.length > 0)) {
            sum += labelRate(envelopeType);
        }
        return sum;
    }

    // ---- Cart and orders -------------------------------------------------------------------------

    private Object addToCart(User u, Map<String, String> f, Map<String, byte[]> files) {
        String type = f.getOrDefault("order_type", "");
        int qty = toInt(f.get("qty"));
        if (qty <= 0) return reply(0, "Enter a valid quantity");
        String lensCode = f.get("lenscode"), coatingCode = f.get("coating_code");
        CartLine line = new CartLine();
        double unit;
        if (type.equalsIgnoreCase("custom")) {
            Brand b = findBrand(lensCode, coatingCode);
            if (b == null) return reply(0, "Unknown lens or coating");
            Envelope env = findEnvelope(f.get("envolope_type"));
            if (env == null) return reply(0, "Unknown envelope type");
            if (qty > b.stock) return reply(0, "Only " + b.stock + " pieces in stock");
            Product p = productOfBrand(b);
            unit = brandUnit(b, f.get("quality"), f.get("matrix_accuracy"), env) + extras(b.mkt_level, f, files, env.type);
            line.order_type = 0;
            line.lens = p.lens_desc;
            line.description = p.lens_desc + " - " + b.brand_desc + " (" + env.type + " envelope)";
            line.matrix = Math.max(toInt(f.get("matrix_accuracy")), 0);
        } else if (type.equalsIgnoreCase("offer")) {
            Offer o = findOffer(lensCode, coatingCode, toInt(f.get("offer_level")), f.get("offer_schemecode"));
            if (o == null) return reply(0, "This offer is no longer available");
            if (qty < o.min_qty) return reply(0, "The minimum quantity for this offer is " + o.min_qty);
            unit = o.rate + extras(o.offer_level, f, files, "");
            line.order_type = 1;
            line.lens = o.description;
            line.description = o.description + " - " + coatingDesc(o.coating_code) + " (offer " + o.scheme_code + ")";
            line.matrix = o.matrix;
        } else {
            return reply(0, "Unknown order type");
        }
        line.order_no = "VZ" + nextOrderNo++;
        line.username = u.username;
        line.coating = coatingDesc(coatingCode);
        line.qty = qty;
        line.total = Math.round(unit * qty);
        line.added_on = System.currentTimeMillis() / 1000;
        cart.add(line);
        Map<String, Object> r = reply(1, "Added to cart");
        r.put("my_cart", String.valueOf(cartOf(u, -1).size()));
        return r;
    }

    private Object myCart(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CartLine c : cartOf(u, -1)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_no", c.order_no);
            m.put("cust_code", u.cust_code);
            m.put("description", c.description);
            m.put("qty", c.qty);
            m.put("total_price", String.valueOf(c.total));
            m.put("matrix", c.matrix);
            m.put("order_type", c.order_type);
            // The app's MyCartResponse reads added_on as an int: epoch seconds.
            m.put("added_on", c.added_on);
            list.add(m);
        }
        return reply(1, list.isEmpty() ? "Your cart is empty" : "My cart", list);
    }

    private Object removeFromCart(User u, String orderNo) {
        for (CartLine c : cartOf(u, -1)) {
            if (c.order_no.equals(orderNo)) {
                cart.remove(c);
                return reply(1, "Order " + orderNo + " removed from your cart");
            }
        }
        return reply(0, "Order " + orderNo + " is not in your cart");
    }

    /** order_type 0 places the book-order lines of the cart, 1 the offer lines. */
    private Object placeOrder(User u, String orderType) {
        int type = toInt(orderType);
        if (type != 0 && type != 1) return reply(0, "Invalid order type");
        List<CartLine> lines = cartOf(u, type);
        if (lines.isEmpty()) return reply(0, type == 0 ? "There are no book orders in your cart" : "There are no offer orders in your cart");
        List<String> numbers = new ArrayList<>();
        for (CartLine c : lines) {
            Order o = new Order();
            o.order_no = c.order_no;
            o.username = u.username;
            o.product = c.description + " x " + c.qty;
            o.order_date = LocalDateTime.now().format(DATE_TIME);
            o.total_price = c.total;
            o.advance_amount = type == 0 ? 0 : advance(c.total, tax(c.total));
            o.payment_method = type == 0 ? "On advance document" : "Advance payment";
            o.delivery_time = data.delivery_time;
            o.stage = 1;
            o.courier = "";
            data.orders.add(o);
            cart.remove(c);
            numbers.add(c.order_no);
        }
        String list = String.join(", ", numbers);
        Notification n = new Notification();
        n.username = u.username;
        n.title = "Order placed";
        n.description = "Your order " + list + " has been placed. We will keep you posted on its progress.";
        data.notifications.add(n);
        return reply(1, "Order placed successfully. Order no: " + list);
    }

    private Object myOrders(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = data.orders.size() - 1; i >= 0; i--) {
            Order o = data.orders.get(i);
            if (!o.username.equals(u.username)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_no", o.order_no);
            m.put("order_date", o.order_date);
            m.put("username", o.username);
            m.put("product", o.product);
            m.put("total_price", num(o.total_price));
            m.put("advance_amount", num(o.advance_amount));
            m.put("balance_amount", num(o.total_price - o.advance_amount));
            list.add(m);
        }
        return reply(1, list.isEmpty() ? "No orders yet" : "My orders", list);
    }

    /** Stages before the order's stage are finished, its own stage active (finished when the last). */
    private Object trackOrder(User u, String orderNo) {
        Order o = findOrder(u, orderNo);
        if (o == null) return reply(0, "Order not found");
        Map<String, Object> stages = new LinkedHashMap<>();
        for (int i = 1; i <= 4; i++) {
            stages.put(String.valueOf(i), i < o.stage || (i == o.stage && i == 4) ? "finished" : i == o.stage ? "active" : "inactive");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_no", o.order_no);
        d.put("order_date", o.order_date);
        d.put("payment_method", o.payment_method);
        d.put("deliverty_time", o.delivery_time);
        d.put("shipping_to", addressText(findUser(o.username).addresses.get(0)));
        d.put("stage_status", stages);
        return reply(1, data.stages.get(Math.min(Math.max(o.stage, 1), 4) - 1), d);
    }

    private Object courierDetails(User u, String orderNo) {
        Order o = findOrder(u, orderNo);
        if (o == null) return reply(0, "Order not found");
        if (o.courier == null || o.courier.isEmpty()) return reply(0, "Not dispatched yet");
        return reply(1, o.courier);
    }

    // ---- Advance documents and checkout ----------------------------------------------------------

    private Object advanceDocuments(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AdvDoc a : data.advance_documents) {
            if (!a.username.equals(u.username)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("p_invoice_no", a.p_invoice_no);
            m.put("order_no", a.order_no);
            m.put("cust_code", u.cust_code);
            m.put("cust_name", u.cust_name);
            m.put("description", a.description);
            m.put("qty", String.valueOf(a.qty));
            m.put("balance_amount", num(a.balance_amount));
            m.put("ddate", a.ddate);
            m.put("invoice_dt", a.invoice_dt);
            m.put("r_plant", a.r_plant);
            m.put("status_code", a.status_code);
            m.put("status_d", a.status_d);
            m.put("ration_case_flag", a.ration_case_flag);
            list.add(m);
        }
        String docs = "http://127.0.0.1:" + http.getAddress().getPort() + "/docs/";
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("adv_doc_pdf_link", docs + "adv_doc");
        d.put("adv_doc_pdf_gst_link", docs + "adv_doc_gst");
        d.put("data", list);
        return reply(1, list.isEmpty() ? "No advance documents" : "Advance documents", d);
    }

    private Object rejectDocument(User u, String invoiceNo) {
        List<AdvDoc> lines = documentLines(u, invoiceNo);
        if (lines.isEmpty()) return reply(0, "Advance document " + invoiceNo + " not found");
        if (!"2".equals(lines.get(0).status_code)) return reply(0, "Advance document " + invoiceNo + " can no longer be rejected");
        data.advance_documents.removeAll(lines);
        return reply(1, "Advance document " + invoiceNo + " rejected");
    }

    /**
     * The orders to pay an advance on: the offer lines of the cart, or with pinvno the lines of
     * that advance document, priced by quantity (confirm_adv 1) or by the quoted price (2). Tax is
     * tax_rate percent of the price and the advance advance_percent of price plus tax, the same
     * arithmetic the app redoes after a redeem.
     */
    private Object checkoutSummary(User u, String pinvno, String confirmAdv) {
        List<Map<String, Object>> orders = new ArrayList<>();
        double total = 0, totalTax = 0, totalAdvance = 0;
        if (pinvno != null && !pinvno.trim().isEmpty()) {
            List<AdvDoc> lines = documentLines(u, pinvno.trim());
            if (lines.isEmpty()) return reply(0, "Advance document " + pinvno + " not found");
            if (!"2".equals(lines.get(0).status_code)) return reply(0, "Advance document " + pinvno + " cannot be confirmed");
            if (!"1".equals(confirmAdv) && !"2".equals(confirmAdv)) return reply(0, "Confirm by order quantity or by order price");
            for (AdvDoc a : lines) {
                double price = "1".equals(confirmAdv) ? a.qty * a.rate : a.balance_amount;
                orders.add(orderDatum(a.order_no, a.lens, a.coating, price));
            }
        } else {
            for (CartLine c : cartOf(u, 1)) orders.add(orderDatum(c.order_no, c.lens, c.coating, c.total));
            if (orders.isEmpty()) return reply(0, "There are no offer orders in your cart");
        }
        for (Map<String, Object> o : orders) {
            total += Double.parseDouble((String) o.get("total_price"));
            totalTax += Double.parseDouble((String) o.get("tax"));
            totalAdvance += Double.parseDouble((String) o.get("advance_paid"));
        }
        List<Map<String, Object>> redeem = new ArrayList<>();
        for (RedeemOption r : data.redeem_options) {
            if (u.redeem_points < r.points) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.id);
            m.put("name", r.name);
            redeem.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_data", orders);
        d.put("address", u.addresses);
        d.put("redeem_option", redeem);
        d.put("special_discount", data.special_discounts);
        d.put("redeem_points", u.redeem_points > 0 ? 1 : 0);
        d.put("wallet_balance", String.valueOf(u.redeem_points));
        d.put("tax_description", data.tax.description);
        d.put("tax_rate", num(data.tax.rate));
        d.put("total_price", num(total));
        d.put("total_vat", num(totalTax));
        d.put("total_adv", num(totalAdvance));
        return reply(1, "Checkout summary", d);
    }

    private Map<String, Object> orderDatum(String orderNo, String lens, String coating, double price) {
        double tax = tax(price);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_no", orderNo);
        m.put("lens", lens);
        m.put("coating", coating);
        m.put("total_price", num(price));
        m.put("tax", num(tax));
        m.put("advance_paid", num(advance(price, tax)));
        m.put("discount", "0");
        return m;
    }

    private double tax(double price) {
        return round2(price * data.tax.rate / 100);
    }

    private double advance(double price, double tax) {
        return round2((price + tax) * data.advance_percent / 100);
    }

    /** GET /docs/adv_doc or /docs/adv_doc_gst ?details_for=2 (by quantity) or 5 (by price) &dnum=... */
    private void serveDocument(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        boolean gst = path.equals("/docs/adv_doc_gst");
        boolean byQuantity = "2".equals(q.get("details_for"));
        List<AdvDoc> lines = new ArrayList<>();
        synchronized (this) {
            for (AdvDoc a : data.advance_documents) {
                if (a.p_invoice_no.equals(q.get("dnum"))) lines.add(a);
            }
        }
        if (!path.equals("/docs/adv_doc") && !gst || lines.isEmpty()) {
            send(ex, 404, "text/html", "<html><body><p>No such advance document.</p></body></html>");
            return;
        }
        User u = findUser(lines.get(0).username);
        StringBuilder html = new StringBuilder("<html><head><title>Advance document ").append(esc(q.get("dnum")))
                .append("</title></head><body><h1>Advance document ").append(esc(q.get("dnum"))).append("</h1>")
                .append("<p>Customer: ").append(esc(u.cust_code)).append(" ").append(esc(u.cust_name))
                .append("<br>View by order ").append(byQuantity ? "quantity" : "price").append("</p>")
                .append("<table border=\"1\"><tr><th>Order no</th><th>Description</th><th>Qty</th><th>Rate</th><th>Amount</th>")
                .append(gst ? "<th>" + esc(data.tax.description) + "</th>" : "").append("</tr>");
        double sum = 0;
        for (AdvDoc a : lines) {
            double amount = byQuantity ? a.qty * a.rate : a.balance_amount;
            sum += amount + (gst ? tax(amount) : 0);
            html.append("<tr><td>").append(esc(a.order_no)).append("</td><td>").append(esc(a.description))
                    .append("</td><td>").append(a.qty).append("</td><td>").append(num(a.rate)).append("</td><td>")
                    .append(num(amount)).append("</td>").append(gst ? "<td>" + num(tax(amount)) + "</td>" : "").append("</tr>");
        }
        html.append("</table><p>Total: ").append(num(sum)).append("</p></body></html>");
        send(ex, 200, "text/html", html.toString());
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- Look-ups and helpers --------------------------------------------------------------------

    private User findUser(String username) {
        if (username == null) return null;
        for (User u : data.users) {
            if (u.username.equalsIgnoreCase(username.trim())) return u;
        }
        return null;
    }

    private Product findProduct(String id) {
        for (Product p : data.products) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    private Brand findBrand(String lensCode, String coatingCode) {
        for (List<Brand> list : data.brands.values()) {
            for (Brand b : list) {
                if (b.lens_code.equals(lensCode) && b.coating_code.equals(coatingCode)) return b;
            }
        }
        return null;
    }

    private Product productOfBrand(Brand brand) {
        for (Map.Entry<String, List<Brand>> e : data.brands.entrySet()) {
            if (e.getValue().contains(brand)) return findProduct(e.getKey());
        }
        return null;
    }

    private Offer findOffer(String lensCode, String coatingCode, int level, String schemeCode) {
        for (List<Offer> list : data.offers.values()) {
            for (Offer o : list) {
                if (o.lens_code.equals(lensCode) && o.coating_code.equals(coatingCode) && o.offer_level == level
                        && (schemeCode == null || schemeCode.isEmpty() || o.scheme_code.equals(schemeCode))) return o;
            }
        }
        return null;
    }

    private boolean knownLens(String lensCode) {
        for (List<Brand> list : data.brands.values()) {
            for (Brand b : list) if (b.lens_code.equals(lensCode)) return true;
        }
        for (List<Offer> list : data.offers.values()) {
            for (Offer o : list) if (o.lens_code.equals(lensCode)) return true;
        }
        return false;
    }

    private Envelope findEnvelope(String type) {
        for (Envelope e : data.envelopes) {
            if (type != null && e.type.equalsIgnoreCase(type.trim())) return e;
        }
        return null;
    }

    /** Per-piece charge for a private label: the envelope type's label rate, or the offer rate. */
    private double labelRate(String envelopeType) {
        Envelope e = findEnvelope(envelopeType);
        return e != null ? e.label_rate : data.offer_label_rate;
    }

    private String coatingDesc(String code) {
        return data.coatings.getOrDefault(code, code);
    }

    private Order findOrder(User u, String orderNo) {
        for (Order o : data.orders) {
            if (o.order_no.equals(orderNo) && o.username.equals(u.username)) return o;
        }
        return null;
    }

    private List<AdvDoc> documentLines(User u, String invoiceNo) {
        List<AdvDoc> lines = new ArrayList<>();
        for (AdvDoc a : data.advance_documents) {
            if (a.p_invoice_no.equals(invoiceNo) && a.username.equals(u.username)) lines.add(a);
        }
        return lines;
    }

    /** The user's cart lines of one order type (0 book order, 1 offer), or all with -1. */
    private List<CartLine> cartOf(User u, int orderType) {
        List<CartLine> lines = new ArrayList<>();
        for (CartLine c : cart) {
            if (c.username.equals(u.username) && (orderType < 0 || c.order_type == orderType)) lines.add(c);
        }
        return lines;
    }

    private List<Notification> notificationsOf(User u) {
        List<Notification> list = new ArrayList<>();
        for (Notification n : data.notifications) {
            if (n.username.equals(u.username)) list.add(n);
        }
        return list;
    }

    private static String addressText(Address a) {
        StringBuilder s = new StringBuilder(a.address1);
        for (String part : new String[]{a.address2, a.city, a.state}) {
            if (part != null && !part.isEmpty()) s.append(", ").append(part);
        }
        return s.toString();
    }

    /** The factor of the grade with that rank; 1 when none is chosen (e.g. "-1"). */
    private static double factor(List<Grade> grades, String rank) {
        for (Grade g : grades) {
            if (String.valueOf(g.rank).equals(rank)) return g.factor;
        }
        return 1;
    }

    private static double minFactor(List<Grade> grades) {
        double min = Double.MAX_VALUE;
        for (Grade g : grades) min = Math.min(min, g.factor);
        return grades.isEmpty() ? 1 : min;
    }

    private static double maxFactor(List<Grade> grades) {
        double max = 0;
        for (Grade g : grades) max = Math.max(max, g.factor);
        return grades.isEmpty() ? 1 : max;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Amount as text with at most two decimals and no trailing zeros: 1200, 12.5, 3.75. */
    private static String num(double v) {
        return BigDecimal.valueOf(round2(v)).stripTrailingZeros().toPlainString();
    }

    // ---- State, as read from the data file (field names are the file's keys) ---------------------

    static class Data {
        List<User> users;
        List<Product> products;
        Map<String, String> coatings;
        Map<String, List<Offer>> offers;
        Map<String, List<Brand>> brands;
        List<Envelope> envelopes;
        double offer_label_rate;
        List<Grade> quality;
        List<Grade> matrix;
        Map<String, Level> levels;
        Tax tax;
        double advance_percent;
        String delivery_time;
        List<String> stages;
        List<RedeemOption> redeem_options;
        List<SpecialDiscount> special_discounts;
        List<Order> orders;
        List<AdvDoc> advance_documents;
        List<Notification> notifications;
    }

    static class User {
        String username, mobile, password, cust_code, cust_name;
        int balance_point, redeem_points;
        List<Address> addresses;
        transient String device_token;
    }

    static class Address {
        String cust_name, address1, address2, city, state, state_code, country_code;
    }

    static class Product {
        String id, lens_desc;
        int menu_order;
    }

    static class Offer {
        String scheme_code, offer_type, description, lens_code, coating_code, q_name;
        String offer_score, offer_rank_quality, offer_rank_matrix;
        double rate;
        int min_qty, offer_level, matrix;
    }

    static class Brand {
        String brand_desc, lens_code, coating_code;
        int mkt_level, stock, show_arc_checkbox;
        double price, high_cylinder;
    }

    static class Envelope {
        String type;
        double rate, label_rate;
    }

    static class Grade {
        int rank;
        String name;
        double factor;
    }

    static class Level {
        double blowmark, premium_box, selvetcard;
        List<Upgrade> coating_upgrade;
    }

    static class Upgrade {
        String code, desc;
        int rate;
    }

    static class Tax {
        String description;
        double rate;
    }

    static class RedeemOption {
        String id, name;
        int points;
    }

    static class SpecialDiscount {
        String id, name;
    }

    static class Order {
        String order_no, username, product, order_date, payment_method, delivery_time, courier;
        double total_price, advance_amount;
        int stage;
    }

    static class AdvDoc {
        String p_invoice_no, username, order_no, description, lens, coating;
        String ddate, invoice_dt, r_plant, status_code, status_d, ration_case_flag;
        int qty;
        double rate, balance_amount;
    }

    static class Notification {
        String username, title, description;
    }

    static class CartLine {
        String order_no, username, description, lens, coating;
        int order_type, qty, matrix;
        long total, added_on;
    }
}
