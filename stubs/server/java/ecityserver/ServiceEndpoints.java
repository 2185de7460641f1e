// Stand-in server for the app's back ends: the service pool and each user's services, the service
// categories, the message centre and the cards.
package ecityserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The pool (servicePool.json) gives the groups and the default services; a user's saved choice
 * (Store.myServices) replaces the defaults. serviceMore.json, messages.json and cards.json are
 * filtered by the request's type.
 */
class ServiceEndpoints {

    static void register(EcityServer s) {
        s.app("/app/serv/getServPool", req -> servicePool(s, req.field("userId")));
        s.app("/app/serv/saveServCfg", req -> saveServices(s, req.field("userId"), req.field("servPoolIds")));
        s.app("/app/servDetailList/allList", req -> ofType(s, "serviceMore.json", req.field("type")));
        s.app("/app/messagePush/list", req -> messages(s, req.field("type")));
        s.app("/app/card/info", req -> s.data("cards.json"));
    }

    /** Every service of the pool's groups by servPoolId, in group order. */
    static Map<String, JsonObject> services(JsonObject pool) {
        Map<String, JsonObject> services = new LinkedHashMap<>();
        for (JsonElement group : pool.getAsJsonArray("commonSvc")) {
            for (JsonElement svc : group.getAsJsonObject().getAsJsonArray("svcs")) {
                services.put(svc.getAsJsonObject().get("servPoolId").getAsString(), svc.getAsJsonObject());
            }
        }
        return services;
    }

    /** {mySvc: the user's services (the defaults when none saved or logged out), commonSvc: the groups}. */
    static JsonObject servicePool(EcityServer s, String userId) throws Exception {
        JsonObject pool = s.data("servicePool.json").getAsJsonObject();
        Map<String, JsonObject> services = services(pool);
        List<String> defaults = new ArrayList<>();
        pool.getAsJsonArray("defaultIds").forEach(id -> defaults.add(id.getAsString()));
        JsonArray mine = new JsonArray();
        for (String id : s.store.myServices(userId, defaults)) {
            if (services.containsKey(id)) mine.add(services.get(id));
        }
        JsonObject data = new JsonObject();
        data.add("mySvc", mine);
        data.add("commonSvc", pool.get("commonSvc"));
        return data;
    }

    /** Keeps a known user's services: servPoolIds "id1,id2,…" in order, each a service of the pool, once. */
    static Object saveServices(EcityServer s, String userId, String ids) throws Exception {
        if (s.store.user(userId) == null) throw new EcityServer.Refused(401, "请先登录");
        Set<String> known = services(s.data("servicePool.json").getAsJsonObject()).keySet();
        Set<String> chosen = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            if (!known.contains(id)) throw new EcityServer.Refused(500, "服务不存在：" + id);
            if (!chosen.add(id)) throw new EcityServer.Refused(500, "服务重复：" + id);
        }
        s.store.myServices.put(userId, new ArrayList<>(chosen));
        return null;
    }

    /** The entries of a data file (an array) whose "type" is the given one. */
    static JsonArray ofType(EcityServer s, String file, String type) throws Exception {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.data(file).getAsJsonArray()) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) found.add(e);
        }
        return found;
    }

    /** The messages of a category (its label, e.g. 服务提醒), newest first. */
    static JsonArray messages(EcityServer s, String type) throws Exception {
        List<JsonElement> list = new ArrayList<>();
        ofType(s, "messages.json", type).forEach(list::add);
        list.sort(Comparator.comparing((JsonElement m) -> m.getAsJsonObject().get("createTime").getAsString()).reversed());
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }
}
