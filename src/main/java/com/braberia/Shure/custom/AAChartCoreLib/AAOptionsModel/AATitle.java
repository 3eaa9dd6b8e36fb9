package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * A title: text b and its style a.
 */
public class AATitle {
    private AAStyle a;
    private String b;

    public AATitle a(AAStyle a) {
        this.a = a;
        return this;
    }

    public AATitle b(String b) {
        this.b = b;
        return this;
    }
}
