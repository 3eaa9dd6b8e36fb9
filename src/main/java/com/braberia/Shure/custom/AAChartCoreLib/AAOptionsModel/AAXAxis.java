/*
 * Holds X axis options in wrapper types, so a field left null stays unset; each chained setter
 * stores its argument and returns this.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * X axis options; a holds the categories.
 */
public class AAXAxis {
    private String[] a;
    private Number b;
    private AALabels c;
    private Boolean d;
    private Integer e;
    private Boolean f;

    /**
     * The array is kept by reference, not copied, so later changes to it show up here.
     */
    public AAXAxis categories(String[] categories) {
        this.a = categories;
        return this;
    }

    public AAXAxis gridLineWidth(Number gridLineWidth) {
        this.b = gridLineWidth;
        return this;
    }

    public AAXAxis labels(AALabels labels) {
        this.c = labels;
        return this;
    }

    public AAXAxis reversed(Boolean reversed) {
        this.d = reversed;
        return this;
    }

    public AAXAxis tickInterval(Integer tickInterval) {
        this.e = tickInterval;
        return this;
    }

    public AAXAxis visible(Boolean visible) {
        this.f = visible;
        return this;
    }
}
