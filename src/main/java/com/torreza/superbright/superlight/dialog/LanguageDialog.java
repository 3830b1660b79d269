/*
 * Shows the app's languages in a dialog and restarts the app in the one picked.
 */
package com.torreza.superbright.superlight.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import com.torreza.superbright.superlight.MainActivity;
import com.torreza.superbright.superlight.R;

import java.util.Locale;

public class LanguageDialog extends DialogFragment {
    /**
     * Lists the app's languages. A pick becomes the default Locale and MainActivity starts
     * afresh in it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Codes and names are parallel arrays, so the tapped row index selects the code at the
        // same index.
        String[] codes = getResources().getStringArray(R.array.language_codes);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.language)
                .setItems(R.array.language_names, (dialog, which) -> {
                    // MainActivity.attachBaseContext reads the default Locale, so the new activity
                    // builds its context in this language.
                    Locale.setDefault(Locale.forLanguageTag(codes[which]));
                    // CLEAR_TASK ends the running activities, so none stays in the old language.
                    startActivity(new Intent(getActivity(), MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                })
                .create();
    }
}
