/*
 * Shows the devices stored as favourites, opens one on tap, and offers add, refresh, remove,
 * backup, restore and simulate actions from the options and context menus. initView opens the
 * favourites and MSDD data sources and loads m_items, the list behind the WlanDeviceListAdapter.
 * Each change to the favourites in this class is followed by clearing m_items, reloading every
 * item from m_favSource and notifying the adapter. New devices come from promptForDevice, which
 * builds a type-prefixed address for addDevice. A tapped device goes through
 * DeviceUtils.openDevice, whose callback starts SOPASairActivity with the address and MSDD file.
 */
package de.galrivio.sopasair.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.RestoreActivity;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.adapter.DAUserLevelAdapter;
import de.galrivio.sopasair.adapter.FileListAdapter;
import de.galrivio.sopasair.adapter.MSDDFileAdapter;
import de.galrivio.sopasair.adapter.PhysicalFileAdapter;
import de.galrivio.sopasair.adapter.WlanDeviceListAdapter;
import de.galrivio.sopasair.favourites.DeviceAdapter;
import de.galrivio.sopasair.favourites.FavouritesDataSource;
import de.galrivio.sopasair.msdd.MSDDDataSource;
import de.galrivio.sopasair.plugins.SCLPlugin;
import de.galrivio.sopasair.scl.Application;
import de.galrivio.sopasair.scl.devicescan.autoip.ISensor;
import de.galrivio.sopasair.tasks.RestoreTask;
import de.galrivio.sopasair.util.DeviceUtils;
import de.galrivio.sopasair.util.FileUtils;
import de.galrivio.sopasair.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FavouritesFragment extends Fragment {
	private FavouritesDataSource m_favSource;
	private MSDDDataSource m_msddDataSource;
	/**
	 * Every entry comes from m_favSource.getAllItems, which returns DeviceAdapter objects; that is
	 * why clicks and context actions can cast entries back to DeviceAdapter.
	 */
	private ArrayList<ISensor> m_items;
	private ArrayAdapter<ISensor> m_itemAdapter;
    private ListView m_listView;
    private View m_view;
    private View emptyView;
    private Button addManualButton;

    public enum ParamBackupRestore {BACKUP,RESTORE};
    
	public FavouritesFragment() {
		setHasOptionsMenu(true);
		
		// permitAll lifts every StrictMode check for the thread that creates the fragment, so disk
		// and network access on it is no longer flagged; the policy stays in force for that thread
		// after this fragment is gone.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_favourites, container, false);
        m_view = rootView;
        
        initView();

        return rootView;
	}
	
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Each time the fragment's menu becomes visible the list is reloaded from storage. m_items
        // is null until onCreateView has run initView, so calls made before that are ignored.
        if (visible && m_items != null) {
        	refreshFavourites();
        }
    }

    /**
     * Reloads the whole list rather than patching it, so the screen always matches what
     * m_favSource holds.
     */
    private void refreshFavourites() {
    	m_items.clear();
    	m_items.addAll(m_favSource.getAllItems());
    	m_itemAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
    	super.onHiddenChanged(hidden);
    }

    private void initView() {
    	m_favSource = new FavouritesDataSource(getActivity());
    	m_favSource.open();
    	m_msddDataSource = new MSDDDataSource(getActivity());
    	m_msddDataSource.open();
    	
    	m_items = new ArrayList<ISensor>();
    	m_itemAdapter = new WlanDeviceListAdapter(m_view.getContext(), android.R.layout.simple_list_item_1, m_items, m_msddDataSource);
        
        m_listView = (ListView)m_view.findViewById(R.id.favouritesList);
        m_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
            	// position maps straight into m_items because that list is the adapter's data.
            	final DeviceAdapter device = (DeviceAdapter)m_items.get(position);
            	openDevice(device);
            }
        });
        m_listView.setAdapter(m_itemAdapter);
        
        registerForContextMenu(m_listView);
        // inflate 'no data' view
        emptyView = LayoutInflater.from(m_view.getContext()).inflate(
        			 R.layout.empty_favourites_view, null);
        // The add button lives inside the empty view, so it can only be reached while no favourite
        // is stored; the options menu offers the same dialog at any time.
        m_listView.setEmptyView(emptyView);
	    ((ViewGroup)m_view).addView(emptyView);

	    addManualButton = (Button)emptyView.findViewById(R.id.addManualButton);
	    addManualButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				promptForDevice();
			}
		});
	    
	    m_items.clear();
	    List<DeviceAdapter> allItems = m_favSource.getAllItems();
	    m_items.addAll(allItems);
	    m_itemAdapter.notifyDataSetChanged();
    }
	
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favourites, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Items not handled here fall through to the base class, whose result is returned.
    	boolean l_ret = true;
        switch (item.getItemId()) {
	        case R.id.addDeviceItem: {
	        	promptForDevice();
	        	break;
	        }
	        case R.id.refreshItem:
	        	refreshFavourites();
	        	break;
	        default:
	        	l_ret = super.onOptionsItemSelected(item);
        }

        return l_ret;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        this.getActivity().getMenuInflater().inflate(R.menu.fav_context, menu);
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	boolean l_ret = false;
    	// Context-menu selections are offered to each fragment of the activity in turn, so only
    	// the fragment visible to the user acts; returning false lets the next fragment try.
    	if (this.getUserVisibleHint()) {
		    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		    final DeviceAdapter device = (DeviceAdapter)m_itemAdapter.getItem(info.position);
		    switch (item.getItemId()) {
		        case R.id.removeItem:
		        	UIUtils.showYesNoMessage(getActivity(), getResources().getText(R.string.question_remove).toString(), 
		        			new UIUtils.DialogHandler() {
								@Override
								public void execute() {
									// Runs only after the user confirms; the list is then reloaded
									// from storage instead of removing the one entry.
									m_favSource.deleteItem(device);
					            	m_items.clear();
					            	m_items.addAll(m_favSource.getAllItems());
					            	m_itemAdapter.notifyDataSetChanged();
								}
			        		}, null);
		        	l_ret = true;
		        	break;
		        case R.id.backupItem:
		        	// Backup, restore and simulate each pass every MSDD entry from
		        	// m_msddDataSource to DeviceUtils together with the device or its address.
		        	DeviceUtils.backupDevice(getActivity(), m_msddDataSource.getAllItems(), device.getAddress());
		        	l_ret = true;
		        	break;
		        case R.id.restoreItem:
		        	if (device.getAddress().startsWith("ble:")) {
		        		
		        	}
		        	DeviceUtils.restoreDevice(getActivity(), m_msddDataSource.getAllItems(), device.getAddress());
		        	l_ret = true;
		        	break;
		        case R.id.simulateItem:
		        	DeviceUtils.simulateDevice(getActivity(), m_msddDataSource.getAllItems(),device);
		        	l_ret = true;
		        	break;
		    }
    	}
	    
	    return l_ret;
	}

    
    /**
     * Chains two dialogs: the first picks an MSDD description, the second a file from the backup
     * folder. Picking the file starts RestoreActivity with request code 43 and the address, MSDD
     * file name, device name and backup file name as extras, and also runs a RestoreTask at user
     * level RUN for the same values.
     */
    private void restoreDevice(final Activity activity, List<MSDDFileAdapter> availableDevices,final String address) {
		AlertDialog.Builder msddDialog = new AlertDialog.Builder(activity);
		msddDialog.setIcon(R.drawable.icon);
		msddDialog.setTitle(activity.getResources().getString(R.string.dialog_title_select_msdd));
		final ArrayAdapter<MSDDFileAdapter> arrayAdapter = new ArrayAdapter<MSDDFileAdapter>(activity, android.R.layout.select_dialog_singlechoice);
		arrayAdapter.addAll(availableDevices);
		msddDialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	
		        dialog.dismiss();
		    }
		});
		msddDialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        final MSDDFileAdapter file = arrayAdapter.getItem(which);
	    		AlertDialog.Builder fileDialog = new AlertDialog.Builder(activity);
	    		fileDialog.setIcon(R.drawable.icon);
	    		fileDialog.setTitle(activity.getResources().getString(R.string.dialog_title_select_backup_file));
	    		final ArrayAdapter<PhysicalFileAdapter> fileAdapter = new ArrayAdapter<PhysicalFileAdapter>(activity, android.R.layout.select_dialog_singlechoice);
	    		
	    		
	    		// The same folder that BackupRestoreFragment lists; its files become the choices
	    		// of the second dialog.
	    		File l_file = new File(Environment.getExternalStorageDirectory().getPath()+"/sopas/backup");

	    		File list[] = l_file.listFiles();
	    		for (int i=0; i<l_file.listFiles().length;i++) {
	    			fileAdapter.add(new PhysicalFileAdapter(list[i]));
	    		}
	    		
	    		fileDialog.setAdapter(fileAdapter, new DialogInterface.OnClickListener() {
	    		    @Override
	    		    public void onClick(DialogInterface dialog, int which) {
	    		        final PhysicalFileAdapter backupFile = fileAdapter.getItem(which);
	    		        Intent i = new Intent(getActivity(),RestoreActivity.class);
	    		        i.putExtra("address", address);
	    		        i.putExtra("fileName", file.getFilename());
	    		        i.putExtra("deviceName", file.getDeviceName());
	    		        i.putExtra("backupFileName", backupFile.getName());
	    		        startActivityForResult(i, 43);
    		        	new RestoreTask(file.getFilename(),file.getDeviceName(),backupFile.getName(),address,activity,DAUserLevel.RUN, "").execute();
	    		    }
	    		});
	    		fileDialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
	    		    @Override
	    		    public void onClick(DialogInterface dialog, int which) {
	    		        dialog.dismiss();
	    		    }
	    		});
	    		fileDialog.show();
		    }
		});
		msddDialog.show();
    }
    
    /**
     * A non-empty type is put in front with a colon, so type usb and an address give
     * usb:<address>; an empty type keeps the address as typed. The favourite is stored through
     * createItem with the given name, location and version, then the list is reloaded.
     */
    private void addDevice(String type,String address, String name, String locationName, String version) {
	   	DeviceAdapter adapter = new DeviceAdapter();

	   	if (type.length()>0) {
	   		address = type+":"+address;
	   	}
    	adapter.setAddress(address);
	   	adapter.setVersion(version);
	   	m_favSource.createItem(name, locationName, address, version);
    	m_items.clear();
    	m_items.addAll(m_favSource.getAllItems());
    	m_itemAdapter.notifyDataSetChanged();
    }

    
    /**
     * Offers the user levels that FileUtils.getAvailableUserLevels returns for the MSDD file, plus
     * a password field. OK runs a RestoreTask with the chosen level and password for the given
     * file, backup and address; Cancel only closes the dialog.
     */
    private void promptForPassword(final MSDDFileAdapter file,final PhysicalFileAdapter backupFile, final String address,ParamBackupRestore mode) {
    	AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
    	
    	alert.setTitle(getResources().getText(R.string.dialog_title_auth));
    	alert.setMessage(getResources().getText(R.string.dialog_msg_auth));

    	View view = LayoutInflater.from(getActivity()).inflate(R.layout.password_view, null);
    	alert.setView(view);

    	final Spinner levelSpinner = (Spinner)view.findViewById(R.id.levelSpinner);
		final EditText passwordText = (EditText) view.findViewById(R.id.passwordText);

		ArrayAdapter<DAUserLevelAdapter> adapter = new ArrayAdapter<DAUserLevelAdapter>(
				getActivity(), android.R.layout.simple_list_item_1, FileUtils.getAvailableUserLevels(file.getFilename()));
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		levelSpinner.setAdapter(adapter);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
		    	String password = passwordText.getText().toString();
		    	DAUserLevel level = ((DAUserLevelAdapter)levelSpinner.getSelectedItem()).getLevel();
		    	new RestoreTask(file.getFilename(),file.getDeviceName(),backupFile.getName(),address,FavouritesFragment.this.getActivity(),level,password).execute();
    		}
    	});

    	alert.setNegativeButton(getResources().getText(R.string.cancel), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    			// Canceled.
    		}
    	});

    	alert.show();
	}

    /**
     * Builds the add-device dialog from three inputs: a driver spinner filled with all MSDD
     * entries, an address field and a connection-type spinner holding every
     * SCLPlugin.ConnectionType value. OK hands the result to addDevice.
     */
    private void promptForDevice() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

    	alert.setTitle(getResources().getText(R.string.dialog_title_add_device));
    	alert.setMessage(getResources().getText(R.string.dialog_msg_enter_address));

    	View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_view, null);
    	alert.setView(view);

    	final Spinner driverSpinner = (Spinner)view.findViewById(R.id.driverSpinner);
		final EditText addressText = (EditText) view.findViewById(R.id.addressText);
		final Spinner typeSpinner = (Spinner)view.findViewById(R.id.typeSpinner);
		
		ArrayAdapter<MSDDFileAdapter> adapter = new FileListAdapter(getActivity(), R.layout.file_item_layout,m_msddDataSource.getAllItems()); 
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		driverSpinner.setAdapter(adapter);
		
		ArrayAdapter<SCLPlugin.ConnectionType> typeAdapter = new ArrayAdapter<SCLPlugin.ConnectionType>(getActivity(),
                android.R.layout.simple_list_item_1, SCLPlugin.ConnectionType.values());
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		typeSpinner.setAdapter(typeAdapter);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    			String address = addressText.getText().toString();
    			MSDDFileAdapter file = (MSDDFileAdapter)driverSpinner.getSelectedItem();
    			SCLPlugin.ConnectionType type = (SCLPlugin.ConnectionType)typeSpinner.getSelectedItem();
    			// USB is refused with a toast when the application reports no USB support, and
    			// nothing is stored.
    			if (type.equals(SCLPlugin.ConnectionType.USB) && !Application.getInstance().isUSBSupported()) {
	            	UIUtils.showMessageToast(FavouritesFragment.this.getActivity(), FavouritesFragment.this.getResources().getText(R.string.msg_connection_not_supported).toString());
    			}
    			else if (file != null) {
    				// Lowercasing with Locale.ROOT keeps the prefix the same whatever the device
    				// language, for example under Turkish rules for the letter I. Name and version
    				// come from the chosen MSDD entry, and the location is fixed to no location.
    				addDevice(type.toString().toLowerCase(Locale.ROOT),address,file.getDeviceName(),"no location",file.getDeviceVersion());
    			}
    		}
    	});

    	alert.setNegativeButton(getResources().getText(R.string.cancel), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    		}
    	});
    	
    	// getButton is called on the result of show because a dialog's buttons exist only once it
    	// has been shown.
    	alert.show().getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
    }

	private void openDevice(DeviceAdapter device) {
		// openDevice receives the device and all MSDD entries and reports back through handleOpen
		// with an MSDD file name; the connection screen is only started from that callback.
		DeviceUtils.openDevice(getActivity(), device, m_msddDataSource.getAllItems(), new OpenDeviceHandler() {
			@Override
			public void handleOpen(DeviceAdapter adapter, String msddFile) {
				connect(adapter, msddFile);
			}
		});
	}

   /**
    * Starts SOPASairActivity from the hosting activity with the device address and the MSDD file
    * name as the extras address and msdd.
    */
   private void connect(DeviceAdapter adapter, String msddFile) {
    	Intent intent = new Intent(getActivity(), SOPASairActivity.class);
   		intent.putExtra("address", adapter.getAddress());
   		intent.putExtra("msdd", msddFile);
		getActivity().startActivity(intent);
	}

}
