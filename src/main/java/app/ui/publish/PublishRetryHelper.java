/*
 * Rebuilds the media list of adapter posts whose audit status is -1 or -2 from locally stored
 * picture records, then refreshes the adapter once. For each such post it finds the stored record
 * by post id. Each saved path becomes a PostResBean that uses the same path and measured size for
 * its narrow and original forms. Any exception ends the whole pass and is only printed.
 */
package app.ui.publish;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.PublishPictureBean;

import app.dao.PublishPictureDb;
import app.media.MediaPicker;
import app.media.MediaUtils2;
import app.ui.misc.ChatRoomHelper;

import java.util.ArrayList;
import java.util.List;

public class PublishRetryHelper {

    public static void reloadFailedPostImages(BaseQuickAdapter adapter) {
        try {
            // Null or empty adapter data skips all work, including the refresh.
            if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
                // Each item is cast to PostingBean. Any other type throws, which skips later items
                // and the refresh.
                for (PostingBean data : (List<PostingBean>) adapter.getData()) {
                    int auditStatus = data.getAuditStatus();
                    if (auditStatus == -1 || auditStatus == -2) {
                        // The lookup key is the post id as a string, so id 42 looks up "42".
                        PublishPictureBean picturePaths = PublishPictureDb.findByPid("" + data.getId());
                        if (picturePaths == null) {
                            ChatRoomHelper.joinChatRoom("Db find data null", "type_topic_post");
                        } else {
                            List<PublishPictureBean.PictureBean> pictureBeanList = picturePaths.getPictureBeanList();
                            // A null or empty picture list leaves the post's existing list in
                            // place.
                            if (pictureBeanList != null && !pictureBeanList.isEmpty()) {
                                List<PostResBean> images = new ArrayList<>();

                                for (PublishPictureBean.PictureBean picture : pictureBeanList) {
                                    PostResBean imageBean = new PostResBean();
                                    imageBean.setNarrowGraphPath(picture.getPicturePath());
                                    imageBean.setOriginalGraphPath(picture.getPicturePath());
                                    // Sizes start at 0, so a failed measurement leaves a 0 by 0
                                    // entry.
                                    int imageWidth = 0;
                                    int imageHeight = 0;
                                    // Type 1 is measured as an image. Every other type uses the
                                    // video width and height calls.
                                    if (picturePaths.getResourceType() == 1) {
                                        //如果是图片
                                        int[] imageSize = MediaUtils2.getImageSize(picture.getPicturePath());
                                        // Index 0 is the width and index 1 is the height. A null
                                        // array keeps both at 0.
                                        if (imageSize != null) {
                                            imageWidth = imageSize[0];
                                            imageHeight = imageSize[1];
                                        }
                                    } else {
                                        imageWidth = MediaPicker.getVideoWidth(picture.getPicturePath());
                                        imageHeight = MediaPicker.getVideoHeight(picture.getPicturePath());
                                    }
                                    imageBean.setNarrowHeight(imageHeight);
                                    imageBean.setNarrowWidth(imageWidth);
                                    imageBean.setOriginalHeight(imageHeight);
                                    imageBean.setOriginalWidth(imageWidth);
                                    images.add(imageBean);
                                }

                                // This replaces the post's list outright rather than appending to
                                // it.
                                data.setList(images);


                            }
                        }
                    }
                }

                // A single full refresh runs after every post has been processed.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
