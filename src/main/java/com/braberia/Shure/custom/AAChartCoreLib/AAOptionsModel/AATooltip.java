/*
 * Holds tooltip options set by chained setters, each storing its argument and returning this.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Tooltip options; b holds a JavaScript formatter.
 */
public class AATooltip {
    private Boolean a;
    private String b;
    private Boolean c;
    private Boolean d;
    private String e;

    public AATooltip enabled(Boolean enabled) {
        this.a = enabled;
        return this;
    }

    public AATooltip formatter(String formatter) {
        this.b = formatter;
        return this;
    }

    /**
     * shared and useHTML take a primitive boolean, so once called their field can't go back to
     * null; enabled takes a Boolean and can.
     */
    public AATooltip shared(boolean shared) {
        this.c = shared;
        return this;
    }

    public AATooltip useHTML(boolean useHTML) {
        this.d = useHTML;
        return this;
    }

    public AATooltip valueSuffix(String valueSuffix) {
        this.e = valueSuffix;
        return this;
    }
}
