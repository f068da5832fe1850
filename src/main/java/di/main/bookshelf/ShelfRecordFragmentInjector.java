/*
 * Writes the supplied ViewModelProvider.Factory into a ShelfRecordFragment's viewModelFactory
 * field, replacing any value set earlier.
 */
package di.main.bookshelf;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.bookshelf.ShelfRecordFragment;

public final class ShelfRecordFragmentInjector {
   public static void setViewModelFactory(ShelfRecordFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
