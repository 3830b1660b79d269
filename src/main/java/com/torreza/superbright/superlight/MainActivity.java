/*
 * Hosts the app's screens as fragments in the activity's content area and switches between the
 * Morse screen and the settings screen from two menu items that are always shown. The base context
 * is rebuilt in the default Locale so resources follow the chosen language, and ResourceUtils is
 * pointed at this activity before any fragment is created.
 */
package com.torreza.superbright.superlight;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.torreza.superbright.superlight.fragment.MorseFragment;
import com.torreza.superbright.superlight.fragment.SettingFragment;
import com.torreza.superbright.superlight.util.ResourceUtils;

import java.util.Locale;

public class MainActivity extends Activity {
    @Override
    protected void attachBaseContext(Context base) {
        // The language picked in LanguageDialog is the default Locale.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        // The configuration is copied first, so only the copy gets the new locale.
        configuration.setLocale(Locale.getDefault());
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtils.init(this);
        // A restored instance already has its fragment back, such as the settings screen, and a
        // fresh Morse screen would replace it.
        if (savedInstanceState == null) {
            showFragment(new MorseFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The string resource id doubles as the item id, which onOptionsItemSelected compares.
        menu.add(Menu.NONE, R.string.morse, Menu.NONE, R.string.morse).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, R.string.setting, Menu.NONE, R.string.setting).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.string.setting) {
            showFragment(new SettingFragment(getFragmentManager()));
        } else {
            showFragment(new MorseFragment());
        }
        return true;
    }

    private void showFragment(Fragment fragment) {
        // replace removes the screen already in the content area instead of stacking on it; commit
        // runs later on the main looper.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
