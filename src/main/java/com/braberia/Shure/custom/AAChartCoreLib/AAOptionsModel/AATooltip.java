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

    public AATooltip a(Boolean a) {
        this.a = a;
        return this;
    }

    public AATooltip b(String b) {
        this.b = b;
        return this;
    }

    public AATooltip c(boolean c) {
        this.c = c;
        return this;
    }

    public AATooltip d(boolean d) {
        this.d = d;
        return this;
    }

    public AATooltip e(String e) {
        this.e = e;
        return this;
    }
}
