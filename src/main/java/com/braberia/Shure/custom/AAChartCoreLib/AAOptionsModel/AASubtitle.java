package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * A subtitle with its style b.
 */
public class AASubtitle {
    private String a;
    private AAStyle b;
    private String c;

    public AASubtitle a(String a) {
        this.a = a;
        return this;
    }

    public AASubtitle b(AAStyle b) {
        this.b = b;
        return this;
    }

    public AASubtitle c(String c) {
        this.c = c;
        return this;
    }
}
