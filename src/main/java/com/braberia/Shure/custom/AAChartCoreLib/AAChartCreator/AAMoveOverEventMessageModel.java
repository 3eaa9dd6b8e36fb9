/*
 * Holds six public fields with no methods or logic; values are set and read directly.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator;

import com.google.gson.internal.LinkedTreeMap;

public class AAMoveOverEventMessageModel {
    public String a;
    public Double b;
    public Double c;
    public String d;
    public LinkedTreeMap e;
    public Integer f;

}
