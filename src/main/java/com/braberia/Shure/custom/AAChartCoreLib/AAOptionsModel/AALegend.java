package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Legend: enabled a, item style b.
 */
public class AALegend {
    private Boolean a;
    private AAItemStyle b;

    public AALegend a(Boolean a) {
        this.a = a;
        return this;
    }

    public AALegend b(AAItemStyle b) {
        this.b = b;
        return this;
    }
}
