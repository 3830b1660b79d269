/*
 * Checks MainActivity's menu navigation under Robolectric. The app starts on the Morse screen,
 * switches to settings and back, and logs each screen as it is shown.
 */
package com.torreza.superbright.superlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensOnMorseAndSwitchesToSettingsAndBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // edTextMorse is present only on the Morse screen, and imSound only on the settings
        // screen.
        assertNotNull(activity.findViewById(R.id.edTextMorse));

        shadowOf(activity).clickMenuItem(R.string.setting);
        // Fragment commits run later, so the main looper is idled before views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.edTextMorse));
        assertNotNull(activity.findViewById(R.id.imSound));

        shadowOf(activity).clickMenuItem(R.string.morse);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.edTextMorse));
        // Three screens shown gives three log entries, the first from the launch in onCreate.
        assertEquals("MORSE SETTING MORSE", ShadowLog.getLogsForTag("EventLogger").stream()
                .map(item -> item.msg).collect(Collectors.joining(" ")));
    }
}
