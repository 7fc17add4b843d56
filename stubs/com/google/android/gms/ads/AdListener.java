// Stand-in for Google Mobile Ads (not served by any registry here): the callback that InterstitialAd
// calls when its ad is closed.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdClosed()
    {
    }
}
