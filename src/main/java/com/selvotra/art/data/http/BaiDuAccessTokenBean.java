/*
 * Carries a single public string, data, on top of the common code and msg.
 */
package com.selvotra.art.data.http;

/**
 * description:鉴权Bean
 */
public class BaiDuAccessTokenBean extends HttpModel {

    public String data;
}
