package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Scrollable plot area of a chart; no options are set.
 */
public class AAScrollablePlotArea {
}
