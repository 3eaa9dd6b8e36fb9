/*
 * Collects plot options for one chart, one field per chart type plus the series-wide e, each set
 * through a chained setter that stores its argument and returns this.
 */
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

    /**
     * Each setter replaces any earlier value; passing null clears it.
     */
    public AAPlotOptions bar(AABar bar) {
        this.a = bar;
        return this;
    }

    public AAPlotOptions column(AAColumn column) {
        this.b = column;
        return this;
    }

    public AAPlotOptions columnrange(AAColumnrange columnrange) {
        this.c = columnrange;
        return this;
    }

    public AAPlotOptions pie(AAPie pie) {
        this.d = pie;
        return this;
    }

    public AAPlotOptions series(AASeries series) {
        this.e = series;
        return this;
    }
}
