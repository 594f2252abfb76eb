package app.math;

/**
 * Colour science constants for ViewingConditions: the D65 white point in XYZ, the matrix from
 * XYZ to the CAM16 cone responses, and the luminance of a mid-grey background (L* 50).
 */
public final class MathUtils {
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};

    public static final float[][] CONVERSION_MATRIX = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /** Y of L* 50: 100 * ((50 + 16) / 116)^3. */
    public static float backgroundLuminance() {
        double f = (50.0d + 16.0d) / 116.0d;
        return (float) (100.0d * f * f * f);
    }
}
