package net.renvonia.cmsv7.widget;

import app.res.ViewIds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

import net.renvonia.cmsv7.bean.GithubEntryBean;

import com.github.mikephil.charting.utils.MPPointF;

import com.github.mikephil.charting.highlight.Highlight;

/**
 * Chart marker that shows the time, an optional name, the Y value and a unit in tvContent.
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    public final TextView contentView;
    public String content;

    /**
     * 0 gives one decimal place and 1 gives two; any other value leaves the Y text empty.
     */
    public int mValueDecPos = 0;

    public MyMarkerView(Activity activity, int layoutResource, int decPos) {
        super(activity, layoutResource);
        // this markerview only displays a textview
        contentView = findViewById(ViewIds.tvContent);
        this.mValueDecPos = decPos;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public final void refreshContent(Entry e, Highlight highlight) {
        String yVal = "";
        if (mValueDecPos == 0)
            yVal = new DecimalFormat("0.0").format(e.getY());
        else if (mValueDecPos == 1)
            yVal = new DecimalFormat("0.00").format(e.getY());
        // Entry data must be a GithubEntryBean. Other data throws ClassCastException, and null
        // data fails on getnType.
        GithubEntryBean oData = (GithubEntryBean) e.getData();
        // Types 3 and 4 add the name. Type 3 with isDbOil adds a second line with dbName and a
        // fixed "0.00".
        if (oData.getnType() == 3) {
            content = oData.getTime() + "\n"
                    + oData.getName() + yVal + oData.getContentUnit();

            if (oData.isDbOil()) {
                content += "\n" + oData.getDbName() + "0.00" + oData.getContentUnit();
            }
        } else if (oData.getnType() == 4) {
            content = oData.getTime() + "\n"
                    + oData.getName() + yVal + oData.getContentUnit();
        } else {
            content = oData.getTime() + "\n"
                    + yVal + oData.getContentUnit();
        }

        if (e instanceof CandleEntry) {
            contentView.setText(content);
        } else {
            contentView.setText(content);
        }

        // Called after setText so the marker is measured and laid out with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public final MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return super.getOffsetForDrawingAtPoint(posX, posY);
    }

    @Override
    public Chart getChartView() {
        return super.getChartView();
    }

    /**
     * A 200x80 marker gives offset (-100, -80), centred horizontally above the point.
     */
    @Override
    public MPPointF getOffset() {
        // 弹窗水平居中显示在数据点上方
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
