/*
 * Settings screen that shows the device language, opens a language dialog, and toggles sound and a
 * status bar notification. The two toggles are stored as booleans in the default SharedPreferences
 * under "sound" and "status_bar". bindViews loads them into soundOn and statusBarOn and the views'
 * selected state, and the click listeners flip them and write them back. The FragmentManager used
 * for the dialog comes from the constructor, or from getFragmentManager() in onCreateView when
 * none was given.
 */
package com.torreza.superbright.superlight.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreza.superbright.superlight.R;
import com.torreza.superbright.superlight.dialog.LanguageDialog;
import com.torreza.superbright.superlight.helper.AdsHelper;
import com.torreza.superbright.superlight.helper.EventLogger;
import com.torreza.superbright.superlight.notification.StatusBarNotification;

import java.util.Locale;

public class SettingFragment extends Fragment {
    private FragmentManager fragmentManager;

    private LinearLayout languageLayout, privacyLayout, versionLayout;

    private TextView languageText, versionText;

    private ImageView soundImage, statusBarImage;

    private RelativeLayout adsView;

    private ImageView soundIcon;

    /**
     * These starting values are overwritten in bindViews from the stored preferences.
     */
    private boolean soundOn = true, statusBarOn = false;

    private Context context;

    /**
     * The manager passed in here is used to show the language dialog.
     */
    public SettingFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        EventLogger.logScreen("SETTING");
    }

    /**
     * Used when the system recreates the fragment; the manager is then taken in onCreateView.
     */
    public SettingFragment() {
        this(null);
    }

    private void showLanguageDialog() {
        // Relies on fragmentManager having been filled in by onCreateView when this fragment was
        // built without one.
        new LanguageDialog().show(fragmentManager, "changeLanguage");
    }

    private void bindListeners() {
        languageLayout.setOnClickListener(view -> showLanguageDialog());

        versionLayout.setOnClickListener(view -> onVersionClick());

        privacyLayout.setOnClickListener(v -> onPrivacyClick());

        soundImage.setOnClickListener(view -> {
            // The flag, the selected state, the speaker icon and the stored preference change
            // together, so they stay in step.
            soundOn = !soundOn;
            soundImage.setSelected(soundOn);
            updateSoundIcon(soundOn);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sound", soundOn).apply();
        });

        statusBarImage.setOnClickListener(view -> {
            statusBarOn = !statusBarOn;
            statusBarImage.setSelected(statusBarOn);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("status_bar", statusBarOn).apply();
            // Runs after the new value is stored, so the notification is refreshed in step with
            // the toggle.
            new StatusBarNotification(context).update();

        });
    }

    private void onPrivacyClick() {

    }

    private void onVersionClick() {
    }

    private void bindViews(View view) {
        adsView = view.findViewById(R.id.rlAdsView);
        AdsHelper.getInstance().loadBanner(context, adsView);
        languageText = view.findViewById(R.id.tvLanguage);
        versionText = view.findViewById(R.id.tvVersion);
        languageLayout = view.findViewById(R.id.llLanguage);
        privacyLayout = view.findViewById(R.id.llPrivacy);
        versionLayout = view.findViewById(R.id.llVersion);
        soundImage = view.findViewById(R.id.imSound);
        statusBarImage = view.findViewById(R.id.imStatusBar);
        soundIcon = view.findViewById(R.id.imIconSound);

        // Both stored toggles read as false until they have been written once.
        soundOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sound", false);
        soundImage.setSelected(soundOn);
        updateSoundIcon(soundOn);
        statusBarOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("status_bar", false);
        statusBarImage.setSelected(statusBarOn);

        versionText.setText("1.3.03.27");
        languageText.setText(Locale.getDefault().getDisplayLanguage());
    }

    private void updateSoundIcon(boolean check) {
        // The icon view may be missing from the layout, so the update is skipped rather than
        // failing.
        if (soundIcon != null) {
            if (check) {
                soundIcon.setImageResource(R.drawable.ic_audio);
            } else {
                soundIcon.setImageResource(R.drawable.ic_mute);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        context = view.getContext();
        // Fills in the manager when the fragment was built through the no-argument constructor.
        // This must happen before bindListeners makes the language row clickable.
        if (fragmentManager == null) {
            fragmentManager = getFragmentManager();
        }

        bindViews(view);
        bindListeners();
        return view;
    }
}
