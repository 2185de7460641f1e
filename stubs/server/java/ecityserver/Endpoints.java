// Stand-in server for the app's back ends: the endpoints, one small method each, over the data
// files in stubs/server/data and the in-memory Store.
package ecityserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Paths keep the form the app's code gives them; the host is ignored. Each line of
 * {@link #register} names a path and the method that makes its {@code data}.
 */
class Endpoints {
    /** Tab extension (tabbar.json) → the page JSON the tab shows. */
    private static final Map<String, String> PAGES = Map.of(
            "//home/main", "homepage.json",
            "//Affairs/affairs", "affairs.json",
            "//Life/life", "lifepage.json",
            "//Mine/mine", "minepage.json");
    private static final int NEWS_PREVIEW_COUNT = 6;

    static void register(EcityServer s) throws IOException {
        byte[] png = EcityServer.placeholderPng();
        Set<String> pictures = pictures(s);
        s.files("/img/", rest -> pictures.contains(rest) ? png : null);
        s.files("/download/", rest -> s.dataBytes("download/" + rest));

        s.app("/app/getTime", req -> String.valueOf(System.currentTimeMillis()));
        s.app("/app/welcomePage/list", req -> s.data("welcomePage.json"));
        s.app("/app/apply/getTabbar", req -> s.data("tabbar.json"));
        s.app("/app/apply/getPageJson", req -> page(s, req.field("tabbarId")));
        s.app("/app/apply/getBannerList", req -> s.data("bannerList.json").getAsJsonObject().get("data"));
        s.app("/app/newsInfo/previewList", req -> newsPreview(s));
        s.app("/app/home/getHomeSearchBar", req -> s.data("homeSearchBar.json"));
        s.app("/app/serv/getServDefaultCfg", req -> myServiceCard(s, req.field("userId")));
        s.app("/app/search/info", req -> searchConfig(s, req.field("type")));
        s.app("/app/getWeather", req -> weather(s, req.field("code")));
        s.app("/app/appVersionLog/getVersion", req -> s.data("version.json"));
        s.app("/app/full/info", req -> s.data("fullAd.json"));
        s.app("/app/window/info", req -> s.data("popupAd.json"));

        s.json("/bjca/V2/getToken", req -> token(s));
        s.gateway("/bjca/V2/getUserInfoByOpenId", req -> userByOpenId(s, req.field("openId")));
        WebEndpoints.register(s);
        AccountEndpoints.register(s);
        SettingsEndpoints.register(s);
        PageEndpoints.register(s);
        CaEndpoints.register(s);
        CommunityEndpoints.register(s);
        FaceEndpoints.register(s);
        GuideEndpoints.register(s);
        InfoEndpoints.register(s);
        SearchEndpoints.register(s);
        ServiceEndpoints.register(s);
    }

    /**
     * The pictures the data files name, as paths under /img ("http://host/img/ad/full_1.png", or
     * relative as "/icon/top_scan.png", which the app asks for under /img): the server has these,
     * as its placeholder picture.
     */
    static Set<String> pictures(EcityServer s) throws IOException {
        Set<String> named = new HashSet<>();
        try (Stream<Path> files = Files.walk(s.dataDir)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json"))::iterator) {
                Matcher picture = Pattern.compile("\"(?:[^\"]*/img)?/([^\"?]+\\.(?:png|jpe?g|gif|webp))\"").matcher(Files.readString(file));
                while (picture.find()) named.add(picture.group(1));
            }
        }
        return named;
    }

    /** The page of the tab whose id is tabbarId, found through its extension in tabbar.json. */
    static JsonElement page(EcityServer s, String tabbarId) throws Exception {
        for (JsonElement tab : s.data("tabbar.json").getAsJsonObject().getAsJsonArray("configs")) {
            JsonObject config = tab.getAsJsonObject();
            String file = PAGES.get(config.get("extension").getAsString());
            if (config.get("id").getAsString().equals(tabbarId) && file != null) return s.data(file);
        }
        throw new EcityServer.Refused(500, "页面配置不存在");
    }

    /** The newest news items of every category in news.json. */
    static JsonArray newsPreview(EcityServer s) throws Exception {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement category : s.data("news.json").getAsJsonArray()) {
            for (JsonElement info : category.getAsJsonObject().getAsJsonArray("infos")) all.add(info.getAsJsonObject());
        }
        all.sort(Comparator.comparing((JsonObject o) -> o.get("issueDate").getAsString()).reversed());
        JsonArray preview = new JsonArray();
        all.stream().limit(NEWS_PREVIEW_COUNT).forEach(preview::add);
        return preview;
    }

    /**
     * The home page's favoriteServices card with the user's services (or the pool's defaults) as
     * cells: each cell copies the card's first service cell and takes the service's title, icon,
     * onClick and onClickParams; cells without servPoolId (e.g. "全部") stay at the end.
     */
    static JsonObject myServiceCard(EcityServer s, String userId) throws Exception {
        JsonObject card = null;
        for (JsonElement c : s.data("homepage.json").getAsJsonArray()) {
            if ("favoriteServices".equals(c.getAsJsonObject().get("id").getAsString())) card = c.getAsJsonObject();
        }
        if (card == null) throw new EcityServer.Refused(500, "服务配置不存在");
        JsonObject pool = s.data("servicePool.json").getAsJsonObject();
        Map<String, JsonObject> services = new HashMap<>();
        for (JsonElement group : pool.getAsJsonArray("commonSvc")) {
            for (JsonElement svc : group.getAsJsonObject().getAsJsonArray("svcs")) {
                services.put(svc.getAsJsonObject().get("servPoolId").getAsString(), svc.getAsJsonObject());
            }
        }
        List<String> defaults = new ArrayList<>();
        pool.getAsJsonArray("defaultIds").forEach(id -> defaults.add(id.getAsString()));

        JsonObject template = null;
        JsonArray fixed = new JsonArray();
        for (JsonElement item : card.getAsJsonArray("items")) {
            if (!item.getAsJsonObject().has("servPoolId")) fixed.add(item);
            else if (template == null) template = item.getAsJsonObject();
        }
        JsonArray items = new JsonArray();
        for (String id : s.store.myServices(userId, defaults)) {
            JsonObject svc = services.get(id);
            if (svc == null || template == null) continue;
            JsonObject cell = template.deepCopy();
            cell.addProperty("servPoolId", id);
            cell.add("title", svc.get("title"));
            cell.add("iconUrl", svc.get("icon"));
            cell.add("onClick", svc.get("onClick"));
            cell.add("onClickParams", svc.get("onClickParams"));
            items.add(cell);
        }
        items.addAll(fixed);
        card.add("items", items);
        return card;
    }

    static JsonElement searchConfig(EcityServer s, String type) throws Exception {
        JsonObject all = s.data("searchConfig.json").getAsJsonObject();
        if (!all.has(type)) throw new EcityServer.Refused(500, "未找到搜索配置");
        return all.get(type);
    }

    /**
     * The weather of an area code the data holds (any other is refused), with each forecast dated
     * from today on: date yyyy-MM-dd and week 星期X.
     */
    static JsonObject weather(EcityServer s, String code) throws Exception {
        JsonObject areas = s.data("weather.json").getAsJsonObject();
        if (!areas.has(code)) throw new EcityServer.Refused(404, "暂无该地区天气");
        JsonObject weather = areas.getAsJsonObject(code).deepCopy();
        LocalDate day = LocalDate.now();
        for (JsonElement forecast : weather.getAsJsonArray("forecasts")) {
            forecast.getAsJsonObject().addProperty("date", day.toString());
            forecast.getAsJsonObject().addProperty("week", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
            day = day.plusDays(1);
        }
        return weather;
    }

    /** A new gateway token: {token}. */
    static JsonObject token(EcityServer s) {
        JsonObject data = new JsonObject();
        data.addProperty("token", s.store.issueToken());
        return data;
    }

    /** The user whose id is openId. */
    static JsonObject userByOpenId(EcityServer s, String openId) {
        JsonObject user = s.store.user(openId);
        if (user == null) throw new EcityServer.Refused(404, "用户不存在");
        return Store.publicView(user);
    }
}
