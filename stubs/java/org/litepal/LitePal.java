package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for LitePal, which no registry serves: the app's SQLite database, in which each model's
 * table is named after its class, and deleteAll.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        LitePal.context = context;
    }

    public static SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /**
     * Deletes every row of the model's table and returns how many went; 0 while the table doesn't
     * exist.
     */
    public static int deleteAll(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase();
        try (Cursor cursor = getDatabase().rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[]{table})) {
            if (!cursor.moveToFirst()) {
                return 0;
            }
        }
        return getDatabase().delete(table, null, null);
    }
}
