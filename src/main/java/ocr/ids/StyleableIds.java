package ocr.ids;

public abstract class StyleableIds {

    public static int OCRCameraLayout_centerView;
    public static int OCRCameraLayout_contentView = 1;
    public static int OCRCameraLayout_leftDownView = 2;
    public static int OCRCameraLayout_rightUpView = 3;

    /**
     * Array order fixes the indices above: centerView 0, contentView 1, leftDownView 2,
     * rightUpView 3.
     */
    public static int[] OCRCameraLayout = {R.attr.centerView, R.attr.contentView, R.attr.leftDownView, R.attr.rightUpView};

}
