package ocr.ids;

/**
 * Resource ids for layouts
 *
 */
public abstract class LayoutIds {

    /**
     * Mutable copies of R.layout ids, set once at class load.
     */
    public static int bd_ocr_activity_camera = R.layout.bd_ocr_activity_camera;
    public static int bd_ocr_confirm_result = R.layout.bd_ocr_confirm_result;
    public static int bd_ocr_crop = R.layout.bd_ocr_crop;
    public static int bd_ocr_take_picture = R.layout.bd_ocr_take_picture;

}
