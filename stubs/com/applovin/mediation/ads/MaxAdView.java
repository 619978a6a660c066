// Stand-in for an ad service SDK (not rebuilt here): only the members the app calls; it serves no ads and reaches no network.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

/** A plain frame: layouts hold it as a container, and a banner shows only its background. */
public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId) {
        super(AppLovinSdk.context);
    }

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MaxAdViewAdListener listener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
