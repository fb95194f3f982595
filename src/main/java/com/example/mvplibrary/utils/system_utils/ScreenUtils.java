/*
 * Reads the platform status bar height in pixels from the system resources.
 */
package com.example.mvplibrary.utils.system_utils;

import android.content.Context;

public class ScreenUtils {
    /**
     * 状态栏高度(px), 系统没有时为0
     */
    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when no resource has that name, and the next line turns that
        // into 0 px.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
