package com.braberia.Shure.custom.AAChartCoreLib.AATools;

/**
 * Colours for chart options. d is the white fill of "innerBlank" markers.
 */
public class AAColor {
    public static final String d = "#ffffff";
}
