/*
 * Holds one colour string for legend items; the setter returns this for chaining.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Style of the legend items: colour a.
 */
public class AAItemStyle {
    private String a;

    public AAItemStyle color(String color) {
        this.a = color;
        return this;
    }
}
