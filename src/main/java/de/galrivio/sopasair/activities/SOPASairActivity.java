/*
 * Starts the web app once connected: only the first connect() loads Cordova's start URL, then sets
 * the inherited connected and shouldFinish flags.
 */
package de.galrivio.sopasair.activities;

import android.util.Log;

import org.apache.cordova.Config;

public class SOPASairActivity extends BaseActivity {

    @Override
    public void connect() {
        if (!connected) {
            Log.d(this.getClass().getSimpleName(), "Connected, Starting SOPASair");
            super.loadUrl(Config.getStartUrl());
            connected = true;
            shouldFinish = true;
        }
    }
}
