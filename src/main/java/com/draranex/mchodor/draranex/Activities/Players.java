/*
 * Builds a list of placeholder players from the "playersCount" extra, shows them through
 * PlayerListAdapter, and on Next checks that every player has a non-empty name before starting
 * FinalActivity with the list. The click listener reads the playerList field only when clicked, so
 * registering it before setPlayersCount creates the list is fine. The Player objects shown in the
 * list are the same ones sent to FinalActivity.
 */
package com.draranex.mchodor.draranex.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.draranex.mchodor.draranex.Adapters.PlayerListAdapter;
import com.draranex.mchodor.draranex.R;
import com.draranex.mchodor.draranex.Tools.CustomDialog;

import java.util.ArrayList;

public class Players extends AppCompatActivity
{
    // collection of Player objects
    private ArrayList<Player> playerList;

    /**
     * Comes from the ChoosePlayers picker, which offers 1 to 6.
     */
    int playersCount;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_players);

        initializeAds();
        initializeButtons();
        setPlayersCount();

        // Produce list of players
        PlayerListAdapter playerListAdapter = new PlayerListAdapter(this, R.layout.list_players_item, this.playerList);
        ListView playersListView = findViewById(R.id.listView_players);
        playersListView.setAdapter(playerListAdapter);
    }

    private void initializeAds()
    {
        final AdView mAdView = this.findViewById(R.id.adView_banner2);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    private void initializeButtons()
    {
        Button btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try
                {
                    if (validatePlayersName())
                    {
                        Intent finalActivity = new Intent(Players.this, FinalActivity.class);
                        finalActivity.putExtra("playerList", playerList);
                        startActivity(finalActivity);
                    }
                    else
                    {
                        showErrorMessage();
                    }
                }
                catch (Exception e)
                {
                    // Exceptions while validating or starting FinalActivity are printed and the
                    // user stays on this screen.
                    e.printStackTrace();
                }
            }
        });
    }

    private void setPlayersCount()
    {
        this.playerList = new ArrayList<>();

        // Reads the count ChoosePlayers put under "playersCount"; the loop below creates exactly
        // that many players.
        this.playersCount = this.getIntent().getExtras().getInt("playersCount");

        for (int i = 0; i < this.playersCount; i++)
        {
            Player emptyPlayer = new Player();
            // Set male as default
            emptyPlayer.setSex('M');
            // Default names are zero-based, so three players get PLAYER0, PLAYER1 and PLAYER2.
            emptyPlayer.setPlayerName("PLAYER" + i);
            playerList.add(emptyPlayer);
        }
    }

    private boolean validatePlayersName()
    {
        if (this.playerList != null)
        {
            for (Player player : this.playerList)
            {
                // Fails at the first player whose name is null or empty; a null list counts as
                // valid.
                if (player.getPlayerName() == null || player.getPlayerName().isEmpty())
                {
                    return false;
                }
            }
        }

        return true;
    }

    private void showErrorMessage()
    {
        CustomDialog customDialog = new CustomDialog();
        customDialog.showErrorDialog(this, this.getString(R.string.errormessage_EmptyPlayerName));
    }
}
