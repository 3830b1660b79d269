/*
 * Shows typed text as Morse code and steps through it as a highlighted animation. showMorse
 * encodes the text with MorseEncoder and lays out one icon per dot or dash, plus a blank icon
 * after each character, in morseLayout, and one letter per character in textLayout. A MorsePlayer
 * then calls back for each symbol and character, and the fragment swaps the view at that index for
 * its highlighted version. The AsyncTask it reports is kept in asyncTask, which the Start/Stop
 * button, Reset and onDestroyView cancel. Every callback returns early once that task is absent or
 * cancelled.
 */
package com.torreza.superbright.superlight.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreza.superbright.superlight.R;
import com.torreza.superbright.superlight.helper.AdsHelper;
import com.torreza.superbright.superlight.helper.EventLogger;
import com.torreza.superbright.superlight.morse.MorseEncoder;
import com.torreza.superbright.superlight.morse.MorsePlayer;
import com.torreza.superbright.superlight.util.ResourceUtils;

import java.util.List;
import java.util.Objects;

public class MorseFragment extends Fragment {
    private EditText editText;

    private LinearLayout morseLayout;

    private LinearLayout textLayout;

    private TextView startButton;

    private TextView resetButton;

    private LinearLayout adsParent;

    private Context context;

    /**
     * Task driving the current playback; it is replaced each time showMorse starts a new
     * MorsePlayer.
     */
    private AsyncTask asyncTask;

    /**
     * Checked in onFinish: while true, a finished playback immediately rebuilds the views and
     * plays again.
     */
    private boolean keepRunning = true;

    /**
     * True while playback is active, so the Start button acts as Stop.
     */
    private boolean running = false;

