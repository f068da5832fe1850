package app.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.renviren.ui.bean.MusicBean;

import java.util.ArrayList;
import java.util.List;

/** Finds the device's audio files of at most 60 seconds through the media store. */
public final class MusicScanner {
    public static final long MAX_DURATION = 60 * 1000L;

    private MusicScanner() {
    }

    public static List<MusicBean> getLocalMusic(Context context) {
        List<MusicBean> list = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION};
        try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.DURATION + " <= ?", new String[]{String.valueOf(MAX_DURATION)},
                MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                list.add(new MusicBean(c.getString(0), c.getString(1), c.getLong(2)));
            }
        }
        return list;
    }
}
