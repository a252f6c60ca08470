/*
 * Carries its answer as a public String result, not a boolean.
 */
package com.selvotra.art.data.http;

/**
 * description:是否要更新
 */
public class NeedUpdateBean extends HttpModel{

    public String result;
}
