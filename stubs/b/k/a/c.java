// Stand-in for the obfuscated fragment library's DialogFragment, on the framework's one.
package b.k.a;

import android.app.DialogFragment;

public class c extends DialogFragment {
    /** show. */
    public void a(i fragmentManager, String tag) {
        show(fragmentManager.manager, tag);
    }
}
