/*
 * Fills the rows of a list view from MSDDFileAdapter entries. A new row is inflated from
 * file_item_layout only when no recycled view is passed in. Every row, new or recycled, then gets
 * an image chosen by the entry's file name and shows the entry's device name and device version as
 * text.
 */
package de.galrivio.sopasair.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.galrivio.sopasair.R;
import de.galrivio.sopasair.util.FileUtils;

import java.util.List;

public class FileListAdapter extends ArrayAdapter<MSDDFileAdapter>
{
    public FileListAdapter(Context context, int textViewResourceId, List<MSDDFileAdapter> objects)
    {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        // A recycled row already has the layout and the minimum height, so only a missing row is
        // inflated; its child views are refilled below on every call.
        if (row == null)
        {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.file_item_layout, parent, false);
            row.setMinimumHeight(90);
        }
        final MSDDFileAdapter adapter = getItem(position);

        ImageView imageView = row.findViewById(R.id.fileImage);
        // The image view shows the image found for the file name, or the layout's default image.
        Bitmap sensorImage = FileUtils.getSensorImage(adapter.getFilename());
        if (sensorImage != null)
        {
            imageView.setImageBitmap(sensorImage);
        }
        else
        {
            imageView.setImageResource(R.drawable.fa_tachometer_000000_48);
        }
        TextView fileNameView = row.findViewById(R.id.fileName);
        TextView versionView = row.findViewById(R.id.fileVersion);

        // The row shows the device version field, not the version field, which defaults to
        // "unknown".
        fileNameView.setText(adapter.getDeviceName());
        versionView.setText(adapter.getDeviceVersion());

        return row;
    }
}
