// Stand-in for OkGo (com.lzy.okgo), hands the work on to OkHttp.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/** Request headers, in the order put; a null value is left out. */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }
}
