package net.renvonia.cmsv7.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Draws the text itself without calling super.onDraw. Each wrapped line is spread to the measured
 * width, except the last line and lines ending in a newline.
 */
@SuppressLint("AppCompatCustomView")
public class JustifyTextView extends TextView {
    public final Context context;
    public int measuredWidth;
    public int baselineY;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // super.onDraw is not called, so colour and drawable state are copied onto the paint by
        // hand.
        TextPaint tp = getPaint();
        tp.setColor(getCurrentTextColor());
        tp.drawableState = getDrawableState();
        measuredWidth = getMeasuredWidth();

        //获取该TextView将要在用户界面中显示的内容
        String text = getText().toString();
        //绘制的起始y坐标
        baselineY = 0;
        // The first baseline is textSize pixels from the top, and padding is not applied.
        float userTextSize = getTextSize();
        baselineY = (int) (baselineY + userTextSize);

        Layout layout = getLayout();

        // Before the first layout there is no Layout, so nothing is drawn.
        if (layout == null) return;

        // Line advance is ceil(descent - ascent) * multiplier + add. For example, 18.6 rounds up
        // to 19, times 1.2 gives 22.8, and with add 0 that truncates to 22.
        Paint.FontMetrics fm = tp.getFontMetrics();
        int userTextHeight = (int) Math.ceil(fm.descent - fm.ascent);
        float magnication = layout.getSpacingMultiplier();
        float wholetextheight = userTextHeight * magnication;
        int mLineY = (int) (wholetextheight + layout.getSpacingAdd());

        //遍历每行
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);

            //获取一行文字的宽度
            float width = Layout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String lineData = text.substring(lineStart, lineEnd);

            //绘制的起始x坐标
            float x = 0;
            // The extra space per gap is (measuredWidth - width) / (chars - 1). For example, 300
            // px minus 270 px over 11 chars gives 3 px per gap.
            if (i < layout.getLineCount() - 1) {
                //不以换行符结尾的行，两端对齐绘制
                if (null != lineData && lineData.length() != 0 && lineData.charAt(lineData.length() - 1) != '\n') {
                    //行首有两个空格时，跳过前三个字符
                    if (lineData.length() > 3 && lineData.charAt(0) == ' ' && lineData.charAt(1) == ' ') {
                        String text1 = lineData.substring(0, 3);
                        canvas.drawText(text1, x, baselineY, getPaint());
                        x += Layout.getDesiredWidth(text1, getPaint());
                        lineData = lineData.substring(3);
                    }

                    //字符之间的间隔数量
                    int spaceCounts = lineData.length() - 1;
                    //每个间隔分到的额外宽度
                    float averageWidth = (measuredWidth - width) / spaceCounts;
                    //行首的全角空格单独绘制，逐字绘制从其后开始
                    int start = 0;
                    //中文全角空格
                    if (lineData.length() > 2 && lineData.charAt(0) == '　' && lineData.charAt(1) == '　') {
                        // Two leading ideographic spaces are drawn together at natural width and
                        // are not spread.
                        String text2 = lineData.substring(0, 2);
                        float desiredWidth = Layout.getDesiredWidth(text2, getPaint());
                        canvas.drawText(text2, x, baselineY, getPaint());
                        x += desiredWidth;
                        start = 2;
                    }

                    //绘制文字
                    for (int c = start; c < lineData.length(); c++) {
                        // A one-character line makes spaceCounts 0, so averageWidth is infinite or
                        // NaN. It is only added after that single character is drawn, so nothing
                        // else is offset by it.
                        String temp = String.valueOf(lineData.charAt(c));
                        float cw = Layout.getDesiredWidth(temp, getPaint());
                        canvas.drawText(temp, x, baselineY, getPaint());
                        x += cw + averageWidth;
                    }
                } else {
                    canvas.drawText(lineData, x, baselineY, tp);
                }
            } else {
                canvas.drawText(lineData, x, baselineY, tp);
            }

            baselineY = baselineY + mLineY;
        }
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
                // split drops trailing empty strings, so "a\nb\n" yields 2 parts and counts 1
                // break.
                String[] enterText = text.split("\n");
                enterTimes = enterText.length - 1;
            }
            //按可用宽度估算文字行数
            int mw = 0;
            // With an unspecified width mode, the screen width minus this view's and the parent's
            // horizontal padding is used as the line width.
            if (modeWidth == MeasureSpec.UNSPECIFIED) { //0
                mw = (int) Math.ceil(getPaint().measureText(text)
                        / (windowWidth - getPaddingLeft()
                        - parentViewPadinaLeft - parentViewPadinaRight
                        - getPaddingRight()));
            } else {
                mw = (int) Math.ceil(getPaint().measureText(text)
                        / (textViewWidth - getPaddingLeft()
                        - getPaddingRight()));
            }

            //计算文字所要占用的大概行数
            float userTextHeight = getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent;
            // A text width of 500 over 200 px gives ceil(2.5) = 3 lines, plus one per counted
            // break.
            int linecountMax = mw + enterTimes;

            //计算全部文字所要占用的高度
            int totalHeight = (int) Math.ceil(userTextHeight * linecountMax + ((this).getCompoundPaddingBottom() + (this).getCompoundPaddingTop()));
            // Every estimated line adds one text height; top and bottom compound padding are added
            // once. For example, 4 lines of 19 px with 10 px padding give 86.
            setMeasuredDimension(getMeasuredWidth(), totalHeight);
        }
    }

}
