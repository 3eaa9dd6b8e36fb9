package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Y axis options; h holds its title.
 */
public class AAYAxis {
    private Boolean a;
    private Number b;
    private AALabels c;
    private Number d;
    private Number e;
    private Number f;
    private Boolean g;
    private AATitle h;
    private Boolean i;

    public AAYAxis a(Boolean a) {
        this.a = a;
        return this;
    }

    public AAYAxis b(Number b) {
        this.b = b;
        return this;
    }

    public AAYAxis c(AALabels c) {
        this.c = c;
        return this;
    }

    public AAYAxis d(Number d) {
        this.d = d;
        return this;
    }

    public AAYAxis e(Number e) {
        this.e = e;
        return this;
    }

    public AAYAxis f(Number f) {
        this.f = f;
        return this;
    }

    public AAYAxis g(Boolean g) {
        this.g = g;
        return this;
    }

    public AAYAxis h(AATitle h) {
        this.h = h;
        return this;
    }

    public AAYAxis i(Boolean i) {
        this.i = i;
        return this;
    }
}
