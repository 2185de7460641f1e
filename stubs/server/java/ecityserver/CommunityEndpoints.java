// Stand-in server for the app's back ends: the community sub-app's tab bar, from data/community.json.
package ecityserver;

/** The community tab bar on /app/apply/getTabbar. */
class CommunityEndpoints {

    static void register(EcityServer s) {
        // Replaces the main app's handler of this path (registered before): the community asks for
        // its tab bar with tabbarType "community" in its sign, every other caller gets tabbar.json.
        s.app("/app/apply/getTabbar", req -> "community".equals(req.field("tabbarType"))
                ? s.data("community.json").getAsJsonObject().get("tabbar") : s.data("tabbar.json"));
    }
}
