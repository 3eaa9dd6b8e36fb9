package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Chart-wide options: type, background, scrollable plot area.
 */
public class AAChart {
    private Object a;
    private Boolean b;
    private Number[] c;
    private Boolean d;
    private String e;
    private Boolean f;
    private AAScrollablePlotArea g;
    private String h;

    public AAChart a(Object a) {
        this.a = a;
        return this;
    }

    public AAChart b(Boolean b) {
        this.b = b;
        return this;
    }

    public AAChart c(Number[] c) {
        this.c = c;
        return this;
    }

    public AAChart d(boolean d) {
        this.d = d;
        return this;
    }

    public AAChart e(String e) {
        this.e = e;
        return this;
    }

    public AAChart f(Boolean f) {
        this.f = f;
        return this;
    }

    public AAChart g(AAScrollablePlotArea g) {
        this.g = g;
        return this;
    }

    public AAChart h(String h) {
        this.h = h;
        return this;
    }
}
