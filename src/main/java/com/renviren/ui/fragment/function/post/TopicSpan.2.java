package com.renviren.ui.fragment.function.post;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.xy51.libcommon.bean.TopicBean;

/**
 * Clickable span for one topic name: it opens that topic's page and draws in the given colour
 * without an underline.
 */
public class TopicSpan extends ClickableSpan {


    private final PostVideoDetailFragment fragment;
    private final TopicBean topic;
    private final int color;

    public TopicSpan(PostVideoDetailFragment fragment, TopicBean topic, int color) {
        this.fragment = fragment;
        this.topic = topic;
        this.color = color;
    }

    @Override public void onClick(@NonNull View widget) {
        fragment.start(TopicFragment.newInstance(topic.getId()));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Underlining is turned off so the topic names read as coloured text.
        ds.setUnderlineText(false);
    }
}
