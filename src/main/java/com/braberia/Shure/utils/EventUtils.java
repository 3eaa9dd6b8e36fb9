/*
 * Uses the default EventBus. register and unregister check isRegistered first, so repeated or
 * unmatched calls are harmless; EventBus itself throws when the same subscriber registers twice.
 */
package com.braberia.Shure.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus.
 */
public class EventUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Same as post, under a second name.
     */
    public static void postEvent(Object event) {
        post(event);
    }
}
