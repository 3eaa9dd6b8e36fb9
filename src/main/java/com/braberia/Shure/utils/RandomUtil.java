/*
 * Wraps java.util.Random, building a fresh instance per call. randomBelow returns 0..i−1 and
 * randomBetween returns min..max−1, and each returns 0 when its range is empty.
 */
package com.braberia.Shure.utils;

import java.util.Random;

public class RandomUtil {
    public static int randomBelow(int i) {
        if (i > 0) {
            Random randomInt = new Random();
            return randomInt.nextInt(i);
        } else {
            return 0;
        }
    }

    public static int randomBetween(int min, int max) {
        if (max > min) {
            Random randomInt = new Random();
            return randomInt.nextInt(max - min) + min;
        } else {
            return 0;
        }
    }
}
