package ocr.ids;

/**
 * Holds drawable resource ids copied from R into non-final static fields. Any code can overwrite
 * them, and every later reader then sees the new id.
 */
public abstract class DrawableIds {

    public static int bd_ocr_cancel;
    public static int bd_ocr_close;
    public static int bd_ocr_confirm;
    public static int bd_ocr_gallery;
    public static int bd_ocr_hint_align_bank_card;
    public static int bd_ocr_hint_align_id_card;
    public static int bd_ocr_hint_align_id_card_back;
    public static int bd_ocr_id_card_locator_back;
    public static int bd_ocr_id_card_locator_front;
    public static int bd_ocr_light_off;
    public static int bd_ocr_light_on;
    public static int bd_ocr_passport_locator;
    public static int bd_ocr_reset;
    public static int bd_ocr_rotate;
    public static int bd_ocr_round_corner;
    public static int bd_ocr_take_photo_highlight;
    public static int bd_ocr_take_photo_normal;
    public static int bd_ocr_take_photo_selector;

    static {
        // Runs once, on first use of the class. A read of any field from outside therefore already
        // sees the R value, never the int default of zero.
        bd_ocr_cancel = R.drawable.bd_ocr_cancel;
        bd_ocr_close = R.drawable.bd_ocr_close;
        bd_ocr_confirm = R.drawable.bd_ocr_confirm;
        bd_ocr_gallery = R.drawable.bd_ocr_gallery;
        bd_ocr_hint_align_bank_card = R.drawable.bd_ocr_hint_align_bank_card;
        bd_ocr_hint_align_id_card = R.drawable.bd_ocr_hint_align_id_card;
        bd_ocr_hint_align_id_card_back = R.drawable.bd_ocr_hint_align_id_card_back;
        bd_ocr_id_card_locator_back = R.drawable.bd_ocr_id_card_locator_back;
        bd_ocr_id_card_locator_front = R.drawable.bd_ocr_id_card_locator_front;
        bd_ocr_light_off = R.drawable.bd_ocr_light_off;
        bd_ocr_light_on = R.drawable.bd_ocr_light_on;
        bd_ocr_passport_locator = R.drawable.bd_ocr_passport_locator;
        bd_ocr_reset = R.drawable.bd_ocr_reset;
        bd_ocr_rotate = R.drawable.bd_ocr_rotate;
        bd_ocr_round_corner = R.drawable.bd_ocr_round_corner;
        bd_ocr_take_photo_highlight = R.drawable.bd_ocr_take_photo_highlight;
        bd_ocr_take_photo_normal = R.drawable.bd_ocr_take_photo_normal;
        bd_ocr_take_photo_selector = R.drawable.bd_ocr_take_photo_selector;
    }

}
