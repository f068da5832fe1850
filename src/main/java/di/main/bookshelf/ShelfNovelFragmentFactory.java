package di.main.bookshelf;

import com.renviren.ui.fragment.main.bookshelf.ShelfNovelFragment;

import j.b.d_2;

public final class ShelfNovelFragmentFactory implements d_2<ShelfNovelFragment> {
   /**
    * Returns a fresh fragment on every call; nothing is cached or shared.
    */
   public static ShelfNovelFragment newInstance() {
      return new ShelfNovelFragment();
   }
}
