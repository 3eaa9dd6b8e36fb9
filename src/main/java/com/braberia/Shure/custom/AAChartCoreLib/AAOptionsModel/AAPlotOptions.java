package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Plot options per chart type; e holds the options shared by every series.
 */
public class AAPlotOptions {
    public AASeries e;
    private AABar a;
    private AAColumn b;
    private AAColumnrange c;
    private AAPie d;

    public AAPlotOptions a(AABar a) {
        this.a = a;
        return this;
    }

    public AAPlotOptions b(AAColumn b) {
        this.b = b;
        return this;
    }

    public AAPlotOptions c(AAColumnrange c) {
        this.c = c;
        return this;
    }

    public AAPlotOptions d(AAPie d) {
        this.d = d;
        return this;
    }

    public AAPlotOptions e(AASeries e) {
        this.e = e;
        return this;
    }
}
