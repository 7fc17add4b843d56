// Stand-in for Google Mobile Ads (not served by any registry here): there is no ad service to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
    /**
     * Does nothing, unlike the real SDK setup.
     */
    public static void initialize(Context context, String applicationCode)
    {
    }
}
