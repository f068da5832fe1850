package com.xy51.libcommon.bean;

/**
 * A value posted on the app event bus (for example the name of the event_attention_changed channel).
 */
public class Event<T> {
    public final T content;

    public Event(T content) {
        this.content = content;
    }
}
