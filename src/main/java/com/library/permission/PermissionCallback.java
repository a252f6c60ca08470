/*
 * Callback with one method for each outcome of a permission request.
 */
package com.library.permission;

/**
 * Result of a permission request: all granted, or not.
 */
public interface PermissionCallback {
    void onFinish();

    void onClose();
}
