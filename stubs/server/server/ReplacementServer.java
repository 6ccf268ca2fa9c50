// Replacement of the app's backend for runs and tests (the real servers can't be had)
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.regex.Pattern;
import static com.alibaba.fastjson.serializer.SerializerFeature.DisableCircularReferenceDetect;
import static com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ReplacementServer {
    static final String HOST = "http://api.server.example";
    final JSONObject db;
    final Map<String, byte[]> files = new HashMap<>();
    /** Access tokens issued by login; a request carrying any other token is answered 401. */
    final Set<String> tokens = ConcurrentHashMap.newKeySet();
    final Map<String, Function<JSONObject, Object>> routes = new HashMap<>();
    final HttpServer http;
    final ServerSocket heart;
    /** Heartbeat frames received on the heartbeat port, oldest first. */
    public final List<JSONObject> heartbeats = new CopyOnWriteArrayList<>();

    ReplacementServer(int port) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("seed", "stubs/server/server/seed.json"))), UTF_8)
                .replace("\"/files/", "\"" + HOST + "/files/"));
        db.getJSONObject("files").forEach((k, v) -> files.put(k, Base64.getDecoder().decode((String) v)));
        routes.put("/api/user/login", this::login);
        routes.put("/app/getPrivacy", p -> app(db.getJSONObject("privacy")));
        routes.put("/app/dutyArrange/getDutyConf", this::dutyConf);
        routes.put("/app/user/getMemList", list("people", "userList", "orgId"));
        routes.put("/app/searchOrg", this::searchOrg);
        routes.put("/app/user/searchCameraList", this::searchCameraList);
        routes.put("/app/version/get", p -> app(o("app", db.getJSONObject("version").getString("version").equals(p.getString("v")) ? null : db.get("version"))));
        routes.put("/app/additional/upload", p -> app(o("file", p.get("file"))));
        routes.put("/api/base/fileUpload", p -> api(o("filePath", p.getJSONArray("file").getJSONObject(0).get("path"))));
        routes.put("/app/device/hasCamera", p -> app(o("check", o("hasCamera", cameras(p.getString("orgId")).size() > 0, "msg", "该组织下暂无摄像头"))));
        routes.put("/app/device/cameraList", p -> app(o("camera", cameras(p.getString("orgId")))));
        routes.put("/app/device/playVideoLog", p -> camera("id", p.getString("deviceId"), c -> o("playCount", c.fluentPut("playCount", c.getIntValue("playCount") + 1).get("playCount"))));
        routes.put("/app/video/getRtmpUrl", p -> camera("deviceCode", p.getString("deviceCode"), c -> o("video", o("rtmpUrl", "rtmp://live.server.example/live/" + c.get("deviceCode"), "code", c.get("deviceCode")))));
        routes.put("/app/video/rtmpHeartbeat", p -> camera("deviceCode", p.getString("deviceCodes"), c -> o("heartbeat", c.fluentPut("heartbeat", System.currentTimeMillis()).get("heartbeat"))));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        heart = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!heart.isClosed()) try {
                Socket s = heart.accept();
                daemon(() -> readHeartbeats(s));
            } catch (IOException e) {
                return;
            }
        });
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r, "heartbeat");
        t.setDaemon(true);
        t.start();
    }

    /** Frames of utils/heartutils: head (start 0xADAD, type, command, data type, body length, time), body, foot "\r\n". */
    void readHeartbeats(Socket s) {
        try (DataInputStream in = new DataInputStream(s.getInputStream())) {
            while (in.readShort() == (short) 0xADAD) {
                in.readShort();
                short command = in.readShort();
                in.readByte();
                byte[] body = new byte[in.readInt()];
                long time = in.readLong();
                in.readFully(body);
                in.readShort();
                // heartbeat body: device id (the bytes before the fixed 25-byte tail), user id, type, longitude, latitude
                ByteBuffer b = ByteBuffer.wrap(body, body.length - 25, 25);
                heartbeats.add(o("command", command, "time", time, "addId", new String(body, 0, body.length - 25, UTF_8),
                        "userId", b.getLong(), "type", b.get(), "longitude", b.getDouble(), "latitude", b.getDouble()));
            }
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The TCP port of the heartbeat server (preferences onlineServerIp/onlineServerPort). */
    public int heartPort() {
        return heart.getLocalPort();
    }

    public void stop() throws IOException {
        http.stop(0);
        heart.close();
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port() + " heartbeat " + server.heartPort());
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject app(JSONObject payload) {
        JSONObject j = o("resultCode", 200, "resultDesc", "ok");
        j.putAll(payload);
        return j;
    }

    static JSONObject api(Object data) {
        return o("code", 0, "msg", "ok", "data", data);
    }

    JSONObject find(String coll, String k, Object v) {
        for (Object e : db.getJSONArray(coll)) if (String.valueOf(v).equals(((JSONObject) e).getString(k))) return (JSONObject) e;
        return null;
    }

    /** Items of coll matching every given non-empty param; orgId matches the org and everything below it. */
    Function<JSONObject, Object> list(String coll, String field, String... keys) {
        return p -> {
            JSONArray r = new JSONArray();
            for (Object e : db.getJSONArray(coll)) {
                JSONObject j = (JSONObject) e;
                boolean ok = true;
                for (String k : keys) {
                    String v = p.getString(k);
                    if (v != null && !v.isEmpty()) ok &= k.equals("orgId") ? under(find("orgList", "id", j.get("orgId")), v) : v.equals(j.getString(k));
                }
                if (ok) r.add(j);
            }
            return app(o(field, r));
        };
    }

    /** An org path is "/1/2/4": the ids from the top org down to this one. */
    static boolean under(JSONObject org, String id) {
        return (org.getString("path") + "/").contains("/" + id + "/");
    }

    boolean hasCameraBelow(JSONObject org) {
        for (Object c : db.getJSONArray("cameras")) if (under(find("orgList", "id", ((JSONObject) c).get("orgId")), org.getString("id"))) return true;
        return false;
    }

    /** The orgs under the request's org; a search keeps those whose name holds param, hasCamera=1 those with cameras below. */
    Object searchOrg(JSONObject p) {
        String root = p.getString("orgId"), q = p.getString("param");
        JSONArray r = new JSONArray();
        for (Object e : db.getJSONArray("orgList")) {
            JSONObject org = (JSONObject) e;
            if ((root == null || root.isEmpty() || under(org, root)) && (q == null || org.getString("name").contains(q))
                    && (!"1".equals(p.getString("hasCamera")) || hasCameraBelow(org))) r.add(org);
        }
        return app(o("orgList", r));
    }

    /** The orgs with cameras below them, each with its own cameras; a search keeps the orgs and cameras whose name holds param. */
    Object searchCameraList(JSONObject p) {
        String q = p.getString("param");
        JSONArray tree = new JSONArray();
        for (Object e : db.getJSONArray("orgList")) {
            JSONObject org = (JSONObject) e;
            boolean hit = q == null || org.getString("name").contains(q);
            JSONArray cams = new JSONArray();
            for (Object c : db.getJSONArray("cameras")) {
                JSONObject cam = (JSONObject) c;
                if (cam.get("orgId").equals(org.get("id")) && (hit || cam.getString("name").contains(q)))
                    cams.add(o("id", cam.get("id"), "name", cam.get("name"), "deviceCode", cam.get("deviceCode"), "path", org.getString("path") + "/" + cam.get("id")));
            }
            if (hit && hasCameraBelow(org) || !cams.isEmpty())
                tree.add(o("id", org.get("id"), "parentId", org.get("parentId"), "name", org.get("name"), "cameraList", cams));
        }
        return app(o("treeList", tree));
    }

    Object login(JSONObject p) {
        JSONObject u = find("users", "loginName", p.getString("username"));
        if (u == null || !u.getString("password").equals(p.getString("password")))
            return o("code", 1, "resultCode", 1, "resultDesc", "用户名或密码错误");
        JSONObject user = find("people", "personnelId", u.get("personnelId")).clone(), org = find("orgList", "id", u.get("orgId"));
        user.putAll(u);
        for (String k : new String[]{"password", "tags", "alias", "menu"}) user.remove(k);
        user.fluentPut("orgName", org.get("name")).fluentPut("orgType", org.get("orgType"))
                .fluentPut("projectName", find("orgList", "id", u.get("projectId")).get("name")).fluentPut("identityCard", user.get("idCard"));
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.add(t);
        return o("code", 0, "resultCode", 0, "resultDesc", "ok", "data", o("token", o("accessToken", t, "aseKey", t.substring(16), "token", UUID.randomUUID().toString()),
                "user", user, "tags", u.get("tags"), "alias", u.get("alias"), "menu", u.get("menu")));
    }

    /** The sign-in rules of the org, or of its nearest parent that has them. */
    Object dutyConf(JSONObject p) {
        JSONObject org = find("orgList", "id", p.getString("orgId"));
        String[] path = org == null ? new String[0] : org.getString("path").substring(1).split("/");
        for (int i = path.length - 1; i >= 0; i--) {
            JSONObject conf = find("dutyConf", "orgId", path[i]);
            if (conf != null) return o("resultCode", 200, "resultDesc", "ok", "data", o("conf", conf.get("conf")));
        }
        return o("resultCode", 500, "resultDesc", "该组织未设置考勤规则");
    }

    void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), type = "application/json;charset=utf-8";
        Function<JSONObject, Object> h = routes.get(path);
        byte[] out = null;
        if (path.startsWith("/files/")) {
            out = files.get(path.substring(7));
            type = URLConnection.guessContentTypeFromName(path);
        } else if (h == null) System.err.println("ReplacementServer: no route " + path);
        else try {
            JSONObject p = params(x);
            String token = p.containsKey("accessToken") ? p.getString("accessToken") : x.getRequestHeaders().getFirst("accessToken");
            out = JSON.toJSONBytes(token == null || tokens.contains(token) ? h.apply(p) : path.startsWith("/api/")
                    ? o("code", 401, "msg", "登录已过期，请重新登录") : o("resultCode", 401, "resultDesc", "登录已过期，请重新登录"),
                    WriteMapNullValue, DisableCircularReferenceDetect);
        } catch (Exception e) {
            e.printStackTrace();
            out = JSON.toJSONBytes(path.startsWith("/api/") ? o("code", 1, "msg", "服务器错误") : o("resultCode", 500, "resultDesc", "服务器错误"));
        }
        x.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        x.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) x.getResponseBody().write(out);
        x.close();
    }

    JSONObject params(HttpExchange x) throws IOException {
        JSONObject p = new JSONObject();
        form(p, x.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = x.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("multipart")) multipart(p, buf.toByteArray(), ct.substring(ct.indexOf("boundary=") + 9));
        else if (ct.contains("json")) {
            Object j = JSON.parse(buf.toString("UTF-8"));
            if (j instanceof JSONObject) p.putAll((JSONObject) j);
        } else form(p, buf.toString("UTF-8"));
        return p;
    }

    static void form(JSONObject p, String s) throws IOException {
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static String attr(String head, String k) {
        int i = head.indexOf(" " + k + "=\"") + k.length() + 3;
        return i < k.length() + 3 ? null : new String(head.substring(i, head.indexOf('"', i)).getBytes(ISO_8859_1), UTF_8);
    }

    void multipart(JSONObject p, byte[] b, String boundary) {
        for (String part : new String(b, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int i = part.indexOf("\r\n\r\n");
            if (i < 0) continue;
            String head = part.substring(0, i), name = attr(head, "name"), fn = attr(head, "filename");
            byte[] body = part.substring(i + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (fn == null) p.put(name, new String(body, UTF_8));
            else {
                String n = "u" + files.size() + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "");
                files.put(n, body);
                JSONArray a = p.getJSONArray(name);
                if (a == null) p.put(name, a = new JSONArray());
                a.add(o("path", HOST + "/files/" + n, "originalFilename", fn));
            }
        }
    }

    /** The cameras of the org and the orgs below it, under the names of the camera list. */
    JSONArray cameras(String orgId) {
        JSONArray r = new JSONArray();
        for (Object e : db.getJSONArray("cameras")) {
            JSONObject c = (JSONObject) e;
            if (orgId != null && under(find("orgList", "id", c.get("orgId")), orgId)) r.add(o("deviceId", c.get("id"), "deviceName", c.get("name")).fluentPutAll(c));
        }
        return r;
    }

    /** The answer of f for the camera whose k is v; a camera that isn't there is an error. */
    Object camera(String k, String v, Function<JSONObject, JSONObject> f) {
        JSONObject c = find("cameras", k, v);
        return c == null ? o("resultCode", 500, "resultDesc", "设备不存在") : app(f.apply(c));
    }
}
