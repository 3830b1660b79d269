package com.torreza.superbright.superlight.util;

import android.content.Context;

public class ResourceUtils {
    /**
     * This stays null until init; getString before then throws NullPointerException.
     */
    private static Context context;

    /** MainActivity hands in its own Context, so strings follow the chosen language. */
    public static void init(Context context) {
        ResourceUtils.context = context;
    }

    public static String getString(int id) {
        return context.getString(id);
    }
}
