/*
 * A fluent holder for chart-wide settings: each setter stores one value in its field and returns
 * this, so options chain in one expression. Fields stay null until set, and backgroundColor is
 * typed Object, so it accepts any value the caller passes.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Chart-wide options: type, background, scrollable plot area.
 */
public class AAChart {
    private Object a;
    private Boolean b;
    private Number[] c;
    private Boolean d;
    private String e;
    private Boolean f;
    private AAScrollablePlotArea g;
    private String h;

    public AAChart backgroundColor(Object backgroundColor) {
        this.a = backgroundColor;
        return this;
    }

    public AAChart inverted(Boolean inverted) {
        this.b = inverted;
        return this;
    }

    /**
     * The array is stored as passed, not copied, so later edits to it show in the options.
     */
    public AAChart margin(Number[] margin) {
        this.c = margin;
        return this;
    }

    public AAChart panning(boolean panning) {
        this.d = panning;
        return this;
    }

    public AAChart pinchType(String pinchType) {
        this.e = pinchType;
        return this;
    }

    public AAChart polar(Boolean polar) {
        this.f = polar;
        return this;
    }

    public AAChart scrollablePlotArea(AAScrollablePlotArea scrollablePlotArea) {
        this.g = scrollablePlotArea;
        return this;
    }

    public AAChart type(String type) {
        this.h = type;
        return this;
    }
}
