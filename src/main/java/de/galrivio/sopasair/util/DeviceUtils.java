/*
 * Static helpers that make the user pick an msdd entry in single-choice dialogs, then open,
 * simulate, back up or restore a device with it. openDevice keeps only the entries whose name and
 * version patterns fit the device, then asks the user, acts directly or shows a toast.
 * simulateDevice reuses openDevice with a handler that starts SOPASairActivity. backupDevice and
 * restoreDevice offer every supplied entry unfiltered, and restore adds a second dialog for the
 * backup file. No state is kept between calls, and all work starts from dialog click callbacks,
 * after these methods have returned.
 */
package de.galrivio.sopasair.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ArrayAdapter;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.adapter.MSDDFileAdapter;
import de.galrivio.sopasair.adapter.PhysicalFileAdapter;
import de.galrivio.sopasair.favourites.DeviceAdapter;
import de.galrivio.sopasair.fragments.OpenDeviceHandler;
import de.galrivio.sopasair.tasks.BackupTask;
import de.galrivio.sopasair.tasks.RestoreTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tools for handling devices.
 */
public class DeviceUtils {

    /**
     * Opens the device represented by the {@link DeviceAdapter}. Depending on the {@code deviceHandler} implementation
     * the device will be opened for communication or simulated.
     *
     * @param activity      the calling activity.
     * @param device        the device to be opened.
     * @param items         the list of available msdd files.
     * @param deviceHandler an {@link OpenDeviceHandler} for performing the required actions on successfully selection
     *                      of the device.
     */
    public static void openDevice(final Activity activity, final DeviceAdapter device, List<MSDDFileAdapter> items,
                                  final OpenDeviceHandler deviceHandler) {
        // Collects the entries whose device name and version patterns both match this device,
        // keeping the order of items.
        final ArrayList<MSDDFileAdapter> msddFiles = new ArrayList<>();
        for (final MSDDFileAdapter item : items) {
            final String version = device.getVersion();
            final String name = device.getName();
            // Each '*' becomes '.*', so the pattern "TiM5*" turns into "TiM5.*" and matches
            // "TiM561". Other regex characters such as '.' keep their regex meaning, and matches()
            // must cover the whole string.
            final String regexName = item.getDeviceName().replaceAll("\\*", ".*");
            final String regexVersion = item.getDeviceVersion().replaceAll("\\*", ".*");
            // Both name and version must match, so an entry that fits only the name is dropped.
            if (name.matches(regexName) && version.matches(regexVersion)) {
                msddFiles.add(item);
            }
        }
        // With two or more matches the user must choose, and the handler runs only after a click,
        // so openDevice returns before anything is opened.
        if (msddFiles.size() > 1) { // more than one msdd - select the msdd to use
            final AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
            builderSingle.setIcon(R.drawable.icon);
            builderSingle.setTitle(activity.getResources().getString(R.string.dialog_title_select_msdd));
            // ArrayAdapter renders each entry through its toString() in the single-choice list.
            final ArrayAdapter<MSDDFileAdapter> arrayAdapter =
                    new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);
            arrayAdapter.addAll(msddFiles);
            builderSingle
                    .setNegativeButton(activity.getResources().getString(R.string.cancel),
                                       new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {
                                               // Cancel only closes the dialog, and the handler is
                                               // never called.
                                               dialog.dismiss();
                                           }
                                       });
            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the clicked position in arrayAdapter, which holds msddFiles in the
                    // same order.
                    final MSDDFileAdapter file = arrayAdapter.getItem(which);
                    deviceHandler.handleOpen(device, file.getFilename());
                }
            });
            builderSingle.show();
        } else if (msddFiles.size() == 1) {
            // correct msdd is already selected - do the action
            deviceHandler.handleOpen(device, msddFiles.get(0).getFilename());
        } else {
            // No entry matched, so an error toast is shown and the handler is not called.
            UIUtils.showMessageToast(activity, activity.getResources().getString(R.string.error_nodriver));
        }
    }

    /**
     * Backups the configuration of a sensor.
     *
     * @param activity         the calling activity.
     * @param availableDevices a list of available {@link MSDDFileAdapter}.
     * @param address          the address of the sensor.
     */
    public static void backupDevice(final Activity activity, List<MSDDFileAdapter> availableDevices,
                                    final String address) {
        // Unlike openDevice, the list is not filtered by device here, so every supplied entry is
        // offered even if it does not fit the sensor.
        final AlertDialog.Builder msddDialogSingle = new AlertDialog.Builder(activity);
        msddDialogSingle.setIcon(R.drawable.icon);
        msddDialogSingle.setTitle(activity.getResources().getString(R.string.dialog_title_select_msdd));
        final ArrayAdapter<MSDDFileAdapter> arrayAdapter =
                new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.addAll(availableDevices);
        msddDialogSingle.setNegativeButton(activity.getResources().getString(R.string.cancel),
                                           new DialogInterface.OnClickListener() {
                                               @Override
                                               public void onClick(DialogInterface dialog, int which) {
                                                   dialog.dismiss();
                                               }
                                           });
        msddDialogSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final MSDDFileAdapter file = arrayAdapter.getItem(which);
                // The backup starts only after a selection, using the RUN user level and an empty
                // string as the last argument. Cancel starts nothing.
                new BackupTask(file.getFilename(), file.getDeviceName(), address, activity, DAUserLevel.RUN, "")
                        .execute();
            }
        });
        msddDialogSingle.show();
    }

    /**
     * Start the simulation mode for the selected sensor.
     *
     * @param activity         the calling activity.
     * @param availableDevices a list of available {@link MSDDFileAdapter}.
     * @param device           the sensor.
     */
    public static void simulateDevice(final Activity activity, List<MSDDFileAdapter> availableDevices,
                                      DeviceAdapter device) {
        // The device is used only to pick the msdd through openDevice's matching and selection.
        // The handler ignores it and uses just the chosen file name.
        openDevice(activity, device, availableDevices, new OpenDeviceHandler() {
            @Override
            public void handleOpen(DeviceAdapter adapter, String msddFile) {
                final Intent intent = new Intent(activity, SOPASairActivity.class);
                // The fixed address "simulated:" takes the place of a real sensor address, and the
                // chosen msdd file name is passed under "msdd".
                intent.putExtra("address", "simulated:");
                intent.putExtra("msdd", msddFile);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Restore the configuration of a sensor. Provide the user the option to list available backups.
     *
     * @param activity         the calling activity.
     * @param availableDevices a list of available {@link MSDDFileAdapter}.
     * @param address          the address of the sensor.
     */
    public static void restoreDevice(final Activity activity, List<MSDDFileAdapter> availableDevices,
                                     final String address) {
        // The restore runs in two steps. The first dialog picks the msdd entry, and its click
        // opens a second dialog for the backup file.
        final AlertDialog.Builder msddDialog = new AlertDialog.Builder(activity);
        msddDialog.setIcon(R.drawable.icon);
        msddDialog.setTitle(activity.getResources().getString(R.string.dialog_title_select_msdd));
        final ArrayAdapter<MSDDFileAdapter> arrayAdapter =
                new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.addAll(availableDevices);
        msddDialog.setNegativeButton(activity.getResources().getString(R.string.cancel),
                                     new DialogInterface.OnClickListener() {
                                         @Override
                                         public void onClick(DialogInterface dialog, int which) {
                                             dialog.dismiss();
                                         }
                                     });
        msddDialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final MSDDFileAdapter file = arrayAdapter.getItem(which);
                final AlertDialog.Builder fileDialog = new AlertDialog.Builder(activity);
                fileDialog.setIcon(R.drawable.icon);
                fileDialog.setTitle(activity.getResources().getString(R.string.dialog_title_select_backup_file));
                final ArrayAdapter<PhysicalFileAdapter> fileAdapter =
                        new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);
                // The backup folder is external storage plus "/sopas/backup". It is read again on
                // every click, so backups written since the last restore are listed.
                final File l_file =
                        new File(Environment.getExternalStorageDirectory().getPath() + "/sopas" + "/backup");
                // listFiles() gives no guaranteed order and also returns subdirectories. An empty
                // folder yields a dialog with only the cancel button.
                final File list[] = l_file.listFiles();
                // listFiles() returns null if the backup directory does not exist
                if (list != null) {
                    for (int i = 0; i < list.length; i++) {
                        // Every directory entry is wrapped so the list can show it.
                        fileAdapter.add(new PhysicalFileAdapter(list[i]));
                    }
                }
                fileDialog.setAdapter(fileAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final PhysicalFileAdapter backupFile = fileAdapter.getItem(which);
                        // Joins the msdd chosen in the first dialog, captured as file, with the
                        // backup chosen here, using the RUN user level and an empty last argument.
                        new RestoreTask(file.getFilename(), file.getDeviceName(), backupFile.getName(),
                                        address, activity, DAUserLevel.RUN, "").execute();
                    }
                });
                fileDialog.setNegativeButton(activity.getResources().getString(R.string.cancel),
                                             new DialogInterface.OnClickListener() {
                                                 @Override
                                                 public void onClick(DialogInterface dialog, int which) {
                                                     dialog.dismiss();
                                                 }
                                             });
                // Selecting an item in the first dialog closes it, so this second dialog replaces
                // it instead of stacking on top.
                fileDialog.show();
            }
        });
        msddDialog.show();
    }

}
