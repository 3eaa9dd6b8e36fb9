/*
 * A fluent holder for column options: each setter stores one value and returns this for chaining.
 * The float setters box their argument, while borderRadius keeps any Number as given.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Column chart options.
 */
public class AAColumn {
    private Number a;
    private Float b;
    private Float c;
    private Float d;

    public AAColumn borderRadius(Number borderRadius) {
        this.a = borderRadius;
        return this;
    }

    public AAColumn borderWidth(float borderWidth) {
        this.b = borderWidth;
        return this;
    }

    public AAColumn groupPadding(float groupPadding) {
        this.c = groupPadding;
        return this;
    }

    public AAColumn pointPadding(float pointPadding) {
        this.d = pointPadding;
        return this;
    }
}
