// Stand-in server for the app's back ends: what the home, guide, life and mine pages call beyond
// their page data (Endpoints): the click points and the community server's login.
package ecityserver;

import com.google.gson.JsonObject;

/** /app/point/save keeps each click in the Store; /communityApp/app/login gives a user a community token. */
class PageEndpoints {

    static void register(EcityServer s) {
        s.app("/app/point/save", req -> point(s, req));
        s.plain("/communityApp/app/login", req -> communityLogin(s, req));
    }

    /** A click: the user, the service id, the click's event id (path) and the page it opened. */
    static Object point(EcityServer s, Req req) {
        JsonObject point = new JsonObject();
        for (String key : new String[]{"userId", "serverId", "path", "url"}) point.addProperty(key, req.field(key));
        s.store.points.add(point);
        return null;
    }

    /**
     * The community server answers without the envelope: {code:"200", msg, token} for the user whose
     * name, phone and ID card the body names (code 401 would make the app ask again at once).
     */
    static JsonObject communityLogin(EcityServer s, Req req) {
        for (JsonObject user : s.store.users.values()) {
            if (same(user, "userName", req.field("userName")) && same(user, "userMobile", req.field("phone"))
                    && same(user, "userIdcard", req.field("idCard"))) {
                JsonObject reply = new JsonObject();
                reply.addProperty("code", "200");
                reply.addProperty("msg", "登录成功");
                reply.addProperty("token", s.store.issueToken());
                return reply;
            }
        }
        throw new EcityServer.Refused(403, "社区用户不存在");
    }

    private static boolean same(JsonObject user, String key, String value) {
        return user.has(key) && !value.isEmpty() && user.get(key).getAsString().equals(value);
    }
}
