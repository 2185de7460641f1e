// Stand-in server for the app's back ends: the remote survey platform (/explore/*: the meetings of
// meetings.json, who entered and left them) and the remote guide platform (/guide/*: guide records
// served by the agents of guideAgents.json, their messages, room, end and evaluation).
package ecityserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Survey: a page of the meetings of a client (clientUserId = ID card number), a meeting by its number,
 * and each entry/exit of a person (meetingId = the meeting number, as the app sends it). Guide: a
 * record per guide started (one open record per client), its agent, IM group and room; messages to
 * an agent; the end (who ended it and how) and the evaluation. All kept in memory while the server runs.
 */
public class GuideEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, List<JsonObject>> VISITS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> RECORDS = new ConcurrentHashMap<>();
    private static final List<JsonObject> AGENT_MESSAGES = new CopyOnWriteArrayList<>();
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    static void register(EcityServer s) {
        s.json("/explore/meeting/pageQueryMeetings", req -> meetings(s, req.field("clientUserId"),
                Integer.parseInt(req.field("pageNum")), Integer.parseInt(req.field("pageSize"))));
        s.json("/explore/meeting/getMeetingRecordByNo", req -> meeting(s, req.param("meetingNumber")));
        s.json("/explore/inMeeting/inClientCMeeting", req -> enter(s, req));
        s.json("/explore/inMeeting/outMeetingPerson", req -> leave(req));

        s.json("/guide/record/startGuid", req -> start(s, req));
        s.json("/guide/record/welcomeMsg", req -> welcome(s, record(req.param("recordId"))));
        s.json("/guide/room/getRoomInfo", req -> room(record(req.param("recordId"))));
        s.json("/guide/record/sendServerMsg", req -> toAgent(s, req.field("toUserId"), req.field("msgContent")));
        s.json("/guide/record/endGuide", req -> end(req));
        s.json("/guide/record/evaluate", req -> evaluate(req));
    }

    /** Who entered (inTime, place) and left (outTime, outPlace) the meeting of this number, in order of entry. */
    public static List<JsonObject> visits(String meetingNumber) {
        return new ArrayList<>(VISITS.getOrDefault(meetingNumber, List.of()));
    }

    /** The guide record of this id (status OPEN or END, end and evaluation fields), or null. */
    public static JsonObject guide(String id) {
        return RECORDS.get(id);
    }

    /** Every message sent to an agent: {toUserId, msgContent}. */
    public static List<JsonObject> agentMessages() {
        return new ArrayList<>(AGENT_MESSAGES);
    }

    /** A MyBatis-Plus page (current counts from 1; 0 or less is the first page). */
    static JsonObject meetings(EcityServer s, String clientUserId, int pageNum, int pageSize) throws Exception {
        if (clientUserId.isEmpty()) throw new EcityServer.Refused(400, "客户证件号不能为空");
        List<JsonElement> mine = new ArrayList<>();
        for (JsonElement m : s.data("meetings.json").getAsJsonArray()) {
            if (clientUserId.equals(m.getAsJsonObject().get("clientUserId").getAsString())) mine.add(m);
        }
        int size = Math.max(pageSize, 1);
        int current = Math.max(pageNum, 1);
        JsonObject page = new JsonObject();
        JsonArray records = new JsonArray();
        mine.stream().skip((long) (current - 1) * size).limit(size).forEach(records::add);
        page.add("records", records);
        page.addProperty("total", mine.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", (mine.size() + size - 1) / size);
        return page;
    }

    static JsonObject meeting(EcityServer s, String meetingNumber) throws Exception {
        for (JsonElement m : s.data("meetings.json").getAsJsonArray()) {
            if (m.getAsJsonObject().get("meetingNumber").getAsString().equals(meetingNumber)) return m.getAsJsonObject();
        }
        throw new EcityServer.Refused(404, "会议号不存在");
    }

    /** A person enters a meeting that has not ended, once at a time. */
    static Object enter(EcityServer s, Req req) throws Exception {
        String number = req.field("meetingId");
        if ("1".equals(meeting(s, number).get("endFlag").getAsString())) throw new EcityServer.Refused(500, "会议已结束");
        String userId = req.field("userId");
        if (userId.isEmpty()) throw new EcityServer.Refused(400, "用户不能为空");
        if (open(number, userId) != null) throw new EcityServer.Refused(500, "已在会议中");
        JsonObject visit = new JsonObject();
        visit.addProperty("userId", userId);
        visit.addProperty("userName", req.field("userName"));
        visit.addProperty("inTime", LocalDateTime.now().format(TIME));
        visit.add("place", place(req));
        VISITS.computeIfAbsent(number, k -> new CopyOnWriteArrayList<>()).add(visit);
        return null;
    }

    static Object leave(Req req) {
        JsonObject visit = open(req.field("meetingId"), req.field("clientId"));
        if (visit == null) throw new EcityServer.Refused(500, "未在会议中");
        visit.addProperty("outTime", LocalDateTime.now().format(TIME));
        visit.add("outPlace", place(req));
        return null;
    }

    private static JsonObject open(String meetingNumber, String userId) {
        for (JsonObject v : VISITS.getOrDefault(meetingNumber, List.of())) {
            if (v.get("userId").getAsString().equals(userId) && !v.has("outTime")) return v;
        }
        return null;
    }

    private static JsonObject place(Req req) {
        JsonObject place = new JsonObject();
        for (String key : new String[]{"longitude", "latitude", "address"}) place.addProperty(key, req.field(key));
        return place;
    }

    /**
     * A new record for the client, served by the first agent of the item's department (else the first
     * agent of no department); refused while the client has one open.
     */
    static synchronized JsonObject start(EcityServer s, Req req) throws Exception {
        String client = req.field("clientUserId");
        if (client.isEmpty() || req.field("itemId").isEmpty()) throw new EcityServer.Refused(400, "用户和事项不能为空");
        for (JsonObject r : RECORDS.values()) {
            if (r.get("clientUserId").getAsString().equals(client) && "OPEN".equals(r.get("status").getAsString())) {
                throw new EcityServer.Refused(500, "存在未处理会话，请勿重复提交");
            }
        }
        JsonObject agent = null;
        for (JsonElement a : s.data("guideAgents.json").getAsJsonArray()) {
            JsonObject o = a.getAsJsonObject();
            boolean serves = o.getAsJsonArray("deptIds").contains(req.json.get("deptId"));
            if (serves || agent == null && o.getAsJsonArray("deptIds").isEmpty()) agent = o;
            if (serves) break;
        }
        if (agent == null) throw new EcityServer.Refused(500, "暂无可接待的导办人员");
        int n = NEXT.getAndIncrement();
        JsonObject record = req.json.deepCopy();
        record.addProperty("id", "g" + (7000 + n));
        record.addProperty("groupId", "guide_g" + (7000 + n));
        record.addProperty("roomString", String.valueOf(880000 + n));
        record.add("sysUserId", agent.get("sysUserId"));
        record.add("sysUserName", agent.get("sysUserName"));
        record.addProperty("status", "OPEN");
        record.addProperty("createTime", (int) (System.currentTimeMillis() / 1000));
        RECORDS.put(record.get("id").getAsString(), record);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "sysUserId", "sysUserName", "groupId"}) data.add(key, record.get(key));
        return data;
    }

    private static JsonObject record(String id) {
        JsonObject record = RECORDS.get(id);
        if (record == null) throw new EcityServer.Refused(404, "导办记录不存在");
        return record;
    }

    /** The agent's welcome goes into the record's group chat (kept as the record's welcome). */
    static Object welcome(EcityServer s, JsonObject record) throws Exception {
        for (JsonElement a : s.data("guideAgents.json").getAsJsonArray()) {
            if (a.getAsJsonObject().get("sysUserId").equals(record.get("sysUserId"))) record.add("welcome", a.getAsJsonObject().get("welcome"));
        }
        return null;
    }

    static JsonObject room(JsonObject record) {
        boolean finished = !"OPEN".equals(record.get("status").getAsString());
        JsonObject room = new JsonObject();
        room.add("roomString", record.get("roomString"));
        room.add("sysUserId", record.get("sysUserId"));
        room.add("clientUserId", record.get("clientUserId"));
        room.addProperty("isFinished", finished);
        room.add("createTime", record.get("createTime"));
        room.addProperty("destroyTime", finished ? record.get("endTime").getAsInt() : 0);
        JsonObject access = new JsonObject();
        access.addProperty("code", finished ? 2 : 1);
        access.addProperty("desc", finished ? "已结束" : "可进入");
        room.add("accessStatusEnum", access);
        return room;
    }

    static synchronized Object toAgent(EcityServer s, String toUserId, String msgContent) throws Exception {
        boolean known = false;
        for (JsonElement a : s.data("guideAgents.json").getAsJsonArray()) known |= a.getAsJsonObject().get("sysUserId").getAsString().equals(toUserId);
        if (!known) throw new EcityServer.Refused(404, "导办人员不存在");
        JsonObject message = new JsonObject();
        message.addProperty("toUserId", toUserId);
        message.addProperty("msgContent", msgContent);
        AGENT_MESSAGES.add(message);
        return null;
    }

    /** Ends an open record of this client and agent. */
    static synchronized Object end(Req req) {
        JsonObject record = record(req.field("guideId"));
        if (!record.get("clientUserId").getAsString().equals(req.field("clientUserId"))
                || !record.get("sysUserId").getAsString().equals(req.field("sysUserId"))) {
            throw new EcityServer.Refused(403, "无权结束该导办");
        }
        if (!"OPEN".equals(record.get("status").getAsString())) throw new EcityServer.Refused(500, "导办已结束");
        record.addProperty("status", "END");
        record.addProperty("overSide", req.field("overSide"));
        record.addProperty("overType", req.field("overType"));
        record.addProperty("endTime", (int) (System.currentTimeMillis() / 1000));
        return null;
    }

    /** One evaluation per record: a score of 0 to 5, satisfied (1) or not (0), and a remark. */
    static synchronized Object evaluate(Req req) {
        JsonObject record = record(req.field("guideId"));
        if (record.has("evaluateScope")) throw new EcityServer.Refused(500, "该导办已评价");
        int scope = Integer.parseInt(req.field("evaluateScope"));
        int status = Integer.parseInt(req.field("evaluateStatus"));
        if (scope < 0 || scope > 5 || status < 0 || status > 1) throw new EcityServer.Refused(400, "评价参数错误");
        record.addProperty("evaluateScope", scope);
        record.addProperty("evaluateStatus", status);
        record.addProperty("evaluateRemark", req.field("evaluateRemark"));
        return null;
    }
}
