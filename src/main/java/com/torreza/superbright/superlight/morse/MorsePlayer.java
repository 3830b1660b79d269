package com.torreza.superbright.superlight.morse;

import android.os.AsyncTask;

import java.util.List;

/**
 * Plays an encoded message once, reporting each character and each position in the order
 * MorseFragment lays out its icons: the symbols of a character, then one blank.
 */
public class MorsePlayer {
    /** One Morse unit: a dot lasts one, a dash and the gap after a character three. */
    static final long UNIT_MS = 200;

    /**
     * All callbacks except onTaskCreated run on the main thread.
     */
    public interface Callback {
        void onSymbol(String symbol, int pos);

        void onFinish();

        void onCharacter(int charPos);

        void onTaskCreated(AsyncTask task);
    }

    /**
     * Playback starts in the constructor. The callback gets the task first, so it can cancel it.
     */
    public MorsePlayer(List<String> encoding, Callback callback) {
        AsyncTask<Void, Object, Void> task = new AsyncTask<Void, Object, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                int pos = 0;
                try {
                    // Cancellation is checked once per character. A cancel(true) during a sleep
                    // ends the loop through InterruptedException.
                    for (int i = 0; i < encoding.size() && !isCancelled(); i++) {
                        publishProgress(i);
                        // "/" alone splits to an empty array, so a space plays only the blank.
                        for (String item : encoding.get(i).split("/")) {
                            // pos runs across all characters: "SOS" uses positions 0-11, three
                            // symbols and one blank per letter.
                            publishProgress(item, pos++);
                            // A dash lasts 600 ms and a dot 200 ms.
                            Thread.sleep(item.equals("-") ? 3 * UNIT_MS : UNIT_MS);
                        }
                        publishProgress("", pos++);
                        Thread.sleep(3 * UNIT_MS);
                    }
                } catch (InterruptedException e) {
                    // Cancelled while waiting.
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Object... values) {
                // A lone Integer is a character index; a pair is a symbol and its position.
                if (values.length == 1) {
                    callback.onCharacter((Integer) values[0]);
                } else {
                    callback.onSymbol((String) values[0], (Integer) values[1]);
                }
            }

            @Override
            protected void onPostExecute(Void result) {
                // AsyncTask skips onPostExecute after a cancel, so onFinish is not reached once
                // stopped.
                callback.onFinish();
            }
        };
        callback.onTaskCreated(task);
        task.execute();
    }
}
