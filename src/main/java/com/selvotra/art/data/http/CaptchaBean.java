/*
 * Adds one read-only captcha string to the common code and msg fields.
 */
package com.selvotra.art.data.http;

/**
 * description:验证码
 */
public class CaptchaBean extends HttpModel {

    private String captcha;

    public String getCaptcha() {
        return captcha;
    }
}
