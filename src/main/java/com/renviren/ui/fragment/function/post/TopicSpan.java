package com.renviren.ui.fragment.function.post;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.xy51.libcommon.bean.TopicBean;

/**
 * Clickable topic name in the header of a picture or video post. Tapping it opens that topic from
 * the hosting fragment.
 */
public class TopicSpan extends ClickableSpan {

    private final BaseFragment fragment;
    private final TopicBean topic;
    private final int textColor;

    public TopicSpan(BaseFragment fragment, TopicBean topic, int textColor) {
        this.fragment = fragment;
        this.topic = topic;
        this.textColor = textColor;
    }

    @Override
    public void onClick(@NonNull View widget) {
        TopicFragment fragment = TopicFragment.newInstance(topic.getId());
        this.fragment.start(fragment);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
