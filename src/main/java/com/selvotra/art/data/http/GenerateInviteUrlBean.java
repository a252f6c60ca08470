/*
 * Returns an invite base URL and a QR-code string inside a public ResultBean.
 */
package com.selvotra.art.data.http;

/**
 * description:生成邀请码
 */
public class GenerateInviteUrlBean extends HttpModel {


    public ResultBean result;

    public static class ResultBean {
        public String inviteBaseUrl;
        public String inviteQrCode;
    }
}
