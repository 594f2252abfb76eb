package app.graphics;

import android.graphics.Color;

public abstract class ColorMath {

    public static final ThreadLocal threadLocalTemp = new ThreadLocal<>();

    /**
     * Converts CIE XYZ on a 0–100 scale to an sRGB color using the standard sRGB matrix. For
     * example, D65 white (95.047, 100, 108.883) gives about 100 per linear channel, which becomes
     * 255.
     */
    public static int xyzToColor(double dx, double dy, double dz) {
        double r = (3.2406D * dx) + (-1.5372D * dy) + (-0.4986D * dz);
        double g = (-0.9689D * dx) + (1.8758D * dy) + (0.0415D * dz);
        double b = (0.0557D * dx) + (-0.204D * dy) + (1.057D * dz);

        r /= 100.0;
        g /= 100.0;
        b /= 100.0;
        double gamma = 0.4166666666666667;
        // This is the sRGB transfer curve: linear below 0.0031308, and a 1/2.4 power above it.
        if (r > 0.0031308) {
            r = (1.055 * Math.pow(r, gamma)) - 0.055;
        } else {
            r = 12.92 * r;
        }
        if (g > 0.0031308) {
            g = (1.055 * Math.pow(g, gamma)) - 0.055;
        } else {
            g = 12.92 * g;
        }
        if (b > 0.0031308) {
            b = (1.055 * Math.pow(b, gamma)) - 0.055;
        } else {
            b = 12.92 * b;
        }
        // Out-of-gamut input gives channels below 0 or above 1, so values are rounded and then
        // clamped to 0–255.
        r = (int) Math.round(r * 255);
        if (r < 0) {
            r = 0;
        } else {
            r = Math.min(r, 255.0);
        }
        g = (int) Math.round(g * 255);
        if (g < 0) {
            g = 0;
        } else {
            g = Math.min(g, 255.0);
        }
        b = (int) Math.round(b * 255);
        if (b < 0) {
            b = 0;
        } else {
            b = Math.min(b, 255.0);
        }
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Source-over blend of two non-premultiplied ARGB colors. Example: foreground alpha 128 over
     * an opaque background gives finalA 255. When both are fully transparent, finalA is 0 and
     * channels are forced to 0 instead of dividing by zero.
     */
    public static int compositeColors(int foreground, int background) {
        int bgA = Color.alpha(background);
        int fgA = Color.alpha(foreground);
        int inverseFgA = 255 - fgA;
        int finalA = 255 - (255 - bgA) * inverseFgA / 255;
        int r = finalA == 0 ? 0
                : (Color.red(background) * bgA * inverseFgA + Color.red(foreground) * 255 * fgA) / (finalA * 255);
        int g = finalA == 0 ? 0
                : (Color.green(background) * bgA * inverseFgA + Color.green(foreground) * 255 * fgA) / (finalA * 255);
        int b = finalA == 0 ? 0
                : (Color.blue(background) * bgA * inverseFgA + Color.blue(foreground) * 255 * fgA) / (finalA * 255);
        return Color.argb(finalA, r, g, b);
    }

    /**
     * Replaces only the top alpha byte and keeps RGB. Alpha outside 0–255 is rejected because it
     * would not fit in 8 bits.
     */
    public static int setAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }

}
