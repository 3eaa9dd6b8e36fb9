/*
 * Creates one MeasureHelper when the class loads and exposes it through a public static field.
 */
package com.braberia.Shure.utils;

public class MeasureHelper {

    public static MeasureHelper instance = new MeasureHelper();
}
