package net.renvonia.cmsv7.view.ai;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.chat.TouchState;

import java.util.ArrayList;
import java.util.Random;

/**
 * 声波效果视图，声波分布在中间图片的左右两侧
 */
public class VoiceWaveView extends View {

    /**
     * One TouchState per bar. In this view startX is the bar's left edge, startY its base height,
     * deltaX the height drawn, deltaY i times delayInterval, and scale its randomised frequency.
     */
    public final ArrayList<TouchState> leftWaves = new ArrayList<>();
    public final ArrayList<TouchState> rightWaves = new ArrayList<>();
    /**
     * Index 0 is the outermost left bar but the innermost right bar, since left bars are laid out
     * away from the image. A length other than wavesPerSide is replaced by all 10s at layout.
     */
    public float[] leftBaseHeights = new float[]{8, 10, 14, 10, 8};
    public float[] rightBaseHeights = new float[]{8, 10, 14, 10, 8};
    public int startColor = DEFAULT_START_COLOR;
    public int endColor = DEFAULT_END_COLOR;
    public float progress = 0;

    public boolean running = false;
    public int imageWidth = 60; // 默认的图片宽度
    public int imageHeight = 60; // 默认的图片高度
    public int wavesPerSide = 5; // 每侧声波的数量
    public float waveSpacing = 8; // 声波间隔距离
    public float waveWidth = 7; // 声波线的宽度
    public float maxWaveHeight = 25; // 最大声波长度

    public float delayInterval = 0.5f; // 声波延迟间隔
    public float waveFrequency = 1.5f; // 声波频率

    public float leftWaveToImageSpacing = 10; // 左侧声波到图片的距离
    public float rightWaveToImageSpacing = 10; // 右侧声波到图片的距离

    public final static int DEFAULT_START_COLOR = Color.parseColor("#B3E5FC");
    public final static int DEFAULT_END_COLOR = Color.parseColor("#0288D1");

    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF waveBounds = new RectF(); // 中间图片区域
    private float laidOutWaveWidth; // 布局后实际绘制的声波线宽度

    public ValueAnimator animator;

    public VoiceWaveView(Context context) {
        super(context);
        wavePaint.setStyle(Paint.Style.FILL);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setStyle(Paint.Style.FILL);
    }

