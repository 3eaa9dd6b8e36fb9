/*
 * Declares an empty class with no fields or methods.
 */
package com.braberia.Shure.utils;

public class TextUtils {
}
