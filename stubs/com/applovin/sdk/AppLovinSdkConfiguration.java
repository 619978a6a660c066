// Stand-in for an ad service SDK (not rebuilt here): only the members the app calls; it serves no ads and reaches no network.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
