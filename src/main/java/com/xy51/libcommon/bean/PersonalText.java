package com.xy51.libcommon.bean;

/**
 * One row of the personal information list: its title (text) and its value (name).
 */
public class PersonalText {
    private final String text;
    private final String name;

    public PersonalText(String text, String name) {
        this.text = text;
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
