package net.renvonia.cmsv7.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

//按文字内容重新计算高度的TextView
@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {
    public final Context context;

    public MyTextView(Context context) {
        super(context);
        this.context = context;
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // This is the mode of the width spec.
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        if (getLayout() != null) {
            String text = getText().toString();

            float textViewWidth = getMeasuredWidth();
            float windowWidth = context.getResources().getDisplayMetrics().widthPixels;
            // The parent must be a LinearLayout, otherwise this cast throws ClassCastException.
            float parentViewPadinaLeft = ((LinearLayout) getParent()).getPaddingLeft();
            float parentViewPadinaRight = ((LinearLayout) getParent()).getPaddingRight();

            int enterTimes = 0;
            if (text.contains("\n")) {
                // Trailing newlines are not counted, because split drops trailing empty strings.
                String[] enterText = text.split("\n");
                enterTimes = enterText.length - 1;
            }
            //按可用宽度估算文字行数
            int mw = 0;
            // With an unspecified width mode, the screen width minus this view's and the parent's
            // horizontal padding is used as the available width.
            if (modeWidth == MeasureSpec.UNSPECIFIED) { //0
                mw = (int) Math.ceil(getPaint().measureText(text)
                        / (windowWidth - getPaddingLeft()
                        - parentViewPadinaLeft - parentViewPadinaRight
                        - getPaddingRight()));
            } else {
                // For example, 500 px of text over 200 px gives ceil(2.5) = 3 lines.
                mw = (int) Math.ceil(getPaint().measureText(text)
                        / (textViewWidth - getPaddingLeft()
                        - getPaddingRight()));
            }

            //计算文字所要占用的大概行数
            float userTextHeight = getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent;
            int linecountMax = mw + enterTimes;

            //计算全部文字所要占用的高度
            int totalHeight = (int) Math.ceil(userTextHeight * linecountMax + ((this).getCompoundPaddingBottom() + (this).getCompoundPaddingTop()));
            // Height is lines times text height, plus compound top and bottom padding once. For
            // example, 3 lines of 19 px with 10 px padding give 67.
            setMeasuredDimension(getMeasuredWidth(), totalHeight);
        }

    }
}
