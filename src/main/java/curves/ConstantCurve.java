package curves;

import utils.StringUtils2;

/**
 * Curve that returns the same values at every time
 */
public final class ConstantCurve extends StringUtils2 {

    public final double value;
    public final double[] values;

    /**
     * t is kept only to report as the single time point; position queries ignore their time
     * argument.
     */
    public ConstantCurve(double[] v, double t) {
        this.value = t;
        this.values = v;
    }

    @Override
    public final double[] getTimePoints() {
        return new double[] {value};
    }

    /**
     * Returns the first value only, so values must not be empty.
     */
    @Override
    public final double getPos(double t){
        return values[0];
    }

    @Override
    public final void getPos(double t, float[] v){
        // v must hold at least values.length entries.
        for (int j = 0; j < values.length; j++) {
            v[j] = (float) values[j];
        }
    }

    @Override
    public final void getPos(double[] v, double t){
        System.arraycopy(values, 0, v, 0, values.length);
    }

    @Override
    public final double getSlope(double t){
        return 0;
    }

    @Override
    public final void getSlope(double[] v, double t){
        for (int j = 0; j < values.length; j++) {
            v[j] = 0.0f;
        }
    }
}
