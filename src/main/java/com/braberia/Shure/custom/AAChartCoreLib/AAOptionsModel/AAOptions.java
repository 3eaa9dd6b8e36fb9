/*
 * Collects every part of one chart's options in fields, each set by a fluent setter that returns
 * this. AAChartView serialises the object field by field, so whatever is set here becomes the
 * chart JSON, including the public l. Unset parts stay null.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Options for one chart: the parts built from an AAChartModel, plus the language options l.
 */
public class AAOptions {
    /**
     * The only public field; it is assigned directly rather than through a setter.
     */
    public AALang l;
    private AAChart a;
    private Object[] b;
    private AALegend c;
    private AAPlotOptions d;
    private Object[] e;
    private AASubtitle f;
    private AATitle g;
    private AATooltip h;
    private Boolean i;
    private AAXAxis j;
    private AAYAxis k;

    public AAOptions chart(AAChart chart) {
        this.a = chart;
        return this;
    }

    /**
     * colors and series take plain Object arrays and store them as passed, so their entries are
     * not checked here.
     */
    public AAOptions colors(Object[] colors) {
        this.b = colors;
        return this;
    }

    public AAOptions legend(AALegend legend) {
        this.c = legend;
        return this;
    }

    public AAOptions plotOptions(AAPlotOptions plotOptions) {
        this.d = plotOptions;
        return this;
    }

    public AAOptions series(Object[] series) {
        this.e = series;
        return this;
    }

    public AAOptions subtitle(AASubtitle subtitle) {
        this.f = subtitle;
        return this;
    }

    public AAOptions title(AATitle title) {
        this.g = title;
        return this;
    }

    public AAOptions tooltip(AATooltip tooltip) {
        this.h = tooltip;
        return this;
    }

    public AAOptions touchEventEnabled(Boolean touchEventEnabled) {
        this.i = touchEventEnabled;
        return this;
    }

    public AAOptions xAxis(AAXAxis xAxis) {
        this.j = xAxis;
        return this;
    }

    public AAOptions yAxis(AAYAxis yAxis) {
        this.k = yAxis;
        return this;
    }
}
