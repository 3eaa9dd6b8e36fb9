/*
 * Declares an empty public class with no fields or methods.
 */
package com.braberia.Shure.utils;

public class DigestUtils {
}
