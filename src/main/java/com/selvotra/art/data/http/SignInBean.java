/*
 * Holds a map from String keys to Boolean values, which getData returns without copying.
 */
package com.selvotra.art.data.http;

import java.util.Map;

/**
 * description:签到实体类
 */
public class SignInBean extends HttpModel{

    private Map<String, Boolean> data;

    public Map<String, Boolean> getData() {
        return data;
    }

}
