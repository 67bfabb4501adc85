/*
 * Handles a system Bluetooth pairing request by showing an informational dialog and, once the user
 * confirms it, closing the given activity.
 */
package de.galrivio.sopasair.activities;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import de.galrivio.sopasair.util.UIUtils;

public class BluetoothHelper {

    public static void handleParingRequest(BluetoothDevice device, final Activity activity) {
        Log.d(activity.getClass().getSimpleName(), "Pairing request.");

        // Nothing happens until the user confirms the dialog.
        UIUtils.showInfoDialog(activity, "Information", "You may need to restart the device after entering the passkey if it does not appear again.", new UIUtils.DialogHandler() {
            @Override
            public void execute() {
                // Up to API 23 the activity closes at once; on later versions the Bluetooth
                // settings screen opens, and the activity finishes two seconds later.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    activity.finish();
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    }, 2000);
                    final Intent optionsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    activity.startActivityForResult(optionsIntent, 0);
                }
            }
        });

    }

}
