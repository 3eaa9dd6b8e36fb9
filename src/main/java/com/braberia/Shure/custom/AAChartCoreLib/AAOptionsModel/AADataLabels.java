package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Data labels: enabled a, format b, style c.
 */
public class AADataLabels {
    private Boolean a;
    private String b;
    private AAStyle c;
    private Boolean d;

    public AADataLabels a(Boolean a) {
        this.a = a;
        return this;
    }

    public AADataLabels b(String b) {
        this.b = b;
        return this;
    }

    public AADataLabels c(AAStyle c) {
        this.c = c;
        return this;
    }

    public AADataLabels d(boolean d) {
        this.d = d;
        return this;
    }
}
