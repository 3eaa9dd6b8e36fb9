/*
 * Empty abstract base for loading and retry listeners; it declares no members.
 */
package com.braberia.Shure.base;

public abstract class OnLoadingAndRetryListener {
}
