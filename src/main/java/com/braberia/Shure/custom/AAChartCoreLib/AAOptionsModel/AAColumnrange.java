package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Column range chart options.
 */
public class AAColumnrange {
    private Float a;
    private Float b;

    public AAColumnrange a(float a) {
        this.a = a;
        return this;
    }

    public AAColumnrange b(float b) {
        this.b = b;
        return this;
    }
}
