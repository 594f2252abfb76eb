package resources;

abstract public class StyleableIds {
    /**
     * These arrays copy AttrIds values at class initialization; reassigning an AttrIds field later
     * leaves the arrays unchanged.
     */
    public static int[] AbsSpinner = {
            AttrIds.entries
    };


    /**
     * Each Gallery_* index must equal its attribute's position in this array; reordering the array
     * without updating them reads the wrong attribute.
     */
    public static int[] Gallery = {
            AttrIds.animationDuration,
            AttrIds.gravity,
            AttrIds.spacing,
            AttrIds.unselectedAlpha
    };
    /**
     * Left at the default of 0, which is the position of entries in AbsSpinner.
     */
    public static int AbsSpinner_entries;

    public static int Gallery_animationDuration;

    public static int Gallery_gravity = 1;

    public static int Gallery_spacing = 2;

    public static int Gallery_unselectedAlpha = 3;
    public static int[] WheelMaskView = {
            AttrIds.wheelMaskLineColor
    };
    public static int WheelMaskView_wheelMaskLineColor;
    public static int[] WheelView = {
            AttrIds.wheelItemVerticalSpace,
            AttrIds.wheelRotationX,
            AttrIds.wheelShowCount,
            AttrIds.wheelTextColor,
            AttrIds.wheelTextSize,
            AttrIds.wheelTotalOffsetX,
            AttrIds.wheelVelocityUnits
    };

    public static int WheelView_wheelItemVerticalSpace;

    public static int WheelView_wheelRotationX = 1;

    public static int WheelView_wheelShowCount = 2;

    public static int WheelView_wheelTextColor = 3;

    public static int WheelView_wheelTextSize = 4;

    public static int WheelView_wheelTotalOffsetX = 5;

    public static int WheelView_wheelVelocityUnits = 6;
}
