/*
 * Shows a splash layout chosen by the current orientation, then opens NavigationActivity with a
 * fade transition and finishes itself, so back navigation never returns to the splash.
 */
package de.galrivio.sopasair.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import de.galrivio.sopasair.R;

public class SplashActivity extends Activity {

    /* splash display length */
    private static final long splashDelay = 0;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_splash_landscape);
        } else {
            setContentView(R.layout.activity_splash);
        }

        // Even with a zero delay, the runnable waits until onCreate has returned, so the layout is
        // set before the switch.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, NavigationActivity.class));
                SplashActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadout);
                finish();
            }
        }, splashDelay);
    }

}
