/*
 * Holds a subtitle's alignment, style and text, each set by a chained setter that stores the
 * argument and returns this.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * A subtitle with its style b.
 */
public class AASubtitle {
    private String a;
    private AAStyle b;
    private String c;

    public AASubtitle align(String align) {
        this.a = align;
        return this;
    }

    public AASubtitle style(AAStyle style) {
        this.b = style;
        return this;
    }

    public AASubtitle text(String text) {
        this.c = text;
        return this;
    }
}
