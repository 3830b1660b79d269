// Stand-in for the analytics service: screen views go to the Android log.
package com.torreza.superbright.superlight.helper;

import android.util.Log;

public class EventLogger {
    public static void logScreen(String name) {
        Log.i("EventLogger", name);
    }
}
