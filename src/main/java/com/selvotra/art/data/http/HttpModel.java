/*
 * Base for most beans here, giving them Serializable, msg, and a code that is preset to -99999999
 * until overwritten.
 */
package com.selvotra.art.data.http;

import java.io.Serializable;

/**
 * description:全局Data公共字段
 */
public class HttpModel implements Serializable {

    public int code = -99999999;
    public String msg;
}
