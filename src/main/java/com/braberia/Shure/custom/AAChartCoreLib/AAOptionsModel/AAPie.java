/*
 * A fluent holder for pie settings: each setter stores one value and returns this. data takes an
 * Object array stored as passed, and the boolean and int setters box their arguments, so only the
 * fields a caller sets are non-null.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Pie options, also used as a pie series: name f, size e, data c.
 */
public class AAPie {
    private Boolean a;
    private String b;
    private Object[] c;
    private AADataLabels d;
    private String e;
    private String f;
    private Boolean g;
    private Integer h;

    public AAPie allowPointSelect(boolean allowPointSelect) {
        this.a = allowPointSelect;
        return this;
    }

    public AAPie cursor(String cursor) {
        this.b = cursor;
        return this;
    }

    public AAPie data(Object[] data) {
        this.c = data;
        return this;
    }

    public AAPie dataLabels(AADataLabels dataLabels) {
        this.d = dataLabels;
        return this;
    }

    public AAPie innerSize(String innerSize) {
        this.e = innerSize;
        return this;
    }

    public AAPie name(String name) {
        this.f = name;
        return this;
    }

    public AAPie showInLegend(boolean showInLegend) {
        this.g = showInLegend;
        return this;
    }

    /**
     * size takes an int, while innerSize is stored as a String.
     */
    public AAPie size(int size) {
        this.h = size;
        return this;
    }
}
