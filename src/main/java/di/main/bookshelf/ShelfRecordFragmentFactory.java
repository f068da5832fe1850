package di.main.bookshelf;

import com.renviren.ui.fragment.main.bookshelf.ShelfRecordFragment;

import j.b.d_2;

public final class ShelfRecordFragmentFactory implements d_2<ShelfRecordFragment> {
   /**
    * Returns a fresh fragment on every call; nothing is cached or shared.
    */
   public static ShelfRecordFragment newInstance() {
      return new ShelfRecordFragment();
   }
}
