package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Column chart options.
 */
public class AAColumn {
    private Number a;
    private Float b;
    private Float c;
    private Float d;

    public AAColumn a(Number a) {
        this.a = a;
        return this;
    }

    public AAColumn b(float b) {
        this.b = b;
        return this;
    }

    public AAColumn c(float c) {
        this.c = c;
        return this;
    }

    public AAColumn d(float d) {
        this.d = d;
        return this;
    }
}
