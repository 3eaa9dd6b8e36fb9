/*
 * Eight gradient direction constants: four sides, then four corners.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AATools;

public enum AALinearGradientDirection {
    ToTop,
    ToBottom,
    ToLeft,
    ToRight,
    ToTopLeft,
    ToTopRight,
    ToBottomLeft,
    ToBottomRight;
}
