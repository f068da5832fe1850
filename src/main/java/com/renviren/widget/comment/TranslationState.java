package com.renviren.widget.comment;

/** Whether a comment shows its own text (START) or a translation of it. */
public enum TranslationState {
    START, TRANSLATED
}
