/*
 * Declares a public utility class that has no members.
 */
package com.braberia.Shure.utils;

public class KeyBoardUtils {
}
