/*
 * A fluent holder for legend settings: each setter stores its value and returns this, and unset
 * fields stay null.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Legend: enabled a, item style b.
 */
public class AALegend {
    private Boolean a;
    private AAItemStyle b;

    public AALegend enabled(Boolean enabled) {
        this.a = enabled;
        return this;
    }

    public AALegend itemStyle(AAItemStyle itemStyle) {
        this.b = itemStyle;
        return this;
    }
}
