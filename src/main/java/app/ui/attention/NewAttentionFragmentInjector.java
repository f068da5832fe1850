/*
 * Writes an injected ViewModel factory into NewAttentionFragment's viewModelFactory field, and a
 * repeated call replaces the earlier factory.
 */
package app.ui.attention;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.activity.message.NewAttentionFragment;

/**
 * NewAttentionFragment 的成员注入方法。
 */
public final class NewAttentionFragmentInjector {

    public static void setViewModelFactory(NewAttentionFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
