package de.galrivio.sopasair.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Types of different messages.
 */
public class UIUtils {

    /**
     * Presents the user a message in form of a long toast.
     *
     * @param activity the calling activity,
     * @param message  the text to present the user.
     */
    public static void showMessageToast(final Activity activity, final String message) {
        // Safe to call from a background thread. runOnUiThread runs the code at once on the UI
        // thread, and posts it there from any other thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast t = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG);
                t.show();
            }
        });
    }

    /**
     * Shows an Yes/No dialog to the user.
     *
     * @param activity the calling activity.
     * @param message  text to show in the dialog.
     * @param yes      a {@link DialogHandler} to execute if user pressed "yes"
     * @param no       a {@link DialogHandler} to execute if user pressed "no"
     */
    public static void showYesNoMessage(final Activity activity, final String message, final DialogHandler yes,
                                        final DialogHandler no) {
        // One listener serves both buttons. A null handler simply lets the button close the
        // dialog.
        final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (yes != null) {
                            yes.execute();
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        if (no != null) {
                            no.execute();
                        }
                        break;
                }
            }
        };

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Unlike showMessageToast, this is not moved to the UI thread, so callers must already be
        // on it.
        builder.setMessage(message)
               .setPositiveButton(activity.getResources().getString(android.R.string.yes), dialogClickListener)
               .setNegativeButton(activity.getResources().getString(android.R.string.no), dialogClickListener).show();
    }

    /**
     * Shows an info message to the user.
     *
     * @param activity the calling activity.
     * @param title    the title of the dialog.
     * @param message  the message to show to the user.
     * @param ok       a {@link DialogHandler} to execute if the user pressed "OK".
     */
    public static void showInfoDialog(final Activity activity, String title, String message, final DialogHandler ok) {
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The button label is the literal "OK", not a string resource.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the handler runs.
                dialog.dismiss();
                if (ok != null) {
                    ok.execute();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Works on the action of selected user input.
     */
    public interface DialogHandler {

        /**
         * Executed if the handler is {@code !=null}.
         */
        void execute();
    }

}
