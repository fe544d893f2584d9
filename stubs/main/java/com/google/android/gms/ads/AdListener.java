// Stand-in for the ads SDK's AdListener (the SDK is not served here): the events the app hears.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
