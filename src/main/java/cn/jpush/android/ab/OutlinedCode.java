package cn.jpush.android.ab;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import app.util.TimeUtils;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserReportLiteInfo;

/**
 * Outlined code: interpolation, hex-byte joining, report URL building and the time labels of the
 * track query menus.
 */
public abstract /* synthetic */ class OutlinedCode {

    /** (end - start) * fraction + base: the value between two curve points. */
    public static /* synthetic */ float interpolate(float end, float start, float fraction, float base) {
        return ((end - start) * fraction) + base;
    }

    /**
     * Appends str and str2 to sb and hands back element i of the list, which the caller passes to
     * the next call; nesting the calls joins the list's items from the highest index down.
     */
    public static /* synthetic */ Object appendAndGet(StringBuilder sb, String str, String str2, ArrayList arrayList, int i) {
        sb.append(str);
        sb.append(str2);
        return arrayList.get(i);
    }

    public static /* synthetic */ StringBuilder builderWithInt(String str, String str2, int i, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(i);
        sb.append(str3);
        return sb;
    }

    public static /* synthetic */ void showTime(Calendar calendar, TextView textView) {
        textView.setText(TimeUtils.format(calendar.getTime()));
    }

    /** Appends the language code and suffix, and makes the result the report's URL. */
    public static /* synthetic */ void setReportUrl(GViewerApp app, StringBuilder sb, String suffix, UserReportLiteInfo userReportLiteInfo) {
        sb.append(app.getLanguage());
        sb.append(suffix);
        userReportLiteInfo.setInfoUrl(sb.toString());
    }

    public static /* synthetic */ void setTimeLabel(Calendar calendar, TextView textView) {
        textView.setText(TimeUtils.format(calendar.getTime()));
    }
}
