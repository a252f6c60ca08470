// Stands in for OkGo 3's com.lzy.okgo.model.HttpHeaders: named header values, in order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** A null name or value is skipped; a name already present takes the new value. */
    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public void remove(String key) {
        headersMap.remove(key);
    }

    public void put(HttpHeaders headers) {
        if (headers != null) headersMap.putAll(headers.headersMap);
    }
}
