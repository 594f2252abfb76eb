package net.renvonia.cmsv7.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MyTextViewEx extends TextView {
    public MyTextViewEx(Context context) {
        super(context);
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The text is drawn only by the manual lines below, not by TextView itself, so the text
        // colour is copied onto the paint by hand.

        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float height = fontMetrics.descent - fontMetrics.ascent;

        String text = getText().toString();

        // 5 px is kept free on the right.
        float width = getWidth() - 5;
        int textlen = text.length();
        float textWidth = paint.measureText(text);
        String[] lines;

        if (textWidth <= width) {//文本内容的宽度小于TextView的宽度，直接绘制
            lines = new String[]{text};
        } else {
            // Slots are sized for at most one line per character plus the remainder.
            // Unused slots stay null and are skipped below.
            lines = new String[textlen + 1];
            int start = 0;
            int end = 1;
            int index = 0;

            // 从头到尾遍历整个text文本
            while (start < textlen) {
                // 截取字符串并计算长度
                float len = paint.measureText(text, start, end);

                // 长度大于文本框则另起一行
                if (len > width) {
                    // The cut is made before the character that first pushed the line past width.
                    int cut = end - 1 > start ? end - 1 : end;
                    lines[index++] = (String) text.subSequence(start, cut);
                    start = cut;
                }

                // 遍历到最后将剩余的部分写入切割数组
                if (end == textlen) {
                    lines[index] = (String) text.subSequence(start, end);
                    break;
                }
                end++;
            }
        }

        // 逐行绘制文本数据
        float y = height;
        // The first baseline is at one text height, and each line advances by leading plus height.
        for (String s : lines) {
            if (s != null && !s.isEmpty()) {
                canvas.drawText(s, 0, y, paint);
                y += fontMetrics.leading + height;
            }
        }

    }
}
