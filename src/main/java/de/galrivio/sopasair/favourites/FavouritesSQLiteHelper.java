package de.galrivio.sopasair.favourites;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * This class takes care of the data base maintenance
 * and setup.
 * @see "android.database.sqlite.SQLiteOpenHelper"
 *
 */
public class FavouritesSQLiteHelper  extends SQLiteOpenHelper{

    /**
     * Table name for devices.
     */
    public static  final String TABLE_FAVS ="favourites";

    /**
     * Id column name
     */
    public static  final String COLUMN_ID ="_id";

    /**
     * Name column name
     */
    public static  final String COLUMN_NAME ="name";

    /**
     * Location column name
     */
    public static final String COLUMN_LOCATION_NAME = "locationName";

    /**
     * Address column name
     */
    public static  final String COLUMN_ADDRESS ="adress";

    /**
     * versionColumn name
     */
    public static  final String COLUMN_VERSION ="version";

    public static final String DATABASE_NAME = "favourites.db";


    /**
     * Raising this runs onUpgrade on existing databases, which drops every stored favourite.
     */
    private static final int DATABASE_VERSION =1;
    /**
     * All data columns are NOT NULL. The address column's stored name is the spelling in
     * COLUMN_ADDRESS, which existing files depend on.
     */
    private static final String DATABASE_CREATE = "create table "
            + TABLE_FAVS + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_NAME + " text not null, "
            + COLUMN_LOCATION_NAME + " text not null, "
            + COLUMN_ADDRESS + " text not null, "
            + COLUMN_VERSION +" text not null"
            + ");";

    /**
     * Create helper class.
     * @param context
     */
    public FavouritesSQLiteHelper (Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
      * Create database tables.
     * @param database
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(FavouritesSQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // The table is dropped first because "create table" fails when it already exists.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVS);
        onCreate(db);
    }

    /**
     * Create the favourites table.
     * @param db
     */
    public void recreateDB(SQLiteDatabase db){
        // Runs the create statement without dropping the table first, so it fails if the table is
        // still present.
        db.execSQL(DATABASE_CREATE);
    }
}
