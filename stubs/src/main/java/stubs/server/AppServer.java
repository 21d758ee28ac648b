// Stands in for the app's server, which can't be had: a small working replacement written from the app's own calls.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Answers the app's POST forms from state held in memory. Operator content (bazaars, results, rates,
 * notice board, how-to-play, banner, contact, starting wallet) comes from one data file; what an
 * operator or a phone does outside the app is done through the public methods below.
 */
public class AppServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final String[] PROFILE_KEYS = {"email", "address", "city", "pinCode", "bankName", "holderName",
            "accNo", "ifsc", "paytmNo", "googleNo", "phonePayNo"};
    /** profileUpdate requestType (ProfileUpdateType ids) to the fields it stores. */
    private static final Map<String, List<String>> PROFILE_UPDATES = Map.of(
            "1", List.of("address", "city", "pinCode"),
            "2", List.of("accNo", "bankName", "ifsc", "holderName"),
            "3", List.of("paytmNo"),
            "4", List.of("googleNo"),
            "5", List.of("phonePayNo"));

    /** A playable number. kind is the game id that lists it: 1 ank, 2 jodi, 3/4/5 single/double/triple pana. */
    record Num(String id, String number, int kind, String ank) {}

    record Reply(String message, JsonNode result) {}

    static class Fail extends RuntimeException {
        final ObjectNode error = JSON.createObjectNode();
        int code = 200;

        Fail(String message) {
            super(message);
        }

        Fail(String key, String message) {
            super(message);
            error.put(key, message);
        }
    }

    static class Bazaar {
        String id, name, openTime, closeTime, openPana, closePana;
        int status;

        String result() {
            return (openPana == null ? "***" : openPana) + "-" + (openPana == null ? "*" : ankOf(openPana))
                    + (closePana == null ? "*" : ankOf(closePana)) + "-" + (closePana == null ? "***" : closePana);
        }
    }

    static class User {
        String id, fullName, userName, contact, password, otp;
        int wallet;
        boolean verified, active = true;
        final Map<String, String> profile = new HashMap<>();
        final List<ObjectNode> transactions = new ArrayList<>(), notifications = new ArrayList<>();
    }

    static class Bid {
        User user;
        Bazaar bazaar;
        String game, session, half, date;
        Num open, close;
        int amount;
        Integer win;
        boolean settled;

        String number() {
            return close == null ? open.number() : open.number() + "-" + close.number();
        }
    }

    static class FundRequest {
        User user;
        String type, date, status = "0";
        int amount;
    }

    private final JsonNode data;
    private final HttpServer http;
    private final Random random = new Random();
    private final List<Num> numbers = new ArrayList<>();
    private final Map<String, Num> numberById = new HashMap<>();
    private final Map<String, Bazaar> bazaars = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Bid> bids = new ArrayList<>();
    private final List<FundRequest> fundRequests = new ArrayList<>();

    public static void main(String[] args) {
        AppServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server-data.json");
        System.out.println("AppServer listening on " + server.baseUrl());
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks any free port. */
    public static AppServer start(int port, String dataFile) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            AppServer server = new AppServer(JSON.readTree(new File(dataFile)), http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private AppServer(JsonNode data, HttpServer http) {
        this.data = data;
        this.http = http;
        for (int d = 0; d < 10; d++) addNumber(1, String.valueOf(d));
        for (int d = 0; d < 100; d++) addNumber(2, String.format("%02d", d));
        // Pana digits run in the order 1..9 then 0; the kind follows how many digits repeat.
        String order = "1234567890";
        for (int a = 0; a < 10; a++)
            for (int b = a; b < 10; b++)
                for (int c = b; c < 10; c++) {
                    String pana = "" + order.charAt(a) + order.charAt(b) + order.charAt(c);
                    long distinct = pana.chars().distinct().count();
                    addNumber(distinct == 3 ? 3 : distinct == 2 ? 4 : 5, pana);
                }
        for (JsonNode n : data.path("bazaars")) {
            Bazaar b = new Bazaar();
            b.id = n.path("id").asText();
            b.name = n.path("name").asText();
            b.status = n.path("status").asInt();
            b.openTime = n.path("openTime").asText();
            b.closeTime = n.path("closeTime").asText();
            List<String> panas = panasIn(n.path("result").asText());
            b.openPana = panas.size() > 0 ? panas.get(0) : null;
            b.closePana = panas.size() > 1 ? panas.get(1) : null;
            bazaars.put(b.id, b);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- what an operator or a phone does outside the app ----

    /** The OTP last sent by "SMS" to the user with this user name or mobile, or null when none is pending. */
    public synchronized String otpFor(String loginId) {
        return known(loginId).otp;
    }

    /**
     * Declares a bazaar's result: "128" (open pana only) or "128-13-490" / "128-490" (open and close pana).
     * Bids whose session is now decided are settled; winners are paid at the game's rate.
     */
    public synchronized void declareResult(String bazaarId, String result) {
        Bazaar b = bazaars.get(bazaarId);
        List<String> panas = panasIn(result);
        if (b == null || panas.isEmpty()) throw new IllegalArgumentException("Unknown bazaar or no pana in " + result);
        if (b.openPana != null && !b.openPana.equals(panas.get(0)))
            throw new IllegalStateException("Open result of " + b.name + " is already " + b.openPana);
        b.openPana = panas.get(0);
        if (panas.size() > 1) b.closePana = panas.get(1);
        for (Bid x : bids) {
            Boolean won = x.bazaar == b && !x.settled ? outcome(x) : null;
            if (won == null) continue;
            x.settled = true;
            if (!won) continue;
            JsonNode rate = rate(x.game);
            x.win = x.amount * rate.path("prizeRupess").asInt() / rate.path("gameBid").asInt();
            x.user.wallet += x.win;
            record(x.user, x.win, "1");
            notify(x.user, "You won " + x.win + " points on " + b.name + " " + rate.path("gameName").asText() + " " + x.number());
        }
    }

    /** Approves the user's oldest pending fund request: an add credits the wallet, a withdraw debits it. */
    public synchronized void approveFundRequest(String loginId) {
        User u = known(loginId);
        FundRequest f = fundRequests.stream().filter(r -> r.user == u && r.status.equals("0")).findFirst()
                .orElseThrow(() -> new IllegalStateException("No pending fund request for " + loginId));
        boolean add = f.type.equals("1");
        if (!add && f.amount > u.wallet) throw new IllegalStateException("Wallet holds less than " + f.amount);
        u.wallet += add ? f.amount : -f.amount;
        record(u, f.amount, add ? "1" : "2");
        notify(u, (add ? "Add fund request of " : "Withdraw request of ") + f.amount + " points approved");
        f.status = "1";
    }

    public synchronized void deactivate(String loginId) {
        known(loginId).active = false;
    }

    /** The bazaar show status the dashboard sends ("1" shows wallet, fund menus and play buttons). */
    public synchronized void setShowStatus(String status) {
        ((ObjectNode) data).put("bazaarShowStatus", status);
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("images/")) {
            byte[] png = banner(path.substring(7));
            send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
            return;
        }
        ObjectNode out = JSON.createObjectNode();
        int code = 200;
        try {
            Reply r = answer(path, form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            out.put("status", "success").put("message", r.message());
            if (r.result() != null) out.set("result", r.result());
        } catch (Fail f) {
            out.put("status", "failed").put("message", f.getMessage()).set("error", f.error);
            code = f.code;
        }
        send(ex, code, "application/json; charset=utf-8", JSON.writeValueAsBytes(out));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** application/x-www-form-urlencoded, UTF-8; keys such as bids[0][ankDtata][1][panaId] stay flat. */
    private static Map<String, String> form(String body) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private Reply answer(String path, Map<String, String> p) {
        return switch (path) {
            case "user_api/registration" -> register(p);
            case "user_api/resend_otp" -> resendOtp(p);
            case "user_api/otp_verify" -> verifyOtp(p);
            case "user_api/login" -> login(p);
            case "user_api/forgotPassword" -> changePassword(p);
            case "user_api/getProfile" -> new Reply("User profile", userJson(user(p)));
            case "profile_api/profileUpdate" -> updateProfile(p);
            case "user_api/getWallet" -> new Reply("Wallet", JSON.createObjectNode().put("wallet", String.valueOf(user(p).wallet)));
            case "user_api/get_dashboard_data" -> dashboard(p);
            case "user_api/getTransaction" -> new Reply("Transactions", JSON.valueToTree(user(p).transactions));
            case "user_api/getNotification" -> new Reply("Notifications", JSON.valueToTree(user(p).notifications));
            case "game_api/get_game_number" -> gameNumbers(p);
            case "game_api/gameBids" -> gameRates();
            case "bid_api/getBidData" -> placeBids(p);
            case "request_api/fundRequest" -> fundRequest(p);
            case "request_api/requestHistory" -> fundHistory(p);
            case "request_api/bidsHistory" -> bidHistory(p);
            case "request_api/winHistory" -> winBazaars(p);
            case "request_api/winsHistory" -> wins(p);
            case "app_api/appData" -> appData(p);
            default -> {
                Fail f = new Fail("path", "Unknown path " + path);
                f.code = 404;
                throw f;
            }
        };
    }

    // ---- accounts ----

    private Reply register(Map<String, String> p) {
        String fullName = p.getOrDefault("fullName", "").trim(), userName = p.getOrDefault("userName", "").trim();
        String contact = p.getOrDefault("contact", "").trim(), password = p.getOrDefault("password", "");
        Fail fail = new Fail("Registration failed");
        if (fullName.isEmpty()) fail.error.put("fullName", "Full name is required");
        if (userName.isEmpty()) fail.error.put("username", "User name is required");
        else if (byLogin(userName) != null) fail.error.put("username", "User name " + userName + " is already taken");
        if (!contact.matches("\\d{10}")) fail.error.put("contact", "Mobile number must have 10 digits");
        else if (byLogin(contact) != null) fail.error.put("contact", "Mobile number " + contact + " is already registered");
        if (password.isEmpty()) fail.error.put("password", "Password is required");
        if (fail.error.size() > 0) throw fail;
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.fullName = fullName;
        u.userName = userName;
        u.contact = contact;
        u.password = password;
        u.wallet = data.path("startingWallet").asInt();
        users.add(u);
        if (u.wallet > 0) record(u, u.wallet, "1");
        sendOtp(u);
        return new Reply("Registered. OTP sent to " + contact, null);
    }

    /** requestType "1" to verify the mobile, "2" before a password change: both send a new OTP. */
    private Reply resendOtp(Map<String, String> p) {
        User u = byLoginOrFail(p.get("loginId"));
        sendOtp(u);
        return new Reply("OTP sent to " + u.contact, null);
    }

    private Reply verifyOtp(Map<String, String> p) {
        User u = byLoginOrFail(p.get("loginId"));
        if (u.otp == null || !u.otp.equals(p.get("otp"))) throw new Fail("otp", "Invalid OTP");
        u.verified = true;
        u.otp = null;
        return new Reply("OTP verified", userJson(u));
    }

    private Reply login(Map<String, String> p) {
        User u = byLogin(p.get("loginId"));
        if (u == null || !u.password.equals(p.get("password"))) throw new Fail("loginId", "Invalid login id or password");
        if (!u.active) throw new Fail("loginId", "User is deactivated");
        if (!u.verified) throw new Fail("loginId", "Mobile number is not verified");
        return new Reply("login Success", userJson(u));
    }

    /** Sets a new "password" for the user the app has stored (userId): after a forgot-password OTP, or logged in. */
    private Reply changePassword(Map<String, String> p) {
        User u = user(p);
        String password = p.getOrDefault("password", "");
        if (password.isEmpty()) throw new Fail("password", "Password is required");
        u.password = password;
        return new Reply("Password changed", null);
    }

    private Reply updateProfile(Map<String, String> p) {
        User u = user(p);
        List<String> keys = PROFILE_UPDATES.get(p.getOrDefault("requestType", ""));
        if (keys == null) throw new Fail("requestType", "Unknown request type");
        for (String k : keys)
            if (p.getOrDefault(k, "").trim().isEmpty()) throw new Fail(k, k + " is required");
        for (String k : keys) u.profile.put(k, p.get(k).trim());
        return new Reply("Profile updated", userJson(u));
    }

    // ---- bazaars and games ----

    private Reply dashboard(Map<String, String> p) {
        user(p);
        ObjectNode r = JSON.createObjectNode();
        ArrayNode images = r.putArray("images");
        for (JsonNode name : data.path("bannerImages")) images.addObject().put("bannerImage", baseUrl() + "images/" + name.asText());
        r.put("contact", data.path("contact").asText());
        r.put("banner", data.path("banner").asText());
        ArrayNode list = r.putArray("bazaarList");
        for (Bazaar b : bazaars.values())
            list.addObject().put("id", b.id).put("bazaarName", b.name).put("bazaarStatus", b.status)
                    .put("openTime", b.openTime).put("closeTime", b.closeTime).put("bazzarResult", b.result());
        r.put("bazaarShowStatus", data.path("bazaarShowStatus").asText());
        return new Reply("Dashboard", r);
    }

    /**
     * Games 1, 2 and 5 list BazaarNumbers; 3 and 4 list each ank with its panas of that kind; 6 lists
     * anks as open and all panas as close; 7 lists all panas on both sides.
     */
    private Reply gameNumbers(Map<String, String> p) {
        Bazaar b = openBazaar(p.get("bazaarId"));
        int g = game(p.get("gameId"));
        ObjectNode r = JSON.createObjectNode();
        ArrayNode times = r.putArray("bazzarTime");
        times.addObject().put("name", "Open " + b.openTime).put("status", b.openPana == null ? 1 : 0);
        times.addObject().put("name", "Close " + b.closeTime).put("status", b.closePana == null ? 1 : 0);
        if (g <= 2 || g == 5) {
            ArrayNode list = r.putArray("number");
            for (Num n : of(g)) list.addObject().put("number", n.number()).put("singleNumberId", n.id());
        } else if (g <= 5) {
            ArrayNode list = r.putArray("number");
            for (Num ank : of(1)) {
                ArrayNode panas = list.addObject().put("singleNumberId", ank.id()).put("number", ank.number()).putArray("ank");
                for (Num n : of(g)) if (n.ank().equals(ank.number())) panas.add(ankJson(n));
            }
        } else {
            ArrayNode open = r.putArray("openAnk"), close = r.putArray("closeAnk");
            for (Num n : numbers) {
                if (g == 6 ? n.kind() == 1 : n.kind() >= 3) open.add(ankJson(n));
                if (n.kind() >= 3) close.add(ankJson(n));
            }
        }
        return new Reply("Game numbers", r);
    }

    private Reply gameRates() {
        ObjectNode r = JSON.createObjectNode();
        ArrayNode list = r.putArray("gameBids");
        for (JsonNode rate : data.path("gameRates"))
            list.addObject().put("gameName", rate.path("gameName").asText()).put("gameBid", rate.path("gameBid").asText())
                    .put("prizeRupess", rate.path("prizeRupess").asText());
        r.put("message", data.path("gameRateMessage").asText());
        return new Reply("Game rates", r);
    }

    // ---- money ----

    /**
     * Bids come as bids[i][ankId]+[bidAmount] (games 1, 2), bids[i][ankId]+[ankDtata][j][panaId]/[bidAmount]
     * (panas under an ank) or bids[i][openAnkId]/[closeAnkId]/[bidAmount] (sangam; "status" 1 open ank with
     * close pana, 2 open pana with close ank). Games 1, 3, 4, 5 are per session (bazaarTime 1 open, 2 close);
     * the others are decided by the full result and close with the open session.
     */
    private Reply placeBids(Map<String, String> p) {
        User u = user(p);
        Bazaar b = openBazaar(p.get("bazaarId"));
        String g = String.valueOf(game(p.get("gameType")));
        boolean perSession = "1345".contains(g);
        String session = p.getOrDefault("bazaarTime", "");
        if (perSession && !session.matches("[12]")) throw new Fail("bazaarTime", "Select Open or Close bazaar time");
        if ((perSession && session.equals("2") ? b.closePana : b.openPana) != null)
            throw new Fail("bazaarTime", "Result already declared for this bazaar time");
        String half = p.getOrDefault("status", "1");
        if (g.equals("6") && !half.matches("[12]")) throw new Fail("status", "Unknown half sangam status");
        List<Bid> placed = new ArrayList<>();
        for (int i = 0; hasPrefix(p, "bids[" + i + "]"); i++) {
            String k = "bids[" + i + "]";
            if (p.containsKey(k + "[openAnkId]")) {
                placed.add(bid(u, b, g, session, half, num(p.get(k + "[openAnkId]")), num(p.get(k + "[closeAnkId]")),
                        p.get(k + "[bidAmount]")));
            } else if (p.containsKey(k + "[ankDtata][0][panaId]")) {
                Num ank = num(p.get(k + "[ankId]"));
                for (int j = 0; p.containsKey(k + "[ankDtata][" + j + "][panaId]"); j++) {
                    String kj = k + "[ankDtata][" + j + "]";
                    Num pana = num(p.get(kj + "[panaId]"));
                    if (ank.kind() != 1 || !pana.ank().equals(ank.number()))
                        throw new Fail("bids", "Pana " + pana.number() + " is not under ank " + ank.number());
                    placed.add(bid(u, b, g, session, half, pana, null, p.get(kj + "[bidAmount]")));
                }
            } else {
                placed.add(bid(u, b, g, session, half, num(p.get(k + "[ankId]")), null, p.get(k + "[bidAmount]")));
            }
        }
        if (placed.isEmpty()) throw new Fail("bids", "No bids given");
        int sum = placed.stream().mapToInt(x -> x.amount).sum();
        if (!String.valueOf(sum).equals(p.get("total")))
            throw new Fail("total", "Total " + p.get("total") + " does not match the bids (" + sum + ")");
        if (sum > u.wallet) throw new Fail("total", "Insufficient wallet balance");
        bids.addAll(placed);
        u.wallet -= sum;
        record(u, sum, "2");
        notify(u, placed.size() + " bid(s) placed on " + b.name + ", " + sum + " points debited");
        return new Reply(placed.size() + " bid(s) placed, " + sum + " points debited", null);
    }

    private Bid bid(User u, Bazaar b, String g, String session, String half, Num open, Num close, String amount) {
        boolean fits = switch (g) {
            case "6" -> half.equals("1") ? open.kind() == 1 && close.kind() >= 3 : open.kind() >= 3 && close.kind() == 1;
            case "7" -> open.kind() >= 3 && close.kind() >= 3;
            default -> close == null && open.kind() == Integer.parseInt(g);
        };
        if (!fits) throw new Fail("bids", "Number " + open.number() + " is not played in this game");
        Bid x = new Bid();
        x.user = u;
        x.bazaar = b;
        x.game = g;
        x.session = session;
        x.half = half;
        x.open = open;
        x.close = close;
        x.amount = points(amount);
        x.date = today();
        return x;
    }

    /** true won, false lost, null when the result deciding the bid is not declared yet. */
    private static Boolean outcome(Bid x) {
        String op = x.bazaar.openPana, cp = x.bazaar.closePana, n = x.open.number();
        if ("1345".contains(x.game)) {
            String pana = x.session.equals("1") ? op : cp;
            if (pana == null) return null;
            return n.equals(x.game.equals("1") ? ankOf(pana) : pana);
        }
        if (op == null || cp == null) return null;
        return switch (x.game) {
            case "2" -> n.equals(ankOf(op) + ankOf(cp));
            case "6" -> x.half.equals("1") ? n.equals(ankOf(op)) && x.close.number().equals(cp)
                    : n.equals(op) && x.close.number().equals(ankOf(cp));
            default -> n.equals(op) && x.close.number().equals(cp);
        };
    }

    /** requestType 1 add, 2 withdraw (TransactionType ids); stays pending ("0") until approved. */
    private Reply fundRequest(Map<String, String> p) {
        User u = user(p);
        String type = p.getOrDefault("requestType", "");
        if (!type.matches("[12]")) throw new Fail("requestType", "Unknown request type");
        int amount = points(p.get("amount"));
        if (type.equals("2") && amount > u.wallet) throw new Fail("amount", "Withdraw amount is more than the wallet balance");
        FundRequest f = new FundRequest();
        f.user = u;
        f.type = type;
        f.amount = amount;
        f.date = today();
        fundRequests.add(f);
        return new Reply((type.equals("1") ? "Add fund" : "Withdraw") + " request of " + amount + " points sent", null);
    }

    private Reply fundHistory(Map<String, String> p) {
        User u = user(p);
        ArrayNode list = JSON.createArrayNode();
        for (int i = fundRequests.size() - 1; i >= 0; i--) {
            FundRequest f = fundRequests.get(i);
            if (f.user == u)
                list.addObject().put("date", f.date).put("requestType", f.type)
                        .put("amount", String.valueOf(f.amount)).put("status", f.status);
        }
        return new Reply("Fund requests", list);
    }

    /** With bazaarId: that bazaar's bids as a list. Otherwise a page: {totalRecords, bidaData} by limit/offset. */
    private Reply bidHistory(Map<String, String> p) {
        List<Bid> mine = bidsOf(user(p));
        if (p.containsKey("bazaarId")) {
            return new Reply("Bid history", JSON.valueToTree(mine.stream()
                    .filter(x -> x.bazaar.id.equals(p.get("bazaarId"))).map(this::bidJson).collect(Collectors.toList())));
        }
        int limit = Integer.parseInt(p.getOrDefault("limit", "10"));
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        ObjectNode r = JSON.createObjectNode().put("totalRecords", mine.size());
        ArrayNode page = r.putArray("bidaData");
        mine.stream().skip(offset).limit(limit).forEach(x -> page.add(bidJson(x)));
        return new Reply("Bid history", r);
    }

    /** The bazaars the user has won in, as {id, bazaarName}. */
    private Reply winBazaars(Map<String, String> p) {
        Set<Bazaar> won = new LinkedHashSet<>();
        for (Bid x : bidsOf(user(p))) if (x.win != null) won.add(x.bazaar);
        ArrayNode list = JSON.createArrayNode();
        for (Bazaar b : won) list.addObject().put("id", b.id).put("bazaarName", b.name);
        return new Reply("Win history", list);
    }

    private Reply wins(Map<String, String> p) {
        return new Reply("Wins", JSON.valueToTree(bidsOf(user(p)).stream()
                .filter(x -> x.win != null && x.bazaar.id.equals(p.get("bazaarId"))).map(this::bidJson).collect(Collectors.toList())));
    }

    /** requestType "1" how to play, "2" notice board. */
    private Reply appData(Map<String, String> p) {
        switch (p.getOrDefault("requestType", "")) {
            case "1":
                return new Reply("How to play", data.path("howToPlay"));
            case "2":
                return new Reply("Notice board", ((ObjectNode) data.path("noticeBoard").deepCopy()).put("contact", data.path("contact").asText()));
            default:
                throw new Fail("requestType", "Unknown request type");
        }
    }

    // ---- helpers ----

    private void addNumber(int kind, String number) {
        Num n = new Num(String.valueOf(numbers.size() + 1), number, kind, ankOf(number));
        numbers.add(n);
        numberById.put(n.id(), n);
    }

    private static String ankOf(String number) {
        return String.valueOf(number.chars().map(c -> c - '0').sum() % 10);
    }

    /** The known panas in a result such as "145-07-557"; other parts ("07", "***") are skipped. */
    private List<String> panasIn(String result) {
        List<String> panas = new ArrayList<>();
        for (String part : result.split("-")) {
            if (!part.matches("\\d{3}")) continue;
            if (numbers.stream().noneMatch(n -> n.kind() >= 3 && n.number().equals(part)))
                throw new IllegalArgumentException(part + " is not a pana");
            panas.add(part);
        }
        return panas;
    }

    private List<Num> of(int kind) {
        return numbers.stream().filter(n -> n.kind() == kind).collect(Collectors.toList());
    }

    private Num num(String id) {
        Num n = numberById.get(id);
        if (n == null) throw new Fail("bids", "Unknown number id " + id);
        return n;
    }

    private static int game(String id) {
        if (id == null || !id.matches("[1-7]")) throw new Fail("gameId", "Unknown game " + id);
        return Integer.parseInt(id);
    }

    private static int points(String amount) {
        if (amount == null || !amount.matches("\\d{1,7}") || Integer.parseInt(amount) == 0)
            throw new Fail("amount", "Invalid points " + amount);
        return Integer.parseInt(amount);
    }

    private static boolean hasPrefix(Map<String, String> p, String prefix) {
        return p.keySet().stream().anyMatch(k -> k.startsWith(prefix));
    }

    private Bazaar openBazaar(String id) {
        Bazaar b = bazaars.get(id);
        if (b == null) throw new Fail("bazaarId", "Unknown bazaar " + id);
        if (b.status != 1) throw new Fail("bazaarId", b.name + " is closed");
        return b;
    }

    private JsonNode rate(String game) {
        for (JsonNode r : data.path("gameRates")) if (r.path("gameId").asText().equals(game)) return r;
        throw new IllegalStateException("No rate for game " + game + " in the data file");
    }

    /** The user named by the form's userId; a deactivated user is refused everywhere. */
    private User user(Map<String, String> p) {
        User u = users.stream().filter(x -> x.id.equals(p.get("userId"))).findFirst()
                .orElseThrow(() -> new Fail("userId", "Unknown user"));
        if (!u.active) throw new Fail("userId", "User is deactivated");
        return u;
    }

    private User byLogin(String loginId) {
        return users.stream().filter(u -> u.userName.equals(loginId) || u.contact.equals(loginId)).findFirst().orElse(null);
    }

    private User byLoginOrFail(String loginId) {
        User u = byLogin(loginId);
        if (u == null) throw new Fail("loginId", "No user with login id " + loginId);
        return u;
    }

    private User known(String loginId) {
        User u = byLogin(loginId);
        if (u == null) throw new IllegalArgumentException("No user with login id " + loginId);
        return u;
    }

    private List<Bid> bidsOf(User u) {
        List<Bid> mine = new ArrayList<>();
        for (int i = bids.size() - 1; i >= 0; i--) if (bids.get(i).user == u) mine.add(bids.get(i));
        return mine;
    }

    private void sendOtp(User u) {
        u.otp = String.format("%04d", random.nextInt(10000));
        System.out.println("AppServer: OTP for " + u.userName + " (" + u.contact + ") is " + u.otp);
    }

    private void record(User u, int amount, String type) {
        u.transactions.add(0, JSON.createObjectNode().put("amount", String.valueOf(amount)).put("date", today())
                .put("walletAmount", String.valueOf(u.wallet)).put("transactionType", type));
    }

    private void notify(User u, String message) {
        u.notifications.add(0, JSON.createObjectNode().put("message", message).put("date", today()));
    }

    private static String today() {
        return LocalDate.now().format(DATE);
    }

    private ObjectNode userJson(User u) {
        ObjectNode o = JSON.createObjectNode().put("id", u.id).put("fullName", u.fullName).put("userName", u.userName)
                .put("contact", u.contact).put("wallet", String.valueOf(u.wallet));
        for (String k : PROFILE_KEYS) o.put(k, u.profile.getOrDefault(k, ""));
        return o;
    }

    private static ObjectNode ankJson(Num n) {
        return JSON.createObjectNode().put("numberId", n.id()).put("number", n.number());
    }

    private ObjectNode bidJson(Bid x) {
        ObjectNode o = JSON.createObjectNode().put("bazaarId", x.bazaar.id).put("gameType", rate(x.game).path("gameName").asText())
                .put("bazaarType", x.session.equals("1") ? "Open" : x.session.equals("2") ? "Close" : "")
                .put("date", x.date).put("bidAmount", String.valueOf(x.amount)).put("number", x.number());
        if (x.win != null) o.put("winAmount", String.valueOf(x.win));
        return o;
    }

    /** The banner file the data file names, from stubs/images/. */
    private byte[] banner(String name) throws IOException {
        boolean listed = false;
        for (JsonNode n : data.path("bannerImages")) listed |= n.asText().equals(name);
        return listed ? Files.readAllBytes(Path.of("stubs/images", name)) : null;
    }
}
