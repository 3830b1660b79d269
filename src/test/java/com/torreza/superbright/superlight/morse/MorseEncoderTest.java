/*
 * Checks the encoder's output for each character: letters of either case, digits, spaces and
 * characters that have no code.
 */
package com.torreza.superbright.superlight.morse;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class MorseEncoderTest {
    @Test
    public void encodesOneEntryPerCharacter() {
        assertEquals(List.of("./-", "-", "-/./-/."), new MorseEncoder("AtC").encode());
        assertEquals(List.of("./-/-/-/-", "/", "-/-/-/-/-", "-/-/././."), new MorseEncoder("1 07").encode());
        // ? and é have no code, so each becomes /, the same as a space.
        assertEquals(List.of("/", "/", "-/-/-"), new MorseEncoder("?éo").encode());
    }
}
