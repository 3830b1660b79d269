// Stand-in for the obfuscated fragment library's FragmentManager: holds the framework's one.
package b.k.a;

import android.app.FragmentManager;

public class i {
    final FragmentManager manager;

    public i(FragmentManager manager) {
        this.manager = manager;
    }
}
