package de.galrivio.sopasair.plugins;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * This class takes care of the data base maintenance
 * and setup of the key/value settings.
 * @see "android.database.sqlite.SQLiteOpenHelper"
 *
 */
public class SettingsSQLiteHelper extends SQLiteOpenHelper {

    /**
     * Table name for settings.
     */
    public static final String TABLE_SETTINGS = "settings";

    public static final String DATABASE_NAME = "settings.db";

    private static final int DATABASE_VERSION = 1;

    /**
     * The columns in the order SettingsDataSource reads them.
     */
    private static final String DATABASE_CREATE = "create table "
            + TABLE_SETTINGS + "(_id integer primary key autoincrement, "
            + "key text not null, "
            + "value text"
            + ");";

    /**
     * Create helper class.
     * @param context
     */
    public SettingsSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(SettingsSQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SETTINGS);
        onCreate(db);
    }
}
