/*
 * Stand-in for com.mukeshsolanki.OtpView (android-otpview-pinview, served by no registry): an edit
 * field for a one-time code of getItemCount() digits, shown as boxes of a set width and spacing.
 * animatorTextPaint is the paint the app's item animation scales and fades.
 */
package com.mukeshsolanki;

import android.content.Context;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    public final Paint animatorTextPaint;

    private final int itemCount = 4;
    private int itemWidth;
    private int itemSpacing;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animatorTextPaint = new Paint(getPaint());
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        applyItemSize();
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        applyItemSize();
    }

    /** Spreads the digits so each sits in its box: box width plus spacing per digit. */
    private void applyItemSize() {
        float textSize = getTextSize();
        if (textSize > 0) {
            setLetterSpacing((itemWidth + itemSpacing - getPaint().measureText("0")) / textSize);
        }
        requestLayout();
    }
}
