/*
 * Holds every chart setting as a public field with a default, plus chainable setters that assign
 * one field and return this. aa_toAAOptions passes the whole model to
 * AAOptionsConstructor.configureChartOptions, which reads the fields to build an AAOptions, and
 * the model itself checks nothing. Some fields must stay non-null, because that builder switches
 * on chartType, calls equals on animationType and markerSymbolStyle, and unboxes the label and
 * data-label flags.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator;

import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAStyle;

/**
 * AAChart 图表模型
 */
public class AAChartModel {
    // chart type
    public String chartType = "line";
    // title text
    public String title = "";

    // subtitle options
    public String subtitle;
    public String subtitleAlign;
    public AAStyle subtitleStyle;

    // tooltip options
    public Boolean tooltipEnabled;
    /**
     * Becomes the tooltip's valueSuffix; the tooltip built from this model is always shared.
     */
    public String tooltipValueSuffix;

    // y axis title text
    public String yAxisTitle = "";
    public Boolean yAxisAllowDecimals;

    /**
     * markerSymbol and markerRadius are used only for the line-like types listed in
     * configureAAPlotOptionsMarkerStyle.
     */
    public String markerSymbol;
    public Boolean touchEventEnabled;
    /**
     * Passed unchanged to AAOptions.series; the builder never inspects its elements.
     */
    public Object[] series;

    // animation duration and easing
    public Integer animationDuration = 500;
    /**
     * Any value other than "linear" makes AAOptionsConstructor add an animation that uses
     * animationType and the duration animationDuration. Must not be null.
     */
    public String animationType = "linear";
    public Boolean inverted = false;

    public String stacking = "";

    public Boolean xAxisReversed = false;
    public Boolean yAxisVisible;

    public Boolean yAxisReversed = false;
    /**
     * yAxisLineWidth, yAxisMin and yAxisMax start null and are forwarded as they are to the y
     * axis.
     */
    public Number yAxisLineWidth;
    public Number yAxisMin;
    public Number yAxisMax;
    public Number yAxisGridLineWidth;
    public Boolean xAxisVisible;
    public Integer xAxisTickInterval;
    /**
     * Used as the border radius of column and bar charts only; columnrange always uses 0.
     */
    public Number borderRadius;

    // x axis labels enabled
    public Boolean xAxisLabelsEnabled;
    public Number xAxisGridLineWidth = 0f;

    /**
     * When true, column and bar charts also get pointPadding 0 and groupPadding 0.005.
     */
    public Boolean polar;
    public String zoomType = "none";

    /**
     * Colours the legend items, the labels of both axes when enabled, and the y-axis title.
     */
    public String axesTextColor;
    // y axis labels enabled
    public Boolean yAxisLabelsEnabled;
    public Number[] margin;
    // background color
    public Object backgroundColor;
    // data labels enabled
    public Boolean dataLabelsEnabled = false;

    // legend enabled
    public Boolean legendEnabled;

    // marker style ("normal", "innerBlank", "borderBlank")
    public String markerSymbolStyle = "normal";
    public Number markerRadius;
    // colors
    public Object[] colorsTheme = new String[]{"#fe117c","#ffc069","#06caf4","#7dffc0"};
    public Boolean gradientColorEnable = false;

    public String[] categories;

    // title style
    public AAStyle titleStyle;
    // data labels style
    public AAStyle dataLabelsStyle;

    public AAScrollablePlotArea scrollablePlotArea;

    /**
     * Constructor defaults: xAxisLabelsEnabled, yAxisLabelsEnabled and legendEnabled are true,
     * polar is false, the backgroundColor is white and the markerRadius is 6.
     */
    public AAChartModel() {
        polar = false;
        xAxisLabelsEnabled = true;
        yAxisLabelsEnabled = true;
        backgroundColor = "#ffffff";
        legendEnabled = true;
        // yAxisGridLineWidth gets 1 here while its declaration leaves it null; borderRadius and
        // xAxisGridLineWidth start at 0.
        borderRadius = 0f;
        xAxisGridLineWidth = 0f;
        yAxisGridLineWidth = 1f;
        markerRadius = 6f;

    }

    /**
     * A null type makes the switch statements in AAOptionsConstructor throw; an unlisted type is
     * not rejected, it just gets fewer parts.
     */
    public AAChartModel chartType(String pChartTypeString) {
        this.chartType = pChartTypeString;
        return this;
    }

    public AAChartModel axesTextColor(String pAxesTextColor) {
        this.axesTextColor = pAxesTextColor;
        return this;
    }

    public AAChartModel categories(String[] pCategories) {
        this.categories = pCategories;
        return this;
    }

    public AAChartModel series(Object[] pSeries) {
        this.series = pSeries;
        return this;
    }

    /**
     * Replaces the four default colours and is passed unchanged to AAOptions.colors.
     */
    public AAChartModel colorsTheme(Object[] pColorsTheme) {
        this.colorsTheme = pColorsTheme;
        return this;
    }

    public AAChartModel markerRadius(Number pMarkerRadius) {
        this.markerRadius = pMarkerRadius;
        return this;
    }

    public AAChartModel markerSymbol(String pMarkerSymbol) {
        this.markerSymbol = pMarkerSymbol;
        return this;
    }

    /**
     * Only "innerBlank" and "borderBlank" change the marker; other strings give the plain marker,
     * and null throws for line-like types.
     */
    public AAChartModel markerSymbolStyle(String pMarkerStyle) {
        this.markerSymbolStyle = pMarkerStyle;
        return this;
    }

    /**
     * Null is stored but makes the builder throw when it unboxes the flag.
     */
    public AAChartModel dataLabelsEnabled(Boolean dataLabelsEnabled) {
        this.dataLabelsEnabled = dataLabelsEnabled;
        return this;
    }

    public AAChartModel animationType(String animationEasingType) {
        this.animationType = animationEasingType;
        return this;
    }

    /**
     * Also becomes the marker line colour when markerSymbolStyle is "borderBlank".
     */
    public AAChartModel backgroundColor(Object backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitleText) {
        this.yAxisTitle = yAxisTitleText;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Number yAxisGridLineWidth) {
        this.yAxisGridLineWidth = yAxisGridLineWidth;
        return this;
    }

    public AAChartModel legendEnabled(Boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
        return this;
    }

    public AAChartModel touchEventEnabled(Boolean touchEventEnabled) {
        this.touchEventEnabled = touchEventEnabled;
        return this;
    }

    // builds the chart options from this model
    public AAOptions aa_toAAOptions() {
        // Each call builds a new AAOptions from the current field values, so setters called
        // afterwards need another call to take effect.
        return AAOptionsConstructor.configureChartOptions(this);
    }
}
