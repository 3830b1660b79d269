/*
 * Checks the settings screen under Robolectric. The sound switch must persist into a new activity,
 * and the status-bar switch must post and remove the notification. Picking a language must restart
 * the app in that language, and recreation must keep the settings screen with a working language
 * dialog. The default Locale is saved when each test instance is built and restored afterwards,
 * because the language dialog changes it for the whole JVM.
 */
package com.torreza.superbright.superlight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreza.superbright.superlight.MainActivity;
import com.torreza.superbright.superlight.R;
import com.torreza.superbright.superlight.util.ResourceUtils;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * A null intent gives a plain launch; passing a started intent opens the activity that a
     * restart requested.
     */
    private static MainActivity openSettings(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(activity).clickMenuItem(R.string.setting);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The icon beside the switch follows its state: ic_audio when on and ic_mute when off.
     */
    private static int soundIcon(MainActivity activity) {
        return shadowOf(activity.<ImageView>findViewById(R.id.imIconSound).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void soundSwitchIsStoredAndShownAgain() {
        MainActivity activity = openSettings(null);
        ImageView sound = activity.findViewById(R.id.imSound);
        sound.performClick();
        assertTrue(sound.isSelected());
        assertEquals(R.drawable.ic_audio, soundIcon(activity));
        sound.performClick();
        // Reading with a default of true means this passes only if false was actually stored.
        assertFalse(sound.isSelected() || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sound", true));
        assertEquals(R.drawable.ic_mute, soundIcon(activity));
        // A third click leaves sound on, and the reopened activity must read that back from the
        // preferences.
        sound.performClick();

        MainActivity reopened = openSettings(null);
        assertTrue(reopened.findViewById(R.id.imSound).isSelected());
        assertEquals(R.drawable.ic_audio, soundIcon(reopened));
    }

    @Test
    public void statusBarSwitchPostsAndRemovesTheNotification() {
        MainActivity activity = openSettings(null);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        activity.findViewById(R.id.imStatusBar).performClick();
        // The first click turns the preference on, and the posted notification is read straight
        // from the shadow manager.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        activity.findViewById(R.id.imStatusBar).performClick();
        // The second click cancels by the same id, leaving no notifications.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void pickingFrenchRestartsTheAppInFrench() {
        MainActivity activity = openSettings(null);
        activity.findViewById(R.id.llLanguage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is expected to be French in the language arrays.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        // The dialog starts a new MainActivity instead of changing this one, so the started intent
        // is launched to see the result.
        MainActivity french = openSettings(shadowOf(activity).getNextStartedActivity());
        assertEquals("français", french.<TextView>findViewById(R.id.tvLanguage).getText().toString());
        // ResourceUtils now holds the French activity's context, so its strings come out in French
        // too.
        assertEquals("Démarrer", ResourceUtils.getString(R.string.start));
    }

    @Test
    public void recreatedAppKeepsSettingsAndItsLanguageDialog() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.string.setting);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity, and the settings screen survives because onCreate adds
        // the Morse screen only when there is no saved state.
        controller.recreate().get().findViewById(R.id.llLanguage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
