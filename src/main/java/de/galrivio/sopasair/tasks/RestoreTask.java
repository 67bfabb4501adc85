/*
 * Restores a device's parameters from a backup archive in external storage, while a blocking
 * progress dialog is shown. onPreExecute shows the dialog. doInBackground picks a transport from
 * the address prefix, connects and logs in, builds an Importer from the device's own description
 * and feeds it the archive content. onPostExecute closes the dialog. The restoreFailed flag is the
 * only state passed from the background step to onPostExecute, which shows the finished toast only
 * while it is still false. The backup is read first as a Blowfish-decrypted zip, then as a
 * Crypt-decrypted zip when no entry is found, and finally as the raw file when the importer throws
 * ImportException.
 */
package de.galrivio.sopasair.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import de.galrivio.iolink.communication.ConnectionId;
import de.galrivio.iolink.communication.ConnectionType;
import de.galrivio.iolink.communication.IIoLinkConnection;
import de.galrivio.iolink.tmg.TmgBoxConnection;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDACidItem;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.ByteOrder;
import de.galrivio.sopas.scl.CIDDescriptionProvider;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.ColaDialect;
import de.galrivio.sopas.scl.ColaTCPSettings;
import de.galrivio.sopas.scl.ConnectionFactory;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.cola2.Cola2ByteSettings;
import de.galrivio.sopas.scl.internal.communication.ColaTCPConnection;
import de.galrivio.sopas.scl.internal.communication.DeviceInfoReader;
import de.galrivio.sopas.scl.internal.devicedescription.SDDUploader;
import de.galrivio.sopas.scl.iolink.IOLinkSettings;
import de.galrivio.sopas.tools.Crypt;
import de.galrivio.sopas.utils.HubAddress;
import de.galrivio.sopas.zero.api.spc.SpcCancelCallback;
import de.galrivio.sopas.zero.api.spc.SpcException;
import de.galrivio.sopas.zero.api.spc.SpcProgressListener;
import de.galrivio.sopas.zero.apiimpl.spc.SpcAccess;
import de.galrivio.sopas.zero.apiimpl.spc.serialisation.ImportException;
import de.galrivio.sopas.zero.apiimpl.spc.serialisation.Importer;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.RestoreActivity;
import de.galrivio.sopasair.scl.Application;
import de.galrivio.sopasair.scl.usb.USBByteConnection;
import de.galrivio.sopasair.util.FileUtils;
import de.galrivio.sopasair.util.UIUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public class RestoreTask extends AsyncTask<Void, Void, Void> {
    private final String backupFile;
    private final Activity activity;
    private ProgressDialog progressDialog;
    private DAUserLevel level;
    /**
     * Passed unchanged to IDADevice.login together with level before anything is read or written.
     */
    private String password;
    private String deviceName;
    private String fileName;
    private final String address;
    /**
     * Set to true in doInBackground when there is no root device or when any exception is caught;
     * read only in onPostExecute.
     */
    private boolean restoreFailed;

    public RestoreTask(String fileName, String deviceName, String backupFile, String address, Activity activity, DAUserLevel level, String password) {
        super();
        this.fileName = fileName;
        this.deviceName = deviceName;
        this.backupFile = backupFile;
        this.address = address;
        this.activity = activity;
        this.level = level;
        this.password = password;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgress(0);
        progressDialog.setMessage("Please wait while restore is being performed.");
        // The dialog cannot be dismissed by the user, so it stays until onPostExecute dismisses it
        // after the background work ends.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        UIUtils.showMessageToast(activity, activity.getResources().getString(R.string.msg_restore_started));
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // backupFile is resolved inside this folder; for example "a.zip" becomes <external
        // storage>/sopas/backup/a.zip.
        File path = new File(Environment.getExternalStorageDirectory().getPath() + "/sopas/backup");
        IConnection connection = null;

        try {
            // The CID file for fileName supplies the description provider that every transport
            // branch below is built with.
            URL cidUrl = FileUtils.getCIDFile(fileName, true).toURI().toURL();

            DescriptionProvider descriptionProvider = new CIDDescriptionProvider(cidUrl, true);

            // The prefix selects the transport; "usb:" means IO-Link through a TMG box, using the
            // USB manager, interface and device connection held by Application.
            if(address.startsWith("usb:")){
                IOLinkSettings settings = new IOLinkSettings();
                ConnectionId connectionId = new ConnectionId(ConnectionType.TMG_BOX, "tmg");
                Application app = Application.getInstance();
                IIoLinkConnection iOLinkConnection = new TmgBoxConnection(connectionId, app.getUsbManager(), app.getUsbInterface(), app.getDeviceConnection());
                if (iOLinkConnection != null) {
                    iOLinkConnection.setProcessDataPollDelay(settings.getPollDelay());
                    connection = new de.galrivio.sopas.scl.internal.communication.IOLinkConnection<>(descriptionProvider, iOLinkConnection, settings, false, false);
                    connection.connect();
                }
            } else if (address.startsWith("usb_cola2:")) {
                Application app = Application.getInstance();
                Cola2ByteSettings byteSettings = (new Cola2ByteSettings.Builder(new USBByteConnection(app.getUsbManager(), app.getUsbInterface(), app.getDeviceConnection())))
                        .colaAddressingMode(ColaAddressingMode.BY_NAME)
                        .byteOrder(ByteOrder.BIG_ENDIAN)
                        .build();
                final ConnectionFactory connectionFactory = new ConnectionFactory(descriptionProvider);

                connection = connectionFactory.createConnection(byteSettings);

                connection.connect();

                connection.getRootDevice();
            } else if (address.startsWith("ble:")) {
                Cola2ByteSettings byteSettings = new Cola2ByteSettings.Builder(Application.getInstance().getByteConnection())
                        .colaAddressingMode(ColaAddressingMode.BY_INDEX)
                        .build();
                final ConnectionFactory connectionFactory = new ConnectionFactory(descriptionProvider);
                connection = connectionFactory.createConnection(byteSettings);
                connection.connect();
            } else {
                String addressIP = address.substring(address.indexOf(":") + 1);
                ColaTCPSettings settings = (new ColaTCPSettings.Builder(InetAddress.getByName(addressIP), Integer.getInteger("sopasair.colaPort", 2112), ColaDialect.COLA_B))
                        .colaAddressingMode(ColaAddressingMode.BY_INDEX)
                        .build();

                connection = new ColaTCPConnection(settings, descriptionProvider, false, false);
                connection.connect();
            }

            IDADevice rootDevice = connection.getRootDevice();
            // With no root device the task ends early as failed and shows no error toast; the
            // outer finally still disconnects.
            if (rootDevice == null) {
                restoreFailed = true;
                return null;
            }

            // Login comes before the device info is read and before any variable is imported,
            // using the caller's user level and password.
            rootDevice.login(level, password);

            // Device info is read at the root hub address, and the provider receives an
            // SDDUploader bound to the same device.
            IDeviceDescription deviceDescription = descriptionProvider.getDescription(new DeviceInfoReader().readDeviceInfo(rootDevice, HubAddress.ROOT_ADDRESS), new SDDUploader(rootDevice));
            Importer importer = new Importer(deviceDescription);

            File zipFile = new File(path, backupFile);
            InputStream inStream = null;
            ZipInputStream zipStream = null;
            try {
                inStream = new FileInputStream(zipFile);
                // Decryption runs lazily as the zip reader pulls bytes; getNextEntry returning
                // null is the signal to switch to the Crypt format.
                zipStream = createZipInputStream(inStream);

                ZipEntry zipEntry = zipStream.getNextEntry();
                if (zipEntry == null) {
                    // Not a Blowfish-encrypted zip: try the Crypt-encrypted archive format
                    byte[] bytes = org.apache.commons.io.FileUtils.readFileToByteArray(zipFile);
                    // The whole file is read again into memory, independent of the already opened
                    // streams.
                    byte[] decriptBytes = Crypt.decrypt(bytes);

                    ByteArrayInputStream byteInputStream = new ByteArrayInputStream(decriptBytes);
                    ZipArchiveInputStream archiveInputStream = new ZipArchiveInputStream(byteInputStream);
                    // Only the first entry of the decrypted archive is positioned and imported;
                    // any later entries are not read.
                    archiveInputStream.getNextZipEntry();
                    importer.importData(archiveInputStream, rootDevice, new SpcProgressListener() {
                        @Override
                        public void progess(IDADevice device, IDACidItem variable, final int done, int total) {
                            // The dialog is updated through runOnUiThread because this callback
                            // runs on the background thread; done becomes the dialog's progress
                            // value.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (variable != null) {
                                        progressDialog.setMessage(variable.getName());
                                    }
                                    progressDialog.setProgress(done);
                                }
                            });
                            if(variable != null){
                                Log.d(RestoreTask.class.getSimpleName(), "restoring variable : "+variable.getName()+ " "+done+" of "+total);
                            }else{
                                Log.d(RestoreTask.class.getSimpleName(), "error reading entry.");
                            }
                        }
                    }, new SpcCancelCallback() {});
                } else {
                    // do-while because the first entry was already fetched above; only entries
                    // whose names end in ".data" are imported, one after another.
                    do {
                        String fileName = zipEntry.getName();
                        if (fileName.endsWith(".data")) {
                            // The entry is copied into memory first, so the importer sees exactly
                            // one entry's bytes and not the rest of the zip.
                            InputStream is = createEntryInputStream(zipStream);
                            importer.importData(is, rootDevice, new SpcProgressListener() {
                                @Override
                                public void progess(IDADevice device, IDACidItem variable, final int done, int total) {
                                    // variable is null for an item the device lacks; the import skips it
                                    if (variable != null) {
                                        Log.d(RestoreTask.class.getSimpleName(), "restoring variable : "+variable.getName()+ " "+done+" of "+total);
                                    }
                                }
                            }, new SpcCancelCallback() {});
                        }
                        zipEntry = zipStream.getNextEntry();
                    } while (zipEntry != null);
                }

            } catch (ImportException e) {
                // Fall back to importing the raw backup file stream
                inStream.close();
                // A fresh stream is needed because the earlier one was partly consumed; assigning
                // it to inStream lets the finally block close it.
                inStream = new FileInputStream(zipFile);
                importer.importData(inStream, rootDevice, new SpcProgressListener() {
                    @Override
                    public void progess(IDADevice device, IDACidItem variable, int done, int total) {
                        if (variable != null) {
                            Log.d(RestoreTask.class.getSimpleName(), "restoring variable : "+variable.getName()+ " "+done+" of "+total);
                        }
                    }
                }, new SpcCancelCallback() {});
            } finally {
                // Errors while closing are ignored so they cannot hide the result of the import or
                // skip the disconnect.
                if (zipStream != null) {
                    try {
                        zipStream.close();
                    } catch (IOException e1) {
                    }
                }
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e1) {
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including connect, login or import errors, marks the restore as failed
            // and reports the exception message in a toast.
            restoreFailed = true;
            UIUtils.showMessageToast(activity, activity.getResources().getString(R.string.msg_restore_failed) + " : "  + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return for a missing root device; disconnect
            // errors are swallowed.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e1) {
                }
            }
        }
        return null;
    }

    private ZipInputStream createZipInputStream(InputStream inStream)
            throws SpcException {

        try {
            // Key bytes come from SpcAccess and are used for Blowfish in ECB mode without padding;
            // any setup failure is rethrown as SpcException carrying the caught exception's cause.
            SecretKeySpec key = new SecretKeySpec(SpcAccess.readKeyBytes(), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            CipherInputStream cipherInStream = new CipherInputStream(inStream, cipher);
            return new ZipInputStream(cipherInStream);
        } catch (Exception e) {
            throw new SpcException("ZipStream to Spc not openend correctly.",
                    e.getCause());
        }
    }

    /**
     * Copies the rest of the current entry to outStream in 64-byte chunks until read returns 0 or
     * less. It then closes the entry, so the next getNextEntry call starts at the following entry,
     * and returns the same outStream.
     */
    private OutputStream createEntryOutputStream(ZipInputStream inStream,
                OutputStream outStream) throws SpcException {
        try {
            int size;
            int totalSize = 0;
            byte[] buffer = new byte[64];
            while ((size = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, size);
                totalSize += size;
            }
            inStream.closeEntry();
            return outStream;
        } catch (IOException e) {
            throw new SpcException("Entry outputstream not read correctly.",
                    e.getCause());
        }
    }

    private InputStream createEntryInputStream(ZipInputStream inStream)
            throws SpcException {
        // Buffers one entry in memory. Closing a ByteArrayOutputStream has no effect, so
        // toByteArray still returns all copied bytes.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        createEntryOutputStream(inStream, outStream);
        try {
            outStream.close();
        } catch (IOException e) {
            throw new SpcException("Could not create EntryInputStream.",
                    e.getCause());
        }
        return new ByteArrayInputStream(outStream.toByteArray());
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // If the restore failed, the failure toast was already shown from doInBackground, except
        // for the missing root device case.
        progressDialog.setProgress(100);
        progressDialog.dismiss();
        if (!restoreFailed) {
            UIUtils.showMessageToast(activity, activity.getResources().getString(R.string.msg_restore_finished));
        }
        // Only a RestoreActivity host is closed after the restore; any other activity stays open.
        if(activity instanceof RestoreActivity){
            activity.finish();
        }
    }
}
