package com.braberia.Shure.event;

/**
 * Posted when a practice round is saved, so today's count is refreshed.
 */
public class TodayCountUpdateEvent {
}
