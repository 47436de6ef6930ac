package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Mobile Ads start-up: there is no ad service to initialise here.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
