/*
 * Has only a constructor that throws, so the class cannot be instantiated.
 */
package com.braberia.Shure.utils;

/**
 * utils about device
 */
public class DeviceUtils {

    public DeviceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

}
