/*
 * Carries one public String, data, beside the common code and msg.
 */
package com.selvotra.art.data.http;

public class OrdersPayBean extends HttpModel {


    public String data;

}
