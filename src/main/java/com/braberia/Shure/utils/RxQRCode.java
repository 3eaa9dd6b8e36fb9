/*
 * Declares a class whose only member is an empty static nested Builder class.
 */
package com.braberia.Shure.utils;

public class RxQRCode {

    public static class Builder {
    }
}
