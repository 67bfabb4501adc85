package de.galrivio.sopasair.msdd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import de.galrivio.sopasair.adapter.MSDDFileAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A data source for creating, reading, updating and deleting MSDD files
 * 
 */
public class MSDDDataSource {

	private SQLiteDatabase database;

	private MSDDSQLiteHelper dbHelper;

	/**
	 * Column order must match the positional reads in cursorToItem: index 0 is _id and index 4 is
	 * filename.
	 */
	private String[] allColumns = { "_id",
			"name", "device_version",
			"version", "filename" };

	public MSDDDataSource(Context context) {
		dbHelper = new MSDDSQLiteHelper(context);
	}

	/**
	 * Must be called before any read or write, because database stays null until then.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Creates a new MSDD entry and persists it in the database
	 * 
	 * @param deviceName
	 * @param deviceVersion
	 * @param msddVersion
	 * @param filename
	 * @return newly created MSDD
	 */
	public MSDDFileAdapter createItem(String deviceName, String deviceVersion, String msddVersion, String filename) {
		ContentValues values = new ContentValues();
		values.put("name", deviceName);
		values.put("device_version", deviceVersion);
		values.put("version", msddVersion);
		values.put("filename", filename);

		long insertId = database.insert("devices", null,
				values);
		// Reads the row back by its generated id, so the returned item carries that _id as stored.
		Cursor cursor = database.query("devices",
				allColumns, "_id = " + insertId, null,
				null, null, null);
		cursor.moveToFirst();
		MSDDFileAdapter newItem = cursorToItem(cursor);
		cursor.close();
		return newItem;
	}

	/**
	 * Updates a MSDD entry
	 * 
	 * @param item
	 */
	public void updateItem(MSDDFileAdapter item) {
		long id = item.getId();
		ContentValues values = new ContentValues();
		values.put("name", item.getDeviceName());
		values.put("device_version", item.getDeviceVersion());
		values.put("version", item.getVersion());
		values.put("filename", item.getFilename());
		// Matches by _id only and overwrites all four fields with the item's current values.
		database.update("devices", values,
				"_id = " + id, null);
	}

	/**
	 * Deletes a MSDD entry
	 * 
	 * @param item
	 */
	public void deleteItem(MSDDFileAdapter item) {
		long id = item.getId();
		database.delete("devices", "_id"
				+ " = " + id, null);
	}

	/**
	 * Returns all MSDD entries
	 * 
	 * @return list of MSDD entries
	 */
	public List<MSDDFileAdapter> getAllItems() {
		List<MSDDFileAdapter> items = new ArrayList<MSDDFileAdapter>();

		Cursor cursor = database.query("devices",
				allColumns, null, null, null, null, null);

		// On an empty table moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			MSDDFileAdapter item = cursorToItem(cursor);
			items.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		return items;
	}

	/**
	 * Reads columns by position, so it depends on the order of allColumns rather than on column
	 * names.
	 */
	private MSDDFileAdapter cursorToItem(Cursor cursor) {
		MSDDFileAdapter item = new MSDDFileAdapter();
		item.setId(cursor.getLong(0));
		item.setDeviceName(cursor.getString(1));
		item.setDeviceVersion(cursor.getString(2));
		item.setVersion(cursor.getString(3));
		item.setFilename(cursor.getString(4));
		return item;
	}
	
	/**
	 * Clears the table containing the information about all MSDD files
	 */
	public void clear(){
		// A null where clause deletes every row in the table.
		database.delete("devices", null, null);
	}
}
