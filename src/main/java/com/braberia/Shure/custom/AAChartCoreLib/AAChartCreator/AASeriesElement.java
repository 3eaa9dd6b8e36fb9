package com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator;

/**
 * Chainable holder for one series. a sets the data, b sets the value c, and c sets the name.
 */
public class AASeriesElement {
    public Object[] b;
    public String a;
    public Number c;

    public AASeriesElement a(Object[] elementData) {
        this.b = elementData;
        return this;
    }

    public AASeriesElement b(Number elementValue) {
        this.c = elementValue;
        return this;
    }

    public AASeriesElement c(String elementName) {
        this.a = elementName;
        return this;
    }
}
