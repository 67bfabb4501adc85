/*
 * Fills list rows from scanned sensors. Each row shows the sensor's DeviceType property, extended
 * by a location name when one exists, and its IPAddress property. DeviceAdapter entries also get a
 * favourite star and, for Bluetooth devices, signal text. The row image comes from matching the
 * device type and version against every entry of the MSDD data source. The first match's file name
 * selects the image, and the tachometer resource is the fallback. Each call rereads all data
 * source items and decodes the default image again.
 */
package de.galrivio.sopasair.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.galrivio.sopasair.R;
import de.galrivio.sopasair.favourites.DeviceAdapter;
import de.galrivio.sopasair.msdd.MSDDDataSource;
import de.galrivio.sopasair.scl.devicescan.autoip.ISensor;
import de.galrivio.sopasair.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WlanDeviceListAdapter extends ArrayAdapter<ISensor>
{

    /**
     * Kept to open raw drawable resources as streams for the star and the default image.
     */
    private Context m_context;
    private MSDDDataSource dataSource;

    public WlanDeviceListAdapter(Context context, int textViewResourceId, List<ISensor> objects, MSDDDataSource dataSource)
    {
        super(context, textViewResourceId, objects);
        m_context = context;
        this.dataSource = dataSource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        if (row == null)
        {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.device_item_layout, parent, false);
            row.setMinimumHeight(90);
        }

        TextView deviceNameView = row.findViewById(R.id.deviceName);
        TextView deviceAddressView = row.findViewById(R.id.deviceAddress);
        ImageView deviceImageView = row.findViewById(R.id.deviceImageView);
        ImageView favImage = row.findViewById(R.id.favouriteItem);
        TextView rssiText = row.findViewById(R.id.rssi);

        ISensor sensor = getItem(position);
        ArrayList<MSDDFileAdapter> msddFiles = new ArrayList<>();
        // DeviceType and IPAddress must be present in the sensor properties, since toString is
        // called on their values.
        String sensorNamePure = sensor.getSensorProperties().get("DeviceType").toString();
        // the displayed name may be extended by the location name and is handled as a StringBuffer
        StringBuffer sensorName = new StringBuffer();
        sensorName.append(sensorNamePure);
        // For sensors that are not DeviceAdapter this stays empty, so they match only entries
        // whose device version is empty or "*".
        String sensorVersion = "";
        if (sensor instanceof DeviceAdapter)
        {
            DeviceAdapter adapter = (DeviceAdapter) sensor;
            if (adapter.isFavourite())
            {
                // The favourite star is decoded from the raw resource on every call, and its
                // stream is closed afterwards.
                InputStream is = m_context.getResources().openRawResource(R.drawable.fa_star_ffffff_48_sick_blue);
                if (is != null)
                {
                    Bitmap b = BitmapFactory.decodeStream(is);
                    favImage.setImageBitmap(b);
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                        // nothing to do
                    }
                }
            }
            else
            {
                // A recycled row may still show a star, so a non-favourite clears it explicitly.
                favImage.setImageBitmap(null);
            }
            sensorVersion = adapter.getVersion();
            // append the location name of a device if possible
            if (adapter.getLocationName() != null)
            {
                sensorName.append("(");
                sensorName.append(adapter.getLocationName());
                sensorName.append(")");
            }

            if (adapter.getBluetoothDevice() != null)
            {
                // set text of a bluetooth device with signal strength
                rssiText.setVisibility(View.VISIBLE);
                // The signal value is followed by "dB", so -60 is shown as "-60dB".
                rssiText.setText(adapter.getRssi() + "dB");
            }
            else
            {
                rssiText.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            // Clears the star and signal text a recycled row may still show.
            favImage.setImageBitmap(null);
            rssiText.setVisibility(View.INVISIBLE);
        }

        List<MSDDFileAdapter> items = dataSource.getAllItems();
        for (MSDDFileAdapter item : items)
        {
            // A null version from a DeviceAdapter skips every entry, so the row falls back to the
            // default image.
            if (sensorVersion != null && sensorNamePure != null)
            {
                // wildcard search. device identifier ends with a *
                if (item.getDeviceName().endsWith("*"))
                {
                    // Cuts the name at the last star, so "ABC*" gives "ABC". A sensor "ABC12" then
                    // matches when the versions are equal. With device version "*", the type must
                    // be exactly "ABC".
                    String name = item.getDeviceName().substring(0,
                            item.getDeviceName().lastIndexOf("*"));
                    // do not use equals here, because sensorNamePure may be
                    // longer than msdd entry
                    if ((sensorNamePure.startsWith(name)
                            && item.getDeviceVersion().equals(sensorVersion))
                            || (sensorNamePure.equals(name) && item.getDeviceVersion().equals("*")))
                    {
                        msddFiles.add(item);
                    }
                }
                // exact search. if both version and name are the same
                else if ((item.getDeviceName().equals(sensorNamePure)
                        && item.getDeviceVersion().equals(sensorVersion))
                        // if no version is given use only the name
                        || (item.getDeviceName().equals(sensorNamePure)
                        && item.getDeviceVersion().equals("*")))
                {
                    msddFiles.add(item);
                }
            }
        }

        Bitmap defaultImage = null;
        // The fallback image is decoded here even when a matching entry later supplies its own
        // image.
        InputStream is = m_context.getResources().openRawResource(R.drawable.fa_tachometer_000000_48);
        if (is != null)
        {
            defaultImage = BitmapFactory.decodeStream(is);
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                // nothing to do
            }
        }
        // When several entries match, the first in data source order decides the image. If no
        // image is found for its file name, the default is used.
        if (msddFiles.size() >= 1)
        {
            Bitmap sensorImage = FileUtils.getSensorImage(msddFiles.get(0).getFilename());
            if (sensorImage == null)
            {
                deviceImageView.setImageBitmap(defaultImage);
            }
            else
            {
                deviceImageView.setImageBitmap(sensorImage);
            }
        }
        else
        {
            deviceImageView.setImageBitmap(defaultImage);
        }

        // The StringBuffer is passed directly as a CharSequence, including any appended location
        // in parentheses.
        deviceNameView.setText(sensorName);
        deviceAddressView.setText(sensor.getSensorProperties().get("IPAddress").toString());

        return row;
    }
}
