package curves;

import java.util.Arrays;

/**
 * Represents a segment of curve
 * 补间曲线-片段
 */
public final class SplineSegment {

    public final boolean reversed;

    public double totalLength;
    public double startX;
    public double startY;
    public double endX;
    public double endY;
    public final double offsetX;
    public final double offsetY;
    public boolean linear = false;

    public double sinValue;
    public double cosValue;

    public double[] table;
    public double scaleX;
    public double scaleY;

    public final double start;
    public final double end;
    public final double invRange;
    public final double scaledLength;

    /**
     * Shared by every instance; each arc constructor overwrites it.
     */
    public static final double[] arcLengths = new double[91];

    /**
     * Type 1 makes a reversed arc, type 3 a line, and any other value a forward arc. Every kind
     * runs from (sx, sy) at start to (ex, ey) at end.
     */
    public SplineSegment(int type, double start, double end, double sx, double sy, double ex, double ey) {

        reversed = (1 == type);
        this.start = start;
        this.end = end;
        // end must exceed start; equal times make invRange infinite.
        invRange = 1 / (end - start);

        if (3 == type) {
            linear = true;
        }

        double dx = ex - sx;
        double dy = ey - sy;

        if (linear || (Math.abs(dx) < 0.001) || (Math.abs(dy) < 0.001)) {

            linear = true;
            startX = sx;
            endX = ex;
            startY = sy;
            endY = ey;

            totalLength = Math.hypot(dy, dx);
            scaledLength = totalLength * invRange;
            // On the linear path, offsetX and offsetY hold velocity per unit time, not a position.
            offsetX = dx / (end - start);
            offsetY = dy / (end - start);
            return;

        }

        table = new double[101];

        int N_RAW = 90;
        int N = 90;
        int NA = 90;

        // A forward arc leaves (sx, sy) moving along x; a reversed arc leaves it moving along y.
        scaleX = dx * (reversed ? -1 : 1);
        scaleY = dy * (reversed ? 1 : -1);
        offsetX = reversed ? ex : sx;
        offsetY = reversed ? sy : ey;

        double lx = 0;
        double ly = 0;
        double l = 0;
        for (int i = 0; i <= NA; i++) {
            double p = Math.toRadians(i * 90.0 / NA);
            double x = Math.sin(p) * dx;
            double y = (Math.cos(p) * (sy - ey));
            if (i > 0) {
                l += Math.hypot(x - lx, y - ly);
                arcLengths[i] = l;
            }
            lx = x;
            ly = y;
        }
        totalLength = l;

        // Normalize the arc length vector
        for (int i = 0; i <= N_RAW; i++) {
            arcLengths[i] /= l;
        }

        // Resample into equal lengths
        for (int i = 0; i < table.length; i++) {
            double pos = i / (double) (table.length - 1);
            int index = Arrays.binarySearch(arcLengths, pos);
            if (index >= 0) {
                table[i] = index / (double) N;
            } else if (index == -1) {
                table[i] = 0;
            } else {
                // The insertion point is p - 1, so pos lies between samples p-2 and p-1; insertion
                // point 45 gives (fraction + 44) / 90.
                int p = -index;
                double ll = arcLengths[p - 2];
                double rl = arcLengths[p - 1];
                table[i] = ((pos - ll) / (rl - ll) + (p - 2)) / (double) N;
            }
        }
        scaledLength = totalLength * invRange;
    }

    /**
     * Valid for arc segments only; linear segments have no table.
     */
    public final void computeTrig(double x) {
        double trig;

        if (reversed){
            trig = (end - x) * invRange;
        }else{
            trig = (x - start) * invRange;
        }

        if (trig <= 0 || trig >= 1) {
            if( trig >= 1) {
                trig = 1;
            } else {
                trig = 0;
            }
        }else{
            // Example: for trig 0.255, a = 25.5, which blends table[25] and table[26] equally.
            double a = trig * (table.length - 1);
            int p = (int) a;
            double lt = table[p];
            double rt = table[p + 1];
            trig = lt + (rt - lt) * (a - p);
        }
        trig *= Math.PI / 2;
        sinValue = Math.sin(trig);
        cosValue = Math.cos(trig);
    }
}
