package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Options shared by every series.
 */
public class AASeries {
    private AAAnimation a;
    private AADataLabels b;
    private AAMarker c;
    private String d;

    public AASeries a(AAAnimation a) {
        this.a = a;
        return this;
    }

    public AASeries b(AADataLabels b) {
        this.b = b;
        return this;
    }

    public AASeries c(AAMarker c) {
        this.c = c;
        return this;
    }

    public AASeries d(String d) {
        this.d = d;
        return this;
    }
}
