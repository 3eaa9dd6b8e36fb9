/*
 * Three shared static state codes, 0 until assigned, and a default empty listener subclass.
 */
package com.braberia.Shure.base;

public class LoadingAndRetryManager {
    public static int loadingState;
    public static int retryState;
    public static int emptyState;

    static class DefaultLoadingAndRetryListener extends OnLoadingAndRetryListener {
    }
}
