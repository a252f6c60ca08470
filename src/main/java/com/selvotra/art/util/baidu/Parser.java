/*
 * Generic contract that turns a JSON string into an object of type T.
 */
package com.selvotra.art.util.baidu;

public interface Parser<T> {
    T parse(String jsonStr);
}
