/*
 * Holds a login response, a token string and a UserBean, both exposed only through getters.
 */
package com.selvotra.art.data.http;

/**
 * description:登陆Bean
 */
public class LoginBean extends HttpModel{

    private String token;
    private UserBean data;

    public UserBean getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

}
