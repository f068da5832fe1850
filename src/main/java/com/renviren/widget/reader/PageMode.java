/*
 * Lists the five page-turn styles a reader can be set to.
 */
package com.renviren.widget.reader;

/**
 * 翻页模式
 */
public enum PageMode {
    SIMULATION, COVER, SLIDE, NONE, SCROLL;
}
