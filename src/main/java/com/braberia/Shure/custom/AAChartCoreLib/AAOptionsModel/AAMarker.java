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

    public AAMarker a(Object a) {
        this.a = a;
        return this;
    }

    public AAMarker b(Object b) {
        this.b = b;
        return this;
    }

    public AAMarker c(float c) {
        this.c = c;
        return this;
    }

    public AAMarker d(Number d) {
        this.d = d;
        return this;
    }

    public AAMarker e(String e) {
        this.e = e;
        return this;
    }
}
