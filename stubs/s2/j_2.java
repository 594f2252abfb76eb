// Stand-in for MPAndroidChart (utils.Utils under its R8-renamed name s2.j_2): c converts dp to pixels.
package s2;

import android.content.res.Resources;

public final class j_2 {
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
