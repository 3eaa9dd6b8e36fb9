/*
 * Gathers series-wide options through chained setters that store the argument and return this, so
 * calls can be strung together before passing the result to AAPlotOptions.series.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Options shared by every series.
 */
public class AASeries {
    private AAAnimation a;
    private AADataLabels b;
    private AAMarker c;
    private String d;

    public AASeries animation(AAAnimation animation) {
        this.a = animation;
        return this;
    }

    public AASeries dataLabels(AADataLabels dataLabels) {
        this.b = dataLabels;
        return this;
    }

    public AASeries marker(AAMarker marker) {
        this.c = marker;
        return this;
    }

    /**
     * Stored as given; null clears it.
     */
    public AASeries stacking(String stacking) {
        this.d = stacking;
        return this;
    }
}
