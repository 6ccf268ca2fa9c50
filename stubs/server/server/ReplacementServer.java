// Replacement of the app's backend for runs and tests (the real servers can't be had)
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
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
    final Map<String, Function<JSONObject, Object>> routes = new HashMap<>();
    final HttpServer http;

    ReplacementServer(int port) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("seed", "stubs/server/server/seed.json"))), UTF_8)
                .replace("\"/files/", "\"" + HOST + "/files/"));
        db.getJSONObject("files").forEach((k, v) -> files.put(k, Base64.getDecoder().decode((String) v)));
        routes.put("/api/user/login", this::login);
        routes.put("/app/getPrivacy", p -> app(db.getJSONObject("privacy")));
        routes.put("/app/user/getMemList", list("people", "userList", "orgId"));
        routes.put("/app/searchOrg", this::searchOrg);
        routes.put("/app/user/searchCameraList", this::searchCameraList);
        routes.put("/app/version/get", p -> app(o("app", db.getJSONObject("version").getString("version").equals(p.getString("v")) ? null : db.get("version"))));
        routes.put("/app/additional/upload", p -> app(o("file", p.get("file"))));
        routes.put("/api/base/fileUpload", p -> api(o("filePath", p.getJSONArray("file").getJSONObject(0).get("path"))));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).port());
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
        return o("code", 0, "resultCode", 0, "resultDesc", "ok", "data", o("token", o("accessToken", t, "aseKey", t.substring(16), "token", UUID.randomUUID().toString()),
                "user", user, "tags", u.get("tags"), "alias", u.get("alias"), "menu", u.get("menu")));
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
            out = JSON.toJSONBytes(h.apply(params(x)), WriteMapNullValue, DisableCircularReferenceDetect);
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
}
