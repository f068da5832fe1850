/*
 * Holds the address form's three text fields, save button and included header binding as public
 * final fields set once by a subclass constructor. The header binding is registered as a child so
 * it takes part in this binding's rebind cycle.
 */
package com.renviren.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAddressEditBinding extends ViewDataBinding {

    @NonNull
    public final EditText addressEdit;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final IncludeCommonHeadLayoutBinding headLayout;

    @NonNull
    public final TextView saveText;

    public FragmentAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText addressEdit, EditText nameEdit, EditText phoneEdit,
            IncludeCommonHeadLayoutBinding headLayout, TextView saveText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressEdit = addressEdit;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.headLayout = headLayout;
        // Registers the included header as a child right after assigning it, so the subclass can
        // invalidate, query and execute it through this binding.
        setContainedBinding(this.headLayout);
        this.saveText = saveText;
    }
}
