package app.stats;

import app.agc.AgcInitializer;

/**
 * Counters of the device-identifier queries (OAID, VAID, AAID) made through the vivo id
 * provider, four per identifier. DeferredTask writes them to the provider's statistics table
 * through agc's context and then resets them.
 */
public final class IdStats {
    public static int oaidA;
    public static int oaidB;
    public static int oaidC;
    public static int oaidD;
    public static int vaidA;
    public static int vaidB;
    public static int vaidC;
    public static int vaidD;
    public static int aaidA;
    public static int aaidB;
    public static int aaidC;
    public static int aaidD;
    public static AgcInitializer agc;

    /** One identifier's four counters as the value of its statistics column: "a,b,c,d". */
    public static String buildId(IdStats stats, int a, int b, int c, int d) {
        return a + "," + b + "," + c + "," + d;
    }
}
