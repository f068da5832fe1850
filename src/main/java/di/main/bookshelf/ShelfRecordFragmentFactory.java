/*
 * Dagger Factory for ShelfRecordFragment; get forwards to newInstance, so each call constructs a
 * new fragment rather than reusing one.
 */
package di.main.bookshelf;

import com.renviren.ui.fragment.main.bookshelf.ShelfRecordFragment;

import dagger.internal.Factory;

public final class ShelfRecordFragmentFactory implements Factory<ShelfRecordFragment> {
   public static ShelfRecordFragment newInstance() {
      return new ShelfRecordFragment();
   }

   @Override
   public ShelfRecordFragment get() {
      return newInstance();
   }
}
