package com.renviren.module;

/**
 * A page that may report its page-start and page-end events to the analytics SDK.
 */
public interface StatisticsListener {
    boolean isStatisticEnabled();
}
