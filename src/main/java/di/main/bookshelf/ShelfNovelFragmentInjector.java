/*
 * Writes the supplied ViewModelProvider.Factory into a ShelfNovelFragment's viewModelFactory
 * field, replacing any value set earlier.
 */
package di.main.bookshelf;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.bookshelf.ShelfNovelFragment;

public final class ShelfNovelFragmentInjector {
   public static void setViewModelFactory(ShelfNovelFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
