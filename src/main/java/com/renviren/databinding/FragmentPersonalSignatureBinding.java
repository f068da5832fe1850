/*
 * Abstract binding for the personal signature layout. It holds the text input, the size label, a
 * status view and the binding of an included title bar, and it offers inflate helpers. The
 * included binding is registered with setContainedBinding so that it is linked to this binding as
 * its container.
 */
package com.renviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPersonalSignatureBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final IncludeTitleBarLayoutBinding titleBarBinding;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final View statusView;

    public FragmentPersonalSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
        , IncludeTitleBarLayoutBinding titleBarBinding
        , TextView sizeText
        , View statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.titleBarBinding = titleBarBinding;
        setContainedBinding(this.titleBarBinding);
        this.sizeText = sizeText;
        this.statusView = statusView;
    }

    @NonNull
    public static FragmentPersonalSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the DataBindingComponent that DataBindingUtil holds as its default.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPersonalSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates fragment_personal_signature with no parent and without attaching it, so the
        // caller must add the root view itself.
        return ViewDataBinding.<FragmentPersonalSignatureBinding>inflateInternal(inflater, com.renviren.R.layout.fragment_personal_signature, null, false, component);
    }

}
