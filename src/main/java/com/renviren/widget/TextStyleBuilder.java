package com.renviren.widget;

/** The style of a text sticker being edited; for now its colour. */
public class TextStyleBuilder {
    private int textColor;

    public TextStyleBuilder withTextColor(int color) {
        textColor = color;
        return this;
    }

}
