// Stand-in for the Baidu Map SDK's POI search (com.baidu.mapapi.search.poi.PoiSearch). It answers from
// pois.json beside this class on the class path (places of 哈尔滨): the places whose name or tags hold
// the keyword (or one of its "/"-separated parts), within the radius of the location (10% more when
// radiusLimit is false), nearest first, one page of pageCapacity. The answer goes to the listener on
// the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static JSONArray places;
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    /** false when the option lacks a keyword or a location, as the SDK answers. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.keyword == null || option.keyword.isEmpty() || option.location == null) {
            return false;
        }
        // The real SDK sends this query to Baidu's online search service, so its answers follow
        // live data; here the same option over the bundled list gives the same page each time,
        // with no network.
        final PoiResult result = search(option);
        final OnGetPoiSearchResultListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onGetPoiResult(result));
        }
        return true;
    }

    private static PoiResult search(PoiNearbySearchOption option) {
        JSONArray all = places();
        String[] parts = option.keyword.split("/");
        double reach = option.radiusLimit ? option.radius : option.radius * 1.1;
        List<PoiInfo> found = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.optJSONObject(i);
            String text = p.optString("name") + " " + p.optString("tags");
            boolean match = false;
            for (String part : parts) {
                match |= !part.trim().isEmpty() && text.contains(part.trim());
            }
            LatLng location = new LatLng(p.optDouble("lat"), p.optDouble("lng"));
            double distance = DistanceUtil.getDistance(option.location, location);
            if (!match || distance > reach) {
                continue;
            }
            PoiInfo info = new PoiInfo();
            info.setName(p.optString("name"));
            info.setAddress(p.optString("address"));
            info.setCity(p.optString("city"));
            info.setPhoneNum(p.optString("phone"));
            info.setLocation(location);
            if (option.scope == 2) {
                PoiDetailInfo detail = new PoiDetailInfo();
                detail.setDistance((int) Math.round(distance));
                info.setPoiDetailInfo(detail);
            }
            found.add(info);
        }
        found.sort(Comparator.comparingDouble(i -> DistanceUtil.getDistance(option.location, i.getLocation())));
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        List<PoiInfo> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        PoiResult result = new PoiResult(page);
        result.error = page.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        return result;
    }

    private static synchronized JSONArray places() {
        if (places == null) {
            try (InputStream in = PoiSearch.class.getResourceAsStream("pois.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                places = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("PoiSearch: pois.json is missing from the class path", e);
            }
        }
        return places;
    }
}
