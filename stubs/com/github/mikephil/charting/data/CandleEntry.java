// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.CandleEntry): a candle point (y is the shadow middle).
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    public CandleEntry(float x, float shadowHigh, float shadowLow, float open, float close) {
        super(x, (shadowHigh + shadowLow) / 2.0f);
    }
}
