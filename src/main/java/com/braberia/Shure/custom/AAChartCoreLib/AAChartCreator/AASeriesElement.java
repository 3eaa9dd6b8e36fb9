package com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator;

/**
 * Chainable holder for one series. data sets the data b, lineWidth sets the line width c, and
 * name sets the name a.
 */
public class AASeriesElement {
    public Object[] b;
    public String a;
    public Number c;

    public AASeriesElement data(Object[] elementData) {
        this.b = elementData;
        return this;
    }

    public AASeriesElement lineWidth(Number elementLineWidth) {
        this.c = elementLineWidth;
        return this;
    }

    public AASeriesElement name(String elementName) {
        this.a = elementName;
        return this;
    }
}
