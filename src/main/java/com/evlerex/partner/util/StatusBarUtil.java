/*
 * Window helpers for an edge-to-edge status bar. One makes the bar transparent and lets content
 * draw beneath it, one picks dark or light bar icons, and one sets fitsSystemWindows on the
 * layout's root so it can pad itself below the bar.
 */
package com.evlerex.partner.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Uses the first child of the content frame, so call it after setContentView. Before that,
        // getChildAt(0) is null.
        content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
    }

    /**
     * Lets the layout draw under a transparent status bar.
     */
    public static void setTranslucentStatus(Activity activity) {
        // The translucent flag must be off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on for
        // setStatusBarColor to take effect. setStatusBarColor needs API 21.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // Replaces all current system UI flags, including the light-status-bar bit, so call
        // setStatusBarDarkTheme after this method and not before.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar icons for a light background, light icons otherwise.
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Read first so the other flags survive the change.
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light-status-bar bit. That bit takes effect from API 23.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
