package app.main;

import app.math.MathUtils;

/**
 * Fixed parameters for one viewing environment; DEFAULT is computed once when the class loads.
 */
public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float adaptationRoot;
    public final float backgroundRatio;
    public final float brightnessInduction;
    public final float chromaInduction;
    public final float[] channelDiscount;
    public final float discountFactor;
    public final float luminanceAdaptation;
    public final float responseExponent;
    public final float surroundFactor;

    public ViewingConditions(float backgroundRatio, float achromaticResponse, float brightnessInduction, float chromaInduction, float surroundFactor, float discountFactor, float[] channelDiscount, float luminanceAdaptation, float adaptationRoot, float responseExponent) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaInduction = chromaInduction;
        this.surroundFactor = surroundFactor;
        this.discountFactor = discountFactor;
        this.channelDiscount = channelDiscount;
        this.luminanceAdaptation = luminanceAdaptation;
        this.adaptationRoot = adaptationRoot;
        this.responseExponent = responseExponent;
    }

    static {
        float[] whitePoint = MathUtils.WHITE_POINT;
        // backgroundLuminance is read here and again for the ratio below, and both reads must
        // return the same value.
        float adaptingLuminance = (float) (MathUtils.backgroundLuminance() * 63.66197723675813d / 100.0d);
        float[][] matrix = MathUtils.CONVERSION_MATRIX;
        float x = whitePoint[0];
        float y = whitePoint[1];
        float z = whitePoint[2];
        float[] row0 = matrix[0];
        float red = (row0[0] * x) + (row0[1] * y) + (row0[2] * z);
        float[] row1 = matrix[1];
        float green = (row1[0] * x) + (row1[1] * y) + (row1[2] * z);
        float[] row2 = matrix[2];
        float blue = (x * row2[0]) + (y * row2[1]) + (z * row2[2]);
        float surroundOffset;
        float surroundBase;
        if (1.0f >= 0.9d) {
            surroundOffset = 0.100000046f;
            surroundBase = 0.59f;
        } else {
            surroundOffset = 0.12999998f;
            surroundBase = 0.525f;
        }
        // 0.100000046f + 0.59f gives a surround of about 0.69.
        float surround = surroundOffset + surroundBase;
        // Clamped to [0, 1] below. An adapting luminance of 11.72 gives exp(-0.584) ≈ 0.558 and a
        // degree of about 0.845.
        float degree = (1.0f - ((float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f)) * 0.2777778f) * 1.0f;
        double degreeValue = degree;
        if (degreeValue > 1.0d) {
            degree = 1.0f;
        } else if (degreeValue < 0.0d) {
            degree = 0.0f;
        }
        // A degree of 1 gives 100 divided by each channel; a degree of 0 gives 1 for every
        // channel.
        float[] discount = {100.0f / red * degree + 1.0f - degree, 100.0f / green * degree + 1.0f - degree, 100.0f / blue * degree + 1.0f - degree};
        float factor = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float factor4 = factor * factor * factor * factor;
        float remainder = 1.0f - factor4;
        // With an adapting luminance of 11.72, factor is about 0.0168, so the second term is
        // negligible and the level is about 0.1 × cbrt(58.6) ≈ 0.388.
        float luminanceLevel = 0.1f * remainder * remainder * ((float) Math.cbrt(adaptingLuminance * 5.0d)) + factor4 * adaptingLuminance;
        float ratio = MathUtils.backgroundLuminance() / whitePoint[1];
        double ratioValue = ratio;
        // A ratio of 0.25 gives an exponent of 1.98 and an induction of 0.725 / 0.758 ≈ 0.957.
        float exponent = ((float) Math.sqrt(ratioValue)) + 1.48f;
        float induction = 0.725f / ((float) Math.pow(ratioValue, 0.2d));
        float adaptedRed = (float) Math.pow(discount[0] * luminanceLevel * red / 100.0d, 0.42d);
        float adaptedGreen = (float) Math.pow(discount[1] * luminanceLevel * green / 100.0d, 0.42d);
        float adaptedBlue = (float) Math.pow(discount[2] * luminanceLevel * blue / 100.0d, 0.42d);
        // The same induction value fills both brightness and chroma induction, and the discount
        // factor is fixed at 1.
        DEFAULT = new ViewingConditions(ratio,
                (400.0f * adaptedBlue / (adaptedBlue + 27.13f) * 0.05f
                + (adaptedRed * 400.0f / (adaptedRed + 27.13f) * 2.0f + adaptedGreen * 400.0f / (adaptedGreen + 27.13f))) * induction,
                induction, induction, surround, 1.0f, discount, luminanceLevel, (float) Math.pow(luminanceLevel, 0.25d), exponent);
    }
}
