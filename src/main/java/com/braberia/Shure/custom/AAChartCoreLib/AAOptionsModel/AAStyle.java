package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Text style: colour a, font size b.
 */
public class AAStyle {
    private String a;
    private Integer b;

    public AAStyle a(String a) {
        this.a = a;
        return this;
    }

    public AAStyle b(int b) {
        this.b = b;
        return this;
    }
}
