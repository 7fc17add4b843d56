/*
 * Starts StartActivity as soon as it is created and then finishes itself, so pressing back from
 * StartActivity does not return to this screen.
 */
package com.draranex.mchodor.draranex.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent startActivity = new Intent(this.getApplicationContext(), StartActivity.class);
        startActivity(startActivity);

        finish();
    }
}
