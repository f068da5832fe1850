package app.sync.task;

import com.renviren.RenvirenApp;

/** Sends the reading records and bookmarks not yet on the server (BookMarkService). */
public final class RecordSync {
    private RecordSync() {
    }

    public static void sync() {
        RenvirenApp.syncBookmark();
    }
}
