/*
 * Fills list rows from PhysicalFileAdapter entries. Each row shows the part of the file name
 * before the first underscore, followed by a day, month, year, hour and minute read from the rest
 * of the name, together with the entry's size. When no date can be read, only the name part is
 * shown.
 */
package de.galrivio.sopasair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.galrivio.sopasair.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PhysicalFileListAdapter extends ArrayAdapter<PhysicalFileAdapter>
{
    /**
     * One static parser is shared by all rows and expects fourteen digits: eight for year, month
     * and day, then six for hour, minute and second.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

    public PhysicalFileListAdapter(Context context, int textViewResourceId, List<PhysicalFileAdapter> objects)
    {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        if (row == null)
        {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.physical_file_item_layout, parent, false);
            row.setMinimumHeight(90);
        }
        PhysicalFileAdapter adapter = getItem(position);
        TextView fileNameView = row.findViewById(R.id.fileName);
        TextView sizeView = row.findViewById(R.id.fileSize);

        // the file name is split into name, date and time for display
        String filename = adapter.getName();

        String name = "";
        String dateString = "";
        // A name like "log_<8 digits>_<6 digits>.txt" splits into three pieces. The text before
        // the first dot of the third piece is appended to the second piece, giving the fourteen
        // digits. Any other piece count leaves dateString empty, so parsing fails and only the
        // name is shown. A name without an underscore shows an empty name.
        if (filename.contains("_"))
        {
            String firstSplit[] = filename.split("_");
            name = firstSplit[0];
            if (firstSplit.length == 3)
            {
                String secondSplit[] = firstSplit[2].split("\\.");
                dateString = firstSplit[1] + secondSplit[0];
            }
        }
        try
        {
            // An empty or malformed dateString throws ParseException, which is handled by the
            // catch below.
            Date date = sdf.parse(dateString);
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTime(date);
            // Month + 1 because Calendar month is based on the index 0
            fileNameView.setText(name + " " + cal.get(Calendar.DAY_OF_MONTH) + "."
                    + (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.YEAR)
                    + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));
        }
        catch (ParseException e)
        {
            // Day, month, hour and minute are printed without zero padding, so minute 5 appears as
            // ":5".
            fileNameView.setText(name);
        }
        // The size is shown as the plain number, with no unit added.
        sizeView.setText(String.valueOf(adapter.getSize()));

        return row;
    }
}
