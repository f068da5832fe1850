/*
 * Dagger Factory for ShelfNovelFragment; get forwards to newInstance, so each call constructs a
 * new fragment rather than reusing one.
 */
package di.main.bookshelf;

import com.renviren.ui.fragment.main.bookshelf.ShelfNovelFragment;

import dagger.internal.Factory;

public final class ShelfNovelFragmentFactory implements Factory<ShelfNovelFragment> {
   public static ShelfNovelFragment newInstance() {
      return new ShelfNovelFragment();
   }

   @Override
   public ShelfNovelFragment get() {
      return newInstance();
   }
}
