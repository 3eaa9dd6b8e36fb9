package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Axis labels: enabled a, style b.
 */
public class AALabels {
    private Boolean a;
    private AAStyle b;

    public AALabels a(Boolean a) {
        this.a = a;
        return this;
    }

    public AALabels b(AAStyle b) {
        this.b = b;
        return this;
    }
}
