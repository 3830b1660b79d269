// Stand-in for the ad service: the banner slot stays empty.
package com.torreza.superbright.superlight.helper;

import android.content.Context;
import android.view.ViewGroup;

public class AdsHelper {
    private static final AdsHelper INSTANCE = new AdsHelper();

    public static AdsHelper getInstance() {
        return INSTANCE;
    }

    public void loadBanner(Context context, ViewGroup parent) {
    }
}
