/*
 * Holds Y axis options in wrapper types, so an unset field stays null; each chained setter stores
 * its argument and returns this.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Y axis options; h holds its title.
 */
public class AAYAxis {
    private Boolean a;
    private Number b;
    private AALabels c;
    private Number d;
    private Number e;
    private Number f;
    private Boolean g;
    private AATitle h;
    private Boolean i;

    public AAYAxis allowDecimals(Boolean allowDecimals) {
        this.a = allowDecimals;
        return this;
    }

    public AAYAxis gridLineWidth(Number gridLineWidth) {
        this.b = gridLineWidth;
        return this;
    }

    public AAYAxis labels(AALabels labels) {
        this.c = labels;
        return this;
    }

    public AAYAxis lineWidth(Number lineWidth) {
        this.d = lineWidth;
        return this;
    }

    /**
     * Number accepts any boxed numeric type, so 100 and 0.5 are both stored as given; min and max
     * are never compared with each other here.
     */
    public AAYAxis max(Number max) {
        this.e = max;
        return this;
    }

    public AAYAxis min(Number min) {
        this.f = min;
        return this;
    }

    public AAYAxis reversed(Boolean reversed) {
        this.g = reversed;
        return this;
    }

    /**
     * The AATitle is kept by reference, so changes made to it after this call still show.
     */
    public AAYAxis title(AATitle title) {
        this.h = title;
        return this;
    }

    public AAYAxis visible(Boolean visible) {
        this.i = visible;
        return this;
    }
}
