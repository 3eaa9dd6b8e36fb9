/*
 * A fluent holder for animation settings: each setter stores its value and returns this for
 * chaining, and unset fields stay null.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Animation: duration a and easing b.
 */
public class AAAnimation {
    private Integer a;
    private String b;

    public AAAnimation duration(Integer duration) {
        this.a = duration;
        return this;
    }

    public AAAnimation easing(String easing) {
        this.b = easing;
        return this;
    }
}
