/*
 * A fluent holder for point marker settings: each setter stores one value and returns this. The
 * colours are typed Object and the radius Number, so any value the caller passes is kept as is;
 * lineWidth boxes its float.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Point marker: radius d, symbol e, fill a, line width c, line colour b.
 */
public class AAMarker {
    private Object a;
    private Object b;
    private Float c;
    private Number d;
    private String e;

    public AAMarker fillColor(Object fillColor) {
        this.a = fillColor;
        return this;
    }

    public AAMarker lineColor(Object lineColor) {
        this.b = lineColor;
        return this;
    }

    public AAMarker lineWidth(float lineWidth) {
        this.c = lineWidth;
        return this;
    }

    public AAMarker radius(Number radius) {
        this.d = radius;
        return this;
    }

    public AAMarker symbol(String symbol) {
        this.e = symbol;
        return this;
    }
}
