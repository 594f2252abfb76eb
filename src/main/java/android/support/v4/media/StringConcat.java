package android.support.v4.media;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONException;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * Outlined code shared by many classes: string building, one preference write and one log line.
 */
public abstract /* synthetic */ class StringConcat {

    public static /* synthetic */ String concatInt(String str, int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(i);
        return sb.toString();
    }

    public static /* synthetic */ String concat(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static /* synthetic */ String join(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static /* synthetic */ String join(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static /* synthetic */ String finish(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static /* synthetic */ String finish(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /** Appends the app's language code and then suffix; the callers' builders end with "language=". */
    public static /* synthetic */ String finishWithLanguage(GViewerApp app, StringBuilder sb, String suffix) {
        sb.append(app.getLanguage());
        sb.append(suffix);
        return sb.toString();
    }

    public static /* synthetic */ StringBuilder builder(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb;
    }

    public static /* synthetic */ StringBuilder builder(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb;
    }

    public static /* synthetic */ StringBuilder builder(String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        return sb;
    }

    public static /* synthetic */ void putStringCommit(SharedPreferences sharedPreferences, String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    /** Logs the builder's text followed by the exception message. */
    public static /* synthetic */ void logWithMessage(JSONException jSONException, StringBuilder sb, Logger logger, Level level) {
        sb.append(jSONException.getMessage());
        logger.log(level, sb.toString());
    }

    /**
     * Stands where the callers cast a value to a type that no longer exists; nothing is done with
     * the value.
     */
    public static /* synthetic */ void ignore(Object value) {
    }
}
