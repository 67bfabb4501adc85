/*
 * Finds devices and hands them to the UI. An AutoIP search with an accept-all filter yields
 * sensors, and each is wrapped in a DeviceAdapter. When an activity is present, the WiFi gateway
 * is also probed over CoLa-B TCP by reading DeviceIdent and LocationName, and every entry's
 * favourite flag is set by checking FavouritesDataSource. onPostExecute appends the list to the
 * ArrayAdapter and passes it to IResultHandler. With a null activity only the AutoIP results are
 * returned and onPostExecute does nothing.
 */
package de.galrivio.sopasair.tasks;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;

import de.galrivio.iolink.communication.ConnectionId;
import de.galrivio.iolink.communication.ConnectionType;
import de.galrivio.iolink.communication.IIoLinkConnection;
import de.galrivio.iolink.tmg.TmgBoxConnection;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.ColaDialect;
import de.galrivio.sopas.scl.ColaTCPSettings;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.internal.communication.ColaTCPConnection;
import de.galrivio.sopas.scl.iolink.IOLinkSettings;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.favourites.DeviceAdapter;
import de.galrivio.sopasair.favourites.FavouritesDataSource;
import de.galrivio.sopasair.scl.Application;
import de.galrivio.sopasair.scl.DefaultDescriptionProvider;
import de.galrivio.sopasair.scl.devicescan.autoip.AutoIP;
import de.galrivio.sopasair.scl.devicescan.autoip.ISensor;
import de.galrivio.sopasair.scl.devicescan.autoip.ISensorFilter;
import de.galrivio.sopasair.util.InetUtils;
import de.galrivio.sopasair.util.UIUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanTask extends AsyncTask<Void, Void, List<DeviceAdapter>> {
    private final ArrayAdapter<ISensor> adapter;
    private IResultHandler handler;
    private Activity activity;
    private FavouritesDataSource favorSource;
    /**
     * Used only to decide whether to show the no-devices toast; it is never changed here.
     */
    private ArrayList<DeviceAdapter> previousResults;

    public ScanTask(Activity activity, ArrayAdapter<ISensor> adapter, IResultHandler handler, FavouritesDataSource favorSource, ArrayList<DeviceAdapter> previousResults) {
        this.activity = activity;
        this.adapter = adapter;
        this.handler = handler;
        this.favorSource = favorSource;
        this.previousResults = previousResults;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<DeviceAdapter> doInBackground(Void... voids) {
        List<DeviceAdapter> items = new ArrayList<>();

        AutoIP autoIP = new AutoIP();
        Map<String, ISensor> map = autoIP.searchSensors(new ISensorFilter() {
            @Override
            public boolean accept(ISensor iSensor) {
                return true;
            }
        });

        // Only the map's values are used; each sensor becomes one list entry.
        for (String key : map.keySet()) {
            ISensor sensor = map.get(key);
            DeviceAdapter device = new DeviceAdapter(sensor);
            // The scan answer names no device version; like BLE entries, the entry carries "*".
            device.setVersion("*");
            items.add(device);
        }


        if (activity != null) {
            // Also probe the WiFi gateway, which may itself be a device
            WifiManager wifi = ((WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            // The gateway arrives as an int from DhcpInfo and is turned into an InetAddress by
            // InetUtils.intToInet.
            int ipAddress = wifi.getDhcpInfo().gateway;
            InetAddress gatewayAddress = InetUtils.intToInet(ipAddress);

            // Port 2112 unless the system property sopasair.colaPort names another.
            ColaTCPSettings settings = (new ColaTCPSettings.Builder(gatewayAddress, Integer.getInteger("sopasair.colaPort", 2112), ColaDialect.COLA_B))
                    .colaAddressingMode(ColaAddressingMode.BY_INDEX)
                    .build();

            ColaTCPConnection connection = new ColaTCPConnection(settings, new DefaultDescriptionProvider(), false, false);
            try {
                connection.connect();
                // Created before reading, but added to the list only when DeviceIdent is non-null.
                // Child 0 gives the name and child 1 the version, with all double quotes removed,
                // so a child printing as "ABC" with quotes becomes ABC.
                DeviceAdapter deviceAdapter = new DeviceAdapter();
                IDANode deviceIdent = connection.getRootDevice().getVariable("DeviceIdent").read();
                if (deviceIdent != null) {
                    deviceAdapter.setAddress("ip:" + gatewayAddress.getHostName());
                    deviceAdapter.setName(deviceIdent.getChildren().get(0).toString().replaceAll("\"", ""));
                    deviceAdapter.setVersion(deviceIdent.getChildren().get(1).toString().replaceAll("\"",""));
                    items.add(deviceAdapter);
                }

                // LocationName is set on the same object already in the list; if DeviceIdent was
                // null, it lands on an adapter that is never returned.
                IDANode location = connection.getRootDevice().getVariable("LocationName").read();
                if(location != null){
                    deviceAdapter.setLocationName(location.getString());
                }
            } catch (Exception e) {
                Log.d(getClass().getSimpleName(), String.valueOf(e.getMessage()));
            } finally {
                try {
                    connection.disconnect();
                } catch (Exception ignored) {
                }
            }

            // Membership depends on DeviceAdapter.equals; getAllItems is called again for each
            // device.
            for (DeviceAdapter device : items) {
                if (favorSource.getAllItems().contains(device)) {
                    device.setFavourite(true);
                } else {
                    device.setFavourite(false);
                }
            }
        }

        return items;
    }

    /**
     * Connects over IO-Link through the TMG box and returns a DeviceAdapter with address "usb:"
     * and the DeviceIdent name and version, or null when DeviceIdent reads as null. It disconnects
     * on both return paths, but not when an exception is thrown.
     */
    private DeviceAdapter scanIOLink() throws Exception {
        IOLinkSettings settings = new IOLinkSettings();
        ConnectionId connectionId = new ConnectionId(ConnectionType.TMG_BOX, "tmg");
        Application app = Application.getInstance();
        IIoLinkConnection iOLinkConnection = new TmgBoxConnection(connectionId, app.getUsbManager(), app.getUsbInterface(), app.getDeviceConnection());
        if (iOLinkConnection != null) {
            iOLinkConnection.setProcessDataPollDelay(settings.getPollDelay());
            IConnection connection = new de.galrivio.sopas.scl.internal.communication.IOLinkConnection<>(new DefaultDescriptionProvider(), iOLinkConnection, settings, false, false);
            connection.connect();
            IDAVariable deviceIdentVariable = connection.getRootDevice().getVariable("DeviceIdent");
            IDANode deviceIdent = deviceIdentVariable.read();
            if (deviceIdent != null) {
                DeviceAdapter deviceAdapter = new DeviceAdapter();
                deviceAdapter.setAddress("usb:");
                deviceAdapter.setName(deviceIdent.getChildren().get(0).toString().replaceAll("\"", ""));
                deviceAdapter.setVersion(deviceIdent.getChildren().get(1).toString().replaceAll("\"",""));
                connection.disconnect();
                return deviceAdapter;
            }
            connection.disconnect();
        }
        return null;
    }


    @Override
    protected void onPostExecute(List<DeviceAdapter> result) {
        super.onPostExecute(result);
        // Nothing is updated without an activity, so the handler is not called either.
        if(activity != null) {
            activity.setProgressBarIndeterminate(false);
            activity.setProgressBarIndeterminateVisibility(false);
            // The toast appears only when both this scan and the previous results are empty;
            // otherwise the results are appended, and the adapter is notified and the handler
            // called in both cases.
            if(result.size() == 0 && previousResults.size() == 0){
                UIUtils.showMessageToast(activity, activity.getResources().getString(R.string.msg_no_devices_found));
            }else {
                adapter.addAll(result);
            }
            adapter.notifyDataSetChanged();
            handler.processResult(result);
        }
    }
}
