/*
 * Holds title options set by two chained setters that store their argument and return this.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * A title: text b and its style a.
 */
public class AATitle {
    private AAStyle a;
    private String b;

    public AATitle style(AAStyle style) {
        this.a = style;
        return this;
    }

    public AATitle text(String text) {
        this.b = text;
        return this;
    }
}
