/*
 * Holds a post draft: type, original status, title, content and its media list; @Keep protects it
 * from code shrinking.
 */
package com.renviren.ui.bean.post;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SaveUploadEntity {

    public int type;
    public int originalStatus;
    public String title;
    public String content;
    public List<ResourceBean> mResourceBeans;

    public SaveUploadEntity() {

    }

    /**
     * Copies the given list into a new ArrayList, so later adds or removes on the caller's list
     * don't change this draft, though the ResourceBean objects are shared; a null list throws.
     * type is not set here and stays 0.
     */
    public SaveUploadEntity(int originalStatus, String title, String content, List<ResourceBean> resourceBeans) {
        this.originalStatus = originalStatus;
        this.title = title;
        this.content = content;
        mResourceBeans = new ArrayList<>();
        mResourceBeans.addAll(resourceBeans);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOriginalStatus() {
        return originalStatus;
    }

    public void setOriginalStatus(int originalStatus) {
        this.originalStatus = originalStatus;
    }

    public List<ResourceBean> getResourceBeans() {
        return mResourceBeans;
    }

    /**
     * Stores the reference as given, without the copy the constructor makes.
     */
    public void setResourceBeans(List<ResourceBean> resourceBeans) {
        mResourceBeans = resourceBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
