package net.renvonia.common.util;

import android.database.sqlite.SQLiteDatabase;

import app.util.StringUtils2;

public final class SQLiteDatabaseUtil {

    private SQLiteDatabaseUtil() {
    }

    public static boolean checkColumnExist1(SQLiteDatabase db, String table, String column) {
        return StringUtils2.hasColumn(db, table, column);
    }
}
