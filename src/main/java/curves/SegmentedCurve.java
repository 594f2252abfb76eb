package curves;

import utils.StringUtils2;

/**
 * Curve made of arc or linear segments between time points
 * 补间曲线
 */
public final class SegmentedCurve extends StringUtils2 {

    public final SplineSegment[] segments;
    public final double[] timePoints;

    /**
     * Needs at least two ascending time points, one type per segment and one (x, y) pair per time
     * point; timePoints[i] and timePoints[i+1] bound segment i.
     */
    public SegmentedCurve(int[] types, double[] timePoints, double[][] values) {

        int pre = 1;
        // an unknown type keeps the previous segment's type
        int type = 1;
        this.timePoints = timePoints;
        segments = new SplineSegment[timePoints.length - 1];

        for(int i = 0, l = segments.length; i < l; i++) {

            // 0 gives a line, 1 a reversed arc and 2 a forward arc. A line leaves pre unchanged.
            switch (types[i]) {
                case 0: {
                    type = 3;
                    break;
                }
                // Type 3 alternates from the last arc direction: types {3, 3, 3} give 2, 1, 2, and
                // {1, 3} gives 1, 2.
                case 3: {
                    if (pre != 1) {
                        pre = 1;
                    } else {
                        pre = 2;
                    }
                    type = pre;
                    break;
                }
                case 2: {
                    pre = 2;
                    type = pre;
                    break;
                }
                case 1: {
                    pre = 1;
                    type = pre;
                    break;
                }
            }

            segments[i] = new SplineSegment(type, timePoints[i], timePoints[i + 1],
                    values[i][0], values[i][1],
                    values[i + 1][0], values[i + 1][1]);
        }
    }

    @Override
    public final double[] getTimePoints() {
        return timePoints;
    }

    /**
     * Returns only the x coordinate. A time outside the curve is clamped to the first start or the
     * last end.
     */
    @Override
    public final double getPos(double t){
        if (t < segments[0].start) {
            t = segments[0].start;
        } else {
            if ( t > segments[segments.length - 1].end) {
                t = segments[segments.length -1].end;
            }
        }
        for (int i = 0, l = segments.length; i < l; i++) {
            SplineSegment s = segments[i];
            // At a time shared by two segments, the earlier segment answers.
            if (t <= s.end) {
                double pos;
                if (s.linear) {
                    double t2 = (t - s.start) * s.invRange;
                    pos = s.startX + (s.endX - s.startX) * t2;
                } else {
                    // computeTrig writes sinValue and cosValue into the segment, so one curve must
                    // not be evaluated from several threads at once.
                    s.computeTrig(t);
                    pos = s.offsetX + segments[i].scaleX * segments[i].sinValue;
                }
                return pos;
            }
        }
        // Reached only for a NaN time, because every comparison with NaN is false.
        return Double.NaN;
    }

    /**
     * v needs at least two entries. A NaN time leaves v unchanged.
     */
    @Override
    public final void getPos(double t, float[] v){

        double a = segments[0].start;
        double b = segments[segments.length - 1].end;

        if (t < a) {
            t = a;
        } else {
            if ( t > b) {
                t = b;
            }
        }

        for (int i = 0, l = segments.length; i < l; i++) {
            SplineSegment s = segments[i];
            if (t <= s.end) {
                if (s.linear) {
                    double t2 = (t - s.start) * s.invRange;
                    v[0] =  (float)(s.startX + (s.endX - s.startX) * t2);
                    v[1] = (float) (s.startY + (s.endY - s.startY) * t2);
                } else {
                    s.computeTrig(t);
                    SplineSegment s1 = segments[i];
                    v[0] = (float) (s1.offsetX + s1.scaleX * s1.sinValue);
                    v[1] = (float) (s1.offsetY + s1.scaleY * s1.cosValue);
                }
                return;
            }
        }
    }

    @Override
    public final void getPos(double[] v, double t){

        double a = segments[0].start;
        double b = segments[segments.length - 1].end;

        if (t < a) {
            t = a;
        }

        if ( t > b) {
            t = b;
        }

        for (int i = 0, l = segments.length; i < l; i++) {
            SplineSegment s = segments[i];
            if (t <= s.end) {
                if (s.linear) {
                    double t2 = (t - s.start) * s.invRange;
                    v[0] =  (s.startX + (s.endX - s.startX) * t2);
                    v[1] = (s.startY + (s.endY - s.startY) * t2);
                } else {
                    s.computeTrig(t);
                    SplineSegment s1 = segments[i];
                    v[0] =  (s1.offsetX + s1.scaleX * s1.sinValue);
                    v[1] =  (s1.offsetY + s1.scaleY * s1.cosValue);
                }
                return;
            }
        }
    }

    /**
     * Returns the x component of velocity per unit time.
     */
    @Override
    public final double getSlope(double t){

        double a = segments[0].start;
        double b = segments[segments.length - 1].end;

        if (t < a) {
            t = a;
        }

        if ( t > b) {
            t = b;
        }

        for (int i = 0, l = segments.length; i < l; i++) {
            SplineSegment s = segments[i];
            if (t <= s.end) {
                if (s.linear) {
                    // For a line, offsetX holds its constant x velocity.
                    return s.offsetX;
                }
                s.computeTrig(t);
                SplineSegment s1 = segments[i];
                double t1 = s1.scaleX * s1.cosValue;
                double t2 = - s1.scaleY * s1.sinValue;
                // Scales the tangent in angle space to length scaledLength, the arc length per
                // unit time. At a forward arc's start the tangent is (scaleX, 0), so all the speed
                // is along x.
                double norm = s1.scaledLength / Math.hypot(t1, t2);
                // A reversed arc sweeps its angle backward in time, so the sign flips.
                return (s1.reversed ? -t1 : t1) * norm;
            }
        }
        return Double.NaN;
    }

    @Override
    public final void getSlope(double[] m, double t) {

        double a = segments[0].start;
        double b = segments[segments.length - 1].end;

        if (t < a) {
            t = a;
        } else if ( t > b) {
            t = b;
        }

        for (int i = 0, l = segments.length; i < l; i++) {

            SplineSegment s = segments[i];
            if (t <= s.end) {
                if (s.linear) {
                    m[0] = s.offsetX;
                    m[1] = s.offsetY;
                } else {
                    s.computeTrig(t);
                    SplineSegment s1 = segments[i];
                    double t1 = s1.scaleX * s1.cosValue;
                    double t2 = - s1.scaleY * s1.sinValue;
                    double norm = s1.scaledLength / Math.hypot(t1, t2);
                    m[0] = (s1.reversed ? -t1 : t1) * norm;
                    SplineSegment s2 = segments[i];
                    t1 = s2.scaleX * s2.cosValue;
                    t2 = - s2.scaleY * s2.sinValue;
                    norm = s2.scaledLength / Math.hypot(t1, t2);
                    m[1] = s2.reversed ? -t2 * norm : t2 * norm;
                }
                return;
            }
        }
    }
}
