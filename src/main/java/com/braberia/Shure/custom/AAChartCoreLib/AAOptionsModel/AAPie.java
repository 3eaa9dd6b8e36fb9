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

    public AAPie a(boolean a) {
        this.a = a;
        return this;
    }

    public AAPie b(String b) {
        this.b = b;
        return this;
    }

    public AAPie c(Object[] c) {
        this.c = c;
        return this;
    }

    public AAPie d(AADataLabels d) {
        this.d = d;
        return this;
    }

    public AAPie e(String e) {
        this.e = e;
        return this;
    }

    public AAPie f(String f) {
        this.f = f;
        return this;
    }

    public AAPie g(boolean g) {
        this.g = g;
        return this;
    }

    public AAPie h(int h) {
        this.h = h;
        return this;
    }
}
