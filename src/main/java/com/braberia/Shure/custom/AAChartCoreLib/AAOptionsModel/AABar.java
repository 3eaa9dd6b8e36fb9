/*
 * A fluent holder for bar options: each setter stores one value and returns this, so calls chain.
 * Fields stay null until their setter runs, and borderRadius keeps any Number as given.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Bar chart options.
 */
public class AABar {
    private Number a;
    private Float b;
    private Float c;
    private Float d;

    public AABar borderRadius(Number borderRadius) {
        this.a = borderRadius;
        return this;
    }

    public AABar borderWidth(float borderWidth) {
        this.b = borderWidth;
        return this;
    }

    public AABar groupPadding(float groupPadding) {
        this.c = groupPadding;
        return this;
    }

    public AABar pointPadding(float pointPadding) {
        this.d = pointPadding;
        return this;
    }
}
