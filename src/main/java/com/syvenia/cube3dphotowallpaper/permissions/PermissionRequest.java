/*
 * Callback interface with two methods, one to cancel and one to proceed.
 */
package com.syvenia.cube3dphotowallpaper.permissions;

public interface PermissionRequest {
    void cancel();

    void proceed();
}
