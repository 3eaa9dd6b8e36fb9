package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Bar chart options.
 */
public class AABar {
    private Number a;
    private Float b;
    private Float c;
    private Float d;

    public AABar a(Number a) {
        this.a = a;
        return this;
    }

    public AABar b(float b) {
        this.b = b;
        return this;
    }

    public AABar c(float c) {
        this.c = c;
        return this;
    }

    public AABar d(float d) {
        this.d = d;
        return this;
    }
}
