package com.norreren.camera_selfie_expert.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import com.norreren.camera_selfie_expert.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends AppCompatActivity {

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_splash_screen);

        redirectToDashBoard();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        redirectToDashBoard();
    }

    @Override
    protected void onStop() {
        timer.cancel();
        super.onStop();
    }

    /**
     * Opens the dashboard after 2500 ms and finishes the splash so Back cannot return to it; a
     * splash that the user leaves first opens nothing until it is shown again.
     */
    private void redirectToDashBoard() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer runs this on a background thread; the application context is used to
                // start the activity.
                startActivity(new Intent(getApplicationContext(), DashBoardScreen.class));
                finish();
            }
        }, 2500);
    }
}
