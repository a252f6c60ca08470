/*
 * init receives a context and a callback, and getOaid returns the id as a string.
 */
package app.identifier;

import android.content.Context;

/**
 * A source of the device's advertising id (OAID).
 */
public interface IdProvider {
    void init(Context context, IdCallback callback);

    String getOaid();
}
