/*
 * Shows the main menu with info, start and quit buttons, and loads a banner ad and an interstitial
 * ad. onCreate wires the buttons first and then sets up the ads. The start button reads
 * interstitialAd only when it is clicked, after initializeAds has run. Starting the game goes one
 * of two ways: through the interstitial, whose close callback opens ChoosePlayers, or straight to
 * ChoosePlayers when no ad is loaded. The quit button and the back key both open the same quit
 * confirmation dialog instead of leaving at once.
 */
package com.draranex.mchodor.draranex.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.draranex.mchodor.draranex.R;
import com.draranex.mchodor.draranex.Tools.CustomDialog;

public class StartActivity extends AppCompatActivity {

    ImageButton btnInfo;
    Button btnStart, btnQuit;
    AdView adView;
    private InterstitialAd interstitialAd;

    //region Initialization
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        initializeMainMenu();
        initializeAds();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and sent to the quit confirmation; returning true stops the
        // default handling that would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitGame();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initializeAds() {
        // Any exception from the ad setup is caught and printed, so a failing ad call does not
        // keep the menu from showing.
        try {
            //Admob ads initialization========================================================================
            MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
            AdView mAdView = findViewById(R.id.adView_banner2);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitialAd));
            AdRequest adRequestInter = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequestInter);
            // This close callback is how the ad path reaches the next screen: when the start
            // button shows the ad, ChoosePlayers opens only once the user dismisses it.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startNextActivity();
                }
            });
            //admob ads ends===================================================================================
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initializeMainMenu() {
        btnInfo = findViewById(R.id.btnInfo);
        btnStart = findViewById(R.id.btnStart);
        btnQuit = findViewById(R.id.btnQuit);

        //region Main Menu onClickListeners
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog();
            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An interstitial that has not finished loading is skipped, so the game starts
                // right away instead of waiting for the ad.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else
                    startNextActivity();
            }
        });

        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitGame();
            }
        });
        //endregion
    }
    //endregion

    private void startNextActivity() {
        Intent intent = new Intent(this, ChoosePlayers.class);
        startActivity(intent);
    }

    private void quitGame() {
        CustomDialog confirmation = new CustomDialog();
        confirmation.dialogType = CustomDialog.DialogType.QUIT;
        confirmation.showCustomDialog(this, null, getString(R.string.confirm_end_game), true);
    }

    private void showInfoDialog() {
        CustomDialog customDialog = new CustomDialog();
        customDialog.showInfoDialog(this);
    }
}
