package com.torreza.superbright.superlight.morse;

import java.util.ArrayList;
import java.util.List;

/**
 * Morse for the ASCII letters A to Z and the digits 0 to 9; nothing else has a code.
 */
public class MorseEncoder {
    private static final String[] LETTERS = ".- -... -.-. -.. . ..-. --. .... .. .--- -.- .-.. -- -. --- .--. --.- .-. ... - ..- ...- .-- -..- -.-- --..".split(" ");

    private static final String[] DIGITS = "----- .---- ..--- ...-- ....- ..... -.... --... ---.. ----.".split(" ");

    private final String text;

    public MorseEncoder(String text) {
        this.text = text;
    }

    /**
     * One entry per char of the text: its dots and dashes joined by "/", or "/" alone for a
     * space or a char with no code.
     */
    public List<String> encode() {
        List<String> result = new ArrayList<>();
        for (char c : text.toCharArray()) {
            char upper = Character.toUpperCase(c);
            String code = "";
            if (upper >= 'A' && upper <= 'Z') {
                // LETTERS holds 26 codes ordered A to Z.
                code = LETTERS[upper - 'A'];
            } else if (c >= '0' && c <= '9') {
                code = DIGITS[c - '0'];
            }
            // split("") gives single chars; for example "-.-." becomes "-/./-/.".
            result.add(code.isEmpty() ? "/" : String.join("/", code.split("")));
        }
        return result;
    }
}
