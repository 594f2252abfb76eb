package org.bouncycastle.jcajce.provider.digest;

/**
 * Outlined string join used by the map info windows (name, line break, status).
 */
public abstract /* synthetic */ class LineJoin {

    public static /* synthetic */ String join(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }
}
