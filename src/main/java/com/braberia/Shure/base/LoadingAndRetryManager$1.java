package com.braberia.Shure.base;

/**
 * Adds nothing, since OnLoadingAndRetryListener declares no methods to override.
 */
class LoadingAndRetryManager$1 extends OnLoadingAndRetryListener {
}
