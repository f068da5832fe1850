/*
 * Static setters that place a HomeRecViewModel and a ViewModelProvider.Factory into a
 * WebViewFragment's fields; each call overwrites whatever that field held before.
 */
package di.html;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.html.WebViewFragment;
import com.renviren.viewModel.home.HomeRecViewModel;

public final class WebViewFragmentInjector {
   public static void setViewModel(WebViewFragment instance, HomeRecViewModel viewModel) {
      instance.viewModel = viewModel;
   }

   public static void setViewModelFactory(WebViewFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
