package de.galrivio.sopasair.msdd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * This class takes care of the data base maintenance
 * and setup of the installed msdd files.
 * @see "android.database.sqlite.SQLiteOpenHelper"
 *
 */
public class MSDDSQLiteHelper extends SQLiteOpenHelper {

    /**
     * Table name for msdd files.
     */
    public static final String TABLE_DEVICES = "devices";

    public static final String DATABASE_NAME = "msdd.db";

    private static final int DATABASE_VERSION = 1;

    /**
     * The columns in the order MSDDDataSource reads them.
     */
    private static final String DATABASE_CREATE = "create table "
            + TABLE_DEVICES + "(_id integer primary key autoincrement, "
            + "name text not null, "
            + "device_version text not null, "
            + "version text not null, "
            + "filename text not null"
            + ");";

    /**
     * Create helper class.
     * @param context
     */
    public MSDDSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MSDDSQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEVICES);
        onCreate(db);
    }
}
