/*
 * Keeps string key/value settings in the SQLite table settings and maps each row to a
 * SettingsAdapter by column position _id, key, value. open must be called before any query or
 * change, because database is only assigned there. close closes the helper's database.
 */
package de.galrivio.sopasair.plugins;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SettingsDataSource {

    // Database fields
    private SQLiteDatabase database;
    private SettingsSQLiteHelper dbHelper;
    /**
     * The order matters: cursorToItem reads indexes 0, 1 and 2 as id, key and value.
     */
    private String[] allColumns = { "_id",
            "key", "value" };

    public SettingsDataSource(Context context) {
        dbHelper = new SettingsSQLiteHelper(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public SettingsAdapter createItem(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // insert returns the new row id, and the row is queried back so the returned item carries
        // the id the database assigned.
        long insertId = database.insert("settings", null,
                values);
        Cursor cursor = database.query("settings",
                allColumns, "_id = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        SettingsAdapter newItem = cursorToItem(cursor);
        cursor.close();
        return newItem;
    }

    /**
     * Rows are matched by id alone, so both key and value are overwritten with the item's current
     * fields.
     */
    public void updateItem(SettingsAdapter item) {

        long id = item.getId();

        ContentValues values = new ContentValues();
        values.put("key", item.getKey());
        values.put("value", item.getValue());

        database.update("settings",
                values, "_id = " + id, null);
    }

    public void deleteItem(SettingsAdapter item) {
        long id = item.getId();
        database.delete("settings", "_id = " + id, null);
    }

    public List<SettingsAdapter> getAllItems() {
        List<SettingsAdapter> items = new ArrayList<SettingsAdapter>();

        Cursor cursor = database.query("settings",  allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SettingsAdapter item = cursorToItem(cursor);
            items.add(item);
            cursor.moveToNext();
        }

        cursor.close();

        return items;
    }

    /**
     * Returns the first row whose key matches, or null when none does.
     */
    public SettingsAdapter findByKey(String key) {

        Cursor cursor = null;
        try{

            // The key is a bound parameter. Appending "" turns a null key into the string "null".
            cursor = database.rawQuery(
                    "SELECT * FROM settings WHERE key=?", new String[] {
                            key + "" });
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursorToItem(cursor);
            }

        }finally{
            cursor.close();
        }

        return null;

    }

    /**
     * Reads the cursor's current row by position, so the SELECT * in findByKey depends on the
     * table listing _id, key and value in that order.
     */
    private SettingsAdapter cursorToItem(Cursor cursor) {
        SettingsAdapter item = new SettingsAdapter();
        item.setId(cursor.getLong(0));
        item.setKey(cursor.getString(1));
        item.setValue(cursor.getString(2));
        return item;
    }

    /**
     * Deletes every row in the table.
     */
    public void clear(){
        database.delete("settings", null, null);
    }
}
