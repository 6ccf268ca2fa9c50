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
import java.time.LocalDate;
import java.time.YearMonth;

public class ReplacementServer {
    static final String HOST = "http://api.server.example";

    JSONObject db;

    final Map<String, byte[]> files = new HashMap<>();

    /** Access tokens issued by login; a request carrying any other token is answered 401. */
    final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /** The user each issued access token belongs to. */
    final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();

    final Map<String, Function<JSONObject, Object>> routes = new HashMap<>();

    final HttpServer http;

    final ServerSocket heart;

    /** Heartbeat frames received on the heartbeat port, oldest first. */
    public final List<JSONObject> heartbeats = new CopyOnWriteArrayList<>();

    ReplacementServer(int port) throws IOException {
        reset();
        routes.put("/api/user/login", this::login);
        routes.put("/app/getPrivacy", p -> app(db.getJSONObject("privacy")));
        routes.put("/app/dutyArrange/getDutyConf", this::dutyConf);
        routes.put("/app/user/getMemList", list("people", "userList", "orgId"));
        routes.put("/app/searchOrg", this::searchOrg);
        routes.put("/app/user/searchCameraList", this::searchCameraList);
        routes.put("/app/version/get", p -> app(o("app", db.getJSONObject("version").getString("version").equals(p.getString("v")) ? null : db.get("version"))));
        routes.put("/app/additional/upload", p -> app(o("file", p.get("file"))));
        routes.put("/api/base/fileUpload", p -> api(o("filePath", p.getJSONArray("file").getJSONObject(0).get("path"))));
        routes.put("/app/task/getList", this::taskList);
        routes.put("/app/task/getListCount", p -> app(o("taskcount", o("wcl", myTasks(p, "1").size(), "clz", myTasks(p, "2").size()))));
        routes.put("/app/task/getInfo", this::taskInfo);
        routes.put("/app/task/nextStep", this::taskNextStep);
        routes.put("/app/task/upload", this::taskUpload);
        routes.put("/app/task/report", this::taskReport);
        routes.put("/app/message/workTask", this::workTaskMsg);
        routes.put("/api/video/projectList", this::hikProjects);
        routes.put("/api/video/cameraList", p -> api(o("list", hikCameras(p))));
        routes.put("/api/video/live", this::hikLive);
        routes.put("/api/video/ctrlCamera", this::hikControl);
        routes.put("/api/video/rtmpHeartbeat", this::hikHeartbeat);
        routes.put("/api/video/favoriteList", this::hikFavorites);
        routes.put("/api/video/joinFavorite", this::hikJoinFavorite);
        routes.put("/api/video/addFavorite", this::hikAddFavorite);
        routes.put("/api/video/editFavorite", this::hikEditFavorite);
        routes.put("/api/video/delFavorite", this::hikDeleteFavorite);
        routes.put("/app/dutyArrange/checkSignType", this::checkSignType);
        routes.put("/app/dutyArrange/searchArrangeSchedule", this::signSchedules);
        routes.put("/app/dutyArrange/searchArrangeSignPoint", list("signPoints", "arrangeSignPointList", "arrangeScheduleId"));
        routes.put("/app/dutyArrange/searchSignPersonnelList", this::signPeople);
        routes.put("/app/dutyArrange/getSignStatus", this::signStatus);
        routes.put("/app/dutyArrange/getSignStatusV2", this::signStatus);
        routes.put("/app/dutyArrange/arrangeSign", this::arrangeSign);
        routes.put("/app/dutyArrange/getSignInfo", this::signInfo);
        routes.put("/app/dutyArrange/searchWorkOffList", p -> data(o("signLog", openLogs(p, false))));
        routes.put("/app/dutyArrange/getSignState", this::signState);
        routes.put("/app/dutyArrange/searchArrangeScheduleList", this::userSchedules);
        routes.put("/app/dutyArrange/searchScheduleSignList", p -> data(o("signLog", todayLogs(p.getString("arrageScheduleId"), me(p).getString("personnelId")))));
        routes.put("/app/searchDictionary", list("dictionary", "dictionaryList", "typeCode"));
        routes.put("/app/shot/list", this::shotList);
        routes.put("/app/shot/get", p -> shotDetail(shot(p)));
        routes.put("/app/shot/check", this::shotCheck);
        routes.put("/app/shot/create", this::shotCreate);
        routes.put("/app/shot/handle", this::shotHandle);
        routes.put("/app/user/searchUserList", this::searchUserList);
        routes.put("/app/user/getUserInfo", p -> app(o("user", find("people", "personnelId", p.get("personnelId")))));
        routes.put("/app/user/searchUserFile", list("userFiles", "searchUserFile", "personnelId"));
        routes.put("/app/user/hire", p -> person(p, null));
        routes.put("/app/user/updatePersonnel", p -> person(p, find("people", "personnelId", p.get("personnelId"))));
        routes.put("/app/user/leave", this::leave);
        routes.put("/app/user/holiday", this::holiday);
        routes.put("/app/device/hasCamera", p -> app(o("check", o("hasCamera", cameras(p.getString("orgId")).size() > 0, "msg", "该组织下暂无摄像头"))));
        routes.put("/app/device/cameraList", p -> app(o("camera", cameras(p.getString("orgId")))));
        routes.put("/app/device/playVideoLog", p -> camera("id", p.getString("deviceId"), c -> o("playCount", c.fluentPut("playCount", c.getIntValue("playCount") + 1).get("playCount"))));
        routes.put("/app/video/getRtmpUrl", p -> camera("deviceCode", p.getString("deviceCode"), c -> o("video", o("rtmpUrl", "rtmp://live.server.example/live/" + c.get("deviceCode"), "code", c.get("deviceCode")))));
        routes.put("/app/video/rtmpHeartbeat", p -> camera("deviceCode", p.getString("deviceCodes"), c -> o("heartbeat", c.fluentPut("heartbeat", System.currentTimeMillis()).get("heartbeat"))));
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
        routes.put("/app/dutyArrange/searchOrgArrangeByMonth", this::rosterMonth);
        routes.put("/app/dutyArrange/searchOrgArrangeByDate", this::rosterDay);
        routes.put("/app/dutyArrange/searchPlan", this::plans);
        routes.put("/app/dutyArrange/addPlan", this::addPlan);
        routes.put("/app/dutyArrange/arrange", this::arrange);
        routes.put("/app/dutyArrange/updateArrange", this::updateArrange);
        routes.put("/app/dutyArrange/getSignLogInfo", this::signLogInfo);
        routes.put("/app/dutyArrange/updateSignStatus", this::updateSignStatus);
        routes.put("/app/dutyArrange/searchOrgSignByMonth", this::signMonth);
        routes.put("/app/dutyArrange/searchOrgSignByDate", p -> app(o("arrangeScheduleList", signDay(p))));
        routes.put("/app/message/duty", this::dutyMessages);
        routes.put("/app/user/searchHolidayPersonnel", p -> app(o("personnelList", holidays(p).stream().map(h -> person(h.get("personnelId"))).distinct().collect(java.util.stream.Collectors.toList()))));
        routes.put("/app/user/searchHolidayInfo", p -> app(o("holidayList", holidays(p))));
        routes.put("/app/duty/getOrgByMonth", this::rosterMonth);
        routes.put("/app/duty/getByOrgDate", this::oldRosterDay);
        routes.put("/app/duty/searchSchedulesPlan", p -> app(o("schedulesPlan", renamed(((JSONObject) plans(p)).get("planList"), "planId", "schedulesPlanId", "planName", "schedulesPlanName",
                "scheduleInfo", "schedulesInfo", "scheduleId", "schedulesId", "scheduleName", "schedulesName"))));
        routes.put("/app/duty/addSchedulesPlan", p -> addPlan(oldRequest(p, "schedulesPlanJson", "planJson")));
        routes.put("/app/duty/schedule", p -> arrange(oldRequest(p, "scheduleJson", "arrangeJson")));
        routes.put("/app/duty/updateSchedule", p -> updateArrange(oldRequest(p, "scheduleJson", "arrangeJson")));
        routes.put("/app/duty/getOrgLogByMonth", this::signMonth);
        routes.put("/app/duty/getOrgLogByDate", p -> app(o("logList", renamed(signDay(p), "arrangeScheduleName", "schedulesName", "signLogList", "logInfo"))));
        routes.put("/api/patrol/taskList", this::schoolPatrolTasks);
        routes.put("/api/patrol/taskDetail", this::schoolPatrolTask);
        routes.put("/api/patrol/pointItemList", this::schoolPatrolPoint);
        routes.put("/api/patrol/submit", this::schoolPatrolSubmit);
        routes.put("/api/patrol/submitPoint", p -> schoolPatrolCheck(p, p.getIntValue("status"), p.getString("remark")));
        routes.put("/api/patrol/finishTask", this::schoolPatrolFinish);
        routes.put("/api/robot/robotProjectList", this::robotProjects);
        routes.put("/api/robot/robotList", p -> api(o("list", all("robots", r -> r.getString("projectId").equals(p.getString("projectId"))))));
        routes.put("/api/robot/robotFaceList", this::robotFaces);
        routes.put("/api/base/oaSsoLogin", this::oaSso);
        routes.put("/api/base/config/get/error_code_face_filter", p -> api(db.get("faceErrorFilter")));
        routes.put("/oauth/2.0/token", this::faceToken);
        routes.put("/rest/2.0/face/v3/faceset/user/get", p -> face(p, this::faceUserGet));
        routes.put("/rest/2.0/face/v3/faceset/user/add", p -> face(p, this::faceUserAdd));
        routes.put("/rest/2.0/face/v3/search", p -> face(p, this::faceSearch));
        routes.put("/api/alarm/task/taskProjectList", this::schoolTaskProjects);
        routes.put("/api/alarm/task/taskList", this::schoolTaskList);
        routes.put("/api/alarm/task/eventTypeList", p -> api(o("list", db.get("schoolEventTypes"))));
        routes.put("/api/alarm/task/taskInfo", p -> schoolInfo(schoolTaskRow(find("schoolTasks", "taskPersonId", p.get("taskPersonId")))));
        routes.put("/api/alarm/task/nextStep", this::schoolTaskNextStep);
        routes.put("/api/alarm/task/completeTask", this::schoolTaskComplete);
        routes.put("/api/alarm/alarm/alarmList", this::schoolAlarmList);
        routes.put("/api/alarm/alarm/alarmInfo", p -> schoolInfo(schoolAlarmRow(find("schoolAlarms", "alarmId", p.get("alarmId")))));
        routes.put("/api/alarm/alarm/eventList", p -> api(o("list", all("schoolEvents", e -> true))));
        routes.put("/api/alarm/alarm/alarmReport", this::schoolAlarmReport);
        routes.put("/api/alarm/alarm/onekeyAlarm", this::onekeyAlarm);
        routes.put("/api/hdActivity/list", this::hdList);
        routes.put("/api/hdActivity/securityList", p -> api(o("list", hdRows("hdSecurities", p))));
        routes.put("/api/hdActivity/getSecurity", p -> api(o("result", hdMember(p.getString("activityId"), user(p)))));
        routes.put("/api/hdActivity/selectSecurity", this::hdSelect);
        routes.put("/api/hdActivity/activityPsersonnelList", this::hdPeople);
        routes.put("/api/hdActivity/getAidTask", p -> api(o("result", hdRows("hdAidTasks", p).isEmpty() ? null : hdRows("hdAidTasks", p).get(0))));
        routes.put("/api/hdActivity/orderDutyList", this::hdOrders);
        routes.put("/api/hdActivity/eventReport", this::hdEvent);
        routes.put("/api/base/dict/get", this::dictGet);
        routes.put("/app/activityDispatch/getSign", this::actGetSign);
        routes.put("/app/activityDispatch/sign", this::actSign);
        routes.put("/app/activityDispatch/getSignDate", this::actSignDays);
        routes.put("/app/activityDispatch/searchSignLog", this::actSignLog);
        routes.put("/app/message/sysUpdate", list("sysMessages", "messageList"));
        routes.put("/api/user/changePwd", this::changePwd);
        routes.put("/api/user/uploadHeadImg", this::uploadHeadImg);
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

    /** Back to the seed data (tests start from it). */
    public void reset() throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("seed", "stubs/server/server/seed.json"))), UTF_8)
                .replace("\"/files/", "\"" + HOST + "/files/"));
        db.getJSONObject("files").forEach((k, v) -> files.put(k, Base64.getDecoder().decode((String) v)));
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
            if (token != null) p.put("accessToken", token); // the /api models send it as a header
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

    /** Alarm task states of a list tab: "1" pending (0 to receive, 1 on the way), "2" in progress, "3" done (3, 4 done unreceived). */
    static final Map<String, List<Integer>> TASK_TAB = new HashMap<>();

    static {
        TASK_TAB.put("1", java.util.Arrays.asList(0, 1));
        TASK_TAB.put("2", java.util.Collections.singletonList(2));
        TASK_TAB.put("3", java.util.Arrays.asList(3, 4));
    }

    /** The logged-in user's task assignments in the states of the tab, newest task first. */
    List<JSONObject> myTasks(JSONObject p, String tab) {
        JSONObject me = user(p);
        List<JSONObject> r = new java.util.ArrayList<>();
        for (Object e : db.getJSONArray("taskPersonnel")) {
            JSONObject tp = (JSONObject) e;
            if (me != null && tp.get("personnelId").equals(me.get("personnelId")) && TASK_TAB.get(tab).contains(tp.getInteger("state"))) r.add(tp);
        }
        r.sort((a, b) -> Long.compare(b.getLongValue("taskId"), a.getLongValue("taskId")));
        return r;
    }

    /** A page of 10 rows: those after the cursor bigId (the last taskId shown), else page pageIndex. */
    Object taskList(JSONObject p) {
        JSONArray rows = new JSONArray();
        String bigId = p.getString("bigId");
        int skip = bigId == null ? 10 * p.getIntValue("pageIndex") : 0;
        for (JSONObject tp : myTasks(p, p.getString("state"))) {
            if (bigId != null && tp.getLongValue("taskId") >= Long.parseLong(bigId) || skip-- > 0) continue;
            if (rows.size() == 10) break;
            JSONObject t = find("alarmTasks", "taskId", tp.get("taskId"));
            rows.add(o("taskId", t.get("taskId"), "taskPersonnelId", tp.get("taskPersonnelId"), "state", tp.get("state"), "taskTime", t.get("taskTime"),
                    "eventType", t.get("eventType"), "eventTypeDesc", t.get("eventTypeDesc"), "address", t.get("address"), "imagePath", t.get("imagePath"), "userName", t.get("userName")));
        }
        return app(o("taskList", rows));
    }

    /** Names of the people sent to a task. */
    String taskPeople(Object taskId) {
        StringBuilder names = new StringBuilder();
        for (Object e : db.getJSONArray("taskPersonnel"))
            if (((JSONObject) e).get("taskId").equals(taskId))
                names.append(names.length() == 0 ? "" : ",").append(find("people", "personnelId", ((JSONObject) e).get("personnelId")).getString("name"));
        return names.toString();
    }

    Object taskInfo(JSONObject p) {
        JSONObject tp = find("taskPersonnel", "taskPersonnelId", p.get("taskPersonnelId"));
        if (tp == null || !tp.getString("taskId").equals(p.getString("taskId"))) return o("resultCode", 500, "resultDesc", "任务不存在");
        JSONObject t = find("alarmTasks", "taskId", tp.get("taskId"));
        return app(o("task", o("taskId", t.get("taskId"), "taskTime", t.get("taskTime"), "officerName", t.get("officerName"), "personnelName", taskPeople(t.get("taskId"))),
                "taskPersonnel", tp, "alarm", new JSONArray(java.util.Collections.singletonList(o("evenDesc", t.get("evenDesc"), "userName", t.get("userName"),
                        "address", t.get("address"), "videoPath", t.get("videoPath"), "imagePath", t.get("imagePath"), "alarmTime", t.get("alarmTime"))))));
    }

    /** Moves an assignment from the state the app saw to the next: received, arrived, completed (with the remark). */
    Object taskNextStep(JSONObject p) {
        JSONObject tp = find("taskPersonnel", "taskPersonnelId", p.get("taskPersonnelId"));
        if (tp == null) return o("resultCode", 500, "resultDesc", "任务不存在");
        int state = tp.getIntValue("state");
        if (state > 2 || !String.valueOf(state).equals(p.getString("taskPersonnelState"))) return o("resultCode", 500, "resultDesc", "任务状态已变化，请刷新");
        tp.put(new String[]{"receiveTime", "arriveTime", "completeTime"}[state], System.currentTimeMillis());
        tp.put("state", state + 1);
        if (p.containsKey("remark")) tp.put("remark", p.get("remark"));
        return o("resultCode", 200, "resultDesc", new String[]{"已接警", "已到达现场", "已结案"}[state]);
    }

    /** Keeps an uploaded photo (type 1), video (2) or voice note (3) of an assignment. */
    Object taskUpload(JSONObject p) {
        if (find("taskPersonnel", "taskPersonnelId", p.get("taskPersonnelId")) == null || p.getJSONArray("file") == null)
            return o("resultCode", 500, "resultDesc", "上传失败");
        JSONArray files = db.getJSONArray("taskFiles");
        JSONObject f = o("fileId", files.size() + 1, "path", p.getJSONArray("file").getJSONObject(0).get("path"), "type", p.getIntValue("type"), "taskPersonnelId", p.get("taskPersonnelId"));
        files.add(f);
        return app(o("file", f));
    }

    /** Adds a handling report (its uploaded files and text) to the assignment's log. */
    Object taskReport(JSONObject p) {
        JSONObject tp = find("taskPersonnel", "taskPersonnelId", p.get("taskPersonnelId"));
        if (tp == null) return o("resultCode", 500, "resultDesc", "任务不存在");
        String ids = p.getString("fileIds");
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            JSONObject f = find("taskFiles", "fileId", id);
            if (f == null || !f.getString("taskPersonnelId").equals(tp.getString("taskPersonnelId"))) return o("resultCode", 500, "resultDesc", "附件不存在");
        }
        if (!tp.containsKey("logs")) tp.put("logs", new JSONArray());
        tp.getJSONArray("logs").add(o("fileIds", ids, "logInfo", p.get("logInfo"), "time", System.currentTimeMillis()));
        return app(o());
    }

    /** Alarms of the org and the orgs below it, newest first, each with the user's own assignment (or the first one). */
    Object workTaskMsg(JSONObject p) {
        JSONObject me = user(p);
        JSONArray rows = new JSONArray();
        for (Object e : db.getJSONArray("alarmTasks")) {
            JSONObject t = (JSONObject) e, mine = null;
            if (!under(find("orgList", "id", t.get("orgId")), p.getString("orgId"))) continue;
            for (Object a : db.getJSONArray("taskPersonnel")) {
                JSONObject tp = (JSONObject) a;
                if (tp.get("taskId").equals(t.get("taskId")) && (mine == null || me != null && tp.get("personnelId").equals(me.get("personnelId")))) mine = tp;
            }
            rows.add(o("taskId", t.get("taskId"), "occurrenceTime", t.get("alarmTime"), "address", t.get("address"), "eventType", t.get("eventType"),
                    "eventMemo", t.get("evenDesc"), "imagePath", t.get("imagePath"), "status", t.get("status"), "taskPersonnelId", mine == null ? null : mine.get("taskPersonnelId"),
                    "currentStatus", mine == null ? 0 : mine.get("state"), "userName", t.get("userName"), "personnelNames", taskPeople(t.get("taskId"))));
        }
        rows.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("occurrenceTime"), ((JSONObject) a).getLongValue("occurrenceTime")));
        return app(o("messageList", rows));
    }

    /** The Hik cameras of the request's project; isRecord=1 keeps those that record, searchKey those whose name holds it. */
    JSONArray hikCameras(JSONObject p) {
        String project = p.getString("projectId"), key = p.getString("searchKey");
        JSONArray r = new JSONArray();
        for (Object e : db.getJSONArray("hikCameras")) {
            JSONObject c = (JSONObject) e;
            if ((project == null || project.equals(c.getString("projectId"))) && (p.getIntValue("isRecord") != 1
                    || c.getString("capabilitySet").contains("record")) && (key == null || c.getString("cameraName").contains(key))) r.add(c);
        }
        return r;
    }

    /** The projects that have such cameras; searchKey keeps those whose name holds it. */
    Object hikProjects(JSONObject p) {
        String key = p.getString("searchKey");
        JSONArray r = new JSONArray();
        for (Object e : db.getJSONArray("orgList")) {
            JSONObject org = (JSONObject) e;
            if ((key == null || org.getString("name").contains(key)) && !hikCameras(o("projectId", org.getString("id"), "isRecord", p.get("isRecord"))).isEmpty())
                r.add(o("projectId", org.getString("id"), "projectName", org.get("name")));
        }
        return api(o("list", r));
    }

    static JSONObject hikResult(String failure) {
        return failure == null ? api(o("result", o("msg", "ok"))) : o("code", 1, "msg", failure);
    }

    /** The stream URL of an online camera. */
    Object hikLive(JSONObject p) {
        JSONObject c = find("hikCameras", "cameraId", p.get("cameraId"));
        if (c == null || c.getIntValue("status") != 1) return hikResult(c == null ? "监控点不存在" : "该设备已离线");
        return api(o("result", o("liveUrl", HOST + "/live/" + c.get("cameraIndexCode") + ".flv")));
    }

    /** Pan-tilt: action 0 starts the command on the camera, 1 stops it; the camera must have the ptz capability. */
    Object hikControl(JSONObject p) {
        JSONObject c = find("hikCameras", "cameraId", p.get("cameraId"));
        if (c == null || !c.getString("capabilitySet").contains("ptz")) return hikResult("该设备不支持云台控制");
        c.put("ptz", p.getIntValue("action") == 0 ? p.getString("command") : null);
        return hikResult(null);
    }

    /** Keeps the streams of the cameras whose codes the request lists alive: the time of their last beat. */
    Object hikHeartbeat(JSONObject p) {
        for (Object e : db.getJSONArray("hikCameras"))
            if (p.getString("deviceCodes").contains(((JSONObject) e).getString("cameraIndexCode"))) ((JSONObject) e).put("heartbeat", System.currentTimeMillis());
        return hikResult(null);
    }

    /** The favourite folders, each with its cameras. */
    Object hikFavorites(JSONObject p) {
        JSONArray r = new JSONArray();
        for (Object e : db.getJSONArray("hikFavorites")) {
            JSONObject f = (JSONObject) e;
            JSONArray cams = new JSONArray();
            for (Object id : f.getJSONArray("cameraIds")) cams.add(find("hikCameras", "cameraId", id));
            r.add(o("favoriteId", f.get("favoriteId"), "favoriteName", f.get("favoriteName"), "cameraList", cams));
        }
        return api(o("list", r));
    }

    /** Files the camera in the folder, or takes it out when it is there. */
    Object hikJoinFavorite(JSONObject p) {
        JSONObject f = find("hikFavorites", "favoriteId", p.get("favoriteId"));
        if (f == null || find("hikCameras", "cameraId", p.get("cameraId")) == null) return hikResult("收藏夹或监控点不存在");
        JSONArray ids = f.getJSONArray("cameraIds");
        if (!ids.remove(p.getString("cameraId"))) ids.add(p.getString("cameraId"));
        return hikResult(null);
    }

    Object hikAddFavorite(JSONObject p) {
        int id = 0;
        for (Object e : db.getJSONArray("hikFavorites")) id = Math.max(id, ((JSONObject) e).getIntValue("favoriteId"));
        db.getJSONArray("hikFavorites").add(o("favoriteId", String.valueOf(id + 1), "favoriteName", p.getString("favoriteName"), "cameraIds", new JSONArray()));
        return hikResult(null);
    }

    Object hikEditFavorite(JSONObject p) {
        JSONObject f = find("hikFavorites", "favoriteId", p.get("favoriteId"));
        if (f != null) f.put("favoriteName", p.getString("favoriteName"));
        return hikResult(f == null ? "收藏夹不存在" : null);
    }

    Object hikDeleteFavorite(JSONObject p) {
        JSONObject f = find("hikFavorites", "favoriteId", p.get("favoriteId"));
        return hikResult(f != null && db.getJSONArray("hikFavorites").remove(f) ? null : "收藏夹不存在");
    }

    // ---- sign-in and attendance: schedules repeat every day; sign logs are kept per person, schedule and day

    static Object data(Object d) {
        return o("resultCode", 200, "resultDesc", "ok", "data", d);
    }

    /** The logged-in user of the request's access token, or null. */
    JSONObject user(JSONObject p) {
        return sessions.get(p.getString("accessToken"));
    }

    JSONObject me(JSONObject p) {
        return sessions.getOrDefault(p.getString("accessToken"), new JSONObject());
    }

    /** The sign-in rules of the org, or of its nearest parent that has them. */
    JSONObject confOf(String orgId) {
        JSONObject org = find("orgList", "id", orgId);
        String[] path = org == null ? new String[0] : org.getString("path").substring(1).split("/");
        for (int i = path.length - 1; i >= 0; i--) if (find("dutyConf", "orgId", path[i]) != null) return find("dutyConf", "orgId", path[i]).getJSONObject("conf");
        return null;
    }

    static long at(String date, String time) {
        return java.time.LocalDateTime.parse(date + "T" + time).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }

    List<JSONObject> all(String coll, java.util.function.Predicate<JSONObject> f) {
        List<JSONObject> r = new java.util.ArrayList<>();
        for (Object e : db.getJSONArray(coll)) if (f.test((JSONObject) e)) r.add((JSONObject) e);
        return r;
    }

    List<JSONObject> schedulesOf(String personnelId) {
        return all("signSchedules", s -> s.getJSONArray("personnelIds").contains(Integer.valueOf(personnelId)) && runsOn(s, today()));
    }

    List<JSONObject> todayLogs(String scheduleId, String personnelId) {
        return all("signLogs", l -> l.getString("personnelId").equals(personnelId) && l.getString("arrangeScheduleId").equals(scheduleId) && today().equals(l.getString("dutyDate")));
    }

    /** Logs of the token's user signed in and not out; earlier days only, or today too. */
    List<JSONObject> openLogs(JSONObject p, boolean withToday) {
        String pid = me(p).getString("personnelId");
        return all("signLogs", l -> l.getString("personnelId").equals(pid) && l.getIntValue("dutyStatus") == 1 && (withToday || l.getString("dutyDate").compareTo(today()) < 0));
    }

    Object checkSignType(JSONObject p) {
        JSONObject conf = confOf(p.getString("orgId"));
        if (conf == null) return o("resultCode", 500, "resultDesc", "该组织未设置考勤规则");
        JSONObject org = find("orgList", "id", p.getString("orgId"));
        List<JSONObject> points = all("signPoints", pt -> under(find("orgList", "id", find("signSchedules", "arrangeScheduleId", pt.get("arrangeScheduleId")).get("orgId")), org.getString("id")));
        JSONObject at = points.isEmpty() ? o("latitude", 0, "longitude", 0) : points.get(0);
        return app(o("sign", o("signType", conf.get("signType"), "param", o("latitude", at.get("latitude"), "longitude", at.get("longitude"), "range", conf.getDoubleValue("signRange") / 1000))));
    }

    /** Today's schedules of the org and the orgs below it; signStatus 1 once the shift has ended. */
    Object signSchedules(JSONObject p) {
        JSONArray r = new JSONArray();
        for (JSONObject s : all("signSchedules", s -> under(find("orgList", "id", s.get("orgId")), p.getString("orgId")) && runsOn(s, today()))) {
            int signed = all("signLogs", l -> l.get("arrangeScheduleId").equals(s.get("arrangeScheduleId")) && today().equals(l.getString("dutyDate"))).size();
            r.add(o("arrangeScheduleId", s.get("arrangeScheduleId"), "arrangePlanId", s.get("arrangePlanId"), "arrangeScheduleName", s.get("arrangeScheduleName"), "dutyDate", today(),
                    "startTime", s.get("startTime"), "endTime", s.get("endTime"), "personnelCount", s.getJSONArray("personnelIds").size(), "signPersonnelCount", signed,
                    "signStatus", System.currentTimeMillis() > at(today(), s.getString("endTime")) ? 1 : 0));
        }
        return app(o("arrangeScheduleList", r));
    }

    /** People of the org and below whose name holds the query, by personnelId after the cursor bigId, a page at a time. */
    Object signPeople(JSONObject p) {
        String q = p.getString("name") == null ? "" : p.getString("name");
        long big = p.getString("bigId") == null ? 0 : p.getLongValue("bigId");
        List<JSONObject> r = all("people", m -> under(find("orgList", "id", m.get("orgId")), p.getString("orgId")) && m.getString("name").contains(q) && m.getLongValue("personnelId") > big);
        r.sort(java.util.Comparator.comparingLong(m -> m.getLongValue("personnelId")));
        return app(o("dutyList", r.subList(0, Math.min(r.size(), p.getIntValue("pageSize")))));
    }

    /** The person's next sign (1 in, 2 out, 9 done) on the first of today's schedules, with its sign point. */
    Object signStatus(JSONObject p) {
        String pid = p.getString("personnelId");
        JSONArray list = new JSONArray();
        for (JSONObject s : schedulesOf(pid)) {
            List<JSONObject> logs = todayLogs(s.getString("arrangeScheduleId"), pid);
            list.add(o("arrangeScheduleId", s.get("arrangeScheduleId"), "arrangePlanId", s.get("arrangePlanId"), "arrangeScheduleName", s.get("arrangeScheduleName"),
                    "dutyDate", at(today(), "00:00"), "startTime", s.get("startTime"), "endTime", s.get("endTime"), "lateRestriction", s.get("lateRestriction"),
                    "leaveEarlyRestriction", s.get("leaveEarlyRestriction"), "startDate", at(today(), s.getString("startTime")), "endDate", at(today(), s.getString("endTime")),
                    "signLogId", logs.isEmpty() ? null : logs.get(0).get("signLogId")));
        }
        if (list.isEmpty()) return app(o("signLog", o("signStatus", 1, "signStatusDesc", "今日无排班"), "arrangeScheduleList", list));
        JSONObject first = list.getJSONObject(0);
        List<JSONObject> logs = todayLogs(first.getString("arrangeScheduleId"), pid), points = all("signPoints", pt -> pt.get("arrangeScheduleId").equals(first.get("arrangeScheduleId")));
        int status = logs.isEmpty() ? 1 : logs.get(0).get("endTime") == null ? 2 : 9;
        JSONObject point = points.isEmpty() ? o("latitude", 0, "longitude", 0) : points.get(0);
        return app(o("signLog", o("signStatus", status, "signStatusDesc", status == 1 ? "未签到" : status == 2 ? "已签到" : "已签退", "arrangePlanId", first.get("arrangePlanId"),
                "signLogId", first.get("signLogId"), "address", point.get("address"), "latitude", point.get("latitude"), "longitude", point.get("longitude"),
                "signRange", points.isEmpty() ? null : point.get("effectiveRange")), "arrangeScheduleList", list));
    }

    /** Signs in (signStatus 1) or out (2) on today's log of the person and schedule; late and early by the schedule's limits. */
    Object arrangeSign(JSONObject p) {
        String pid = p.getString("personnelId");
        List<JSONObject> mine = schedulesOf(pid);
        JSONObject s = p.getString("arrangeScheduleId") != null ? find("signSchedules", "arrangeScheduleId", p.getString("arrangeScheduleId")) : mine.isEmpty() ? null : mine.get(0);
        if (s == null) return o("resultCode", 500, "resultDesc", "今日无排班，不能签到");
        if (!"1".equals(p.getString("signStatus")) && !"2".equals(p.getString("signStatus"))) return o("resultCode", 500, "resultDesc", "今日已签到签退");
        List<JSONObject> logs = todayLogs(s.getString("arrangeScheduleId"), pid);
        long now = System.currentTimeMillis();
        boolean in = "1".equals(p.getString("signStatus"));
        if (in && !logs.isEmpty()) return o("resultCode", 500, "resultDesc", "该班次已签到");
        if (!in && !logs.isEmpty() && logs.get(0).get("endTime") != null) return o("resultCode", 500, "resultDesc", "该班次已签退");
        JSONObject log = logs.isEmpty() ? o("signLogId", 500 + db.getJSONArray("signLogs").size() + 1, "personnelId", Long.valueOf(pid), "personnelName", p.get("personnelName"),
                "orgId", s.get("orgId"), "arrangeScheduleId", s.get("arrangeScheduleId"), "arrangePlanId", s.get("arrangePlanId"), "scheduleName", s.get("arrangeScheduleName"), "dutyDate", today()) : logs.get(0);
        if (logs.isEmpty()) db.getJSONArray("signLogs").add(log);
        boolean off = in ? now - s.getIntValue("lateRestriction") * 60000L > at(today(), s.getString("startTime")) : now + s.getIntValue("leaveEarlyRestriction") * 60000L < at(today(), s.getString("endTime"));
        String k = in ? "" : "Off", se = in ? "Start" : "End";
        log.fluentPut(in ? "startTime" : "endTime", now).fluentPut("longitude" + k, p.getDouble("longitude")).fluentPut("latitude" + k, p.getDouble("latitude"))
                .fluentPut("address" + k, p.get("address")).fluentPut("remark" + k, p.get("remark")).fluentPut(in ? "imagePath" : "imageOffPath", p.get("path"))
                .fluentPut(in ? "startStatus" : "endStatus", off ? 1 : 0).fluentPut(in ? "startStatusDesc" : "endStatusDesc", off ? (in ? "迟到" : "早退") : "正常")
                .fluentPut("sign" + se + "State", p.getIntValue("signState")).fluentPut("dutyStatus", in ? 1 : 2);
        return o("resultCode", 200, "resultDesc", in ? "签到成功" : "签退成功");
    }

    /** One sign log (by signLogId, or the token user's log of the schedule today) with its sign point. */
    Object signInfo(JSONObject p) {
        JSONObject log = p.getString("signLogId") != null ? find("signLogs", "signLogId", p.getString("signLogId"))
                : todayLogs(p.getString("arrangeScheduleId"), me(p).getString("personnelId")).stream().findFirst().orElse(null);
        if (log == null) return o("resultCode", 500, "resultDesc", "没有该签到记录");
        JSONObject r = log.clone();
        all("signPoints", pt -> pt.get("arrangeScheduleId").equals(log.get("arrangeScheduleId"))).stream().findFirst()
                .ifPresent(pt -> r.fluentPut("orgLatitude", pt.get("latitude")).fluentPut("orgLongitude", pt.get("longitude")).fluentPut("signRange", pt.get("effectiveRange")));
        return app(o("signLog", r));
    }

    /** The token user's next work state: 2 (sign out) while a log of today is open, else 1. */
    Object signState(JSONObject p) {
        JSONObject u = me(p), org = find("orgList", "id", u.get("orgId"));
        boolean open = !openLogs(p, true).isEmpty();
        return data(o("signLog", o("workState", open ? 2 : 1, "workStateDesc", open ? "下班" : "上班", "scheduleType", p.getIntValue("scheduleType"),
                "orgId", u.get("orgId"), "orgName", org == null ? null : org.get("name"))));
    }

    /** The token user's schedules of today; while signing out, the open ones. */
    Object userSchedules(JSONObject p) {
        String pid = me(p).getString("personnelId");
        JSONArray r = new JSONArray();
        for (JSONObject s : schedulesOf(pid)) {
            List<JSONObject> logs = todayLogs(s.getString("arrangeScheduleId"), pid);
            if (p.getIntValue("workState") == 2 && (logs.isEmpty() || logs.get(0).getIntValue("dutyStatus") != 1)) continue;
            JSONObject pt = all("signPoints", x -> x.get("arrangeScheduleId").equals(s.get("arrangeScheduleId"))).stream().findFirst().orElse(new JSONObject());
            r.add(o("orgId", s.get("orgId"), "arrangeScheduleId", s.get("arrangeScheduleId"), "arrangePlanId", s.get("arrangePlanId"), "arrangeScheduleName", s.get("arrangeScheduleName"),
                    "dutyDate", at(today(), "00:00"), "startTime", s.get("startTime"), "endTime", s.get("endTime"), "signLogId", logs.isEmpty() ? 0 : logs.get(0).get("signLogId"),
                    "isLateRestriction", 1, "lateRestriction", s.get("lateRestriction"), "isLeaveEarlyRestriction", 1, "leaveEarlyRestriction", s.get("leaveEarlyRestriction"),
                    "startDate", at(today(), s.getString("startTime")), "endDate", at(today(), s.getString("endTime")), "latitude", pt.get("latitude"), "longitude", pt.get("longitude"), "address", pt.get("address")));
        }
        return data(o("arrangeScheduleList", r));
    }

    JSONObject dict(String typeCode, Object value) {
        for (Object e : db.getJSONArray("dictionary"))
            if (typeCode.equals(((JSONObject) e).getString("typeCode")) && String.valueOf(value).equals(((JSONObject) e).getString("value"))) return (JSONObject) e;
        return o("text", null);
    }

    JSONObject shot(JSONObject p) {
        return find("shots", "id", p.getString("workId"));
    }

    /** A report as the list shows it: reporter, org, type text, and the first photo if any. */
    JSONObject shotRow(JSONObject s) {
        JSONObject by = find("people", "personnelId", s.get("personnelId")), photo = null;
        for (Object f : s.getJSONArray("file")) if (((JSONObject) f).getIntValue("type") == 1 && photo == null) photo = (JSONObject) f;
        return o("id", s.get("id"), "title", s.get("title"), "typeDesc", dict("alarm_shot_work_type", s.get("type")).get("text"),
                "orgName", find("orgList", "id", s.get("orgId")).get("name"), "personnelName", by.get("name"), "personnelPhone", by.get("phone"),
                "feedbackTime", s.get("feedbackTime"), "state", s.get("state"), "content", s.get("content"), "path", photo == null ? null : photo.get("path"));
    }

    /** Newest first, under the request's org; state -1 is the reports of the requesting user; bigId pages on, smallId asks for newer ones. */
    Object shotList(JSONObject p) {
        JSONObject me = user(p);
        long big = p.getLongValue("bigId"), small = p.getLongValue("smallId");
        int state = p.getIntValue("state"), size = p.getIntValue("pageSize");
        JSONArray r = new JSONArray();
        for (int i = db.getJSONArray("shots").size() - 1; i >= 0 && r.size() < size; i--) {
            JSONObject s = db.getJSONArray("shots").getJSONObject(i);
            if (under(find("orgList", "id", s.get("orgId")), p.getString("orgId")) && (big == 0 || s.getLongValue("id") < big) && s.getLongValue("id") > small
                    && (state == -1 ? me != null && me.get("personnelId").equals(s.get("personnelId")) : s.getIntValue("state") == state)) r.add(shotRow(s));
        }
        return app(o("shot", r));
    }

    /** The report, its files and its handling record with each handler's name, post and photo. */
    Object shotDetail(JSONObject s) {
        if (s == null) return o("resultCode", 500, "resultDesc", "事件不存在");
        JSONArray handle = new JSONArray();
        for (Object e : s.getJSONArray("handle")) {
            JSONObject h = (JSONObject) e, by = find("people", "personnelId", h.get("personnelId"));
            handle.add(o("handlerName", by.get("name"), "handlerPost", by.get("jobName"), "handlerImg", by.get("headImg"), "handleTime", h.get("handleTime"),
                    "handleType", h.getIntValue("handleType") == 2 ? "完成" : "进度反馈", "content", h.get("content"), "fileList", h.get("fileList")));
        }
        return app(o("work", shotRow(s), "file", s.get("file"), "handle", handle));
    }

    /** A report can be handled by a user of its org or above while it is not done. */
    Object shotCheck(JSONObject p) {
        JSONObject s = shot(p), me = user(p);
        String msg = s == null ? "事件不存在" : s.getIntValue("state") == 2 ? "该事件已处理完成"
                : me == null || !under(find("orgList", "id", s.get("orgId")), me.getString("orgId")) ? "您无权处理该事件" : null;
        return app(o("check", o("success", msg == null, "msg", msg)));
    }

    Object shotCreate(JSONObject p) {
        JSONObject me = user(p);
        if (find("orgList", "id", p.getString("orgId")) == null || me == null) return o("resultCode", 500, "resultDesc", "请选择项目");
        JSONArray all = db.getJSONArray("shots");
        all.add(o("id", all.getJSONObject(all.size() - 1).getLongValue("id") + 1, "orgId", p.getIntValue("orgId"), "personnelId", me.get("personnelId"),
                "title", p.getString("title"), "type", p.getString("type"), "content", p.getString("content"), "feedbackTime", System.currentTimeMillis(),
                "state", 0, "file", JSON.parseArray(p.getString("fileList")), "handle", new JSONArray()));
        return o("resultCode", 200, "resultDesc", "上报成功");
    }

    /** Type 1 records progress (the report is then being handled), type 2 completes it. */
    Object shotHandle(JSONObject p) {
        JSONObject s = shot(p), me = user(p);
        if (s == null || me == null) return o("resultCode", 500, "resultDesc", "事件不存在");
        int type = p.getIntValue("type");
        s.getJSONArray("handle").add(o("personnelId", me.get("personnelId"), "handleTime", System.currentTimeMillis(), "handleType", type,
                "content", p.getString("content"), "fileList", JSON.parseArray(p.getString("fileList"))));
        s.put("state", type == 2 ? 2 : 1);
        return o("resultCode", 200, "resultDesc", "提交成功");
    }

    /** The people of the org and below who have not left. */
    Object searchUserList(JSONObject p) {
        JSONObject r = (JSONObject) list("people", "userList", "orgId").apply(p);
        r.getJSONArray("userList").removeIf(e -> ((JSONObject) e).getBooleanValue("isLeave"));
        return r;
    }

    String dictText(String typeCode, Object value) {
        for (Object e : db.getJSONArray("dictionary")) {
            JSONObject d = (JSONObject) e;
            if (d.getString("typeCode").equals(typeCode) && d.getString("value").equals(String.valueOf(value))) return d.getString("text");
        }
        return null;
    }

    int next(String coll, String k) {
        return (int) nextId(coll, k);
    }

    /** Hire (no person yet) or update a person from the form; uploaded contracts and certificates join the person's files. */
    Object person(JSONObject p, JSONObject u) {
        if (u == null) {
            u = o("id", next("people", "id"), "personnelId", next("people", "personnelId"), "orgId", p.getLong("orgId"));
            db.getJSONArray("people").add(u);
        }
        for (String k : new String[]{"name", "birth", "idCard", "phone", "hiredate", "headImg"}) if (p.containsKey(k)) u.put(k, p.getString(k));
        u.fluentPut("sex", p.getInteger("sex")).fluentPut("job", p.getInteger("job")).fluentPut("jobName", dictText("alarm_operate_personnel_job", p.get("job")))
                .fluentPut("status", p.getInteger("status"));
        if (p.containsKey("headImgFile")) u.put("headImg", p.getJSONArray("headImgFile").getJSONObject(0).get("path"));
        String[] kinds = {"contractFile", "credentialsFile"};
        for (int type = 1; type <= 2; type++) {
            JSONArray a = p.getJSONArray(kinds[type - 1]);
            if (a != null) for (Object f : a)
                db.getJSONArray("userFiles").add(o("fileId", next("userFiles", "fileId"), "personnelId", u.get("personnelId"), "path", ((JSONObject) f).get("path"), "type", type));
        }
        return app(o());
    }

    Object leave(JSONObject p) {
        JSONObject u = find("people", "personnelId", p.get("personnelId"));
        if (u == null) return o("resultCode", 500, "resultDesc", "人员不存在");
        u.fluentPut("isLeave", true).fluentPut("leavedate", p.getString("leavedate")).fluentPut("leaveRemark", p.getString("leaveRemark"));
        return app(o());
    }

    Object holiday(JSONObject p) {
        JSONObject u = find("people", "personnelId", p.get("personnelId"));
        if (u == null) return o("resultCode", 500, "resultDesc", "人员不存在");
        db.getJSONArray("holidayList").add(o("personnelId", u.get("personnelId"), "name", u.get("name"), "type", p.getInteger("holidayType"),
                "typeDesc", dictText("holiday_type", p.get("holidayType")), "startDate", p.getString("startDate"), "endDate", p.getString("endDate"),
                "dayNum", p.getInteger("dayNum"), "remark", p.getString("remark")));
        return app(o());
    }

    /** A collection of the server's data as it stands (for tests). */
    public JSONArray data(String collection) {
        return db.getJSONArray(collection);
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

    /** Ids of check items, missions, point logs and check results made during the run. */
    long seq = 1000;

    // ---- patrol: points, routes, plans and the missions the plans make on each day ----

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

    /** itemInfo: the result of each check item. Marks the point patrolled, and faulty if any item is. */
    Object addCheckResult(JSONObject p) {
        for (Object e : JSON.parseArray(p.getString("itemInfo"))) {
            JSONObject in = (JSONObject) e;
            for (Object m : db.getJSONArray("patrolMissions"))
                for (Object l : ((JSONObject) m).getJSONArray("logs"))
                    for (Object i : ((JSONObject) l).getJSONArray("items")) {
                        JSONObject item = (JSONObject) i, log = (JSONObject) l;
                        if (!item.getString("itemId").equals(in.getString("itemId"))) continue;
                        item.fluentPut("result", in.get("result")).put("checkTime", System.currentTimeMillis());
                        log.put("isFinish", 1);
                        if (in.getIntValue("result") == 1) log.put("isFault", 1);
                    }
        }
        return app(o());
    }

    // ---- duty rosters: a plan's shifts arranged on days. Each arranged shift of a day is a sign schedule with that dutyDate;
    // a schedule without one (the seed's) runs every day but the days an arrangement has since taken (exceptDates).

    boolean runsOn(JSONObject s, String date) {
        return s.getString("dutyDate") == null ? s.getJSONArray("exceptDates") == null || !s.getJSONArray("exceptDates").contains(date) : s.getString("dutyDate").equals(date);
    }

    /** The shifts of the org itself on the date. */
    List<JSONObject> roster(String orgId, String date) {
        return all("signSchedules", s -> s.getString("orgId").equals(orgId) && runsOn(s, date));
    }

    JSONObject person(Object personnelId) {
        JSONObject m = find("people", "personnelId", personnelId);
        return m == null ? new JSONObject() : m;
    }

    /** The days of the month (yyyy-MM) the org has shifts on; old is the old set's list of sign days. */
    Object rosterMonth(JSONObject p) {
        JSONArray r = new JSONArray();
        YearMonth m = YearMonth.parse(p.getString("month"));
        for (LocalDate d = m.atDay(1); !d.isAfter(m.atEndOfMonth()); d = d.plusDays(1)) {
            List<JSONObject> rs = roster(p.getString("orgId"), d.toString());
            if (!rs.isEmpty()) r.add(o("dutyDate", d.toString(), "arrangePlanId", rs.get(0).get("arrangePlanId")));
        }
        return app(o("dutyList", r));
    }

    JSONObject shift(JSONObject s) {
        JSONArray people = new JSONArray();
        for (Object id : s.getJSONArray("personnelIds")) {
            JSONObject m = person(id);
            people.add(o("arrangePersonnelId", s.getLongValue("arrangeScheduleId") * 1000 + ((Number) id).longValue(), "personnelId", id, "name", m.get("name"), "headImg", m.get("headImg")));
        }
        return o("arrangeScheduleId", s.get("arrangeScheduleId"), "arrangeScheduleName", s.get("arrangeScheduleName"), "startTime", s.get("startTime"), "endTime", s.get("endTime"),
                "lateRestriction", s.get("lateRestriction"), "leaveEarlyRestriction", s.get("leaveEarlyRestriction"), "personnelList", people);
    }

    /** The org's shifts of the date with their people, as one arranged plan (none when the day has no shift). */
    Object rosterDay(JSONObject p) {
        List<JSONObject> rs = roster(p.getString("orgId"), p.getString("date"));
        JSONArray list = new JSONArray();
        for (JSONObject s : rs) list.add(shift(s));
        return app(o("arrangePlan", rs.isEmpty() ? null : o("arrangePlanId", rs.get(0).get("arrangePlanId"), "dutyDate", p.getString("date"), "scheduleList", list)));
    }

    /** The old set's shifts of the date: each with its plan shift and its people. */
    Object oldRosterDay(JSONObject p) {
        JSONArray r = new JSONArray();
        for (JSONObject s : roster(p.getString("orgId"), p.getString("date"))) {
            JSONObject sh = shift(s);
            for (Object m : sh.getJSONArray("personnelList")) ((JSONObject) m).put("scheduleId", s.get("arrangeScheduleId"));
            r.add(o("planScheduleId", s.get("arrangeScheduleId"), "schedulesId", s.get("scheduleId"), "scheduleName", s.get("arrangeScheduleName"),
                    "startTime", s.get("startTime"), "endTime", s.get("endTime"), "personnelList", sh.get("personnelList")));
        }
        return app(o("dutyList", r));
    }

    /** A copy of the JSON with keys renamed: old names of the old set to the new set's names, given as pairs. */
    static Object renamed(Object j, String... pairs) {
        if (j instanceof List) {
            JSONArray a = new JSONArray();
            for (Object e : (List<?>) j) a.add(renamed(e, pairs));
            return a;
        }
        if (!(j instanceof JSONObject)) return j;
        JSONObject r = new JSONObject(true);
        for (Map.Entry<String, Object> e : ((JSONObject) j).entrySet()) {
            String k = e.getKey();
            for (int i = 0; i < pairs.length; i += 2) if (k.equals(pairs[i])) k = pairs[i + 1];
            r.put(k, renamed(e.getValue(), pairs));
        }
        return r;
    }

    static final String[] OLD_PLAN = {"schedulesPlanId", "planId", "schedulesPlanName", "planName", "schedulesInfo", "scheduleInfo", "schedulesList", "scheduleList",
            "schedulesId", "scheduleId", "schedulesName", "scheduleName", "planScheduleId", "arrangeScheduleId"};

    /** The old set's request: its JSON field renamed to the new set's. */
    static JSONObject oldRequest(JSONObject p, String field, String newField) {
        return o("orgId", p.get("orgId"), newField, JSON.toJSONString(renamed(JSON.parse(p.getString(field)), OLD_PLAN)));
    }

    Object plans(JSONObject p) {
        return app(o("planList", all("dutyPlans", pl -> pl.getString("orgId").equals(p.getString("orgId")))));
    }

    /** A plan of the org with its shifts (name, times, late and early limits in minutes). */
    Object addPlan(JSONObject p) {
        JSONObject in = JSON.parseObject(p.getString("planJson"));
        if (in.getString("planName") == null || in.getString("planName").trim().isEmpty()) return o("resultCode", 500, "resultDesc", "请填写方案名称");
        JSONArray shifts = new JSONArray();
        for (Object e : in.getJSONArray("scheduleList")) shifts.add(((JSONObject) e).fluentPut("scheduleId", ++seq));
        db.getJSONArray("dutyPlans").add(o("planId", nextId("dutyPlans", "planId"), "orgId", p.getLong("orgId"), "planName", in.get("planName"), "scheduleInfo", shifts));
        return app(o());
    }

    /** Arranges the plan's shifts with their people on each day of dutyDateList (millis); the days' former shifts of the org give way. */
    Object arrange(JSONObject p) {
        JSONObject in = JSON.parseObject(p.getString("arrangeJson")), plan = find("dutyPlans", "planId", in.get("planId"));
        if (plan == null) return o("resultCode", 500, "resultDesc", "排班方案不存在");
        long arrangePlanId = ++seq;
        String orgId = plan.getString("orgId");
        for (Object t : in.getJSONArray("dutyDateList")) {
            String date = java.time.Instant.ofEpochMilli(((Number) t).longValue()).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
            for (JSONObject s : roster(orgId, date)) {
                if (s.getString("dutyDate") != null) db.getJSONArray("signSchedules").remove(s);
                else ((JSONArray) s.computeIfAbsent("exceptDates", k -> new JSONArray())).add(date);
            }
            for (Object e : in.getJSONArray("scheduleList")) {
                JSONObject sh = (JSONObject) e, tpl = null;
                for (Object i : plan.getJSONArray("scheduleInfo")) if (((JSONObject) i).getLongValue("scheduleId") == sh.getLongValue("scheduleId")) tpl = (JSONObject) i;
                if (tpl == null) continue;
                db.getJSONArray("signSchedules").add(o("arrangeScheduleId", ++seq, "arrangePlanId", arrangePlanId, "orgId", plan.get("orgId"), "arrangeScheduleName", tpl.get("scheduleName"),
                        "startTime", tpl.get("startTime"), "endTime", tpl.get("endTime"), "lateRestriction", tpl.get("lateRestriction"), "leaveEarlyRestriction", tpl.get("leaveEarlyRestriction"),
                        "personnelIds", ids(sh.getJSONArray("personnels")), "dutyDate", date, "scheduleId", tpl.get("scheduleId")));
            }
        }
        return app(o());
    }

    static JSONArray ids(JSONArray personnels) {
        JSONArray r = new JSONArray();
        if (personnels != null) for (Object m : personnels) r.add(((JSONObject) m).getIntValue("id"));
        return r;
    }

    /** The people of one arranged shift. */
    Object updateArrange(JSONObject p) {
        JSONObject in = JSON.parseObject(p.getString("arrangeJson")), s = find("signSchedules", "arrangeScheduleId", in.get("arrangeScheduleId"));
        if (s == null) return o("resultCode", 500, "resultDesc", "该班次不存在");
        s.put("personnelIds", ids(in.getJSONArray("personnels")));
        return app(o());
    }

    /** Leaves of people of the org and below that overlap the dates (yyyy-MM-dd); with personnelId, that person's. */
    List<JSONObject> holidays(JSONObject p) {
        return all("holidayList", h -> under(find("orgList", "id", person(h.get("personnelId")).get("orgId")), p.getString("orgId"))
                && h.getString("startDate").substring(0, 10).compareTo(p.getString("endDate")) <= 0 && h.getString("endDate").substring(0, 10).compareTo(p.getString("startDate")) >= 0
                && (p.getString("personnelId") == null || p.getString("personnelId").equals(h.getString("personnelId"))));
    }

    /** A sign log's duty status: as set by hand, else 30 late or 40 early by its signs, else 0. */
    static int status(JSONObject log) {
        return log.getInteger("status") != null ? log.getIntValue("status") : log.getIntValue("startStatus") == 1 ? 30 : log.getIntValue("endStatus") == 1 ? 40 : 0;
    }

    /** The sign logs of the org and below on the date, or in the month (yyyy-MM). */
    List<JSONObject> orgLogs(String orgId, String day) {
        return all("signLogs", l -> under(find("orgList", "id", l.get("orgId")), orgId) && l.getString("dutyDate").startsWith(day));
    }

    /** The days of the month with sign logs; wg 1 where one of them is not normal. */
    Object signMonth(JSONObject p) {
        Map<String, Integer> days = new java.util.TreeMap<>();
        for (JSONObject l : orgLogs(p.getString("orgId"), p.getString("month"))) days.merge(l.getString("dutyDate"), status(l) == 0 ? 0 : 1, Math::max);
        JSONArray r = new JSONArray();
        days.forEach((d, wg) -> r.add(o("logDate", d, "wg", wg)));
        return app(o("dutyList", r));
    }

    /** The shifts of the org and below on the date, each with its people and their sign logs (none yet: not signed). */
    JSONArray signDay(JSONObject p) {
        JSONArray r = new JSONArray();
        String date = p.getString("date");
        for (JSONObject s : all("signSchedules", s -> under(find("orgList", "id", s.get("orgId")), p.getString("orgId")) && runsOn(s, date))) {
            JSONArray logs = new JSONArray();
            for (Object id : s.getJSONArray("personnelIds")) {
                JSONObject l = all("signLogs", x -> x.getString("arrangeScheduleId").equals(s.getString("arrangeScheduleId")) && x.getString("personnelId").equals(String.valueOf(id)) && date.equals(x.getString("dutyDate")))
                        .stream().findFirst().orElse(null), m = person(id);
                logs.add(l == null ? o("personnelName", m.get("name"), "headImg", m.get("headImg")) : o("signLogId", l.get("signLogId"), "personnelName", m.get("name"), "headImg", m.get("headImg"),
                        "startStatus", l.get("startStatus"), "startStatusDesc", l.get("startStatusDesc"), "reStartTime", l.get("startTime"), "endStatus", l.get("endStatus"),
                        "endStatusDesc", l.get("endStatusDesc"), "reEndTime", l.get("endTime"), "imagePath", l.get("imagePath"), "imageOffPath", l.get("imageOffPath"), "status", status(l)));
            }
            r.add(o("arrangeScheduleId", s.get("arrangeScheduleId"), "arrangeScheduleName", s.get("arrangeScheduleName"), "startTime", s.get("startTime"), "endTime", s.get("endTime"), "signLogList", logs));
        }
        return r;
    }

    /** One sign log with the shift's times and the remarks added to it. */
    Object signLogInfo(JSONObject p) {
        JSONObject l = find("signLogs", "signLogId", p.get("logId"));
        if (l == null) return o("resultCode", 500, "resultDesc", "没有该值班记录");
        JSONObject s = find("signSchedules", "arrangeScheduleId", l.get("arrangeScheduleId")), m = person(l.get("personnelId"));
        return app(o("logInfo", o("scheduleName", l.get("scheduleName"), "dutyDate", l.get("dutyDate"), "status", status(l), "startStatus", l.get("startStatus"), "endStatus", l.get("endStatus"),
                "startTime", s == null ? null : s.get("startTime"), "endTime", s == null ? null : s.get("endTime"), "reStartTime", l.get("startTime"), "reEndTime", l.get("endTime"),
                "remark", l.get("remark"), "remarkOff", l.get("remarkOff"), "imagePath", l.get("imagePath"), "imageOffPath", l.get("imageOffPath"), "name", m.get("name"), "headImg", m.get("headImg")),
                "remarkList", l.getJSONArray("remarkList") == null ? new JSONArray() : l.get("remarkList")));
    }

    /** Sets a sign log's duty status by hand, keeping the remark with its time. */
    Object updateSignStatus(JSONObject p) {
        JSONObject l = find("signLogs", "signLogId", p.get("signLogId"));
        if (l == null) return o("resultCode", 500, "resultDesc", "没有该值班记录");
        if (l.getJSONArray("remarkList") == null) l.put("remarkList", new JSONArray());
        l.fluentPut("status", p.getInteger("status")).getJSONArray("remarkList").add(o("remark", p.getString("remark"), "createTime", System.currentTimeMillis()));
        return app(o());
    }

    /** Duty messages: the sign logs of the org and below whose status is not normal, newest first. */
    Object dutyMessages(JSONObject p) {
        JSONArray r = new JSONArray();
        for (JSONObject l : orgLogs(p.getString("orgId"), "")) {
            JSONObject s = find("signSchedules", "arrangeScheduleId", l.get("arrangeScheduleId")), m = person(l.get("personnelId"));
            if (status(l) != 0) r.add(o("logId", l.get("signLogId"), "scheduleId", l.get("arrangeScheduleId"), "status", status(l), "scheduleName", l.get("scheduleName"), "dutyDate", l.get("dutyDate"),
                    "startTime", s == null ? null : s.get("startTime"), "endTime", s == null ? null : s.get("endTime"), "occurrenceTime", l.get("startTime"), "name", m.get("name"), "headImg", m.get("headImg")));
        }
        r.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("occurrenceTime"), ((JSONObject) a).getLongValue("occurrenceTime")));
        return app(o("messageList", r));
    }

    // ---- school patrol (/api/patrol/*): tasks of points; a point is checked item by item, or at once when it has none ----

    static final String[] PATROL_TASK_STATE = {"", "待执行", "执行中", "完成"}, CHECK_STATE = {"未巡更", "正常", "异常"};

    static JSONObject patrolResult(boolean success, String msg) {
        return api(o("result", o("success", success, "msg", msg)));
    }

    /** A page (pageIndex, pageSize) of the tasks in the requested state (1 pending, 2 running, 3 done). */
    Object schoolPatrolTasks(JSONObject p) {
        JSONArray r = new JSONArray();
        int size = p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : 10, skip = size * p.getIntValue("pageIndex");
        for (JSONObject t : all("schoolPatrolTasks", t -> p.get("status") == null || t.getString("status").equals(p.getString("status")))) {
            if (skip-- > 0) continue;
            if (r.size() == size) break;
            int checked = 0;
            for (Object e : t.getJSONArray("points")) if (((JSONObject) e).getIntValue("status") != 0) checked++;
            r.add(o("taskId", t.get("taskId"), "title", t.get("title"), "projectName", find("orgList", "id", t.get("projectId")).get("name"), "startTime", t.get("startTime"),
                    "endTime", t.get("endTime"), "personNames", t.get("personNames"), "pointNum", t.getJSONArray("points").size(), "checkedPointNum", checked,
                    "status", t.get("status"), "statusDesc", PATROL_TASK_STATE[t.getIntValue("status")]));
        }
        return api(o("list", r));
    }

    /** The task's rules and points; it can be finished once every point is checked. */
    Object schoolPatrolTask(JSONObject p) {
        JSONObject t = find("schoolPatrolTasks", "taskId", p.get("taskId"));
        if (t == null) return o("code", 1, "msg", "巡更任务不存在");
        JSONArray points = new JSONArray();
        boolean all = true;
        for (Object e : t.getJSONArray("points")) {
            JSONObject pt = (JSONObject) e;
            all &= pt.getIntValue("status") != 0;
            points.add(o("pointId", pt.get("pointId"), "name", pt.get("name"), "status", pt.get("status"), "statusDesc", CHECK_STATE[pt.getIntValue("status")]));
        }
        JSONObject r = o("canFinish", all && t.getIntValue("status") != 3, "pointLists", points);
        for (String k : new String[]{"title", "startTime", "endTime", "requirement", "isFace", "isQrCode", "isRange", "range"}) r.put(k, t.get(k));
        return api(o("result", r));
    }

    /** Metres between two positions (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The point named by pointId, or whose QR code was scanned (qrCodeContent), with its items; a task with a range wants the guard within it. */
    Object schoolPatrolPoint(JSONObject p) {
        JSONObject t = find("schoolPatrolTasks", "taskId", p.get("taskId"));
        if (t == null || t.getIntValue("status") == 3) return o("code", 1, "msg", t == null ? "巡更任务不存在" : "巡更任务已完成");
        boolean scanned = p.get("pointId") == null;
        JSONObject pt = null;
        for (Object e : t.getJSONArray("points"))
            if (String.valueOf(scanned ? p.get("qrCodeContent") : p.get("pointId")).equals(((JSONObject) e).getString(scanned ? "qrCode" : "pointId"))) pt = (JSONObject) e;
        if (pt == null) return o("code", 1, "msg", scanned ? "该二维码不是本任务的巡更点" : "巡更点不存在");
        if (t.getIntValue("isRange") == 1 && metres(p.getDoubleValue("latitude"), p.getDoubleValue("longitude"), pt.getDoubleValue("latitude"), pt.getDoubleValue("longitude")) > t.getIntValue("range"))
            return o("code", 1, "msg", "不在巡更点" + t.get("range") + "米范围内");
        JSONArray items = new JSONArray();
        for (Object e : pt.getJSONArray("items")) {
            JSONObject i = (JSONObject) e;
            items.add(o("id", i.get("id"), "name", i.get("name"), "requirement", i.get("requirement"), "status", i.get("status"),
                    "statusDesc", i.getIntValue("status") == 0 ? "未检查" : CHECK_STATE[i.getIntValue("status")], "remark", i.get("remark")));
        }
        return api(o("taskId", t.get("taskId"), "pointId", pt.get("pointId"), "name", pt.get("name"), "patrolPointItemLists", items));
    }

    /** The point (pointId) of a task (taskId) that is not finished, or null. */
    JSONObject openPoint(JSONObject p) {
        JSONObject t = find("schoolPatrolTasks", "taskId", p.get("taskId"));
        if (t != null && t.getIntValue("status") != 3)
            for (Object e : t.getJSONArray("points")) if (((JSONObject) e).getString("pointId").equals(p.getString("pointId"))) return (JSONObject) e;
        return null;
    }

    /** The results of a point's items (pointItems: id, status 1 normal / 2 abnormal, remark): every item must be marked; one abnormal item makes the point abnormal. */
    Object schoolPatrolSubmit(JSONObject p) {
        JSONObject pt = openPoint(p);
        if (pt == null) return patrolResult(false, "巡更点不存在或任务已完成");
        Map<String, JSONObject> results = new HashMap<>();
        for (Object e : p.getJSONArray("pointItems")) results.put(((JSONObject) e).getString("id"), (JSONObject) e);
        int status = 1;
        for (Object e : pt.getJSONArray("items")) {
            JSONObject in = results.get(((JSONObject) e).getString("id"));
            if (in == null || in.getIntValue("status") != 1 && in.getIntValue("status") != 2) return patrolResult(false, "请检查所有巡更项");
            status = Math.max(status, in.getIntValue("status"));
        }
        for (Object e : pt.getJSONArray("items")) {
            JSONObject in = results.get(((JSONObject) e).getString("id"));
            ((JSONObject) e).fluentPut("status", in.get("status")).put("remark", in.get("remark"));
        }
        return schoolPatrolCheck(p, status, null);
    }

    /** Marks the point checked (1 normal, 2 abnormal) where and when the guard was; the task is then running. */
    Object schoolPatrolCheck(JSONObject p, int status, String remark) {
        JSONObject pt = openPoint(p);
        if (pt == null || status != 1 && status != 2) return patrolResult(false, pt == null ? "巡更点不存在或任务已完成" : "请选择巡更结果");
        pt.fluentPut("status", status).fluentPut("remark", remark).fluentPut("checkTime", System.currentTimeMillis())
                .fluentPut("checkLatitude", p.get("checkLatitude")).fluentPut("checkLongitude", p.get("checkLongitude")).put("checkAddress", p.get("checkAddress"));
        JSONObject t = find("schoolPatrolTasks", "taskId", p.get("taskId"));
        if (t.getIntValue("status") == 1) t.put("status", 2);
        return patrolResult(true, "提交成功");
    }

    Object schoolPatrolFinish(JSONObject p) {
        JSONObject t = find("schoolPatrolTasks", "taskId", p.get("taskId"));
        if (t == null || !((JSONObject) schoolPatrolTask(p)).getJSONObject("data").getJSONObject("result").getBooleanValue("canFinish"))
            return patrolResult(false, t == null ? "巡更任务不存在" : "还有未巡更的点位");
        t.put("status", 3);
        return patrolResult(true, "巡更任务已完成");
    }

    // ---- security robots (/api/robot/*): the robots of each project and the faces they captured ----

    Object robotProjects(JSONObject p) {
        JSONArray r = new JSONArray();
        for (Object e : db.getJSONArray("orgList")) {
            JSONObject org = (JSONObject) e;
            if (!all("robots", b -> b.getString("projectId").equals(org.getString("id"))).isEmpty()) r.add(o("projectId", org.getString("id"), "projectName", org.get("name")));
        }
        return api(o("list", r));
    }

    /** A page of the captures, newest first, of one robot (deviceId) or all, between startTime and endTime when given. */
    Object robotFaces(JSONObject p) {
        String from = p.getString("startTime"), to = p.getString("endTime"), device = p.getString("deviceId");
        List<JSONObject> faces = all("robotFaces", f -> (device == null || device.equals(f.getString("deviceId")))
                && (from == null || f.getString("alarmTime").compareTo(from) >= 0) && (to == null || f.getString("alarmTime").compareTo(to) <= 0));
        faces.sort((a, b) -> b.getString("alarmTime").compareTo(a.getString("alarmTime")));
        int size = p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : 10, skip = size * p.getIntValue("pageIndex");
        JSONArray r = new JSONArray();
        for (JSONObject f : faces.subList(Math.min(skip, faces.size()), Math.min(skip + size, faces.size()))) {
            JSONObject robot = find("robots", "deviceId", f.get("deviceId"));
            r.add(o("alarmTime", f.get("alarmTime"), "imgPath", f.get("imgPath"), "sprintType", f.get("sprintType"),
                    "projectName", find("orgList", "id", robot.get("projectId")).get("name")));
        }
        return api(o("list", r));
    }

    /** OA single sign-on (OAModel's absolute host): a known login name gets the OA entry page (menu-preview) with a fresh ssoToken. */
    Object oaSso(JSONObject p) {
        JSONObject u = find("users", "loginName", p.getString("loginName"));
        return u == null ? o("code", 1, "msg", "OA账号不存在") : api(o("url", "http://oa.example/wui/index.html#/menu-preview?ssoToken=" + UUID.randomUUID() + "&loginid=" + u.get("loginName")));
    }

    /** Face cloud access tokens issued to the seed's faceClients. */
    final Set<String> faceTokens = ConcurrentHashMap.newKeySet();

    Object faceToken(JSONObject p) {
        for (Object e : db.getJSONArray("faceClients")) {
            JSONObject c = (JSONObject) e;
            // Only the client id and secret are compared here, and grant_type is never read; the
            // face cloud's token endpoint also requires grant_type=client_credentials.
            if (c.getString("clientId").equals(p.getString("client_id")) && c.getString("clientSecret").equals(p.getString("client_secret"))) {
                String t = UUID.randomUUID().toString();
                faceTokens.add(t);
                // The token stays valid for as long as this server runs, because reset() does not
                // clear faceTokens. The face cloud's tokens lapse after the expires_in seconds
                // named in the answer.
                return o("access_token", t, "expires_in", 2592000);
            }
        }
        return o("error", "invalid_client", "error_description", "unknown client id");
    }

    /** A face cloud call: a valid access_token, then the answer (error_code 0 with result) or the handler's error. */
    Object face(JSONObject p, Function<JSONObject, Object> h) {
        if (!faceTokens.contains(p.getString("access_token"))) return o("error_code", 110, "error_msg", "Access token invalid or no longer valid", "log_id", System.nanoTime());
        Object r = h.apply(p);
        return r instanceof String ? o("error_code", r.equals("user is not exist") ? 223103 : 222207, "error_msg", r, "log_id", System.nanoTime())
                : o("error_code", 0, "error_msg", "SUCCESS", "log_id", System.nanoTime(), "result", r);
    }

    JSONObject faceUser(JSONObject p, String group) {
        for (Object e : db.getJSONArray("faceUsers")) {
            JSONObject u = (JSONObject) e;
            if (u.getString("userId").equals(p.getString("user_id")) && ("," + group + ",").contains("," + u.getString("groupId") + ",")) return u;
        }
        return null;
    }

    Object faceUserGet(JSONObject p) {
        JSONObject u = faceUser(p, p.getString("group_id"));
        return u == null ? "user is not exist" : o("user_list", new JSONArray().fluentAdd(o("user_info", u.get("userInfo"), "group_id", u.get("groupId"))));
    }

    /** Adds the face to the user (made on first use). */
    Object faceUserAdd(JSONObject p) {
        JSONObject u = faceUser(p, p.getString("group_id"));
        if (u == null) db.getJSONArray("faceUsers").add(u = o("groupId", p.get("group_id"), "userId", p.get("user_id"), "userInfo", p.get("user_info"), "faces", new JSONArray()));
        // Any string is stored as a face here, even one that is not a picture, and every call
        // appends to the user's faces. The face cloud rejects an image in which it finds no face.
        u.getJSONArray("faces").add(p.getString("image"));
        return o("face_token", UUID.nameUUIDFromBytes(p.getString("image").getBytes(UTF_8)).toString().replace("-", ""));
    }

    /** Scores the image against the user's faces: 100 less the mean grey difference of 16x16 thumbnails, in percent. */
    Object faceSearch(JSONObject p) {
        // A search here needs user_id, and that user must be stored in one of the listed groups;
        // otherwise the answer is "match user is not found". The face cloud treats user_id as
        // optional and, without it, searches every user of the groups. This answer also lists only
        // that one user.
        JSONObject u = faceUser(p, p.getString("group_id_list"));
        if (u == null) return "match user is not found";
        double best = 0;
        for (Object f : u.getJSONArray("faces")) best = Math.max(best, similarity(p.getString("image"), (String) f));
        return o("face_token", UUID.nameUUIDFromBytes(p.getString("image").getBytes(UTF_8)).toString().replace("-", ""),
                "user_list", new JSONArray().fluentAdd(o("group_id", u.get("groupId"), "user_id", u.get("userId"), "user_info", u.get("userInfo"), "score", best)));
    }

    static double similarity(String a, String b) {
        try {
            // The score compares 16x16 grey thumbnails pixel by pixel instead of matching face
            // features as the face cloud does. Two identical images give 100. An all-white image
            // against an all-black one differs by 255 at every pixel, so it gives 100 - 255 * 100
            // / 255 = 0.
            int[] x = thumb(a), y = thumb(b);
            double diff = 0;
            for (int i = 0; i < x.length; i++) diff += Math.abs(x[i] - y[i]);
            return 100 - diff / x.length * 100 / 255;
        } catch (Exception e) {
            // An image that can't be decoded scores 100 only against the very same base64 string
            // and 0 against anything else. The face cloud answers an unreadable image with an
            // error instead.
            return a.equals(b) ? 100 : 0;
        }
    }

    static int[] thumb(String base64) throws IOException {
        java.awt.image.BufferedImage src = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        int[] g = new int[256];
        for (int i = 0; i < 256; i++) {
            int rgb = src.getRGB(i % 16 * src.getWidth() / 16, i / 16 * src.getHeight() / 16);
            g[i] = ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) / 3;
        }
        return g;
    }

    // ---- school alarms and the tasks they are dispatched as: an alarm is 1 waiting, 2 in hand, 3 dealt with; a task is
    // 1 to receive, 2 received, 3 arrived, 4 completed, 5 completed by others before it was received

    static final String[] ALARM_STATE = {"", "待处理", "处理中", "已处理"}, TASK_STATE = {"", "待接收", "已接收", "处理中", "已完成", "已完成未接收"};

    /** The task states of a list tab: 1 to receive, 2 in hand, 3 dealt with, 4 completed unreceived. */
    static final String[] TASK_TABS = {"", "1", "23", "4", "5"};

    static String stamp() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** Whether the project lies in the org of the request's user. */
    boolean mine(JSONObject p, Object projectId) {
        JSONObject org = find("orgList", "id", projectId), me = me(p);
        return org != null && me.get("orgId") != null && under(org, me.getString("orgId"));
    }

    /** An alarm with its event, event type, project and state named, as the lists and the detail read it. */
    JSONObject schoolAlarmRow(JSONObject a) {
        if (a == null) return null;
        JSONObject ev = find("schoolEvents", "eventId", a.get("eventId")), r = a.clone();
        r.fluentPut("eventName", ev.get("eventName")).fluentPut("eventType", ev.get("eventName")).fluentPut("level", ev.get("level"))
                .fluentPut("eventTypeId", ev.get("eventTypeId")).fluentPut("eventTypeName", find("schoolEventTypes", "eventTypeId", ev.get("eventTypeId")).get("eventTypeName"))
                .fluentPut("projectName", find("orgList", "id", a.get("projectId")).get("name")).put("statusDesc", ALARM_STATE[a.getIntValue("status")]);
        return r;
    }

    /** A task assignment over its alarm's row. */
    JSONObject schoolTaskRow(JSONObject t) {
        if (t == null) return null;
        JSONObject r = schoolAlarmRow(find("schoolAlarms", "alarmId", t.get("alarmId")));
        r.putAll(t);
        r.fluentPut("statusName", TASK_STATE[t.getIntValue("status")]).put("statusDesc", TASK_STATE[t.getIntValue("status")]);
        return r;
    }

    Object schoolInfo(JSONObject row) {
        if (row == null) return o("code", 1, "msg", "数据不存在");
        return api(o("result", o("info", row, "fileList", row.get("files"), "handleList", row.get("handles"))));
    }

    /** The user's tasks in the states of the tab, narrowed to a project or to the filter's level and event type. */
    List<JSONObject> schoolTasks(JSONObject p, String states) {
        List<JSONObject> r = new java.util.ArrayList<>();
        for (JSONObject t : all("schoolTasks", t -> t.get("personnelId").equals(me(p).get("personnelId")) && states.contains(t.getString("status")))) {
            JSONObject row = schoolTaskRow(t);
            boolean ok = true;
            for (String k : new String[]{"projectId", "level", "eventTypeId"}) ok &= p.get(k) == null || p.getString(k).equals(row.getString(k));
            if (ok) r.add(row);
        }
        r.sort((a, b) -> b.getString("alarmTime").compareTo(a.getString("alarmTime")));
        return r;
    }

    Object schoolTaskList(JSONObject p) {
        return api(o("list", schoolTasks(p, TASK_TABS[p.getIntValue("status")])));
    }

    /** The projects of the user's org with their places and the user's open tasks there. */
    Object schoolTaskProjects(JSONObject p) {
        JSONArray list = new JSONArray();
        int total = 0;
        for (JSONObject sp : all("schoolProjects", sp -> mine(p, sp.get("projectId")))) {
            int num = schoolTasks(o("accessToken", p.get("accessToken"), "projectId", sp.get("projectId")), "123").size();
            total += num;
            list.add(o("projectId", sp.get("projectId"), "projectName", find("orgList", "id", sp.get("projectId")).get("name"),
                    "latitude", sp.get("latitude"), "longitude", sp.get("longitude"), "num", num));
        }
        return api(o("result", o("taskNum", total, "projectList", list)));
    }

    /** The alarms of the user's projects in the state searched (0: those the user reported), optionally of one device, newest first, a page at a time. */
    Object schoolAlarmList(JSONObject p) {
        int type = p.getIntValue("searchType"), size = p.getIntValue("pageSize"), from = p.getIntValue("pageIndex") * size;
        String device = p.getString("deviceId");
        List<JSONObject> r = all("schoolAlarms", a -> mine(p, a.get("projectId")) && (device == null || device.equals(a.getString("deviceId")))
                && (type == 0 ? a.get("personnelId").equals(me(p).get("personnelId")) : a.getIntValue("status") == type));
        r.sort((a, b) -> b.getString("alarmTime").compareTo(a.getString("alarmTime")));
        JSONArray list = new JSONArray();
        for (JSONObject a : r.subList(Math.min(from, r.size()), Math.min(from + size, r.size()))) list.add(schoolAlarmRow(a));
        return api(o("list", list));
    }

    static JSONObject schoolResult(String failure, String msg) {
        return failure == null ? api(o("result", o("msg", msg))) : o("code", 1, "msg", failure);
    }

    /** Adds an entry by the user to the alarm's history; files come as the app's fileList, [{type, path}]. */
    void schoolHandle(JSONObject p, JSONObject alarm, String action, String content, String fileList) {
        JSONArray files = new JSONArray();
        if (fileList != null) for (Object f : JSON.parseArray(fileList)) files.add(o("filePath", ((JSONObject) f).get("path"), "fileType", ((JSONObject) f).getString("type")));
        alarm.getJSONArray("handles").add(o("title", find("people", "personnelId", me(p).get("personnelId")).get("name") + " " + action,
                "content", content, "handleTime", stamp(), "handleFileList", files));
    }

    /** Receives (state 1) or arrives at (state 2) the user's task; the request names the state it saw. */
    Object schoolTaskNextStep(JSONObject p) {
        JSONObject t = find("schoolTasks", "taskPersonId", p.get("taskPersonId"));
        if (t == null || !t.get("personnelId").equals(me(p).get("personnelId"))) return schoolResult("任务不存在", null);
        int status = t.getIntValue("status");
        if (status != p.getIntValue("status") || status > 2) return schoolResult("任务状态已变更，请刷新", null);
        JSONObject alarm = find("schoolAlarms", "alarmId", t.get("alarmId"));
        t.put("status", status + 1);
        if (status == 1) alarm.put("status", Math.max(2, alarm.getIntValue("status")));
        else t.put("handleTime", stamp());
        schoolHandle(p, alarm, status == 1 ? "接收任务" : "到达现场", null, null);
        return schoolResult(null, status == 1 ? "接收成功" : "已到达现场");
    }

    /** A reply (handleType 1) or the completion (2) of the user's arrived task, with text and files; completion ends the alarm and the tasks not yet received. */
    Object schoolTaskComplete(JSONObject p) {
        JSONObject t = find("schoolTasks", "taskPersonId", p.get("taskPersonId"));
        if (t == null || !t.get("personnelId").equals(me(p).get("personnelId")) || t.getIntValue("status") != 3) return schoolResult("任务不在处理中", null);
        JSONObject alarm = find("schoolAlarms", "alarmId", t.get("alarmId"));
        boolean done = p.getIntValue("handleType") == 2;
        schoolHandle(p, alarm, done ? "处置完成" : "回复", p.getString("content"), p.getString("fileList"));
        if (done) {
            t.fluentPut("status", 4).put("completeTime", stamp());
            alarm.fluentPut("status", 3).put("completeTime", t.get("completeTime"));
            for (JSONObject other : all("schoolTasks", x -> x.get("alarmId").equals(alarm.get("alarmId")) && x.getIntValue("status") == 1)) other.put("status", 5);
        }
        return schoolResult(null, "提交成功");
    }

    /** Stores a reported event as a waiting alarm of the given project (else the user's own), reported by the user by hand (source 5). */
    Object schoolAlarmReport(JSONObject p) {
        JSONObject ev = find("schoolEvents", "eventId", p.get("eventId")), me = me(p);
        String failure = ev == null ? "事件类型不存在" : p.getString("content") == null || p.getString("content").isEmpty() ? "请输入事件描述" : null;
        if (failure != null) return api(o("result", o("success", false, "msg", failure)));
        Object project = p.get("projectId") != null ? p.get("projectId") : me.get("projectId");
        JSONObject alarm = o("alarmId", nextId("schoolAlarms", "alarmId"), "eventId", ev.get("eventId"), "projectId", project, "regionName", "",
                "sourceType", 5, "sourceName", find("people", "personnelId", me.get("personnelId")).get("name"), "personnelId", me.get("personnelId"),
                "status", 1, "alarmTime", stamp(), "files", new JSONArray(), "handles", new JSONArray());
        schoolHandle(p, alarm, "上报事件", p.getString("content"), p.getString("fileList"));
        for (Object f : alarm.getJSONArray("handles").getJSONObject(0).getJSONArray("handleFileList"))
            alarm.getJSONArray("files").add(o("id", String.valueOf(++seq), "filePath", ((JSONObject) f).get("filePath"), "fileType", ((JSONObject) f).getIntValue("fileType")));
        if (!alarm.getJSONArray("files").isEmpty()) alarm.put("imgPath", alarm.getJSONArray("files").getJSONObject(0).get("filePath"));
        db.getJSONArray("schoolAlarms").add(alarm);
        return api(o("result", o("success", true, "msg", "上报成功")));
    }

    /** An emergency report from a large activity (projectId = activityId): kept with the user and the position. */
    Object onekeyAlarm(JSONObject p) {
        JSONObject me = me(p), act = find("hdActivities", "activityId", p.get("projectId"));
        if (me == null || act == null) return api(o("result", o("success", false, "msg", "活动不存在")));
        if (!db.containsKey("onekeyAlarms")) db.put("onekeyAlarms", new JSONArray());
        db.getJSONArray("onekeyAlarms").add(o("personnelId", me.get("personnelId"), "projectId", p.get("projectId"), "latitude", p.get("latitude"),
                "longitude", p.get("longitude"), "address", p.get("address"), "alarmTime", stamp()));
        return api(o("result", o("success", true, "msg", "上报成功")));
    }

    /** Large activities of the list tab (status), their name holding the search text. */
    Object hdList(JSONObject p) {
        JSONArray r = new JSONArray();
        for (Object e : db.getJSONArray("hdActivities")) {
            JSONObject a = (JSONObject) e;
            if (a.getString("status").equals(p.getString("status")) && (p.getString("name") == null || a.getString("name").contains(p.getString("name")))) r.add(a);
        }
        return api(o("list", r));
    }

    List<JSONObject> hdRows(String coll, JSONObject p) {
        List<JSONObject> r = new java.util.ArrayList<>();
        for (Object e : db.getJSONArray(coll)) if (((JSONObject) e).getString("activityId").equals(p.getString("activityId"))) r.add((JSONObject) e);
        return r;
    }

    /** The user's place in the activity: the defence group (id) he joined. */
    JSONObject hdMember(String activityId, JSONObject user) {
        for (Object e : db.getJSONArray("hdMembers")) {
            JSONObject m = (JSONObject) e;
            if (user != null && m.getString("activityId").equals(activityId) && m.get("personnelId").equals(user.get("personnelId"))) return m;
        }
        return null;
    }

    /** The user joins (or moves to) a defence group of the activity. */
    Object hdSelect(JSONObject p) {
        JSONObject sec = find("hdSecurities", "id", p.get("securityId")), me = user(p), m = hdMember(p.getString("activityId"), me);
        if (sec == null || !sec.getString("activityId").equals(p.getString("activityId"))) return o("code", 1, "msg", "布控组不存在");
        if (m == null) db.getJSONArray("hdMembers").add(m = o("activityId", sec.get("activityId"), "personnelId", me.get("personnelId"), "post", me.get("postName")));
        m.put("securityId", sec.get("id"));
        m.put("id", sec.get("id"));
        return o("code", 0, "msg", "ok");
    }

    /** The activity's people with their group and position: the last located heartbeat of their account, else the position on record. */
    Object hdPeople(JSONObject p) {
        JSONArray r = new JSONArray();
        for (JSONObject m : hdRows("hdMembers", p)) {
            JSONObject person = find("people", "personnelId", m.get("personnelId")), account = find("users", "personnelId", m.get("personnelId"));
            Object lat = m.get("latitude"), lon = m.get("longitude");
            for (JSONObject h : heartbeats)
                if (account != null && h.getLongValue("userId") == account.getLongValue("id") && h.getDoubleValue("latitude") != 0) {
                    lat = h.get("latitude");
                    lon = h.get("longitude");
                }
            r.add(o("personName", person.get("name"), "post", m.get("post"), "securityName", find("hdSecurities", "id", m.get("securityId")).get("name"),
                    "phone", person.get("phone"), "job", person.get("job"), "latitude", lat, "longitude", lon));
        }
        return api(o("list", r));
    }

    /** Duty orders of the activity for the group, newest first. */
    Object hdOrders(JSONObject p) {
        List<JSONObject> r = hdRows("hdOrders", p);
        r.removeIf(d -> !d.getString("securityId").equals(p.getString("securityId")));
        r.sort((a, b) -> Long.compare(b.getLongValue("dutyOrderId"), a.getLongValue("dutyOrderId")));
        return api(o("list", r));
    }

    Object hdEvent(JSONObject p) {
        if (find("hdActivities", "activityId", p.get("activityId")) == null) return o("code", 1, "msg", "活动不存在");
        db.getJSONArray("hdEvents").add(o("id", nextId("hdEvents", "id"), "activityId", p.get("activityId"), "title", p.get("title"), "type", p.get("type"),
                "content", p.get("content"), "fileList", JSON.parseArray(p.getString("fileList")), "personnelId", user(p).get("personnelId"), "time", System.currentTimeMillis()));
        return o("code", 0, "msg", "ok");
    }

    /** The dictionary rows of a type as label/value. */
    Object dictGet(JSONObject p) {
        JSONArray r = new JSONArray();
        for (Object e : db.getJSONArray("dictionary"))
            if (((JSONObject) e).getString("typeCode").equals(p.getString("type"))) r.add(o("label", ((JSONObject) e).get("text"), "value", ((JSONObject) e).get("value")));
        return api(o("list", r));
    }

    /** The user's sign of the activity today (in and out; 0 = not yet); state 2 while signed in, so the next sign signs out. */
    Object actGetSign(JSONObject p) {
        JSONObject me = user(p), today = null;
        for (JSONObject s : hdRows("hdSigns", p))
            if (s.get("personnelId").equals(me.get("personnelId")) && day(s.getLongValue("inTime")).equals(LocalDate.now().toString())) today = s;
        if (today == null) today = o("signId", 0, "inTime", 0, "outTime", 0);
        return o("sign", o("signId", today.get("signId"), "state", today.getLongValue("inTime") > 0 && today.getLongValue("outTime") == 0 ? 2 : 1),
                "list", new Object[]{o("state", 1, "signTime", today.get("inTime"), "imagePath", today.get("inPath")), o("state", 2, "signTime", today.get("outTime"), "imagePath", today.get("outPath"))});
    }

    /** Signs in (no signId) or out (signId of the user's open sign) with the uploaded photo and place. */
    Object actSign(JSONObject p) {
        JSONObject me = user(p);
        if (find("hdActivities", "activityId", p.get("activityId")) == null) return o("resultCode", 500, "resultDesc", "活动不存在");
        if (p.getString("signId") == null) {
            db.getJSONArray("hdSigns").add(o("signId", nextId("hdSigns", "signId"), "activityId", p.getLong("activityId"), "personnelId", me.get("personnelId"), "inTime", System.currentTimeMillis(),
                    "inPath", p.get("path"), "outTime", 0, "address", p.get("address"), "latitude", p.get("latitude"), "longitude", p.get("longitude")));
            return o("resultCode", 200, "resultDesc", "签到成功");
        }
        JSONObject s = find("hdSigns", "signId", p.get("signId"));
        if (s == null || !s.get("personnelId").equals(me.get("personnelId")) || s.getLongValue("outTime") > 0) return o("resultCode", 500, "resultDesc", "没有可签退的签到");
        s.fluentPut("outTime", System.currentTimeMillis()).put("outPath", p.get("path"));
        return o("resultCode", 200, "resultDesc", "签退成功");
    }

    static String day(long ms) {
        return java.time.Instant.ofEpochMilli(ms).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** The days on which the activity has signs, first to last. */
    Object actSignDays(JSONObject p) {
        java.util.TreeSet<String> days = new java.util.TreeSet<>();
        for (JSONObject s : hdRows("hdSigns", p)) days.add(day(s.getLongValue("inTime")));
        return o("resultCode", 200, "resultDesc", "ok", "dateList", days);
    }

    /** Everybody's signs in and out of the activity on the day, in time order. */
    Object actSignLog(JSONObject p) {
        List<JSONObject> r = new java.util.ArrayList<>();
        for (JSONObject s : hdRows("hdSigns", p))
            for (int state = 1; state <= 2; state++) {
                long t = s.getLongValue(state == 1 ? "inTime" : "outTime");
                if (t > 0 && day(t).equals(p.getString("date")))
                    r.add(o("personName", find("people", "personnelId", s.get("personnelId")).get("name"), "signTime", t, "state", state, "imagePath", s.get(state == 1 ? "inPath" : "outPath")));
            }
        r.sort((a, b) -> Long.compare(a.getLongValue("signTime"), b.getLongValue("signTime")));
        return o("resultCode", 200, "resultDesc", "ok", "signLogList", r);
    }

    /** The logged-in user's password changes only when the old one is given right. */
    Object changePwd(JSONObject p) {
        JSONObject u = me(p);
        if (!String.valueOf(u.get("password")).equals(p.getString("oldPassword"))) return o("code", 1, "msg", "原密码错误");
        u.put("password", p.getString("newPassword"));
        return o("code", 0, "msg", "ok");
    }

    /** The uploaded picture becomes the logged-in user's head image. */
    Object uploadHeadImg(JSONObject p) {
        String path = p.getJSONArray("file").getJSONObject(0).getString("path");
        find("people", "personnelId", me(p).get("personnelId")).put("headImg", path);
        return api(o("newHeadImg", path));
    }
}
