package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * X axis options; a holds the categories.
 */
public class AAXAxis {
    private String[] a;
    private Number b;
    private AALabels c;
    private Boolean d;
    private Integer e;
    private Boolean f;

    public AAXAxis a(String[] a) {
        this.a = a;
        return this;
    }

    public AAXAxis b(Number b) {
        this.b = b;
        return this;
    }

    public AAXAxis c(AALabels c) {
        this.c = c;
        return this;
    }

    public AAXAxis d(Boolean d) {
        this.d = d;
        return this;
    }

    public AAXAxis e(Integer e) {
        this.e = e;
        return this;
    }

    public AAXAxis f(Boolean f) {
        this.f = f;
        return this;
    }
}
