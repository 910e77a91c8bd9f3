/*
 * Stand-in for the app's own backend (the real server cannot be had). It answers the calls that
 * the app makes, worked out from the app's code: operator login (user/password, phone + OTP,
 * organisation sign-in), the visitor kiosk and dashboard, and the registers. Its data are the JSON
 * files in stubs/backend/data/; what the app creates is kept in memory while it runs. The OTPs it
 * would send by SMS are written to its log ("OTP for <phone>: <code>"). It serves HTTPS on
 * 127.0.0.1 with a self-signed certificate that it makes with keytool on first start.
 *
 * Run: stubs/backend/run.sh [port]   In-process: Server.start(port, dataDir) ... stop().
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Server {

    public static final int DEFAULT_PORT = 8443;
    public static final String KEYSTORE_PASSWORD = "changeit";
    /** The scheme of the link that the sign-in page sends the app back to. */
    public static final String OAUTH_LINK = "obratia://oauth_success";

    private static final Map<String, String> LAST_OTP = new ConcurrentHashMap<>();
    private static final Map<Integer, String> LAST_FEEDBACK = new ConcurrentHashMap<>();
    private static final DateTimeFormatter LOG_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpsServer http;
    private final ExecutorService pool;
    private final Path logFile;
    final State state;
    private final Visits visitsApi;
    private final Registers registersApi;

    private Server(int port, Path dataDir, Path keystore) throws IOException {
        state = new State(dataDir);
        logFile = keystore.getParent().resolve("backend.log");
        visitsApi = new Visits(state, this);
        registersApi = new Registers(state, this);
        ensureKeystore(keystore);
        SSLContext ssl;
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keystore)) {
                store.load(in, KEYSTORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, KEYSTORE_PASSWORD.toCharArray());
            ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot use key store " + keystore, e);
        }
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
        log("Backend stand-in listening on " + baseUrl() + " (data " + dataDir.toAbsolutePath().normalize()
                + ", key store " + keystore + ")");
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) with its key store beside the data. */
    public static Server start(int port, Path dataDir) throws IOException {
        return new Server(port, dataDir, keystore(dataDir));
    }

    public static Server start(int port, Path dataDir, Path keystore) throws IOException {
        return new Server(port, dataDir, keystore);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        log("Backend stand-in stopped");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app stores as its server ("vpn"), ending in "/". */
    public String baseUrl() {
        return "https://127.0.0.1:" + port() + "/";
    }

    /** The last OTP made for this phone number (operator or visitor), or null. */
    public static String lastOtp(String phone) {
        return LAST_OTP.get(phone);
    }

    /** The feedback last saved for this visit, as the app sent it (JSON), or null. */
    public static String lastFeedback(int visitId) {
        return LAST_FEEDBACK.get(visitId);
    }

    /**
     * The key store that start(port, dataDir) uses: target/localhost.p12 beside the data folder,
     * made with keytool when missing. Point javax.net.ssl.trustStore at it (type PKCS12, password
     * {@link #KEYSTORE_PASSWORD}) to trust the stand-in.
     */
    public static Path keystore(Path dataDir) throws IOException {
        Path ks = dataDir.toAbsolutePath().normalize().getParent().resolve("target").resolve("localhost.p12");
        ensureKeystore(ks);
        return ks;
    }

    private static synchronized void ensureKeystore(Path ks) throws IOException {
        if (Files.exists(ks)) {
            return;
        }
        Files.createDirectories(ks.getParent());
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                "-keystore", ks.toString(), "-storepass", KEYSTORE_PASSWORD).redirectErrorStream(true).start();
        String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + out);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while running keytool", e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data");
        if (!Files.isDirectory(data) && Files.isDirectory(Paths.get("data"))) {
            data = Paths.get("data");
        }
        final Server server = start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }

    // ---------------------------------------------------------------- log

    void log(String line) {
        String stamped = LOG_TIME.format(LocalDateTime.now()) + " " + line;
        synchronized (LOG_TIME) {
            System.out.println(stamped);
            try {
                Files.write(logFile, (stamped + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                System.out.println("(cannot write " + logFile + ": " + e + ")");
            }
        }
    }

    /** Records and logs the feedback saved for a visit. */
    void feedback(int visitId, JsonObject body) {
        LAST_FEEDBACK.put(visitId, body.toString());
        log("Feedback saved for visit " + visitId);
    }

    /** Stands in for the SMS gateway: records and logs the code that would be sent. */
    void sms(String phone, String code) {
        LAST_OTP.put(phone, code);
        log("OTP for " + phone + ": " + code);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static final class Req {
        String method;
        List<String> segments;
        Map<String, String> query = new HashMap<>();
        Headers headers;
        String body;
        String base;
        JsonObject operator;
    }

    static final class Res {
        int status;
        String type;
        byte[] body;
        String location;

        static Res json(int status, JsonObject o) {
            Res r = new Res();
            r.status = status;
            r.type = "application/json; charset=utf-8";
            r.body = o.toString().getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res ok(JsonObject o) {
            return json(200, o);
        }

        static Res error(int status, String message) {
            return json(status, Json.obj("status", status, "message", message));
        }

        static Res bytes(String type, byte[] data) {
            Res r = new Res();
            r.status = 200;
            r.type = type;
            r.body = data;
            return r;
        }

        static Res html(int status, String html) {
            Res r = bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            r.status = status;
            return r;
        }
    }

    private void handle(HttpExchange ex) {
        Res res;
        String raw = ex.getRequestURI().getRawPath();
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.headers = ex.getRequestHeaders();
            r.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String host = r.headers.getFirst("Host");
            r.base = "https://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host) + "/";
            r.segments = new ArrayList<>();
            for (String s : raw.replaceAll("/+", "/").split("/", -1)) {
                r.segments.add(decode(s));
            }
            r.segments.remove(0);
            while (!r.segments.isEmpty() && r.segments.get(r.segments.size() - 1).isEmpty()) {
                r.segments.remove(r.segments.size() - 1);
            }
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                r.query = form(q);
            }
            synchronized (state) {
                res = route(r);
            }
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            log("Failure on " + raw + ": " + trace);
            res = Res.error(500, e.toString());
        }
        try {
            if (res.location != null) {
                ex.getResponseHeaders().set("Location", res.location);
            }
            ex.getResponseHeaders().set("Content-Type", res.type);
            ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            ex.getResponseBody().write(res.body);
        } catch (IOException e) {
            log("Cannot answer " + raw + ": " + e);
        } finally {
            ex.close();
        }
        log(ex.getRequestMethod() + " " + raw + " -> " + res.status);
    }

    private Res route(Req r) {
        List<String> s = r.segments;
        int start = -1;
        String kind = null;
        for (int i = 0; i < s.size() && kind == null; i++) {
            if (s.get(i).equals("app") || s.get(i).equals("resources") || s.get(i).equals("sso")) {
                kind = s.get(i);
                start = i + 1;
            }
        }
        if (kind == null) {
            return Res.error(404, "Nothing at /" + String.join("/", s));
        }
        List<String> a = s.subList(start, s.size());
        if (kind.equals("resources")) {
            return resource(a);
        }
        if (kind.equals("sso") && a.size() == 1 && a.get(0).equals("signin")) {
            return signIn(r);
        }
        if (kind.equals("sso")) {
            return Res.error(404, "Nothing at /" + String.join("/", s));
        }
        String first = a.isEmpty() ? "" : a.get(0);
        String second = a.size() > 1 ? a.get(1) : "";
        String third = a.size() > 2 ? a.get(2) : null;
        if ((first.equals("v3") || first.equals("v2")) && second.equals("login")) {
            return login(r, first.equals("v2"));
        }
        if (first.equals("v3") && third != null) {
            switch (second) {
                case "phoneLogin":
                    return phoneLogin(third, false);
                case "phoneLogin1":
                    return phoneLogin(third, true);
                case "resend":
                    return resend(third);
                case "otp":
                    return otp(r, third);
                case "ssoOrgcode":
                    return ssoOrgcode(r, third);
                default:
                    break;
            }
        }
        r.operator = authenticate(r.headers);
        if (r.operator == null) {
            return Res.error(401, "Please sign in again");
        }
        if (first.equals("registers")) {
            return registersApi.route(r, a.subList(1, a.size()));
        }
        if (first.equals("v3")) {
            return visitsApi.route(r, a.subList(1, a.size()));
        }
        return Res.error(404, "Nothing at /" + String.join("/", s));
    }

    // ---------------------------------------------------------------- sign-in

    JsonObject authenticate(Headers h) {
        String auth = h.getFirst("Authorization");
        if (auth != null && auth.trim().regionMatches(true, 0, "Basic ", 0, 6)) {
            String decoded;
            try {
                decoded = new String(Base64.getDecoder().decode(auth.trim().substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                decoded = "";
            }
            int colon = decoded.indexOf(':');
            if (colon > 0) {
                String user = decoded.substring(0, colon);
                String password = decoded.substring(colon + 1);
                for (JsonObject op : state.operators) {
                    if (Json.str(op, "username").equals(user) && Json.str(op, "password").equals(password)) {
                        return op;
                    }
                }
                JsonObject session = state.sessions.get(decoded);
                if (session != null) {
                    return session;
                }
            }
        }
        // An organisation sign-in: the access token it handed out, in whichever header the app puts it.
        for (List<String> values : h.values()) {
            for (String v : values) {
                String t = v.trim();
                if (t.regionMatches(true, 0, "Bearer ", 0, 7)) {
                    t = t.substring(7).trim();
                }
                State.SsoToken token = state.ssoTokens.get(t);
                if (token != null && token.expires > System.currentTimeMillis()) {
                    return token.operator;
                }
            }
        }
        return null;
    }

    private Res login(Req r, boolean v2) {
        JsonObject op = authenticate(r.headers);
        if (op == null) {
            return Res.ok(Json.obj("login", "failed", "loginMessage", "The Username or Password is incorrect."));
        }
        // The company code of the server settings, or after an organisation sign-in its organisation code.
        String orgCode = r.headers.getFirst("Org_code");
        if (orgCode != null && !orgCode.trim().isEmpty()
                && !orgCode.trim().equalsIgnoreCase(Json.str(state.organization, "companyCode"))
                && !orgCode.trim().equalsIgnoreCase(Json.str(state.organization, "ssoOrgCode"))) {
            return Res.ok(Json.obj("login", "failed", "loginMessage", "The company code " + orgCode + " is not known."));
        }
        JsonObject out = state.loginUI(op);
        out.addProperty("login", "success");
        out.addProperty("loginMessage", "Welcome " + Json.str(op, "firstName"));
        out.addProperty("homeLogo", absolute(r, Json.str(out, "homeLogo")));
        out.addProperty("topLogo", absolute(r, Json.str(out, "topLogo")));
        int checkedIn = 0;
        for (State.Visit v : state.visits.values()) {
            if (v.status.equals("CHECKED_IN")) {
                checkedIn++;
            }
        }
        out.addProperty("checkedInCount", String.valueOf(checkedIn));
        out.addProperty("userName", Json.str(op, "username"));
        out.addProperty("name", Json.str(op, "firstName") + " " + Json.str(op, "lastName"));
        out.addProperty("email", Json.str(op, "email"));
        out.addProperty("phone", Json.str(op, "phone"));
        out.addProperty("organizationName", state.orgName());
        out.addProperty("organizationId", state.organization.get("id").getAsInt());
        out.addProperty("buildingLevelUser", Json.bool(op, "buildingLevelUser"));
        // An operator may be held to registers opened by scanning their QR codes.
        if (op.has("registerOnlyQR")) {
            out.add("registerOnlyQR", op.get("registerOnlyQR"));
        }
        if (v2) {
            out.addProperty("apiVersion", "v2");
        }
        return Res.ok(out);
    }

    private String absolute(Req r, String path) {
        return path.startsWith("https://") || path.startsWith("http://") ? path : r.base + path;
    }

    private Res phoneLogin(String phone, boolean checked) {
        JsonObject op = state.operatorByPhone(phone.trim());
        if (op == null) {
            return Res.ok(Json.obj("sucess", false, "sucessMessage", "The mobile number " + phone + " is not registered."));
        }
        boolean lat = Json.bool(op, "LatValidationReq");
        boolean mac = Json.bool(op, "MacValidationReq");
        if (!checked && (lat || mac)) {
            // The app checks the device and place itself, then asks again through phoneLogin1.
            return Res.ok(Json.obj("LatValidationReq", lat, "MacValidationReq", mac, "mac", Json.str(op, "mac"),
                    "latitude", op.has("latitude") ? op.get("latitude") : null,
                    "longitude", op.has("longitude") ? op.get("longitude") : null,
                    "sucess", false, "sucessMessage", "Device and location check required"));
        }
        sendOperatorOtp(op);
        return Res.ok(Json.obj("sucess", true, "sucessMessage", "An OTP has been sent to " + mask(phone)));
    }

    private void sendOperatorOtp(JsonObject op) {
        State.Otp otp = new State.Otp();
        otp.phone = Json.str(op, "phone");
        otp.code = state.newCode(6);
        otp.expires = System.currentTimeMillis() + otpMillis();
        state.operatorOtps.put(otp.phone, otp);
        sms(otp.phone, otp.code);
    }

    long otpMillis() {
        return state.visitorSettings.get("otpValidMinutes").getAsLong() * 60000L;
    }

    private Res resend(String phone) {
        JsonObject op = state.operatorByPhone(phone.trim());
        if (op == null || !state.operatorOtps.containsKey(phone.trim())) {
            return Res.ok(Json.obj("success", "failed", "message", "Ask for an OTP first."));
        }
        sendOperatorOtp(op);
        return Res.ok(Json.obj("success", "success", "message", "The OTP has been sent again to " + mask(phone)));
    }

    private Res otp(Req r, String code) {
        String phone = null;
        String auth = r.headers.getFirst("Authorization");
        if (auth != null && auth.trim().regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String decoded = new String(Base64.getDecoder().decode(auth.trim().substring(6).trim()), StandardCharsets.UTF_8);
                phone = decoded.contains(":") ? decoded.substring(0, decoded.indexOf(':')) : decoded;
            } catch (IllegalArgumentException e) {
                phone = null;
            }
        }
        State.Otp found = null;
        for (State.Otp o : state.operatorOtps.values()) {
            if (o.code.equals(code.trim()) && (phone == null || o.phone.equals(phone))
                    && o.expires > System.currentTimeMillis()) {
                found = o;
            }
        }
        if (found == null) {
            return Res.ok(Json.obj("sucess", false, "sucessMessage", "The OTP is not valid."));
        }
        state.operatorOtps.remove(found.phone);
        state.sessions.put(found.phone + ":" + found.code, state.operatorByPhone(found.phone));
        return Res.ok(Json.obj("sucess", true, "sucessMessage", "OTP verified"));
    }

    private static String mask(String phone) {
        return phone.length() > 4 ? "******" + phone.substring(phone.length() - 4) : phone;
    }

    private Res ssoOrgcode(Req r, String code) {
        if (!code.trim().equalsIgnoreCase(Json.str(state.organization, "ssoOrgCode"))) {
            return Res.ok(Json.obj("ssoCodeValid", "The organisation code " + code + " is not known."));
        }
        return Res.ok(Json.obj("ssoCodeValid", "success", "ssoURL", r.base + "sso/signin?org=" + encode(code.trim())));
    }

    /** The organisation's sign-in page: a form, and on success a redirect to the app's link. */
    private Res signIn(Req r) {
        Map<String, String> form = r.method.equals("POST") ? form(r.body) : r.query;
        String org = form.containsKey("org") ? form.get("org") : "";
        if (!r.method.equals("POST")) {
            return Res.html(200, signInPage(org, ""));
        }
        if (!org.equalsIgnoreCase(Json.str(state.organization, "ssoOrgCode"))) {
            return Res.html(200, signInPage(org, "The organisation code is not known."));
        }
        JsonObject op = null;
        for (JsonObject o : state.operators) {
            if (Json.str(o, "username").equals(form.get("username")) && Json.str(o, "password").equals(form.get("password"))) {
                op = o;
            }
        }
        if (op == null) {
            return Res.html(200, signInPage(org, "Wrong user name or password."));
        }
        State.SsoToken token = new State.SsoToken();
        token.operator = op;
        token.expires = System.currentTimeMillis() + 8 * 3600 * 1000L;
        String value = state.token();
        state.ssoTokens.put(value, token);
        String link = OAUTH_LINK + "?mail=" + encode(Json.str(op, "email"))
                + "&employeeid=" + encode(Json.str(op, "employeeId"))
                + "&department=" + encode(Json.str(op, "department"))
                + "&ge_lastname=" + encode(Json.str(op, "lastName"))
                + "&ge_firstname=" + encode(Json.str(op, "firstName"))
                + "&oidc_access_token=" + value
                + "&oidc_access_token_expire=" + token.expires / 1000;
        log("Organisation sign-in for " + Json.str(op, "username"));
        Res res = Res.html(302, "<!DOCTYPE html><html><body><a href=\"" + link.replace("&", "&amp;")
                + "\">Continue to the app</a></body></html>");
        res.location = link;
        return res;
    }

    private String signInPage(String org, String error) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Sign in</title></head><body style=\"font-family:sans-serif;max-width:360px;margin:40px auto\">"
                + "<h2>" + escape(state.orgName()) + "</h2><p>Sign in with your account</p>"
                + (error.isEmpty() ? "" : "<p style=\"color:#B03D38\">" + escape(error) + "</p>")
                + "<form method=\"post\" action=\"signin\"><input type=\"hidden\" name=\"org\" value=\"" + escape(org) + "\">"
                + "<p><label>User name<br><input name=\"username\"></label></p>"
                + "<p><label>Password<br><input type=\"password\" name=\"password\"></label></p>"
                + "<p><button type=\"submit\">Sign in</button></p></form></body></html>";
    }

    // ---------------------------------------------------------------- files

    private Res resource(List<String> a) {
        String key = String.join("/", a);
        if (a.size() == 2 && a.get(0).equals("logo") && state.logos.has(a.get(1))) {
            JsonObject logo = state.logos.getAsJsonObject(a.get(1));
            return Res.bytes("image/png", Media.png(logo.get("width").getAsInt(), logo.get("height").getAsInt(),
                    Json.str(logo, "color")));
        }
        if (a.size() == 2 && a.get(0).equals("badge") && a.get(1).endsWith(".pdf")) {
            return visitsApi.badge(a.get(1).substring(0, a.get(1).length() - 4));
        }
        if (a.size() >= 3 && a.get(0).equals("register") && a.get(1).equals("signatures")) {
            // With or without the organisation folder: the name is unique either way.
            key = "register/signatures/" + a.get(a.size() - 1);
        }
        byte[] data = state.files.get(key);
        if (data == null) {
            return Res.error(404, "No file " + key);
        }
        return Res.bytes(Media.contentType(key, data), data);
    }

    // ---------------------------------------------------------------- small helpers

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> out = new HashMap<>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    out.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return out;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