    /**
     * Builds one letter for textLayout with a 2dp end margin, matching the icon spacing in
     * createIcon.
     */
    private TextView createTextView(String text, String color) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, Resources.getSystem().getDisplayMetrics()));
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setTypeface(context.getResources().getFont(R.font.quicksand_bold));
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, Resources.getSystem().getDisplayMetrics()));
        // This call comes after the dip-based size, so the text ends up at 16sp.
        textView.setTextSize(16);

        return textView;
    }

    public MorseFragment() {
        EventLogger.logScreen("MORSE");
    }

    /**
     * Rebuilds both rows from scratch and starts a new playback, so each call, including the
     * repeat from onFinish, starts from un-highlighted views.
     */
    private void showMorse() {
        resetButton.setEnabled(true);
        morseLayout.removeAllViewsInLayout();
        textLayout.removeAllViewsInLayout();

        char[] chars = editText.getText().toString().toCharArray();
        MorseEncoder morseCoding = new MorseEncoder(editText.getText().toString());
        // listEncoding is indexed in step with chars below, so the encoder must return one entry
        // per input character.
        List<String> listEncoding = morseCoding.encode();

        // Running index into morseLayout that the player's pos values must match. For example, an
        // entry "./-" puts dot and dash icons at 0 and 1 and a blank at 2, and the next character
        // starts at 3.
        int position = 0;

        for (int i = 0; i < listEncoding.size(); i++) {
            String[] items = listEncoding.get(i).split("/");
            if (items.length > 0) {
                for (String item : items) {
                    if (item.equals(".")) {
                        morseLayout.addView(createIcon(R.drawable.ic_short_normal), position);
                    } else if (item.equals("-")) {
                        morseLayout.addView(createIcon(R.drawable.ic_long_normal), position);
                    }
                    // Advances for every split item, whether or not an icon was added.
                    position++;
                }
            }

            morseLayout.addView(createIcon(R.drawable.ic_blank_normal), position);

            // Letters start dark and are swapped to white in onCharacter as playback reaches them.
            textLayout.addView(createTextView(String.valueOf(chars[i]), "#2C3039"), i);
            position++;
        }

        // Each callback replaces the normal icon at pos with the highlighted drawable. Any symbol
        // other than "." or "-" is treated as the blank gap.
        new MorsePlayer(listEncoding, new MorsePlayer.Callback() {
            @Override
            public void onSymbol(String symbol, int pos) {
                if (symbol.equals(".")) {
                    if (asyncTask == null || asyncTask.isCancelled()) {
                        return;
                    }
                    morseLayout.removeViewAt(pos);
                    morseLayout.addView(createIcon(R.drawable.ic_short), pos);
                } else if (symbol.equals("-")) {
                    if (asyncTask == null || asyncTask.isCancelled()) {
                        return;
                    }

                    morseLayout.removeViewAt(pos);
                    morseLayout.addView(createIcon(R.drawable.ic_long), pos);
                } else {
                    if (asyncTask == null || asyncTask.isCancelled()) {
                        return;
                    }

                    morseLayout.removeViewAt(pos);
                    morseLayout.addView(createIcon(R.drawable.ic_blank), pos);
                }
            }

            @Override
            public void onFinish() {
                if (keepRunning) {
                    showMorse();
                }
            }

            @Override
            public void onCharacter(int charPos) {
                if (asyncTask == null || asyncTask.isCancelled()) {
                    return;
                }
                // Replaces the letter at charPos with a white copy. charPos indexes both
                // textLayout and chars.
                textLayout.removeViewAt(charPos);
                textLayout.addView(createTextView(String.valueOf(chars[charPos]), "#FFFFFF"), charPos);
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                // The task is kept so Stop, Reset and onDestroyView() can cancel it.
                asyncTask = task;
            }
        });
    }

    private void bindListeners() {
        editText.setOnClickListener(v -> {
            // Restores focus that the Start button removes, then forces the soft keyboard open.
            editText.setFocusable(true);
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Start stays disabled until there is at least one character to encode.
                if (s.length() > 0) {
                    startButton.setEnabled(true);
                    startButton.setBackgroundResource(R.drawable.bg_edit_search);
                } else {
                    startButton.setEnabled(false);
                    startButton.setBackgroundResource(R.drawable.bg_text_morse);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        startButton.setOnClickListener(v -> {
            // Clears focus and hides the keyboard, so the keyboard does not cover the Morse rows
            // during playback.
            editText.setFocusable(false);
            Objects.requireNonNull((InputMethodManager) Objects.requireNonNull(getActivity())
                    .getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            if (!running) {
                showMorse();
            } else {
                if (asyncTask != null) {
                    asyncTask.cancel(true);
                }
            }
            // Called with the value from before the toggle. Starting (running false) sets the
            // label to Stop, and stopping (running true) sets it to Start. Then running is
            // flipped.
            updateStartButton(running);
            running = !running;
        });

        resetButton.setOnClickListener(view -> {
            // Cancels playback first, so that later callbacks see a cancelled task and leave the
            // cleared layouts untouched.
            if (asyncTask != null) {
                asyncTask.cancel(true);
            }
            morseLayout.removeAllViewsInLayout();
            textLayout.removeAllViewsInLayout();
            editText.setText("");
            startButton.setEnabled(false);
            resetButton.setEnabled(false);
            startButton.setBackgroundResource(R.drawable.bg_text_morse);
            startButton.setText(ResourceUtils.getString(R.string.start));
            running = false;
        });

    }

    private ImageView createIcon(int src) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, Resources.getSystem().getDisplayMetrics()));
        imageView.setImageResource(src);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setLayoutParams(layoutParams);

        return imageView;
    }

    /**
     * Both buttons start disabled. Start is enabled by the text watcher and Reset by showMorse.
     */
    private void bindViews(View view) {
        editText = view.findViewById(R.id.edTextMorse);
        morseLayout = view.findViewById(R.id.llMorseCode);
        textLayout = view.findViewById(R.id.llText);
        startButton = view.findViewById(R.id.tvStart);
        resetButton = view.findViewById(R.id.tvReset);
        adsParent = view.findViewById(R.id.rlAdsParent);
        AdsHelper.getInstance().loadBanner(context, adsParent);

        startButton.setEnabled(false);
        resetButton.setEnabled(false);
    }

    private void updateStartButton(boolean check) {
        if (check) {
            startButton.setText(ResourceUtils.getString(R.string.start));
        } else {
            startButton.setText(ResourceUtils.getString(R.string.stop));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels playback so that callbacks stop editing views that belong to the destroyed
        // layout.
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_morse, container, false);
        // The inflated view's context is kept for building icons, letters and system services.
        // bindViews and bindListeners depend on it being set first.
        context = view.getContext();
        bindViews(view);
        bindListeners();
        return view;
    }
}
