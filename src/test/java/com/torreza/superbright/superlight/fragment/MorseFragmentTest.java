/*
 * Drives the Morse screen from end to end: typing text, starting playback, watching symbols and
 * letters light up, then stopping and resetting. Helpers read the icon resource at a position in
 * the symbol row and whether a letter in the text row is white.
 */
package com.torreza.superbright.superlight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreza.superbright.superlight.MainActivity;
import com.torreza.superbright.superlight.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MorseFragmentTest {
    /**
     * Set by the test before any helper reads them.
     */
    private LinearLayout morse, text;

    /** Playback runs on a background task, so the main looper is idled for a bounded time. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 tries of 50 ms give a limit of about ten seconds, and the assert below fails the
        // test if the condition never holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private int icon(int index) {
        return shadowOf(((ImageView) morse.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    private boolean white(int index) {
        return ((TextView) text.getChildAt(index)).getCurrentTextColor() == Color.WHITE;
    }

    @Test
    public void playsTypedTextUntilStopAndResetClearsIt() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView editText = activity.findViewById(R.id.edTextMorse);
        TextView start = activity.findViewById(R.id.tvStart);
        TextView reset = activity.findViewById(R.id.tvReset);
        morse = activity.findViewById(R.id.llMorseCode);
        text = activity.findViewById(R.id.llText);
        // Start stays disabled while the text is empty.
        assertFalse(start.isEnabled());

        editText.setText("SOS");
        start.performClick();
        assertEquals("Stop", start.getText().toString());
        // SOS is three letters of three symbols plus one blank each, so 3 × 4 = 12 icons, with one
        // text entry per letter.
        assertEquals(12, morse.getChildCount());
        assertEquals(3, text.getChildCount());
        // Positions 0 to 2 are S and 3 is its blank, so 4 is the first dash of O and 7 is the
        // blank after O, both still unlit.
        assertEquals(R.drawable.ic_long_normal, icon(4));
        assertEquals(R.drawable.ic_blank_normal, icon(7));

        // A lit symbol shows the drawable without _normal, and the playing letter turns white.
        waitFor(() -> white(0) && icon(0) == R.drawable.ic_short);
        waitFor(() -> icon(4) == R.drawable.ic_long);
        // The last letter is lit, then the message replays from freshly drawn rows.
        waitFor(() -> white(2));
        // Letter 2 going dark while letter 0 lights up shows that playback started over instead of
        // stopping after one pass.
        waitFor(() -> !white(2) && white(0));

        start.performClick();
        assertEquals("Start", start.getText().toString());
        reset.performClick();
        // All three counts are non-negative, so the sum is zero only when both rows and the text
        // are all empty.
        assertEquals(0, morse.getChildCount() + text.getChildCount() + editText.length());
        assertFalse(start.isEnabled() || reset.isEnabled());
    }
}
