package com.draranex.mchodor.draranex.Tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.draranex.mchodor.draranex.Activities.StartActivity;
import com.draranex.mchodor.draranex.R;

/**
 * The game's dialogs: a Yes/No confirmation whose Yes does what dialogType says, the rules and
 * error messages.
 */
public class CustomDialog
{
    /**
     * DEFAULT closes the calling screen, RETURN goes back to the start menu, QUIT closes every
     * screen of the app.
     */
    public enum DialogType
    {
        DEFAULT, RETURN, QUIT
    }

    /**
     * This is read only when Yes is pressed, so changing it also changes what an already open
     * dialog will do.
     */
    public DialogType dialogType = DialogType.DEFAULT;

    public void showCustomDialog(final Activity activity, String title, String message, boolean cancelable)
    {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        confirm(activity);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void confirm(Activity activity)
    {
        switch (dialogType)
        {
            case QUIT:
                // Finishes this activity and the ones below it in its task.
                activity.finishAffinity();
                break;
            case RETURN:
                Intent intent = new Intent(activity, StartActivity.class);
                // With StartActivity already in the task, the screens above it are finished
                // instead of being left on the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            default:
                activity.finish();
        }
    }

    public void showInfoDialog(Activity activity)
    {
        // The rules show in the same plain OK dialog as the error messages.
        showErrorDialog(activity, activity.getString(R.string.info));
    }

    public void showErrorDialog(Activity activity, String message)
    {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
