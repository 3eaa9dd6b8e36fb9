/*
 * A fluent holder for axis label settings: both setters store their value and return this, leaving
 * unset fields null.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Axis labels: enabled a, style b.
 */
public class AALabels {
    private Boolean a;
    private AAStyle b;

    public AALabels enabled(Boolean enabled) {
        this.a = enabled;
        return this;
    }

    public AALabels style(AAStyle style) {
        this.b = style;
        return this;
    }
}
