/*
 * A fluent holder for data label settings, with the HTML flag kept in d. Each setter stores one
 * value and returns this; fields stay null until set.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Data labels: enabled a, format b, style c.
 */
public class AADataLabels {
    private Boolean a;
    private String b;
    private AAStyle c;
    private Boolean d;

    public AADataLabels enabled(Boolean enabled) {
        this.a = enabled;
        return this;
    }

    public AADataLabels format(String format) {
        this.b = format;
        return this;
    }

    public AADataLabels style(AAStyle style) {
        this.c = style;
        return this;
    }

    public AADataLabels useHTML(boolean useHTML) {
        this.d = useHTML;
        return this;
    }
}
