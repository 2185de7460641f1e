/*
 * Wraps one SharedPreferences file in a lazily created singleton, with a load/save pair for each
 * stored value. The values are cached page JSON, location, per-entry search history, security
 * switches, a cache-size counter and chat records per caid. Every method reads or writes that same
 * file, so keys must stay distinct across the groups. Load methods return the store's default when
 * a key was never written.
 */
package com.briverex.hrb.ecity.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 本地配置与接口数据缓存
 */
public class MySPUtils {
    /**
     * Every key of this class lives in this one preferences file.
     */
    private static final String SP_NAME = "ecity_config";
    /**
     * Prefix for chat keys, e.g. caid "a1" is stored under "chat360_a1".
     */
    private static final String CHAT360_PREFIX = "chat360_";
    private static MySPUtils instance;
    /**
     * Bound once, when the singleton is created.
     */
    private final SPUtils sp = SPUtils.getInstance(SP_NAME);

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized MySPUtils getInstance() {
        if (instance == null) instance = new MySPUtils();
        return instance;
    }

    // 欢迎页、底部导航、各页面的接口数据缓存
    public String loadWelcomeUrl() { return sp.getString("welcomeUrl"); }
    /**
     * String loads without a default return an empty string when nothing is saved, so callers
     * should test for empty rather than null.
     */
    public void saveWelcomeUrl(String url) { sp.put("welcomeUrl", url); }
    public String loadTabList() { return sp.getString("tabList"); }
    public void saveTabList(String json) { sp.put("tabList", json); }
    public String loadCTabList() { return sp.getString("cTabList"); }
    public void saveCTabList(String json) { sp.put("cTabList", json); }
    public String loadHomePage() { return sp.getString("homePage"); }
    public void saveHomePage(String json) { sp.put("homePage", json); }
    public String loadHomePageBanner() { return sp.getString("homePageBanner"); }
    public void saveHomePageBanner(String json) { sp.put("homePageBanner", json); }
    public String loadHomeTopBarConfig() { return sp.getString("homeTopBarConfig"); }
    public void saveHomeTopBarConfig(String json) { sp.put("homeTopBarConfig", json); }
    public String loadHomeTopBarWeather() { return sp.getString("homeTopBarWeather"); }
    public void saveHomeTopBarWeather(String json) { sp.put("homeTopBarWeather", json); }
    public String loadScrollNews() { return sp.getString("scrollNews"); }
    public void saveScrollNews(String json) { sp.put("scrollNews", json); }
    public String loadMyService() { return sp.getString("myService"); }
    public void saveMyService(String json) { sp.put("myService", json); }
    public String loadServicePool() { return sp.getString("servicePool"); }
    public void saveServicePool(String json) { sp.put("servicePool", json); }
    public String loadGuidePage() { return sp.getString("guidePage"); }
    public void saveGuidePage(String json) { sp.put("guidePage", json); }
    public String loadLifePage() { return sp.getString("lifePage"); }
    public void saveLifePage(String json) { sp.put("lifePage", json); }
    public String loadMinePage() { return sp.getString("minePage"); }
    public void saveMinePage(String json) { sp.put("minePage", json); }

    // 定位
    public String loadLocationName() { return sp.getString("locationName"); }
    public void saveLocationName(String name) { sp.put("locationName", name); }
    public String loadLocationCode() { return sp.getString("locationCode"); }
    public void saveLocationCode(String code) { sp.put("locationCode", code); }

    // 搜索历史，按搜索入口区分
    public String loadSearchHistory(String tag) { return sp.getString("searchHistory_" + tag); }
    /**
     * The tag is appended to the key, e.g. tag "home" uses "searchHistory_home", so each search
     * entry keeps its own history.
     */
    public void saveSearchHistory(String tag, String json) { sp.put("searchHistory_" + tag, json); }

    // 安全设置：刷脸登录、指纹、手势、保护方式、解锁时间
    public boolean loadFaceLogin() { return sp.getBoolean("faceLogin"); }
    /**
     * Boolean loads return false until something is saved.
     */
    public void saveFaceLogin(boolean open) { sp.put("faceLogin", open); }
    public boolean loadFingerLogin() { return sp.getBoolean("fingerLogin"); }
    public void saveFingerLogin(boolean open) { sp.put("fingerLogin", open); }
    public boolean loadPatternLogin() { return sp.getBoolean("patternLogin"); }
    public void savePatternLogin(boolean open) { sp.put("patternLogin", open); }
    /**
     * getInt without a default returns -1 when nothing is saved, so -1 stands for a type that was
     * never stored.
     */
    public int loadProtectType() { return sp.getInt("protectType"); }
    public void saveProtectType(int type) { sp.put("protectType", type); }
    /**
     * Falls back to "每次" when nothing is saved.
     */
    public String loadSelectUnlockTime() { return sp.getString("selectUnlockTime", "每次"); }
    public void saveSelectUnlockTime(String time) { sp.put("selectUnlockTime", time); }

    /**
     * 缓存大小（M）：每次启动累计 1M，清除缓存后归零
     */
    public int loadCacheSize() { return sp.getInt("cacheSize", 0); }

    /**
     * Reads and then writes the counter, e.g. a stored 3 becomes 4.
     */
    public void addCache() { sp.put("cacheSize", loadCacheSize() + 1); }

    /**
     * 清除缓存：删除缓存目录内容并将缓存大小归零
     */
    public void clearCache() {
        // Deletes the contents of the internal and external cache directories; the directories
        // themselves remain.
        FileUtils.deleteAllInDir(Utils.getApp().getCacheDir());
        FileUtils.deleteAllInDir(Utils.getApp().getExternalCacheDir());
        // The counter is reset after the files are removed, so the next addCache stores 1.
        sp.put("cacheSize", 0);
    }

    // 智能客服聊天记录，按 caid 保存
    public static void saveChat360Servcie(String caid, String data) {
        // The static helpers go through the singleton, so chat records share the same preferences
        // file as everything else.
        getInstance().sp.put(CHAT360_PREFIX + caid, data);
    }

    /**
     * Returns an empty string when no record exists for that caid.
     */
    public static String getChat360Servcie(String caid) {
        return getInstance().sp.getString(CHAT360_PREFIX + caid);
    }
}
