/*
 * A fluent holder for column range border settings: both setters box a float and return this, and
 * unset fields stay null.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Column range chart options.
 */
public class AAColumnrange {
    private Float a;
    private Float b;

    public AAColumnrange borderRadius(float borderRadius) {
        this.a = borderRadius;
        return this;
    }

    public AAColumnrange borderWidth(float borderWidth) {
        this.b = borderWidth;
        return this;
    }
}
