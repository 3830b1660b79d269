// Stand-in for the obfuscated preference helper: a boolean in the app's default SharedPreferences.
package c.d.b.a.b.h;

import android.content.Context;
import android.preference.PreferenceManager;

public class k {
    public static boolean a(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void b(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
