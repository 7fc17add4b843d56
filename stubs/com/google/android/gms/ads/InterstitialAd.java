// Stand-in for Google Mobile Ads (not served by any registry here): loadAd makes the ad loaded at
// once; show() displays nothing, unloads it and tells the listener that the ad was closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest)
    {
        this.loaded = true;
    }

    public boolean isLoaded()
    {
        return this.loaded;
    }

    /**
     * Closes at once; a real ad waits for the user.
     */
    public void show()
    {
        this.loaded = false;
        if (this.adListener != null)
        {
            this.adListener.onAdClosed();
        }
    }
}
