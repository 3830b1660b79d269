// Stand-in for the obfuscated font loader: returns the font resource's Typeface.
package b.h.d.c;

import android.content.Context;
import android.graphics.Typeface;

public class f_2 {
    public static Typeface a(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
