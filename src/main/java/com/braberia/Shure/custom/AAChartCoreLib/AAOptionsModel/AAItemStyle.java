package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Style of the legend items: colour a.
 */
public class AAItemStyle {
    private String a;

    public AAItemStyle a(String a) {
        this.a = a;
        return this;
    }
}
