/*
 * A fluent builder for one data point: each setter stores its value and returns this, so a point
 * is built in one chained expression. Fields left unset stay null.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * One data point: name c, value d, colour a, labels b.
 */
public class AADataElement {
    private String a;
    private AADataLabels b;
    private String c;
    private Integer d;

    public AADataElement color(String color) {
        this.a = color;
        return this;
    }

    public AADataElement dataLabels(AADataLabels dataLabels) {
        this.b = dataLabels;
        return this;
    }

    public AADataElement name(String name) {
        this.c = name;
        return this;
    }

    public AADataElement y(Integer y) {
        this.d = y;
        return this;
    }
}
