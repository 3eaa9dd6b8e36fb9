/*
 * Holds a text style set by chained setters that return this.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Text style: colour a, font size b.
 */
public class AAStyle {
    private String a;
    private Integer b;

    public AAStyle color(String color) {
        this.a = color;
        return this;
    }

    /**
     * Takes an int, so this setter can never put b back to null.
     */
    public AAStyle fontSize(int fontSize) {
        this.b = fontSize;
        return this;
    }
}
