package ocr.ids;

/**
 * Resource ids for views
 *
 */
public abstract class ViewIds {

    /**
     * Each field takes its R.id value when the class loads. The fields are not final, so a write
     * elsewhere changes the id every later reader gets.
     */
    public static int album_button = R.id.album_button;
    public static int camera_view = R.id.camera_view;
    public static int cancel_button = R.id.cancel_button;
    public static int confirm_button = R.id.confirm_button;
    public static int confirm_result_container = R.id.confirm_result_container;
    public static int crop_container = R.id.crop_container;
    public static int crop_mask_view = R.id.crop_mask_view;
    public static int crop_view = R.id.crop_view;
    public static int crop_view_container = R.id.crop_view_container;
    public static int display_image_view = R.id.display_image_view;
    public static int light_button = R.id.light_button;
    public static int overlay_view = R.id.overlay_view;
    public static int rotate_button = R.id.rotate_button;
    public static int take_photo_button = R.id.take_photo_button;
    public static int take_picture_container = R.id.take_picture_container;

}
