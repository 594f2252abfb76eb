package dbhelper;

import android.content.Context;

import database.OpenHelper;

/**
 * Open helper on the platform's SQLite, for the database file name (in the no-backup directory
 * when asked).
 */
public final class DefaultOpenHelper implements OpenHelper {
    public final Context a;
    public final String b;
    public final OpenHelper.Callback c;
    public final boolean d;

    public DefaultOpenHelper(Context context, String name, OpenHelper.Callback callback, boolean useNoBackupDirectory) {
        this.a = context;
        this.b = name;
        this.c = callback;
        this.d = useNoBackupDirectory;
    }
}
