package curves;

/**
 * 三次贝塞尔曲线函数
 */
public final class CubicBezierEasing extends Easing {

    private final double controlX1;
    private final double controlY1;
    private final double controlX2;
    private final double controlY2;

    /**
     * Expects a form like "name(x1, y1, x2, y2)". A missing separator or a non-numeric field
     * throws.
     */
    public CubicBezierEasing(String s) {

        definition = s;
        int c0 = s.indexOf('(');
        int c1 = s.indexOf(',', c0);
        controlX1 = Double.parseDouble(s.substring(c0 + 1, c1).trim());

        c0 = c1 + 1;
        c1 = s.indexOf(',', c0);
        controlY1 = Double.parseDouble(s.substring(c0, c1).trim());

        c0 = c1 + 1;
        c1 = s.indexOf(',', c0);
        controlX2 = Double.parseDouble(s.substring(c0, c1).trim());

        c0 = c1 + 1;
        c1 = s.indexOf(')', c0);
        controlY2 = Double.parseDouble(s.substring(c0, c1).trim());
    }

    @Override
    public final double getValue(double x) {

        if(x <= 0) {
            return 0;
        } else if(x >= 1) {
            return 1;
        }

        // Bisects t on the assumption that bezierX rises with t. delt halves from 0.5 down to
        // 0.0078125 in six steps before the loop stops.
        double t = 0.5, delt = 0.5;
        double xx = 0d;
        final double acc = 0.01d;
        while(delt > acc) {

            xx = bezierX(t);
            delt *= 0.5d;

            if (xx < x) {
                t += delt;
            } else {
                t -= delt;
            }
        }

        // Interpolates y linearly between the two bracketing samples to refine the coarse
        // bisection.
        double t0 = t - delt;
        double t1 = t + delt;
        double x0 = bezierX(t0);
        double x1 = bezierX(t1);

        double y0 = bezierY(t0);
        double y1 = bezierY(t1);

        return y0 + ((y1 - y0) * (x - x0)) / (x1 - x0);
    }

    @Override
    public final double getDerivative(double x) {

        // Unlike getValue, x is not clamped here, and the search runs until the step drops below
        // 0.0001.
        double t = 0.5, delt = 0.5;
        double xx;
        final double acc = 0.0001d;
        while(delt > acc) {
            xx = bezierX(t);
            delt *= 0.5;
            if (xx < x) {
                t += delt;
            } else {
                t -= delt;
            }
        }
        double t0 = t - delt;
        double t1 = t + delt;
        double x0 = bezierX(t0);
        double x1 = bezierX(t1);
        double y0 = bezierY(t0);
        double y1 = bezierY(t1);

        return (y1 - y0) / (x1 - x0);
    }

    /**
     * The endpoints are fixed at (0, 0) and (1, 1), so P0 drops out and P3 contributes t*t*t; for
     * example, bezierX(0.5) = 0.375*x2 + 0.375*x1 + 0.125.
     */
    public final double bezierX(double t) {
        double t2 = 1 - t;
        double t3 = 3 * t2;
        return controlX2 * (t3 * t * t) + controlX1 * (t2 * t3 * t) + t * t * t;
    }

    public final double bezierY(double t) {
        double t2 = 1 - t;
        double t3 = 3 * t2;
        return controlY2 * (t3 * t * t) + controlY1 * (t2 * t3 * t) + t * t * t;
    }
}
