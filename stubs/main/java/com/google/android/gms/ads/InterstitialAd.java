// Stand-in for the ads SDK's InterstitialAd (the SDK is not served here): it loads as the stand-in
// AdView does, and show() opens an empty dialog.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd extends AdView {

    public InterstitialAd(Context context) {
        super(context);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        new Dialog(getContext()).show();
    }
}
