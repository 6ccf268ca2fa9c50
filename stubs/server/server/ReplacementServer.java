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
import java.time.LocalDate;
import java.time.YearMonth;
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
    /** Ids of check items, missions, point logs and check results made during the run. */
    long seq = 1000;
    final Map<String, Function<JSONObject, Object>> routes = new HashMap<>();
    /** The user each access token was issued to. */
    final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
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
        routes.put("/app/searchDictionary", p -> app(o("dictionaryList", db.getJSONObject("dictionary").get(p.getString("typeCode")))));
        routes.put("/app/user/searchUserList", list("people", "userList", "orgId"));
        routes.put("/app/patrol/searchPoint", search("patrolPoints", "pointList", "pointName", "orgId", "type"));
        routes.put("/app/patrol/searchPointItem", p -> app(o("pointItemList", find("patrolPoints", "pointId", p.get("pointId")).get("items"))));
        routes.put("/app/patrol/addPoint", this::savePoint);
        routes.put("/app/patrol/updatePoint", this::savePoint);
        routes.put("/app/patrol/deletePoint", p -> remove("patrolPoints", "pointId", p.get("pointId")));
        routes.put("/app/patrol/searchRoute", search("patrolRoutes", "routeList", "routeName", "orgId"));
        routes.put("/app/patrol/addRoute", this::saveRoute);
        routes.put("/app/patrol/updateRoute", this::saveRoute);
        routes.put("/app/patrol/deleteRoute", p -> remove("patrolRoutes", "routeId", p.get("routeId")));
        routes.put("/app/patrol/searchPlan", this::searchPlan);
        routes.put("/app/patrol/addPlan", this::savePlan);
        routes.put("/app/patrol/updatePlan", this::savePlan);
        routes.put("/app/patrol/deletePlan", p -> remove("patrolPlans", "planId", p.get("planId")));
        routes.put("/app/patrol/addPersonnel", this::planPersonnel);
        routes.put("/app/patrol/searchPlanByMonth", p -> app(o("missionList", missionDays(p.getString("month"), p.getString("orgId"), false))));
        routes.put("/app/patrol/getByMonth", p -> app(o("missionList", missionDays(p.getString("month"), p.getString("orgId"), true))));
        routes.put("/app/patrol/searchMissionByDate", p -> app(o("missionList", missions(p.getString("date"), p.getString("orgId"), null))));
        routes.put("/app/patrol/getByDate", p -> app(o("missionList", missions(p.getString("date"), user(p).getString("orgId"), user(p)))));
        routes.put("/app/message/mission", p -> app(o("messageList", missions(LocalDate.now().toString(), p.getString("orgId"), null))));
        routes.put("/app/patrol/getMissionInfo", this::missionInfo);
        routes.put("/app/patrol/checkSwtich", this::checkSwitch);
        routes.put("/app/patrol/checkIn", this::checkIn);
        routes.put("/app/patrol/getCheckResult", p -> app(o("itemList", log(p.getLongValue("logId")).get("items"))));
        routes.put("/app/patrol/addCheckResult", this::addCheckResult);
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

    public JSONObject find(String coll, String k, Object v) {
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
        sessions.put(t, u);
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

    // ---- patrol: points, routes, plans and the missions the plans make on each day ----

    JSONObject user(JSONObject p) {
        return sessions.get(p.getString("accessToken"));
    }

    long nextId(String coll, String key) {
        long max = 0;
        for (Object e : db.getJSONArray(coll)) max = Math.max(max, ((JSONObject) e).getLongValue(key));
        return max + 1;
    }

    Object remove(String coll, String key, Object id) {
        return db.getJSONArray(coll).removeIf(e -> String.valueOf(id).equals(((JSONObject) e).getString(key)))
                ? app(o()) : o("resultCode", 500, "resultDesc", "数据不存在");
    }

    /** list(...) narrowed to the items whose name holds the request's name text. */
    Function<JSONObject, Object> search(String coll, String field, String name, String... keys) {
        Function<JSONObject, Object> all = list(coll, field, keys);
        return p -> {
            JSONObject r = (JSONObject) all.apply(p);
            String q = p.getString(name);
            if (q != null) r.getJSONArray(field).removeIf(e -> !((JSONObject) e).getString(name).contains(q));
            return r;
        };
    }

    /** pointJson: a point with its check items; an item without id is new. No id adds the point to the request's org. */
    Object savePoint(JSONObject p) {
        JSONObject j = JSON.parseObject(p.getString("pointJson")), point = j.get("id") == null ? null : find("patrolPoints", "pointId", j.get("id"));
        if (point == null) db.getJSONArray("patrolPoints").add(point = o("pointId", nextId("patrolPoints", "pointId"), "orgId", p.getLong("orgId")));
        JSONArray items = j.getJSONArray("itemList") == null ? new JSONArray() : j.getJSONArray("itemList");
        for (Object i : items) if (((JSONObject) i).get("id") == null) ((JSONObject) i).put("id", ++seq);
        point.fluentPut("pointName", j.get("name")).fluentPut("pointCode", j.get("code")).fluentPut("address", j.get("address"))
                .fluentPut("pointX", j.get("pointX")).fluentPut("pointY", j.get("pointY")).fluentPut("type", j.get("type")).put("items", items);
        return app(o());
    }

    /** routeJson: name, type and the ordered points; the memo reads the points' names in that order. */
    Object saveRoute(JSONObject p) {
        JSONObject j = JSON.parseObject(p.getString("routeJson")), route = j.get("id") == null ? null : find("patrolRoutes", "routeId", j.get("id"));
        if (route == null) db.getJSONArray("patrolRoutes").add(route = o("routeId", nextId("patrolRoutes", "routeId"), "orgId", p.getLong("orgId")));
        StringBuilder memo = new StringBuilder();
        for (Object e : j.getJSONArray("pointList")) memo.append(memo.length() > 0 ? "→" : "").append(((JSONObject) e).getString("pointName"));
        route.fluentPut("routeName", j.get("routeName")).fluentPut("type", j.get("type")).fluentPut("pointList", j.get("pointList")).put("memo", memo.toString());
        return app(o());
    }

    Object searchPlan(JSONObject p) {
        JSONArray plans = ((JSONObject) search("patrolPlans", "planList", "planName", "orgId").apply(p)).getJSONArray("planList");
        for (int i = 0; i < plans.size(); i++) {
            // a copy with its route's name and points, the stored plan keeps only the route's id
            JSONObject plan = plans.getJSONObject(i).clone(), route = find("patrolRoutes", "routeId", plan.get("routeId"));
            plans.set(i, plan);
            plan.fluentPut("routeName", route == null ? "" : route.get("routeName")).put("pointList", route == null ? new JSONArray() : route.get("pointList"));
        }
        return app(o("planList", plans));
    }

    Object savePlan(JSONObject p) {
        if (find("patrolRoutes", "routeId", p.get("routeId")) == null) return o("resultCode", 500, "resultDesc", "请选择巡更路线");
        JSONObject plan = p.get("planId") == null ? null : find("patrolPlans", "planId", p.get("planId"));
        if (plan == null) db.getJSONArray("patrolPlans").add(plan = o("planId", nextId("patrolPlans", "planId"), "orgId", p.getLong("orgId"), "personnel", new JSONArray()));
        for (String k : new String[]{"planName", "routeId", "type", "period", "startTime", "timeSpan", "allowableDelay"}) plan.put(k, p.get(k));
        return app(o());
    }

    /** personnelJson: the people of one plan on one date. */
    Object planPersonnel(JSONObject p) {
        JSONObject j = JSON.parseObject(p.getString("personnelJson")), plan = find("patrolPlans", "planId", j.get("planId"));
        if (plan == null) return o("resultCode", 500, "resultDesc", "计划不存在");
        JSONArray ids = new JSONArray();
        if (j.getJSONArray("personnelList") != null) for (Object e : j.getJSONArray("personnelList")) ids.add(((JSONObject) e).getLong("personnelId"));
        plan.computeIfAbsent("dates", k -> new JSONObject());
        plan.getJSONObject("dates").put(j.getString("date"), ids);
        return app(o());
    }

    /** A plan runs every day (period "0") or on the listed days of the week (1 Monday to 7 Sunday). */
    static boolean runsOn(JSONObject plan, LocalDate day) {
        String period = plan.getString("period");
        return "0".equals(period) || ("," + period + ",").contains("," + day.getDayOfWeek().getValue() + ",");
    }

    List<JSONObject> plansOn(LocalDate day, String orgId) {
        List<JSONObject> r = new java.util.ArrayList<>();
        for (Object e : db.getJSONArray("patrolPlans")) {
            JSONObject plan = (JSONObject) e;
            if (runsOn(plan, day) && (orgId == null || orgId.isEmpty() || under(find("orgList", "id", plan.get("orgId")), orgId))) r.add(plan);
        }
        return r;
    }

    /** The days of the month with plans of the org: full dates, or the day of month alone. */
    JSONArray missionDays(String month, String orgId, boolean dayOnly) {
        JSONArray r = new JSONArray();
        YearMonth m = YearMonth.parse(month);
        for (int d = 1; d <= m.lengthOfMonth(); d++)
            if (!plansOn(m.atDay(d), orgId).isEmpty()) r.add(o("missionDate", dayOnly ? d : m.atDay(d).toString()));
        return r;
    }

    /** The mission a plan makes on a day, made on first use with one log per point of its route and one result per check item. */
    JSONObject mission(JSONObject plan, String date) {
        for (Object e : db.getJSONArray("patrolMissions")) {
            JSONObject m = (JSONObject) e;
            if (m.getString("date").equals(date) && m.get("planId").equals(plan.get("planId"))) return m;
        }
        JSONArray logs = new JSONArray();
        JSONObject route = find("patrolRoutes", "routeId", plan.get("routeId"));
        for (Object e : route == null ? new JSONArray() : route.getJSONArray("pointList")) {
            JSONObject point = find("patrolPoints", "pointId", ((JSONObject) e).get("pointId"));
            if (point == null) continue;
            JSONArray items = new JSONArray();
            for (Object i : point.getJSONArray("items")) items.add(o("itemId", ++seq, "itemName", ((JSONObject) i).get("name"), "result", 0, "path", null));
            logs.add(o("logId", ++seq, "pointId", point.get("pointId"), "pointName", point.get("pointName"), "pointCode", point.get("pointCode"), "isFinish", 0, "isFault", 0, "items", items));
        }
        JSONObject m = o("missionId", ++seq, "planId", plan.get("planId"), "date", date, "started", new JSONObject(), "logs", logs);
        db.getJSONArray("patrolMissions").add(m);
        return m;
    }

    JSONArray people(JSONObject plan, String date) {
        JSONObject dates = plan.getJSONObject("dates");
        JSONArray r = new JSONArray();
        for (Object id : dates != null && dates.containsKey(date) ? dates.getJSONArray(date) : plan.getJSONArray("personnel")) {
            JSONObject u = find("people", "personnelId", id);
            r.add(o("personnelId", u.get("personnelId"), "name", u.get("name"), "headImg", u.get("headImg")));
        }
        return r;
    }

    /** The missions of a day under the org; with a user, whether each is the user's own. */
    JSONArray missions(String date, String orgId, JSONObject user) {
        JSONArray r = new JSONArray();
        for (JSONObject plan : plansOn(LocalDate.parse(date), orgId)) {
            JSONObject route = find("patrolRoutes", "routeId", plan.get("routeId")), m = mission(plan, date);
            JSONArray people = people(plan, date);
            JSONObject row = o("missionId", m.get("missionId"), "planId", plan.get("planId"), "planName", plan.get("planName"), "routeId", plan.get("routeId"),
                    "routeName", route == null ? "" : route.get("routeName"), "routeMemo", route == null ? "" : route.get("memo"), "startTime", plan.get("startTime"),
                    "timeSpan", plan.get("timeSpan"), "allowableDelay", plan.get("allowableDelay"), "performDate", date, "occurrenceTime", date + " " + plan.get("startTime"),
                    "status", m.getJSONObject("started").containsValue(1) ? 1 : 0, "personnelList", people);
            if (user != null) {
                int mine = 0;
                for (Object x : people) if (((JSONObject) x).getString("personnelId").equals(user.getString("personnelId"))) mine = 1;
                row.put("isMyMission", mine);
            }
            r.add(row);
        }
        return r;
    }

    JSONObject missionById(Object id) {
        return find("patrolMissions", "missionId", id);
    }

    Object missionInfo(JSONObject p) {
        JSONObject m = missionById(p.get("missionId"));
        if (m == null) return o("resultCode", 500, "resultDesc", "巡更任务不存在");
        JSONObject plan = find("patrolPlans", "planId", m.get("planId"));
        return app(o("mission", o("missionId", m.get("missionId"), "planName", plan == null ? "" : plan.get("planName"), "performDate", m.get("date"),
                "personnelStatus", m.getJSONObject("started").getIntValue(user(p).getString("personnelId"))), "pointList", m.get("logs")));
    }

    /** type 1 starts the user's patrol of the mission, type 0 pauses it with a reason. */
    Object checkSwitch(JSONObject p) {
        JSONObject m = missionById(p.get("missionId"));
        if (m == null) return o("resultCode", 500, "resultDesc", "巡更任务不存在");
        JSONObject started = m.getJSONObject("started");
        String me = user(p).getString("personnelId");
        int type = p.getIntValue("type");
        if (started.getIntValue(me) == type) return o("resultCode", 500, "resultDesc", type == 1 ? "巡更任务已启动" : "巡更任务未启动");
        if (type == 0 && (p.getString("describe") == null || p.getString("describe").isEmpty())) return o("resultCode", 500, "resultDesc", "请填写暂停原因");
        started.put(me, type);
        return app(o());
    }

    /** Check-in at a point of a started mission: the scanned code must be the point's code. */
    Object checkIn(JSONObject p) {
        JSONObject m = missionById(p.get("missionId"));
        if (m == null) return o("resultCode", 500, "resultDesc", "巡更任务不存在");
        if (m.getJSONObject("started").getIntValue(user(p).getString("personnelId")) != 1) return o("resultCode", 500, "resultDesc", "请先启动巡更任务");
        for (Object e : m.getJSONArray("logs")) {
            JSONObject log = (JSONObject) e;
            if (!log.getString("pointId").equals(p.getString("pointId"))) continue;
            if (!log.getString("pointCode").equals(p.getString("qrCode"))) return o("resultCode", 500, "resultDesc", "二维码与巡更点不符");
            log.put("arrivalTime", System.currentTimeMillis());
            return app(o("point", log));
        }
        return o("resultCode", 500, "resultDesc", "该巡更点不在本次任务中");
    }

    JSONObject log(long logId) {
        for (Object m : db.getJSONArray("patrolMissions"))
            for (Object l : ((JSONObject) m).getJSONArray("logs")) if (((JSONObject) l).getLongValue("logId") == logId) return (JSONObject) l;
        return o("items", new JSONArray());
    }

    /** itemInfo: the result of each check item; a photo comes as the file part "file" + itemId. Marks the point patrolled, and faulty if any item is. */
    Object addCheckResult(JSONObject p) {
        for (Object e : JSON.parseArray(p.getString("itemInfo"))) {
            JSONObject in = (JSONObject) e;
            for (Object m : db.getJSONArray("patrolMissions"))
                for (Object l : ((JSONObject) m).getJSONArray("logs"))
                    for (Object i : ((JSONObject) l).getJSONArray("items")) {
                        JSONObject item = (JSONObject) i, log = (JSONObject) l;
                        if (!item.getString("itemId").equals(in.getString("itemId"))) continue;
                        JSONArray photo = p.getJSONArray("file" + in.get("itemId"));
                        item.fluentPut("result", in.get("result")).put("checkTime", System.currentTimeMillis());
                        if (photo != null) item.put("path", photo.getJSONObject(0).get("path"));
                        log.put("isFinish", 1);
                        if (in.getIntValue("result") == 1) log.put("isFault", 1);
                    }
        }
        return app(o());
    }
}
