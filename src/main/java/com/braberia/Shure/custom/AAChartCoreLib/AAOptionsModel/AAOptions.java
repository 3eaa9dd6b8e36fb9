package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Options for one chart: the parts built from an AAChartModel, plus the language options l.
 */
public class AAOptions {
    public AALang l;
    private AAChart a;
    private Object[] b;
    private AALegend c;
    private AAPlotOptions d;
    private Object[] e;
    private AASubtitle f;
    private AATitle g;
    private AATooltip h;
    private Boolean i;
    private AAXAxis j;
    private AAYAxis k;

    public AAOptions a(AAChart a) {
        this.a = a;
        return this;
    }

    public AAOptions b(Object[] b) {
        this.b = b;
        return this;
    }

    public AAOptions c(AALegend c) {
        this.c = c;
        return this;
    }

    public AAOptions d(AAPlotOptions d) {
        this.d = d;
        return this;
    }

    public AAOptions e(Object[] e) {
        this.e = e;
        return this;
    }

    public AAOptions f(AASubtitle f) {
        this.f = f;
        return this;
    }

    public AAOptions g(AATitle g) {
        this.g = g;
        return this;
    }

    public AAOptions h(AATooltip h) {
        this.h = h;
        return this;
    }

    public AAOptions i(Boolean i) {
        this.i = i;
        return this;
    }

    public AAOptions j(AAXAxis j) {
        this.j = j;
        return this;
    }

    public AAOptions k(AAYAxis k) {
        this.k = k;
        return this;
    }
}
