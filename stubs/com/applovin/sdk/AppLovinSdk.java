// Stand-in for an ad service SDK (not rebuilt here): only the members the app calls; it serves no ads and reaches no network.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    /** The context last handed to getInstance; banners made from an ad unit id alone use it. */
    public static Context context;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        AppLovinSdk.context = context;
        return INSTANCE;
    }

    /** Reports the SDK ready at once, so the caller goes on to build its banner. */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}
