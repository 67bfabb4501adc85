package de.galrivio.sopasair.favourites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the necessary CRUD methods
 * for database usage. An item has a name,
 * location, address and version.
 *
 */
public class FavouritesDataSource {

    /**
     * Reference to the sqlite  data base
     */
    private SQLiteDatabase database;
    /**
     * Helper class to allow database access.
     */
    private FavouritesSQLiteHelper dbHelper;
    /**
     * Array of string to access the database
     */
    private String[] allColumns = { FavouritesSQLiteHelper.COLUMN_ID,
            FavouritesSQLiteHelper.COLUMN_NAME,FavouritesSQLiteHelper.COLUMN_LOCATION_NAME,
            FavouritesSQLiteHelper.COLUMN_ADDRESS, FavouritesSQLiteHelper.COLUMN_VERSION};

    /**
     * Instantiate the SQL Helper
     * @param context
     */
    public  FavouritesDataSource(Context context){
      // Creating the helper does not open the database. Call open() first, because every other
      // method uses the database field.
      dbHelper = new FavouritesSQLiteHelper(context);
    }

    /**
     * Open the database in order to access.
     * @throws SQLException
     */
    public void open() throws SQLException {
        // May create or upgrade the file through the helper's onCreate or onUpgrade.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Close the access to the database.
     */
    public void close(){
        // The database field still holds its reference after closing, so call open() again before
        // further use.
        dbHelper.close();
    }

    /**
     * Create or store an entity with its name, version and address.
     * @param itemName the name of the entity
     * @param locationName location of item
     * @param address address of the item
     * @param version the version of the item
     * @return the created item
     */
    public DeviceAdapter createItem(String itemName, String locationName , String address,  String version){
        // Every column is declared NOT NULL, so all four values must be non-null.
        ContentValues values = new ContentValues();
        values.put(FavouritesSQLiteHelper.COLUMN_NAME, itemName);
        values.put(FavouritesSQLiteHelper.COLUMN_LOCATION_NAME, locationName);
        values.put(FavouritesSQLiteHelper.COLUMN_ADDRESS, address);
        values.put(FavouritesSQLiteHelper.COLUMN_VERSION, version);
        long insertId = database.insert(FavouritesSQLiteHelper.TABLE_FAVS, null, values);
        // Reads the new row back so that the returned item carries the generated _id.
        Cursor cursor = database.query(FavouritesSQLiteHelper.TABLE_FAVS,
                allColumns, "_id = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        DeviceAdapter newItem = cursorToItem(cursor);
        cursor.close();
        return  newItem;
    }

    /**
     * update the name, location, address and version of an item.
     * @param item the item to be updated.
     */
    public void updateItem(DeviceAdapter item){
        // The row is selected by id alone. An item whose id was never set (0) matches nothing,
        // because autoincrement ids start at 1.
        long id = item.getId();
        ContentValues values = new ContentValues();
        values.put(FavouritesSQLiteHelper.COLUMN_NAME, item.getName());
        values.put(FavouritesSQLiteHelper.COLUMN_LOCATION_NAME, item.getLocationName());
        values.put(FavouritesSQLiteHelper.COLUMN_ADDRESS, item.getAddress());
        values.put(FavouritesSQLiteHelper.COLUMN_VERSION, item.getVersion());
        database.update(FavouritesSQLiteHelper.TABLE_FAVS, values, "_id = " + id, null );
    }

    /**
     * Delete the given item from the database
     * It is marked by its id,
     * @param item the given item
     */
    public void deleteItem( DeviceAdapter item ){
        long id = item.getId();
        database.delete(FavouritesSQLiteHelper.TABLE_FAVS , "_id = " + id, null);
    }

    /**
     * Get all stored items in database.
     * They are stored in an array list and
     * sent back to the caller.
     * @return list of db entries.
     */
    public List<DeviceAdapter> getAllItems(){
        List<DeviceAdapter> entries = new ArrayList<DeviceAdapter>();
        Cursor cursor = database.query(FavouritesSQLiteHelper.TABLE_FAVS,
                allColumns, null, null, null, null, null);
        // On an empty table, moveToFirst fails and isAfterLast is true, so an empty list is
        // returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            DeviceAdapter anItem = cursorToItem(cursor);
            // Every stored row counts as a favourite.
            anItem.setFavourite(true);
            entries.add(anItem);
            cursor.moveToNext();
        }
        cursor.close();
        return entries;
    }

    /**
     * Helper method to convert the database item into
     * internal struct.
     * @param cursor
     * @return device adapter
     */
    private DeviceAdapter cursorToItem(Cursor cursor){
        // The indices follow allColumns: 0 id, 1 name, 2 location, 3 address, 4 version.
        // Reordering allColumns means changing these.
        DeviceAdapter  item = new DeviceAdapter();
        item.setId(cursor.getLong(0));
        item.setName(cursor.getString(1));
        item.setLocationName(cursor.getString(2));
        item.setAddress(cursor.getString(3));
        item.setVersion(cursor.getString(4));
        return  item;
    }

    /**
     * Removes all rows, but SQLite keeps the autoincrement counter, so new ids continue above the
     * old ones.
     */
    public void clear(){
        database.delete(FavouritesSQLiteHelper.TABLE_FAVS, null ,null);
    }
}
