package common.data.room.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xy51.libcommon.bean.PublishPictureBean;

import java.util.List;

/** Stores a draft's picture list in one column as JSON. */
public class PictureListConverter {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public String toJson(List<PublishPictureBean.PictureBean> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public List<PublishPictureBean.PictureBean> fromJson(String json) {
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<PublishPictureBean.PictureBean>>() {}.getType());
    }
}
