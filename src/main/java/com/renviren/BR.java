package com.renviren;

/** Ids of the data-binding variables and bindable properties the binding classes use. */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 2;
}
