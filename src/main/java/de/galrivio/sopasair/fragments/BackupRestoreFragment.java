/*
 * Lists the backup files in the sopas/backup folder on external storage and lets the user delete
 * one or mail one from a long-press context menu. onCreateView inflates the layout, and initView
 * fills m_files, the list behind m_fileAdapter, so later removals only need a
 * notifyDataSetChanged. Mailing may first need a storage permission; the chosen entry waits in
 * currentFileToSend until onRequestPermissionsResult picks it up under request code 99. Both
 * actions rebuild the file's path from the entry's name under the same folder.
 */
package de.galrivio.sopasair.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import de.galrivio.sopasair.R;
import de.galrivio.sopasair.adapter.PhysicalFileAdapter;
import de.galrivio.sopasair.adapter.PhysicalFileListAdapter;
import de.galrivio.sopasair.util.UIUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BackupRestoreFragment extends Fragment {
	/**
	 * The same list object is handed to m_fileAdapter in initView, so deleteFile removes entries
	 * from it and then notifies the adapter.
	 */
	private ArrayList<PhysicalFileAdapter> m_files;
	private PhysicalFileListAdapter m_fileAdapter;
    private ListView m_listView;
    private View m_view;
    private View emptyView;

    /**
     * Entry to be mailed once the permission callback arrives; null when nothing is waiting.
     */
    private PhysicalFileAdapter currentFileToSend = null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.backup_restore, container, false);
        m_view = rootView;

        initView();

        return rootView;
	}
    
    private void initView() {
        m_listView = (ListView)m_view.findViewById(R.id.backupList);
        m_files = new ArrayList<PhysicalFileAdapter>(); 
        m_fileAdapter = new PhysicalFileListAdapter(getActivity(), R.layout.physical_file_item_layout,m_files); 

        m_listView.setAdapter(m_fileAdapter);

        // The folder is created when missing so that a first run shows an empty list; listFiles
        // can still return null, for example when the path is not a directory, hence the null
        // check below.
        File l_file = new File(Environment.getExternalStorageDirectory().getPath()+"/sopas/backup");

        if (!l_file.exists()) {
            l_file.mkdirs();
        }

        File list[] = l_file.listFiles();

        if (list!=null) {
	        for (int i=0; i<list.length;i++) {
	        	m_files.add(new PhysicalFileAdapter(list[i]));
			}
        }

        m_fileAdapter.notifyDataSetChanged();
        
        registerForContextMenu(m_listView);
        
        // inflate 'no data' view
        emptyView = LayoutInflater.from(m_view.getContext()).inflate(
        			 R.layout.empty_backup_view, null);
        // ListView only toggles the empty view's visibility and does not add it, so it is also
        // attached to the root layout.
        m_listView.setEmptyView(emptyView);
	    ((ViewGroup)m_view).addView(emptyView);
	    
	    // Workaround for file sharing with Build.VERSION_CODES.N because FileUriExposedException
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	        try {
	            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
	            m.invoke(null);
	        } catch(Exception e) {
	            e.printStackTrace();
	        }
	    }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // info.position indexes the adapter, which shows m_files in order.
        final PhysicalFileAdapter backupFile = m_fileAdapter.getItem(info.position);
	    switch (item.getItemId()) {
	        case R.id.deleteItem:
	        	deleteFile(backupFile);
	        	break;
	        case R.id.emailItem:
	        	// Remembered so that onRequestPermissionsResult can finish the send.
	        	currentFileToSend = backupFile;
	        	if (ContextCompat.checkSelfPermission(getContext(),
	        		    Manifest.permission.READ_EXTERNAL_STORAGE)
	        		      != PackageManager.PERMISSION_GRANTED) {
        		    String perms[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        		    requestPermissions(perms,99);
	        	} else {
	        		emailItem(backupFile);
	        	}
	        	break;
	    }
	    return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
    		@NonNull String permissions[], @NonNull int[] grantResults) {
    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 99 sends the waiting entry; clearing it afterwards keeps a later
        // callback from sending it twice.
        switch (requestCode) {
            case 99: {
                if (currentFileToSend!=null) {
                	emailItem(currentFileToSend);
                	currentFileToSend = null;
                }
            }
        }
    }
    private void emailItem(PhysicalFileAdapter backupFile) {
    	Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_SUBJECT,"Backup " + backupFile.getName());
		i.putExtra(Intent.EXTRA_TEXT   , "Please find my backup file attached.");
		i.putExtra(Intent.EXTRA_STREAM ,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()+"/sopas/backup/"+backupFile.getName())));
		
		try {
		    startActivity(Intent.createChooser(i, getResources().getText(R.string.dialog_title_send_mail)));
		} catch (ActivityNotFoundException ex) {
			UIUtils.showMessageToast(getActivity(), getResources().getString(R.string.error_no_mail_client));
		}
    }

    private void deleteFile(final PhysicalFileAdapter backupFile) {
    	final File l_deleteFile = new File(Environment.getExternalStorageDirectory().getPath()+"/sopas/backup/"+backupFile.getName());
		UIUtils.showYesNoMessage(getActivity(), getResources().getString(R.string.question_delete), new UIUtils.DialogHandler() {
			@Override
			public void execute() {
				// The entry leaves the list only after the file is really gone; on failure the
				// list stays unchanged and a toast is shown.
				if (!l_deleteFile.delete()) {
	            	UIUtils.showMessageToast(BackupRestoreFragment.this.getActivity(), getResources().getText(R.string.error_delete).toString());
				}
				else {
					m_files.remove(backupFile);
					m_fileAdapter.notifyDataSetChanged();
				}
			}
		}, null);
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        this.getActivity().getMenuInflater().inflate(R.menu.backup_context, menu);
    }
}
