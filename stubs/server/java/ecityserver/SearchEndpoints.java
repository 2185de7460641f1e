// Stand-in server for the app's back ends: the search screens. Suggestions, hot keywords, the service
// search, questions, laws (with their PDF files), the guide search and its item versions, and the
// AI search, each filtered by the request's keyword and paged by pageNum and pageSize.
package ecityserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Data: guideItems.json (the guide's items), searchList.json (service groups by range code),
 * searchProblems.json, searchLaws.json, searchKeywords.json (hot keywords); the service pool
 * (servicePool.json) answers the service search without a range code.
 */
class SearchEndpoints {
    static final int SUGGESTIONS = 10;
    static final int AI_RESULTS = 5;

    static void register(EcityServer s) {
        s.files("/law/", rest -> s.dataBytes("law/" + rest));
        s.app("/app/searchKeyword/search", req -> suggestions(s, req.field("text"), req.field("type")));
        s.app("/app/searchKeyword/list", req -> s.data("searchKeywords.json"));
        s.app("/app/search/list", req -> services(s, req.field("title"), req.field("content")));
        s.app("/app/searchProblem/search", req -> page(matching(s, "searchProblems.json", req.field("name")), req));
        s.app("/app/searchLaw/search", req -> laws(s, req));
        s.json("/zwfwSearch/business/search2", req -> guide(s, req));
        s.json("/zwfwSearch/business/getVersion", req -> version(s, req));
        s.plain("/km-searcher_module/search", req -> ai(s, req.field("message")));
    }

    /** Names that contain the typed text: guide item names ("guide") or the pool's services ("service"). */
    static List<String> suggestions(EcityServer s, String text, String type) throws Exception {
        List<String> names = new ArrayList<>();
        if ("service".equals(type)) {
            for (JsonObject group : each(s.data("servicePool.json").getAsJsonObject().getAsJsonArray("commonSvc"))) {
                for (JsonObject svc : each(group.getAsJsonArray("svcs"))) names.add(svc.get("title").getAsString());
            }
        } else {
            for (JsonObject item : each(s.data("guideItems.json").getAsJsonArray())) names.add(item.get("powerName").getAsString());
        }
        names.removeIf(name -> text.isEmpty() || !name.contains(text));
        return names.subList(0, Math.min(SUGGESTIONS, names.size()));
    }

    /**
     * Groups [{type, list[{name, icon, url, helpUrl}]}] whose names contain the key: the service
     * pool's groups without a range code, else the groups of that code in searchList.json.
     */
    static JsonArray services(EcityServer s, String title, String key) throws Exception {
        JsonArray groups = new JsonArray();
        if (title.isEmpty()) {
            for (JsonObject group : each(s.data("servicePool.json").getAsJsonObject().getAsJsonArray("commonSvc"))) {
                JsonArray list = new JsonArray();
                for (JsonObject svc : each(group.getAsJsonArray("svcs"))) {
                    JsonObject dto = new JsonObject();
                    dto.add("name", svc.get("title"));
                    dto.add("icon", svc.get("icon"));
                    dto.add("url", svc.get("onClick"));
                    dto.add("helpUrl", svc.getAsJsonObject("onClickParams").get("helpUrl"));
                    list.add(dto);
                }
                groups.add(group(group.get("configName").getAsString(), list));
            }
        } else {
            JsonObject all = s.data("searchList.json").getAsJsonObject();
            if (all.has(title)) groups = all.getAsJsonArray(title);
        }
        JsonArray found = new JsonArray();
        for (JsonObject group : each(groups)) {
            JsonArray list = new JsonArray();
            for (JsonObject dto : each(group.getAsJsonArray("list"))) {
                if (dto.get("name").getAsString().contains(key)) list.add(dto);
            }
            if (list.size() > 0) found.add(group(group.get("type").getAsString(), list));
        }
        return found;
    }

    /** Laws whose name or text contain the key; without isIncludedFile their files are left out. */
    static List<JsonObject> laws(EcityServer s, Req req) throws Exception {
        List<JsonObject> laws = page(matching(s, "searchLaws.json", req.field("name")), req);
        if (!"1".equals(req.field("isIncludedFile"))) laws.forEach(law -> law.addProperty("filePath", ""));
        return laws;
    }

    /** {total, list}: the guide's items whose names contain keyword (all for none), page pageNum (from 0) of pageSize. */
    static JsonObject guide(EcityServer s, Req req) throws Exception {
        authorized(s, req);
        String keyword = req.param("keyword");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : each(s.data("guideItems.json").getAsJsonArray())) {
            if (item.get("powerName").getAsString().contains(keyword)) items.add(item);
        }
        int size = Integer.parseInt(req.param("pageSize"));
        int from = Math.min(items.size(), Integer.parseInt(req.param("pageNum")) * size);
        JsonObject data = new JsonObject();
        data.addProperty("total", items.size());
        data.add("list", EcityServer.GSON.toJsonTree(items.subList(from, Math.min(items.size(), from + size))));
        return data;
    }

    /** {version} of the guide item itemId. */
    static JsonObject version(EcityServer s, Req req) throws Exception {
        authorized(s, req);
        for (JsonObject item : each(s.data("guideItems.json").getAsJsonArray())) {
            if (item.get("item_id").getAsString().equals(req.param("itemId"))) {
                JsonObject data = new JsonObject();
                data.add("version", item.get("version"));
                return data;
            }
        }
        throw new EcityServer.Refused(404, "事项不存在");
    }

    /**
     * The AI search's answer {code:"1000", data:{rel_file}}: the guide items that share the most
     * two-character pieces with the question, each as file "CODE_TITLE.txt" with a segment
     * "部门:DEPT事项名称:TITLE".
     */
    static JsonObject ai(EcityServer s, String question) throws Exception {
        List<JsonObject> items = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (JsonObject item : each(s.data("guideItems.json").getAsJsonArray())) {
            String name = item.get("powerName").getAsString();
            int score = 0;
            for (int i = 0; i + 2 <= question.length(); i++) {
                if (name.contains(question.substring(i, i + 2))) score++;
            }
            if (score == 0) continue;
            int at = 0;
            while (at < scores.size() && scores.get(at) >= score) at++;
            items.add(at, item);
            scores.add(at, score);
        }
        JsonArray files = new JsonArray();
        for (JsonObject item : items.subList(0, Math.min(AI_RESULTS, items.size()))) {
            String name = item.get("powerName").getAsString();
            JsonObject segment = new JsonObject();
            segment.addProperty("sdoc", "部门:" + item.get("implementDepartment").getAsString() + "事项名称:" + name);
            segment.addProperty("segment", "");
            JsonArray segments = new JsonArray();
            segments.add(segment);
            JsonObject file = new JsonObject();
            file.addProperty("file_name", item.get("item_id").getAsString() + "_" + name + ".txt");
            file.add("segment_list", segments);
            files.add(file);
        }
        JsonObject data = new JsonObject();
        data.add("rel_file", files);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "1000");
        reply.addProperty("msg", "成功");
        reply.add("data", data);
        return reply;
    }

    /** The entries of a data file whose name or text contain the key. */
    static List<JsonObject> matching(EcityServer s, String file, String key) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : each(s.data(file).getAsJsonArray())) {
            if (entry.get("name").getAsString().contains(key) || entry.get("text").getAsString().contains(key)) found.add(entry);
        }
        return found;
    }

    /** Page pageNum (from 1) of pageSize entries. */
    static List<JsonObject> page(List<JsonObject> all, Req req) {
        int size = Integer.parseInt(req.field("pageSize"));
        int from = Math.min(all.size(), (Integer.parseInt(req.field("pageNum")) - 1) * size);
        return new ArrayList<>(all.subList(Math.max(0, from), Math.min(all.size(), from + size)));
    }

    static void authorized(EcityServer s, Req req) {
        if (!s.store.validToken(req.header("authorization"))) throw new EcityServer.Refused(401, "令牌无效或已过期");
    }

    static JsonObject group(String type, JsonArray list) {
        JsonObject group = new JsonObject();
        group.addProperty("type", type);
        group.add("list", list);
        return group;
    }

    static List<JsonObject> each(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement e : array) objects.add(e.getAsJsonObject());
        return objects;
    }
}
