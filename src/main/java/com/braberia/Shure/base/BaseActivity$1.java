package com.braberia.Shure.base;

/**
 * Empty subclass of OnLoadingAndRetryListener that adds no behaviour.
 */
class BaseActivity$1 extends OnLoadingAndRetryListener {
}
