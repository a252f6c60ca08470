/*
 * Carries two public Strings, sign and data, beside code and msg.
 */
package com.selvotra.art.data.http;

public class SandPayBean extends HttpModel{


    public String sign;
    public String data;
}
