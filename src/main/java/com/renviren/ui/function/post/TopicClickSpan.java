/*
 * Clickable span for one topic name in the post's topic line: a click opens that topic's
 * TopicFragment through the detail fragment, and drawing uses the given color without underline.
 * showTopics creates one span per non-empty name, covering exactly that name's characters.
 */
package com.renviren.ui.function.post;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.renviren.ui.function.topic.TopicFragment;
import com.xy51.libcommon.bean.TopicBean;

public class TopicClickSpan extends ClickableSpan {
    private final PostImageDetailFragment fragment;
    private final TopicBean topic;
    private final int color;

    public TopicClickSpan(PostImageDetailFragment fragment, TopicBean topic, int color) {
        this.fragment = fragment;
        this.topic = topic;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        fragment.startFragment(TopicFragment.newInstance(topic.getId()));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
