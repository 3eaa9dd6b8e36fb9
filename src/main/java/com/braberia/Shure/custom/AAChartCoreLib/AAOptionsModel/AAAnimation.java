package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Animation: duration a and easing b.
 */
public class AAAnimation {
    private Integer a;
    private String b;

    public AAAnimation a(Integer a) {
        this.a = a;
        return this;
    }

    public AAAnimation b(String b) {
        this.b = b;
        return this;
    }
}
