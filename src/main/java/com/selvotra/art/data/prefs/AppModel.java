/*
 * Mutable holder of app-wide settings: login flag, token, last version code, API host type and an
 * HTTP URL. Each has a plain getter and setter with no validation, so the caller decides what
 * values are valid.
 */
package com.selvotra.art.data.prefs;

public class AppModel {
    private boolean isLogin;
    private String token;
    private int lastVersionCode;
    /**
     * Plain int selector with no checked range; it starts at 0.
     */
    private int apiUrlHostType;
    private String httpUrl;

    public int getApiUrlHostType() {
        return apiUrlHostType;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public int getLastVersionCode() {
        return lastVersionCode;
    }

    public String getToken() {
        return token;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setApiUrlHostType(int apiUrlHostType) {
        this.apiUrlHostType = apiUrlHostType;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setLastVersionCode(int lastVersionCode) {
        this.lastVersionCode = lastVersionCode;
    }

    /**
     * Named setLogin to pair with isLogin() as the boolean "login" property.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
