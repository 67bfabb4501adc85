/*
 * Backs up a device's data in the background into an encrypted file on external storage.
 * onPreExecute shows a progress dialog that cannot be cancelled. doInBackground picks a transport
 * from the address prefix, connects, logs in, resolves the device description and streams the
 * Exporter output into a single zip entry. That entry passes through a Blowfish cipher into
 * sopas/backup/<deviceName>_<timestamp>.spb. The export callback updates the dialog through
 * runOnUiThread. backupFailed is set on the worker thread, and onPostExecute reads it afterwards
 * to decide whether to show the success toast before closing the dialog.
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
import de.galrivio.sopas.scl.internal.communication.IOLinkConnection;
import de.galrivio.sopas.scl.internal.devicedescription.SDDUploader;
import de.galrivio.sopas.scl.iolink.IOLinkSettings;
import de.galrivio.sopas.utils.HubAddress;
import de.galrivio.sopas.zero.api.spc.SpcCancelCallback;
import de.galrivio.sopas.zero.api.spc.SpcException;
import de.galrivio.sopas.zero.api.spc.SpcProgressListener;
import de.galrivio.sopas.zero.apiimpl.spc.SpcAccess;
import de.galrivio.sopas.zero.apiimpl.spc.serialisation.Exporter;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.BackupActivity;
import de.galrivio.sopasair.scl.Application;
import de.galrivio.sopasair.scl.usb.USBByteConnection;
import de.galrivio.sopasair.util.FileUtils;
import de.galrivio.sopasair.util.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class BackupTask extends AsyncTask<Void, Void, Void> {

	/**
	 * The prefix of address selects the transport, filename names the CID description file, and
	 * deviceName becomes part of the backup file name.
	 */
	private final String address;
	private String deviceName;
	private String filename;

	private ProgressDialog progressDialog;
	private final Activity activity;
	private DAUserLevel level;
	private String password;
	/**
	 * Set on the background thread when the device has no root or any exception occurs; it is read
	 * in onPostExecute.
	 */
	private boolean backupFailed;

	public BackupTask(
			String filename, String deviceName, String address,
			Activity activity, DAUserLevel level, String password) {

		this.deviceName = deviceName;
		this.filename = filename;
		this.address = address;
		this.activity = activity;
		this.level = level;
		this.password = password;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(this.activity);
		progressDialog.setProgress(0);
		progressDialog.setMessage("Please wait while backup is being performed.");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		UIUtils.showMessageToast(this.activity,
				this.activity.getResources().getString(
						R.string.msg_backup_started));
	}

	@Override
	protected Void doInBackground(Void... params) {
		IConnection connection = null;
		try {
		
			// load CID or SDD
			File cidFile = FileUtils.getCIDFile(filename, true);
			// The CID file is turned into a URL because CIDDescriptionProvider is built from one.
			URL cidUrl = cidFile.toURI().toURL();
			DescriptionProvider provider = new CIDDescriptionProvider(cidUrl,
					true);

			// get connection to device
			if (address.startsWith("usb:")) {
				IOLinkSettings settings = new IOLinkSettings();
				ConnectionId l_connectionId = new ConnectionId(
						ConnectionType.TMG_BOX, "tmg");
				Application instance = Application.getInstance(); 
				IIoLinkConnection l_iIOLinkConnection = new TmgBoxConnection(l_connectionId, instance.getUsbManager(), instance.getUsbInterface(),instance.getDeviceConnection());
				if (l_iIOLinkConnection != null) {
					l_iIOLinkConnection
							.setProcessDataPollDelay(settings.getPollDelay());
					connection = new IOLinkConnection<IOLinkSettings>(
							provider, l_iIOLinkConnection, settings, false, false);
					connection.connect();
				}

			} else if (address.startsWith("usb_cola2:")) {
				Application app = Application.getInstance();
				Cola2ByteSettings settings = new Cola2ByteSettings.Builder(new USBByteConnection(
						app.getUsbManager(), app.getUsbInterface(), app.getDeviceConnection()))
						.colaAddressingMode(ColaAddressingMode.BY_NAME)
						.byteOrder(ByteOrder.BIG_ENDIAN).build();
				connection = (new ConnectionFactory(provider))
						.createConnection(settings);
				connection.connect();
				connection.getRootDevice();
			} else if (address.startsWith("ble:")) {
				Cola2ByteSettings byteSettings = new Cola2ByteSettings.Builder(
						Application.getInstance().getByteConnection())
						.colaAddressingMode(ColaAddressingMode.BY_INDEX)
						.build();
					
				connection = (new ConnectionFactory(provider))
						.createConnection(byteSettings);
				connection.connect();
			} else {
				// Any other address is taken as a host after its first colon (with no colon,
				// indexOf gives -1 and the whole string is used). It is reached over CoLa-B TCP on
				// the port from system property sopasair.colaPort, or 2112 when that is unset.
				String addressIP = address.substring(address.indexOf(":") + 1);
				ColaTCPSettings l_settings = new ColaTCPSettings.Builder(
						InetAddress.getByName(addressIP), Integer.getInteger("sopasair.colaPort", 2112), ColaDialect.COLA_B)
						.colaAddressingMode(ColaAddressingMode.BY_INDEX).build();
				
				connection = new ColaTCPConnection(l_settings, provider, false, false);
				connection.connect();
			}

			// backup using the connection
			IDADevice rootDevice = connection.getRootDevice();
			if (rootDevice != null) {
				// Logs in with the user level and password passed to the constructor, then
				// resolves the description from the device info read at the root hub address, with
				// an SDDUploader for the root device.
				rootDevice.login(level, password);
				IDeviceDescription description = provider.getDescription(new DeviceInfoReader().readDeviceInfo(rootDevice, HubAddress.ROOT_ADDRESS),
					new SDDUploader(rootDevice)); 

				// A timestamp to the second keeps the file names of repeated backups of one device
				// apart.
				String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
				
				// Backup dir
				File l_backupDir = new File(Environment.getExternalStorageDirectory().getPath() + "/sopas/backup");
				// The result of mkdirs is not checked, so a directory that could not be created
				// shows up as an exception when the FileOutputStream opens.
				if(!l_backupDir.exists()){
					l_backupDir.mkdirs();
				}
				File l_backupFile = new File(Environment.getExternalStorageDirectory().getPath() + "/sopas/backup/" + deviceName
						+ "_" + timeStamp + ".spb");
				FileOutputStream l_out = new FileOutputStream(l_backupFile);
				ZipOutputStream zipOutputStream = null;
				InputStream is = null;
				try {
				zipOutputStream = createZipOutputStream(l_out);
				
				// Exporter delivers the device data as an InputStream; its progress callback runs
				// on this background thread, so dialog updates are posted to the UI thread.
				Exporter ex = new Exporter(rootDevice, description, Collections.emptyList());
				is = ex.exportData(new SpcProgressListener(){

					@Override
					public void progess(IDADevice d, final IDACidItem variable, final int done, int total) {
						
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								progressDialog.setMessage(variable.getName());
								progressDialog.setProgress(done);
							}
						});
						
					}}, new SpcCancelCallback() {});
				// The whole export goes into a single entry named device_0.data.
				addZipEntry("device_0.data", zipOutputStream, is);
				zipOutputStream.flush();
				// Closing the zip stream writes the zip directory and closes the cipher stream
				// beneath it, which emits the final encrypted block; the finally block repeats the
				// closes and ignores their errors.
				zipOutputStream.close();
				is.close();
				} finally {
					if (is != null) {
						try { is.close(); } catch (IOException l_e) { }
					}
					if (zipOutputStream != null) {
						try { zipOutputStream.close(); } catch (IOException l_e) { }
					}
					try { l_out.close(); } catch (IOException l_e) { }
				}
				// The disconnect happens only after the file streams are closed; an exception
				// before this point reaches the outer catch instead.
				connection.disconnect();
			} else {
				backupFailed = true;
				connection.disconnect();
			}

		} catch (Exception e) {
			// Any exception, including those from the export, marks the backup as failed, reports
			// the message and attempts a disconnect whose own errors are ignored.
			backupFailed = true;
			UIUtils.showMessageToast(this.activity,
					this.activity.getResources().getString(
							R.string.msg_backup_failed)
							+ e.getMessage());
			e.printStackTrace();
			try {
				if (connection != null) {
					connection.disconnect();
				}
			} catch (Exception e2) {
			}
			activity.finishActivity(43);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// The dialog is dismissed in every case, and a BackupActivity is finished whether or not
		// the backup succeeded.
		progressDialog.setProgress(100);
		progressDialog.dismiss();
		if (!backupFailed) {
			UIUtils.showMessageToast(
					activity,
					activity.getResources().getString(
							R.string.msg_backup_finished));
		}
				if(this.activity instanceof BackupActivity){
					Log.d(getClass().getSimpleName(), "Backup finished");
					activity.finish();
				}
	}
	
	/**
	 * Builds the chain zip, then Blowfish CipherOutputStream, then file, so entries are compressed
	 * first and then encrypted with the key bytes from SpcAccess; the three checked crypto
	 * exceptions are wrapped in SpcException with their causes.
	 */
	private ZipOutputStream createZipOutputStream(OutputStream out) throws SpcException {
		ZipOutputStream l_zipOutputStream;
		try {
			SecretKeySpec l_sks = new SecretKeySpec(SpcAccess.readKeyBytes(), "Blowfish");
			Cipher l_cipher = Cipher.getInstance("Blowfish");
			l_cipher.init(Cipher.ENCRYPT_MODE, l_sks);
			CipherOutputStream l_cos = new CipherOutputStream(out, l_cipher);
			l_zipOutputStream = new ZipOutputStream(l_cos);
		} catch (NoSuchAlgorithmException e) {
			throw new SpcException("ZipOutputStream not created.", e.getCause());
		} catch (InvalidKeyException e) {
			throw new SpcException("ZipOutputStream not created.", e.getCause());
		} catch (NoSuchPaddingException e) {
			throw new SpcException("ZipOutputStream not created.", e.getCause());
		}
		return l_zipOutputStream;
	}
	
	/**
	 * Copies the input in 1024-byte blocks until read returns 0 or -1; the entry is left open and
	 * is finished when the zip stream closes, and IO errors are rethrown as SpcException.
	 */
	private void addZipEntry(String zipEntryName, ZipOutputStream out, InputStream in) throws SpcException {
		ZipEntry l_zipEntry = new ZipEntry(zipEntryName);
		try {
			out.putNextEntry(l_zipEntry);
			byte[] l_buffer = new byte[1024];
			int l_count;
			while ((l_count = in.read(l_buffer)) > 0) {
				out.write(l_buffer, 0, l_count);
			}
		} catch (IOException l_e) {
			throw new SpcException("Spc not written, because a zip entry was not added correctly.", l_e.getCause());
		}
	
	}


}
