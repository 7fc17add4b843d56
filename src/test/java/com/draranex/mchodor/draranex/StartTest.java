/*
 * Robolectric tests of the launch path and the start menu. The package's launch Intent opens
 * SplashScreen, which finishes and starts StartActivity. From there Start opens ChoosePlayers,
 * Info shows the rules, and Quit and the back key both ask before closing. Each test builds its
 * own activities. The interstitial that StartActivity uses reports that it was closed as soon as
 * it is shown, so no ad screen stops the flow.
 */
package com.draranex.mchodor.draranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.draranex.mchodor.draranex.Activities.ChoosePlayers;
import com.draranex.mchodor.draranex.Activities.SplashScreen;
import com.draranex.mchodor.draranex.Activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start and its start menu. Running launchOpensStartMenu is how the app is started here.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void launchOpensStartMenu()
    {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.draranex.mchodor.draranex");
        // The launcher entry must point at SplashScreen, not at the start menu.
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();

        // After setup, SplashScreen is finishing and has already recorded the start of the next
        // screen.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        assertTrue(start.findViewById(R.id.btnStart).isShown());
    }

    @Test
    public void startOpensChoosePlayersWithAndWithoutTheAd()
    {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);

        // first through the loaded interstitial's onAdClosed, then through the not-loaded path
        start.findViewById(R.id.btnStart).performClick();
        start.findViewById(R.id.btnStart).performClick();

        // Recorded Intents are taken off one at a time in order, so each click must have started
        // ChoosePlayers once.
        for (int i = 0; i < 2; i++)
        {
            assertEquals(ChoosePlayers.class.getName(),
                    shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void infoShowsTheRules()
    {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);

        start.findViewById(R.id.btnInfo).performClick();

        assertEquals(start.getString(R.string.info), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void quitAndBackAskBeforeClosingEveryScreen()
    {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);

        start.findViewById(R.id.btnQuit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(start.getString(R.string.confirm_end_game), shadowOf(dialog).getMessage());
        // No only closes the dialog; the start menu stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        // onKeyDown returns true for Back, so the screen handles the key itself by raising the
        // same quit dialog instead of closing.
        assertTrue(start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(start.getString(R.string.confirm_end_game), shadowOf(dialog).getMessage());
        // Yes closes every screen; with only this one open, the start menu ends up finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(start.isFinishing());
    }
}
