/*
 * Declares an empty final class with no members.
 */
package com.braberia.Shure.base;

public final class GlideApp {
}
