package com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel;

/**
 * Language options of a chart; no options are set.
 */
public class AALang {
}
