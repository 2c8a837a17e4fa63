package com.evdero.kidspreschool;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.MobileAds;

public class splsh extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splsh);
        // The ads SDK is started here, before the main screen opens.
        MobileAds.initialize(this,"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // Waits 1200 ms off the main thread, so the splash stays visible without blocking the UI.
        Thread m = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // User Defined Timer
                    Thread.sleep(1200);

                    // navigating app to the main screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs on the UI thread. finish removes the splash so Back does
                            // not return to it.
                            // A splash left with Back, or rebuilt after a rotation, opens nothing.
                            if (isFinishing() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                                return;
                            }
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });


                } catch (Exception e) {
                }
            }
        });
        m.start();

    }
}
