/**
 * ゲームサーバーの代役（スタブ）。テストとランチャーが使う。本物のサーバーではない。
 * A stand-in for the game server, used by tests and the launcher; it is not the real server.
 * アプリは http.proxyHost / http.proxyPort 経由で接続するので、ホストは無視してパスだけで振り分ける。
 * データはフォルダから毎回読むので、テストがファイルを書き換えれば応答も変わる。
 */
package com.renralia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;

public class VLGameServer {
    private static final String APPLI = "/v1/ggl/cgi-bin/appli/";
    private static final String BILLING = "/v1/ggl/php/billing/";
    private static final String JSON = "application/json; charset=UTF-8";
    private static final String TEXT = "text/plain; charset=UTF-8";
    private static final DateTimeFormatter STAMP =
            DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneOffset.UTC);
    private static final Pattern PAYLOAD = Pattern.compile("\"developerPayload\"\\s*:\\s*\"([^\"]*)\"");

    private final Path dataDir;
    private final Map<String, String> uidByVid = new ConcurrentHashMap<>();
    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
    /** 発行済みでまだ付与していない purchase_id。付与は1回限り。 */
    private final Set<String> ungivenPurchaseIds = ConcurrentHashMap.newKeySet();
    private final AtomicInteger uidCounter = new AtomicInteger();
    private HttpServer server;

    public VLGameServer(File dataDir) {
        this.dataDir = dataDir.toPath();
    }

    /** 起動してポート番号を返す。 */
    public int start() {
        if (server != null) throw new IllegalStateException("already started");
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** この JVM の HTTP 通信をこのサーバー経由にする。 */
    public void useAsProxy() {
        if (server == null) throw new IllegalStateException("not started");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                params.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            route(ex, ex.getRequestMethod(), path, params);
        } catch (NoSuchFileException e) {
            send(ex, 404, TEXT, "not found: " + path);
        } catch (RuntimeException e) {
            send(ex, 500, TEXT, "stub server error: " + e);
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, Map<String, String> p) throws IOException {
        boolean get = "GET".equals(method);
        boolean post = "POST".equals(method);
        if (post && path.equals(APPLI + "vid_register.cgi")) {
            String vid = p.get("device_identifier_key");
            if (vid == null || vid.isEmpty()) {
                send(ex, 400, TEXT, "device_identifier_key is required");
                return;
            }
            String uid = uidByVid.computeIfAbsent(vid, v -> "uid" + uidCounter.incrementAndGet());
            send(ex, 200, JSON, "{\"dlap_uid\":\"" + uid + "\"}");
        } else if (get && path.equals(APPLI + "get_download_list.cgi")) {
            String items = initFiles().stream()
                    .map(f -> "{\"file_name\":\"" + esc(f.getFileName().toString()) + "\",\"ver\":\"" + crc(f) + "\"}")
                    .collect(Collectors.joining(","));
            send(ex, 200, JSON, "[" + items + "]");
        } else if (get && path.startsWith("/v1/ggl/init/")) {
            sendFile(ex, "init", path.substring("/v1/ggl/init/".length()), "application/octet-stream");
        } else if (get && path.equals(APPLI + "get_home.cgi")) {
            String home = read("home.json").trim();
            int brace = home.indexOf('{');
            if (brace < 0) throw new IllegalStateException("home.json is not a JSON object");
            String rest = home.substring(brace + 1);
            String entry = "\"download_file_last_update\":\"" + lastUpdate() + "\"";
            send(ex, 200, JSON, "{" + entry + (rest.trim().startsWith("}") ? "" : ",") + rest);
        } else if (get && path.equals(APPLI + "get_download_display.cgi")) {
            send(ex, 200, JSON, read("display.json"));
        } else if (get && path.startsWith("/v1/common/img/download_display/")) {
            sendFile(ex, "img", path.substring("/v1/common/img/download_display/".length()), "image/png");
        } else if (get && path.startsWith("/v1/common/img/")) {
            sendFile(ex, "img", path.substring("/v1/common/img/".length()), "image/png");
        } else if (get && path.equals(APPLI + "view_maintenance.cgi")) {
            sendFile(ex, "html", "maintenance.html", "text/html; charset=UTF-8");
        } else if (get && path.equals(APPLI + "view_news.cgi")) {
            sendFile(ex, "html", "news.html", "text/html; charset=UTF-8");
        } else if (get && path.equals("/saigo_en/v1/ggl/cgi-bin/inquire.cgi")) {
            sendFile(ex, "html", "inquire.html", "text/html; charset=UTF-8");
        } else if (post && path.equals(BILLING + "confirm_receipt_start.php")) {
            String uid = p.get("dlap_uid");
            if (uid == null || uid.isEmpty()) {
                sendBilling(ex, "{\"result\":\"false\"}");
                return;
            }
            String token = UUID.randomUUID().toString();
            String purchaseId = "pid" + UUID.randomUUID().toString().replace("-", "");
            issuedTokens.add(token);
            ungivenPurchaseIds.add(purchaseId);
            sendBilling(ex, "{\"result\":\"true\",\"buy_temp_data\":\"" + token
                    + "\",\"purchase_id\":\"" + purchaseId + "\"}");
        } else if (post && path.equals(BILLING + "confirm_receipt_finish.php")) {
            // 購入は以前の開始で発行された purchase_id でもよい（中断後の購入済みアイテム）
            Matcher m = PAYLOAD.matcher(p.getOrDefault("purchase_data", ""));
            boolean ok = issuedTokens.contains(p.getOrDefault("buy_temp_data", "")) && m.find()
                    && !p.getOrDefault("signature_data", "").isEmpty()
                    && ungivenPurchaseIds.remove(m.group(1));
            sendBilling(ex, "{\"result\":\"true\",\"give_status\":" + (ok ? 1 : 0) + "}");
        } else if (post && path.equals(BILLING + "debug_charge.php")) {
            sendBilling(ex, "{\"result\":\"false\",\"give_status\":0}");
        } else {
            send(ex, 404, TEXT, "no such endpoint: " + method + " " + path);
        }
    }

    private List<Path> initFiles() throws IOException {
        try (Stream<Path> files = Files.list(dataDir.resolve("init"))) {
            return files.filter(Files::isRegularFile)
                    .sorted((a, b) -> a.getFileName().toString().compareTo(b.getFileName().toString()))
                    .collect(Collectors.toList());
        }
    }

    private String lastUpdate() throws IOException {
        long newest = 0;
        for (Path f : initFiles()) newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
        return STAMP.format(Instant.ofEpochMilli(newest));
    }

    private static String crc(Path file) {
        CRC32 crc = new CRC32();
        try {
            crc.update(Files.readAllBytes(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return String.format("%08x", crc.getValue());
    }

    private String read(String name) throws IOException {
        return Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8);
    }

    private void sendFile(HttpExchange ex, String dir, String name, String type) throws IOException {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            throw new NoSuchFileException(name);
        }
        send(ex, 200, type, Files.readAllBytes(dataDir.resolve(dir).resolve(name)));
    }

    private void sendBilling(HttpExchange ex, String json) throws IOException {
        send(ex, 200, TEXT, Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
