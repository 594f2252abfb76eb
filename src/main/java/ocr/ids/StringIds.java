package ocr.ids;

/**
 * Resource ids for strings
 *
 */
public abstract class StringIds {

    /**
     * Each field copies the R.string id of the same name at class load.
     */
    public static int app_name = R.string.app_name;
    public static int camera_permission_required = R.string.camera_permission_required;
    public static int cancel = R.string.cancel;
    public static int dialog_permission_title = R.string.dialog_permission_title;
    public static int set = R.string.set;


}
