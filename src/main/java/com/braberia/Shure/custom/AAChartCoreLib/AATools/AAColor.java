/*
 * Holds colour constants as hex strings for chart options.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AATools;

/**
 * Colours for chart options. whiteColor is the white fill of "innerBlank" markers.
 */
public class AAColor {
    public static final String whiteColor = "#ffffff";
}
