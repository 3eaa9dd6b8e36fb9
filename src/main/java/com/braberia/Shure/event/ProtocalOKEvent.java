package com.braberia.Shure.event;

/**
 * Posted when the user accepts the privacy agreement.
 */
public class ProtocalOKEvent {
}
