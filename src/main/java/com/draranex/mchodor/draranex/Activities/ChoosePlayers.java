/*
 * Lets the user pick a player count from 1 to 6 on a number picker, loads a banner ad, and on Next
 * starts the Players activity with the chosen count in the "playersCount" extra. onCreate must set
 * the content view before the three helpers run, because each of them looks up its views in that
 * layout.
 */
package com.draranex.mchodor.draranex.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.draranex.mchodor.draranex.R;

import java.io.Serializable;

public class ChoosePlayers extends AppCompatActivity implements Serializable
{
    // Controls, buttons and fields declaration
    public transient AdRequest adRequest;

    // Components
    NumberPicker numberPicker;

    Button btnNext;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_players);

        initializeAds();
        setNumberPickerValues();
        initializeButtons();
    }

    private void initializeAds()
    {
        final AdView mAdView = this.findViewById(R.id.adView_banner1);
        this.adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void setNumberPickerValues()
    {
        this.numberPicker = this.findViewById(R.id.numberOfPlayersChoice);
        // The 1 to 6 range bounds the count that Players uses to build its list of placeholder
        // players.
        this.numberPicker.setMinValue(1);
        this.numberPicker.setMaxValue(6);
        this.numberPicker.setValue(1);
    }

    private void initializeButtons()
    {
        this.btnNext = findViewById(R.id.btnNext);
        this.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent playersEntranceActivity = new Intent(ChoosePlayers.this, Players.class);
                // The picker value is read when the button is clicked, so it reflects the last
                // position the user scrolled to.
                playersEntranceActivity.putExtra("playersCount", numberPicker.getValue());
                ChoosePlayers.this.startActivity(playersEntranceActivity);
            }
        });
    }
}
