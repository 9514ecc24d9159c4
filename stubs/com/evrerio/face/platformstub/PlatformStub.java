// Stand-in for the remote platform (the REST server under /api/devices/..., which registers and
// commands the devices) and for the health-code service, neither of which can be had here. A
// plain JDK HTTP server: it answers each path the app calls (net/BaseApiService, net/LanguageService,
// health/HealthCodeServerApi) in the envelope the app reads (bean.ResponseInfo: success, code, desc,
// data), builds each answer from the request and keeps its state in memory; its language table
// starts with the rows of the app's bundled pack (src/main/assets/language.xls, from the working
// directory). It rebuilds no platform
// logic and commands nothing; commands reach the device through the MQTT broker (mosquitto).
package com.evrerio.face.platformstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class PlatformStub implements HttpHandler {

    /** The columns of the app's language pack, as util/poi/LanguageExcelUtil reads them: the source, then each language. */
    private static final String[] LANGUAGE_KEYS = {"source", "zhCn", "zhHk", "enUs", "koKr", "jaJp", "ar", "fr", "de",
            "es", "it", "enRin", "in", "th", "ru", "pt", "ms", "vi"};

    /** The code on which the app's TokenInterceptor logs in again. */
    private static final String TOKEN_INVALID = "4174";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final int mqttPort;
    private final File apk;

    private final Map<String, String> tokens = new HashMap<>();          // token -> devSn
    private final Map<String, Long> devicesIds = new HashMap<>();        // devSn -> devices id
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();   // user id -> user
    private final Map<String, Set<Long>> bindings = new HashMap<>();     // devSn -> bound user ids
    private final Map<String, JsonObject> configs = new HashMap<>();     // devSn -> last config
    private final Map<String, JsonObject> languages = new LinkedHashMap<>(); // source -> row
    private final List<JsonObject> records = new ArrayList<>();
    private final List<JsonObject> callbacks = new ArrayList<>();
    private final Set<String> plates = new LinkedHashSet<>();
    private final Set<String> confirmBy = new LinkedHashSet<>();
    private long nextUserId = 1;

    private PlatformStub(int port, int mqttPort, File apk) throws IOException {
        this.mqttPort = mqttPort;
        this.apk = apk;
        loadLanguagePack(new File("src/main/assets/language.xls"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static PlatformStub start(int port) throws IOException {
        return start(port, 1883, null);
    }

    /** port 0 takes a free port (see getPort). apk may be null: then there is no update package. */
    public static PlatformStub start(int port, int mqttPort, File apk) throws IOException {
        return new PlatformStub(port, mqttPort, apk);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Where the update package is served, relative to the server URL (the app prepends it). */
    private String apkPath() {
        return "/app/download/" + apk.getName();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        // the re-login URL ends in "/": it names the same path
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        try {
            if (apk != null && "GET".equals(ex.getRequestMethod()) && path.equals(apkPath())) {
                byte[] bytes = Files.readAllBytes(apk.toPath());
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                send(ex, 200, bytes);
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonElement in;
            try {
                in = body.isEmpty() ? JsonNull.INSTANCE : gson.fromJson(body, JsonElement.class);
            } catch (JsonParseException e) {
                reply(ex, 400, fail("400", "request body is not JSON"));
                return;
            }
            JsonObject out = answer(path, ex.getRequestHeaders(), in == null ? JsonNull.INSTANCE : in);
            reply(ex, out == null ? 404 : 200, out == null ? fail("404", "no such path: " + path) : out);
        } catch (RuntimeException e) {
            reply(ex, 500, fail("500", String.valueOf(e)));
        }
    }

    private synchronized JsonObject answer(String path, Headers headers, JsonElement in) {
        JsonObject req = in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
        // Paths open without a token: the login, the language pack (fetched at every start, also
        // before the device is registered) and the health-code service (called without the token).
        switch (path) {
            case "/api/devices/login":
                return login(req);
            case "/api/devices/sys/language/listData":
                return languageList(headers);
            case "/api/devices/sys/language/uploadList":
                return languageUpload(in);
            case "/api/healthCode/code":
                return healthCode(str(req, "code"), str(req, "code"), str(req, "code"));
            case "/api/healthCode/idCard":
                return healthCode(str(req, "idNumber"), str(req, "name"), str(req, "idNumber"));
            default:
                break;
        }
        String devSn = tokens.get(headers.getFirst("token"));
        if (devSn == null) {
            return fail(TOKEN_INVALID, "token invalid or missing, log in again");
        }
        switch (path) {
            case "/api/mqtt/command/callback":
                callbacks.add(req);
                return ok("command callbacks received: " + callbacks.size(), new JsonPrimitive("ok"));
            case "/app/download/checkUpdate":
                return checkUpdate(req);
            case "/api/devices/addUser":
                return saveUser(req, true);
            case "/api/devices/editUser":
                return saveUser(req, false);
            case "/api/devices/deleteUser": {
                Long id = num(req, "id");
                boolean known = id != null && users.remove(id) != null;
                return ok(known ? "user " + id + " deleted" : "user " + id + " not known", null);
            }
            case "/api/devices/batchBinding": {
                JsonArray ids = req.has("userIds") && req.get("userIds").isJsonArray()
                        ? req.getAsJsonArray("userIds") : new JsonArray();
                String sn = str(req, "devSn") != null ? str(req, "devSn") : devSn;
                Set<Long> bound = bindings.computeIfAbsent(sn, k -> new LinkedHashSet<>());
                for (JsonElement id : ids) {
                    bound.add(id.getAsLong());
                }
                return ok(ids.size() + " users bound to " + sn + ", " + bound.size() + " in all", ids);
            }
            case "/api/devices/passRecord/addRecord":
                return addRecord(req, devSn);
            case "/api/devices/updateConfig":
                configs.put(devSn, req);
                return ok("config of " + devSn + " saved", null);
            case "/api/devices/licensePlate/licensePlateList":
                return ok("license plates: " + plates.size(), list(plates, "licensePlate"));
            case "/api/devices/licensePlate/confirmList":
                return ok("confirmers: " + confirmBy.size(), list(confirmBy, "confirmBy"));
            case "/api/visitor/deleteVisitorList":
                return ok("visitors deleted: " + (in.isJsonArray() ? in.getAsJsonArray().size() : 0), null);
            case "/api/visitor/clearVisitor":
                return ok("visitors of " + devSn + " cleared", null);
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject req) {
        String devSn = str(req, "devSn");
        if (devSn == null || devSn.isEmpty()) {
            return fail("500", "devSn is required");
        }
        // a new login ends the device's earlier tokens
        tokens.values().removeIf(devSn::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, devSn);
        Long devicesId = devicesIds.computeIfAbsent(devSn, k -> (long) devicesIds.size() + 1);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("devicesId", devicesId);
        data.addProperty("mqttUrl", "tcp://127.0.0.1:" + mqttPort);
        data.addProperty("mqttUserName", devSn);
        data.addProperty("mqttPassowrd", token);
        return ok("device " + devSn + " logged in", data);
    }

    private JsonObject languageList(Headers headers) {
        int pageNum = Math.max(1, intHeader(headers, "pageNum", 1));
        int pageSize = Math.max(1, intHeader(headers, "pageSize", 500));
        List<JsonObject> rows = new ArrayList<>(languages.values());
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            page.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("data", page);
        data.addProperty("total", rows.size());
        data.addProperty("pageSize", pageSize);
        return ok("page " + pageNum + ": " + page.size() + " of " + rows.size() + " rows", data);
    }

    /** The platform's language table starts with the rows of the pack (row 0 is its header). */
    private void loadLanguagePack(File pack) throws IOException {
        if (!pack.isFile()) {
            return;
        }
        try {
            Sheet sheet = Workbook.getWorkbook(pack).getSheet(0);
            for (int row = 1; row < sheet.getRows(); row++) {
                JsonObject language = new JsonObject();
                for (int column = 0; column < Math.min(LANGUAGE_KEYS.length, sheet.getColumns()); column++) {
                    language.addProperty(LANGUAGE_KEYS[column], sheet.getCell(column, row).getContents());
                }
                languages.put(str(language, "source"), language);
            }
        } catch (BiffException e) {
            throw new IOException("language pack " + pack + " is not a workbook", e);
        }
    }

    private JsonObject languageUpload(JsonElement in) {
        int added = 0;
        if (in.isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray()) {
                String source = e.isJsonObject() ? str(e.getAsJsonObject(), "source") : null;
                // an uploaded row is a missing text; a row already held keeps its translations
                if (source != null && !languages.containsKey(source)) {
                    languages.put(source, e.getAsJsonObject());
                    added++;
                }
            }
        }
        return ok("language rows added: " + added + ", " + languages.size() + " in all", null);
    }

    /** level -1 invalid, 0 green, 1 yellow, 2 red: read from the words in the text queried. */
    private JsonObject healthCode(String text, String name, String code) {
        int level;
        String t = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        if (t.isEmpty() || t.contains("invalid")) {
            level = -1;
        } else if (t.contains("red") || t.contains("红")) {
            level = 2;
        } else if (t.contains("yellow") || t.contains("黄")) {
            level = 1;
        } else {
            level = 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("level", level);
        data.addProperty("name", name);
        data.addProperty("code", code);
        return ok("health code level " + level, data);
    }

    private JsonObject checkUpdate(JsonObject req) {
        if (apk == null || !apk.isFile()) {
            return fail("404", "no update package");
        }
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(apk.toPath());
        } catch (IOException e) {
            return fail("500", "update package unreadable: " + e.getMessage());
        }
        // the stand-in cannot read the package's version: it names the one the device sent
        JsonObject data = new JsonObject();
        data.add("versionCode", req.get("versionCode"));
        data.add("versionName", req.get("versionName"));
        data.add("applicationId", req.get("applicationId"));
        data.addProperty("forceUpdate", 0);
        data.addProperty("updateContent", apk.getName());
        data.addProperty("downloadPlatformUrl", apkPath());
        data.addProperty("fileMd5", md5(bytes));
        data.addProperty("fileSize", bytes.length);
        return ok("update package " + apk.getName(), data);
    }

    private JsonObject saveUser(JsonObject user, boolean add) {
        Long id = num(user, "id");
        if (id == null && !add) {
            return fail("500", "user id is required");
        }
        if (id == null) {
            id = nextUserId;
            user.addProperty("id", id);
        }
        nextUserId = Math.max(nextUserId, id + 1);
        users.put(id, user);
        return ok((add ? "user added: " : "user saved: ") + id + ", " + users.size() + " in all", user);
    }

    private JsonObject addRecord(JsonObject record, String devSn) {
        if (num(record, "id") == null) {
            record.addProperty("id", records.size() + 1);
        }
        if (str(record, "devSn") == null) {
            record.addProperty("devSn", devSn);
        }
        // the plates and confirmers that records name are the lists the devices fetch
        if (str(record, "licensePlate") != null && !str(record, "licensePlate").isEmpty()) {
            plates.add(str(record, "licensePlate"));
        }
        if (str(record, "confirmBy") != null && !str(record, "confirmBy").isEmpty()) {
            confirmBy.add(str(record, "confirmBy"));
        }
        records.add(record);
        return ok("records received: " + records.size(), record);
    }

    private static JsonArray list(Set<String> values, String field) {
        JsonArray array = new JsonArray();
        for (String v : values) {
            JsonObject o = new JsonObject();
            o.addProperty(field, v);
            array.add(o);
        }
        return array;
    }

    private static JsonObject ok(String desc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", "200");
        o.addProperty("desc", desc);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Long num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    private static int intHeader(Headers headers, String name, int def) {
        try {
            return Integer.parseInt(headers.getFirst(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        send(ex, status, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Options: --port N (default 18080), --mqtt-port N (default 1883), --apk FILE (update package). */
    public static void main(String[] args) throws IOException {
        int port = 18080;
        int mqttPort = 1883;
        File apk = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port":
                    port = Integer.parseInt(args[i + 1]);
                    break;
                case "--mqtt-port":
                    mqttPort = Integer.parseInt(args[i + 1]);
                    break;
                case "--apk":
                    apk = new File(args[i + 1]);
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        PlatformStub stub = start(port, mqttPort, apk);
        System.out.println("platform stand-in on http://127.0.0.1:" + stub.getPort()
                + ", MQTT broker tcp://127.0.0.1:" + mqttPort
                + (apk != null ? ", update package " + apk + " at " + stub.apkPath() : ""));
    }
}
