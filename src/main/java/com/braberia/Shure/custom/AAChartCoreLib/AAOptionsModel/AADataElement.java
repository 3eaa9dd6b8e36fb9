package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * One data point: name c, value d, colour a, labels b.
 */
public class AADataElement {
    private String a;
    private AADataLabels b;
    private String c;
    private Integer d;

    public AADataElement a(String a) {
        this.a = a;
        return this;
    }

    public AADataElement b(AADataLabels b) {
        this.b = b;
        return this;
    }

    public AADataElement c(String c) {
        this.c = c;
        return this;
    }

    public AADataElement d(Integer d) {
        this.d = d;
        return this;
    }
}
