/*
 * Static setters that hand a BookShelfFragment its record and novel child fragments by writing its
 * fields directly; the two calls are independent and may run in either order.
 */
package di.main;

import com.renviren.ui.fragment.main.BookShelfFragment;
import com.renviren.ui.fragment.main.bookshelf.ShelfNovelFragment;
import com.renviren.ui.fragment.main.bookshelf.ShelfRecordFragment;

public final class BookShelfFragmentInjector {
    public static void setShelfRecordFragment(BookShelfFragment instance, ShelfRecordFragment recordFragment) {
        instance.recordFragment = recordFragment;
    }

    public static void setShelfNovelFragment(BookShelfFragment instance, ShelfNovelFragment novelFragment) {
        instance.novelFragment = novelFragment;
    }
}
