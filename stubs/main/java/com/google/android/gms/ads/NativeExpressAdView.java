// Stand-in for the ads SDK's NativeExpressAdView (the SDK is not served here): an empty ad view.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
