/*
 * Declares requests for user actions on people and content: liking, following, commenting,
 * sharing, downloading and blacklisting. It also declares add and remove methods for
 * UserOptResponseListener, whose callbacks mirror these operations.
 */
package com.renviren.ui.listener;

public interface UserOptListener {

    void likeOrNot(int id, boolean isLike);

    /**
     * 关注 话题 或者 关注 人物
     *
     * @param type PreConditions.ID_TYPE,ID_TYPE_TOPIC,ID_TYPE_COMMENT
     * @param id   topicId 或者 userId
     */
    void followOpt(int type, int id);

    void optResourceShare(int shareTp, int resourceId);

    /**
     * User ids are long, while topic, post and comment ids are int.
     */
    void followPersonOrNot(long userId,boolean isFollow);

    void followTopicOrNot(int topicId,boolean isFollow);

    void likePostingOrNot(int postingId,boolean isLike);

    void likeCommentOrNot(int commentId,boolean isLike);


    void addComment(int resType,int resId,int refId,long refUId,int isIm,String content,int isAnon);

    void downloadBefore(int resourceId);
    
    void reportDownload(int resourceId, int reason);

    /**
     * @param userId 被拉黑用户的id
     */
    void addToBlacklist(long userId); //拉黑


    void addOptResponseListener(UserOptResponseListener listener);

    void removeOptResponseListener(UserOptResponseListener listener);
}
