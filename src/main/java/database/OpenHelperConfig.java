/*
 * Holds as final fields the context, database name, create and version callback, and no-backup
 * choice that an OpenHelperFactory turns into one open helper.
 */
package database;

import android.content.Context;

/**
 * What an open helper is made from.
 */
public final class OpenHelperConfig {
    public final Context context;
    public final String name;
    public final OpenHelper.Callback callback;
    public final boolean useNoBackupDirectory;

    public OpenHelperConfig(Context context, String name, OpenHelper.Callback callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}
