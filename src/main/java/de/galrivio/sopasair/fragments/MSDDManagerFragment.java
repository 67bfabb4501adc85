/*
 * Shows the MSDD files recorded in MSDDDataSource and lets the user install, uninstall or simulate
 * them. onCreateView opens the data source and initView binds m_items to the list, and
 * updateFilelist reloads m_items in place whenever the page becomes visible, on refresh, and after
 * an install or uninstall. Installing runs on a background thread: a reachability check, then the
 * XML catalogue from the server, then a single-choice dialog on the UI thread, a duplicate check,
 * and a DownloadTask that saves the file under the "sopas" files folder before recording it.
 */
package de.galrivio.sopasair.fragments;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.Unmarshaller;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.adapter.FileListAdapter;
import de.galrivio.sopasair.adapter.MSDDFileAdapter;
import de.galrivio.sopasair.msdd.MSDDDataSource;
import de.galrivio.sopasair.msdd.MSDDFile;
import de.galrivio.sopasair.msdd.MSDDList;
import de.galrivio.sopasair.util.FileUtils;
import de.galrivio.sopasair.util.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MSDDManagerFragment extends Fragment {

	private View m_view;
	private ListView m_listView;
	/**
	 * Backed by m_items, so updateFilelist changes that list in place and then notifies this
	 * adapter.
	 */
	private ArrayAdapter<MSDDFileAdapter> m_itemAdapter;
	private List<MSDDFileAdapter> m_items;
	private MSDDDataSource m_dataSource;
	private View emptyView;
	/**
	 * Built once in the constructor and reused for every catalogue download.
	 */
	private Unmarshaller unmarshaller;

	// The msdd server can be pointed elsewhere with the system property
	// "sopasair.msddServerUrl"; it is read when the page is made.
	private final String msddServerUrl = System.getProperty("sopasair.msddServerUrl", "http://10.33.40.151");
	/**
	 * Host part of the server URL, used only for the reachability check before installing.
	 */
	private final String msddHost = Uri.parse(msddServerUrl).getHost();

	public MSDDManagerFragment() {
		// Needed so that onCreateOptionsMenu is called and the refresh and install items appear.
		this.setHasOptionsMenu(true);
		JAXBContext jaxbContext;
		try {
			jaxbContext = JAXBContext.newInstance(MSDDList.class);
			jaxbContext = JAXBContext.newInstance(MSDDList.class);
			unmarshaller = jaxbContext.createUnmarshaller();
		} catch (JAXBException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_msddmanager,
				container, false);

		m_view = rootView;

		// Opened here and used by every later list refresh, install and uninstall.
		m_dataSource = new MSDDDataSource(this.getActivity());
		m_dataSource.open();

		initView();

		registerForContextMenu(m_listView);

		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The toast and the refresh happen each time the page comes into view, not only the first
		// time.
		if (isVisibleToUser) {
			UIUtils.showMessageToast(getActivity(), getResources()
					.getString(R.string.msg_tap_to_simulate));
			try {
				updateFilelist();
			} catch (Exception e) {
				UIUtils.showMessageToast(getActivity(), e.getMessage());
			}
		}
	}

	private void initView() {
		m_listView = (ListView) m_view.findViewById(R.id.wlanDeviceList);

		m_items = new ArrayList<MSDDFileAdapter>();
		m_itemAdapter = new FileListAdapter(this.getActivity(),
				R.layout.file_item_layout, m_items);
		m_listView.setAdapter(m_itemAdapter);

		// Shown by the list whenever m_items is empty, so it must also be added to the root layout
		// to be drawn.
		emptyView = LayoutInflater.from(m_view.getContext()).inflate(
				R.layout.empty_driver_view, null);
		m_listView.setEmptyView(emptyView);
		((ViewGroup) m_view).addView(emptyView);

		try {
			updateFilelist();
		} catch (Exception e) {
			UIUtils.showMessageToast(getActivity(), e.getMessage());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = false;
		switch (item.getItemId()) {
		case R.id.refreshItem:
			try {
				updateFilelist();
			} catch (Exception e) {
				UIUtils.showMessageToast(getActivity(), e.getMessage());
			}
			retValue = super.onOptionsItemSelected(item);
			break;
		case R.id.installItem:
			// the server is asked on a background thread, off the UI thread
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						invokeInstallation();
					} catch (Exception e) {
						UIUtils.showMessageToast(getActivity(), e.getMessage());
					}
				}
			}).start();
			retValue = true;
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}

		return retValue;
	}

	private void invokeInstallation() throws Exception {
		// Waits at most 2000 ms; if the host does not answer, no catalogue is requested.
		boolean isServerReachable = (InetAddress.getByName(msddHost)).isReachable(2000);
		if (!isServerReachable) {
			UIUtils.showMessageToast(this.getActivity(),
					getResources().getText(R.string.error_server_unreachable).toString());
			return;
		}

		try {
			// Any network or XML error here is caught below and shown as a toast, and no dialog is
			// built.
			MSDDList list = getMSDDListFromServer();
			final AlertDialog.Builder builderSingle = new AlertDialog.Builder(
					getActivity());
			builderSingle.setIcon(R.drawable.icon);
			builderSingle.setTitle(getResources().getText(R.string.dialog_title_msdd_install).toString());

			final ArrayAdapter<MSDDFile> arrayAdapter = new ArrayAdapter<MSDDFile>(
					getActivity(), android.R.layout.select_dialog_singlechoice);

			// The dialog rows are the entries of the catalogue, in server order.
			arrayAdapter.addAll(list.getMsddFiles());

			builderSingle.setNegativeButton(getResources().getText(R.string.cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							return;
						}
					});

			builderSingle.setAdapter(arrayAdapter,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							MSDDFile file = arrayAdapter.getItem(which);
							// refuse files whose name and version are already installed
							for (MSDDFileAdapter item : m_dataSource.getAllItems()) {
								if (item.getDeviceName()
										.equals(file.getName())
										&& item.getVersion().equals(
												file.getVersion())) {
									UIUtils.showMessageToast(
											getActivity(),
											getResources()
													.getText(
															R.string.error_already_installed)
													.toString());
									return;
								}
							}

							dialog.dismiss();
							// The catalogue's file name is used both as the download path and as
							// the local file name; the display name is stored with it.
							downloadSdd(file.getFilename(), file.getName());
						}
					});
			// this runs on a background thread; the dialog is shown on the UI thread
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					builderSingle.show();
				}
			});
		} catch (Exception e) {
			UIUtils.showMessageToast(this.getActivity(), e.getMessage());
		}
	}

	private MSDDList getMSDDListFromServer() throws Exception {
		URL url = new URL(msddServerUrl + "/msddList.xml");
		HttpURLConnection urlConnection = (HttpURLConnection) url
				.openConnection();
		urlConnection.connect();
		// Parses the response body straight into an MSDDList through the shared unmarshaller.
		return (MSDDList) unmarshaller.unmarshal(urlConnection
				.getInputStream());
	}

	private void downloadSdd(String name, String deviceName) {
		new DownloadTask(name, deviceName).execute("");
	}

	/**
	 * Rejects any name whose canonical path leaves dir; for example, "../a.xml" in /files/sopas
	 * becomes /files/a.xml, which lacks the "/files/sopas/" prefix, so it throws.
	 */
	private static File resolveInDirectory(File dir, String fileName)
			throws IOException {
		File file = new File(dir, fileName);
		// The trailing separator stops a sibling such as /files/sopas2 from matching the prefix.
		String dirPath = dir.getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(dirPath)) {
			throw new IOException("Invalid file name: " + fileName);
		}
		return file;
	}

	/**
	 * Does nothing before initView has created m_items.
	 */
	private void updateFilelist() throws Exception {
		if (m_items != null) {
			m_items.clear();
			m_items.addAll(m_dataSource.getAllItems());
			m_itemAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.activity_msddmanager, menu);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		getActivity().getMenuInflater().inflate(R.menu.msdd_context, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Every fragment in the activity receives context item callbacks, so a hidden page returns
		// false to let the visible one handle the item.
		if (!this.getUserVisibleHint()) { // not currently visible
			return false;
		}
		boolean retValue = false;
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		// The long-pressed row's position indexes the same list the adapter shows.
		final MSDDFileAdapter msddFile = m_itemAdapter.getItem(info.position);

		switch (item.getItemId()) {
		case R.id.simulateItem:
			simulateDevice(msddFile);
			retValue = true;
			break;
		case R.id.uninstallItem:
			UIUtils.showYesNoMessage(this.getActivity(), getResources().getText(R.string.question_uninstall).toString(), 
					new UIUtils.DialogHandler() {

						@Override
						public void execute() {
							uninstall(msddFile);
						}
					}, null);
			retValue = true;
			break;
		}
		return retValue;
	}

	/**
	 * Deletes the file from the "sopas" folder that DownloadTask writes to.
	 */
	private void uninstall(MSDDFileAdapter msddFile) {
		File root = getActivity().getFilesDir();
		File targetDir = new File(root, "sopas");
		File file = new File(targetDir, msddFile.getFilename());
		// The database entry is removed only after the file is deleted, so a file that cannot be
		// deleted stays listed.
		if (!file.delete()) {
			UIUtils.showMessageToast(
					this.getActivity(),
					getResources().getText(R.string.error_uninstall).toString() + " "
							+ msddFile.getDeviceName());
		} else {
			try {
				m_dataSource.deleteItem(msddFile);
				updateFilelist();
			} catch (Exception e) {
				UIUtils.showMessageToast(getActivity(), e.getMessage());
			}
		}
	}

	/**
	 * Starts the device screen in simulation mode, passing the stored file name instead of a real
	 * address.
	 */
	private void simulateDevice(MSDDFileAdapter msddFile) {
		Intent startIntent = new Intent(getActivity(), SOPASairActivity.class);
		startIntent.putExtra("address", "simulated:");
		startIntent.putExtra("msdd", msddFile.getFilename());
		getActivity().startActivity(startIntent);
	}

	/**
	 * Downloads one file with a horizontal progress dialog, and on success records it and
	 * refreshes the list. It returns null on success or the exception text on failure.
	 */
	public class DownloadTask extends AsyncTask<String, Integer, String> {

		InputStream is;
		OutputStream os;
		ProgressDialog dialog;
		String name;
		String deviceName;

		public DownloadTask(String name, String deviceName) {
			this.name = name;
			this.deviceName = deviceName;
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setTitle(getResources().getString(R.string.msg_downloading_msdd));
			// The numeric count is hidden because the reported total may not be known.
			dialog.setProgressNumberFormat(null);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			int totalRead = 0;
			try {
				File root = getActivity().getFilesDir();
				File targetDir = new File(root, "sopas");
				targetDir.mkdirs();
				// Throws before any connection is made if the name would escape the target folder.
				File file = resolveInDirectory(targetDir, name);
				URL url = new URL(msddServerUrl + "/" + name);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.connect();
				os = new FileOutputStream(file);
				is = urlConnection.getInputStream();
				// The length the server reports becomes the bar's maximum.
				final int totalSize = urlConnection.getContentLength();
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.setMax(totalSize);
					}
				});
				// The first update adds 0; each later one adds the size of the chunk just read,
				// because onProgressUpdate increments rather than sets the bar.
				publishProgress(totalRead);
				int bufferLength;
				byte[] buffer = new byte[1024];
				while ((bufferLength = is.read(buffer)) > 0) {
					os.write(buffer, 0, bufferLength);
					totalRead += bufferLength;
					publishProgress(bufferLength);
				}

			} catch (IOException e) {
				UIUtils.showMessageToast(getActivity(), e.getMessage());
				return e.toString();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			dialog.incrementProgressBy(progress[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// If the download failed before the file was opened, os is null; the exception is
				// caught, so the dialog is still dismissed.
				os.close();
				// a download that failed is not installed
				if (result == null) {
					// The version is derived from the file name by FileUtils.
					m_dataSource.createItem(deviceName, "*", FileUtils.getMSDDVersion(name), name);
					updateFilelist();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			dialog.dismiss();
		}

	}

}