    public VoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setStyle(Paint.Style.FILL);
    }



    /**
     * Draws one rounded bar centred vertically on the view, shaded top to bottom from startColor
     * to endColor. A new RectF and LinearGradient are made for every bar on every draw.
     */
    public final void drawWave(Canvas canvas, TouchState wave) {
        float left = wave.startX;
        float right = wave.startX + laidOutWaveWidth;
        // Height 100 and deltaX 14 give top 43 and bottom 57.
        float top =getHeight()/2f - wave.deltaX / 2f;
        float bottom = getHeight()/2f + wave.deltaX / 2f;

        RectF rect = new RectF(left, top, right, bottom);
        LinearGradient lg = new LinearGradient(left, top, left, bottom, startColor, endColor, Shader.TileMode.CLAMP);
        wavePaint.setShader(lg);

        canvas.drawRoundRect(rect, laidOutWaveWidth / 2, laidOutWaveWidth / 2, wavePaint);
    }

    /**
     * Called from onSizeChanged and most setters, so a setter given a non-positive size, count or
     * width throws IllegalArgumentException.
     */
    public final void layoutWaves() {
        if (imageWidth <= 0 || imageHeight <= 0) {
            throw new IllegalArgumentException("imageSize must be greater than zero");
        }

        if (wavesPerSide <= 0) {
            throw new IllegalArgumentException("wavesPerSide must be greater than zero");
        }

        if (waveWidth <= 0) {
            throw new IllegalArgumentException("waveWidth must be greater than zero");
        }

        // 初始化左侧和右侧声波的高度数组
        if (leftBaseHeights.length != wavesPerSide) {
            leftBaseHeights = new float[wavesPerSide];
            for (int i = 0; i < wavesPerSide; i++) {
                leftBaseHeights[i] = 10;
            }
        }

        if (rightBaseHeights.length != wavesPerSide) {
            rightBaseHeights = new float[wavesPerSide];
            for (int i = 0; i < wavesPerSide; i++) {
                rightBaseHeights[i] = 10;
            }
        }

        // 计算中间图片区域
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The image is clamped to the view minus 40 px. A 60x60 image in a 300x200 view gives
        // bounds 120..180 across and 70..130 down.
        float maxWidth = getWidth() - 40;
        float maxHeight = getHeight() - 40;
        float width = Math.min(imageWidth, maxWidth);
        float height = Math.min(imageHeight, maxHeight);
        waveBounds.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);

        // 空间不足时按比例缩小声波的线宽和间距
        float totalWaveWidth = wavesPerSide * waveWidth + (wavesPerSide - 1) * waveSpacing;
        // Defaults give 5*7 + 4*8 = 67. If only 40 px fits left of the image, the ratio is about
        // 0.597, so the drawn width becomes about 4.18 and spacing about 4.78. The reduced values
        // are kept apart from the fields, so later layouts start from the set values.
        float ratio = 1;
        if (waveBounds.left - leftWaveToImageSpacing < totalWaveWidth) {
            ratio = (waveBounds.left - leftWaveToImageSpacing) / totalWaveWidth;
        }
        if (getWidth() - waveBounds.right - rightWaveToImageSpacing < totalWaveWidth * ratio) {
            ratio = (getWidth() - waveBounds.right - rightWaveToImageSpacing) / totalWaveWidth;
        }
        ratio = Math.max(0, ratio);
        laidOutWaveWidth = waveWidth * ratio;
        float laidOutWaveSpacing = waveSpacing * ratio;

        // 清空原有的声波对象列表
        leftWaves.clear();
        // Bars are rebuilt from scratch, so any height from a running animation is replaced by the
        // base height.
        rightWaves.clear();

        // 计算左侧声波的位置和高度
        float leftWavesTotalWidth = wavesPerSide * laidOutWaveWidth + (wavesPerSide - 1) * laidOutWaveSpacing;
        // The total is recomputed with the possibly reduced width and spacing, so the last left
        // bar ends leftWaveToImageSpacing before the image.
        float leftWavesStartX = waveBounds.left - leftWaveToImageSpacing -leftWavesTotalWidth;
        Random random = new Random();
        for (int i = 0; i < wavesPerSide; i++) {
            float startX = leftWavesStartX + i * (laidOutWaveWidth + laidOutWaveSpacing);
            float startY = leftBaseHeights[i];
            TouchState wave = new TouchState();
            wave.startX = startX;
            wave.startY = startY;
            wave.deltaX = startY;
            // The delay grows with the index, so neighbouring bars are offset by delayInterval.
            wave.deltaY = i * delayInterval;
            // Each bar gets waveFrequency times a random factor in [0.8, 1.2). A new Random per
            // layout means every relayout changes these values.
            wave.scale = waveFrequency * (0.8f + random.nextFloat() * 0.4f);
            leftWaves.add(wave);
        }

        // 计算右侧声波的位置和高度
        float rightWavesStartX = waveBounds.right + rightWaveToImageSpacing;
        // Right bars start just past the image plus spacing and run outward.
        for (int i = 0; i < wavesPerSide; i++) {
            float startX = rightWavesStartX + i * (laidOutWaveWidth + laidOutWaveSpacing);
            float startY = rightBaseHeights[i];
            TouchState wave = new TouchState();
            wave.startX = startX;
            wave.startY = startY;
            wave.deltaX = startY;
            wave.deltaY = i * delayInterval;
            wave.scale = waveFrequency * (0.8f + random.nextFloat() * 0.4f);
            rightWaves.add(wave);
        }
    }

    /**
     * Safe to call with no animator. Heights return to their base values and the view redraws.
     */
    public final void stopAnimation() {
        if (animator != null)
            animator.cancel();
        animator = null;

        running = false;
        for (TouchState wave : leftWaves) {
            wave.deltaX = wave.startY;
        }
        for (TouchState wave : rightWaves) {
            wave.deltaX = wave.startY;
        }

        invalidate();
    }

    /**
     * Stops the animator so it does not keep running for a detached view.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (TouchState wave : leftWaves) {
            drawWave(canvas, wave);
        }

        for (TouchState wave : rightWaves) {
            drawWave(canvas, wave);
        }
    }

    /**
     * Bar positions depend on the view size, so every size change needs a fresh layout.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutWaves();
    }

    public void setWavesPerSide(int wavesPerSide) {
        this.wavesPerSide = wavesPerSide;
        layoutWaves();
    }

    public void setWaveSpacing(float waveSpacing) {
        this.waveSpacing = waveSpacing;
        layoutWaves();
    }

    public void setWaveWidth(float waveWidth) {
        this.waveWidth = waveWidth;
        layoutWaves();
    }

    /**
     * Unlike most setters, this one and setWaveFrequency do not call layoutWaves. A new frequency
     * only reaches the bars at the next layout.
     */
    public void setMaxWaveHeight(float maxWaveHeight) {
        this.maxWaveHeight = maxWaveHeight;
    }

    public void setDelayInterval(float delayInterval) {
        this.delayInterval = delayInterval;
        layoutWaves();
    }

    public void setWaveFrequency(float waveFrequency) {
        this.waveFrequency = waveFrequency;
    }

    public void setWaveToImageSpacing(float waveToImageSpacing) {
        this.leftWaveToImageSpacing = waveToImageSpacing;
        this.rightWaveToImageSpacing = waveToImageSpacing;
        layoutWaves();
    }

    public void setLeftWaveToImageSpacing(float leftWaveToImageSpacing) {
        this.leftWaveToImageSpacing = leftWaveToImageSpacing;
        layoutWaves();
    }

    public void setRightWaveToImageSpacing(float rightWaveToImageSpacing) {
        this.rightWaveToImageSpacing = rightWaveToImageSpacing;
        layoutWaves();
    }

    /**
     * The array is stored, not copied, so later edits by the caller show up at the next layout.
     */
    public void setLeftBaseHeights(float[] leftBaseHeights) {
        this.leftBaseHeights = leftBaseHeights;
        layoutWaves();
    }

    public void setRightBaseHeights(float[] rightBaseHeights) {
        this.rightBaseHeights = rightBaseHeights;
        layoutWaves();
    }
}
