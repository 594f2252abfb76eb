// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.TitleOptions): the text label drawn with a marker.
package com.baidu.mapapi.map;

public final class TitleOptions {
    String text;
    int fontSize;
    int fontColor;
    int bgColor;
    float rotate;
    float anchorX;
    float anchorY;

    public TitleOptions text(String text) {
        this.text = text;
        return this;
    }

    public TitleOptions titleFontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TitleOptions titleFontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TitleOptions titleBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public TitleOptions titleRotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public TitleOptions titleAnchor(float x, float y) {
        this.anchorX = x;
        this.anchorY = y;
        return this;
    }
}
