/*
 * Static setters that give an OldBookShelfFragment its record and novel child fragments by writing
 * its fields directly; the two assignments are independent and can happen in either order.
 */
package di.main;

import com.renviren.ui.fragment.main.OldBookShelfFragment;
import com.renviren.ui.fragment.main.bookshelf.ShelfNovelFragment;
import com.renviren.ui.fragment.main.bookshelf.ShelfRecordFragment;

public final class OldBookShelfFragmentInjector {
   public static void setShelfRecordFragment(OldBookShelfFragment instance, ShelfRecordFragment recordFragment) {
      instance.recordFragment = recordFragment;
   }

   public static void setShelfNovelFragment(OldBookShelfFragment instance, ShelfNovelFragment novelFragment) {
      instance.novelFragment = novelFragment;
   }
}
