package resources;

/**
 * Attribute resource ids. StyleableIds copies these values into its arrays, so these numbers
 * decide which attributes those arrays read.
 */
abstract public class AttrIds {
        public static int animationDuration = 2130968640;

        public static int entries = 2130968967;

        public static int galleryStyle = 2130969062;

        public static int gravity = 2130969066;

        public static int spacing = 2130969517;

        public static int unselectedAlpha = 2130969765;

        public static int wheelItemVerticalSpace = 2130969781;

        public static int wheelMaskLineColor = 2130969782;

        public static int wheelRotationX = 2130969783;

        public static int wheelShowCount = 2130969784;

        public static int wheelTextColor = 2130969785;

        public static int wheelTextSize = 2130969786;

        public static int wheelTotalOffsetX = 2130969787;

        public static int wheelVelocityUnits = 2130969788;
}
