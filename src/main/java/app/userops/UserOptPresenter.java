/*
 * Routes user actions (likes, follows, download reports, comments, shares, blocking) to
 * UserOptViewModel and fans the results out to registered listeners. Each action method first
 * calls checkLoginRequired, which asks the UserTokenManager singleton and, when login is needed,
 * calls onNeedLogin on every listener and stops the action. Otherwise the current user id is read
 * and the matching view model method is called. The constructor builds the listener list, obtains
 * the activity-scoped view model and attaches one observer per result LiveData. Those observers
 * turn each result into success or failure callbacks, and some also post events on LiveDataBus
 * channels.
 */
package app.userops;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.viewModel.user.UserOptViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.Event;
import com.xy51.libcommon.bean.ResponseDownloadBefore;
import com.xy51.librepository.RubbishObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.event.bus.LiveDataBus;
import app.common.util.ToastUtils;

import java.util.ArrayList;

public class UserOptPresenter implements UserOptListener {
    /**
     * Receives result callbacks and login prompts and is created in the constructor; it may hold
     * the same listener more than once, but never null, since add rejects null.
     */
    private ArrayList<UserOptResponseListener> listeners;
    /**
     * Obtained through ViewModelProviders for the owning activity, so every presenter built on the
     * same activity shares one view model instance and each adds its own observers to it.
     */
    private UserOptViewModel viewModel;


    /**
     * The listener list is created before the observers are attached, so results delivered during
     * observe find a list; a null factory makes the provider use its default factory.
     */
    public UserOptPresenter(FragmentActivity owner,@Nullable ViewModelProvider.Factory factory){
        initListeners();
        initViewModel(owner,factory);
    }

    private void initViewModel(FragmentActivity owner,@Nullable ViewModelProvider.Factory factory) {
        viewModel = ViewModelProviders.of(owner,factory).get(UserOptViewModel.class);
        observeViewModel(owner);
    }

    /**
     * 对评论点赞或取消点赞
     * @param contentId 评论id
     * @param isLike 是否点赞
     */
    @Override
    public void likeCommentOrNot(int contentId, boolean isLike) {
        if(checkLoginRequired()){
            return;
        }

        long userId = currentUserId();
        // The outcome arrives on commentOpinionResult and reaches listeners as
        // onCommentLikeSuccess with the returned id, or as onCommentLikeFail.
        viewModel.setCommentOpinion(userId,contentId,isLike);
    }

    /**
     * Returns true only when UserTokenManager reports that a user is needed, after calling
     * onNeedLogin on every listener; each action method returns at once on true, so no request is
     * sent and no user id is read.
     */
    public boolean checkLoginRequired(){
        if (needsLogin()) {
            notifyNeedLogin();
            return true;
        }
        return false;
    }


    /**
     * 点赞或取消点赞
     * @param targetId 目标id
     * @param isLike 是否点赞
     */
    @Override
    public void likeOrNot(int targetId, boolean isLike) {
        if(checkLoginRequired()){
            return;
        }

        long userId = currentUserId();
        // The result comes back on commentLikeResult and is reported through onLikeSuccess or
        // onLikeFail, the same callbacks that post likes use, so listeners can tell the two apart
        // only by the id.
        viewModel.setCommentLike(userId,targetId,isLike);
    }

    /**
     * 帖子点击喜欢或者否
     * @param postId 帖子id
     * @param isLike 是否点赞
     */
    @Override
    public void likePostingOrNot(int postId,boolean isLike) {
        if(checkLoginRequired()){
            return;
        }

        if(viewModel == null){
            return;
        }
        long userId = currentUserId();
        // The result comes back on postLikeResult and is reported through the same onLikeSuccess
        // and onLikeFail callbacks as likeOrNot.
        viewModel.setPostLike(userId,postId,isLike);
    }

    /**
     * 关注某个主题或者取消关注
     * @param targetSubjectId 被关注的主题id
     * @param isFollow 是否关注
     */
    @Override
    public void followTopicOrNot(int targetSubjectId, boolean isFollow) {
        if(checkLoginRequired()){
            return;
        }
        long userId = currentUserId();
        // Handled by the subjectFollowResult observer, which reports success with id 0 rather than
        // targetSubjectId.
        viewModel.setSubjectFollow(userId,targetSubjectId,isFollow);
    }

    /**
     * 关注某个用户或者取消关注
     * @param targetUserId 被关注的用户id
     * @param isFollow 是否关注
     */
    @Override
    public void followPersonOrNot(long targetUserId, boolean isFollow) {
        if(checkLoginRequired()){
            return;
        }
        long userId = currentUserId();
        // Handled by authorFollowResult, which, like topic follows, reports success with id 0
        // rather than targetUserId.
        viewModel.setAuthorFollow(userId,targetUserId,isFollow);
    }

    /**
     * 上报资源下载
     * @param targetId 目标id
     */
    @Override
    public void reportDownload(int targetId, int type) {
        if(checkLoginRequired()){
            return;
        }
        // The download report, the download check and followOpt send the id as the String from
        // getUserId, whereas the other actions send the long from getId.
        String userId = currentUserIdString();
        // userOptResult reports the returned id through onDownloadSuccess, or the error through
        // onDownloadFail; the type is passed through unchanged.
        viewModel.setUserOpt(userId,targetId,type);
    }

    @Override
    public void downloadBefore(int targetId) {
        if(checkLoginRequired()){
            return;
        }
        String userId = currentUserIdString();
        // downloadResult delivers the ResponseDownloadBefore body to onDownloadBeforeSuccess, or
        // the message to onDownloadBeforeFail.
        viewModel.queryDownload(userId,targetId);
    }

    @Override
    public void followOpt(int targetId, int targetType) {
        if(checkLoginRequired()){
            return;
        }
        String userId = currentUserIdString();
        // userActionResult posts event_attention_changed on LiveDataBus and then calls
        // onFollowSuccess with the returned id; on error it shows a toast before onFollowFail.
        viewModel.setUserAction(userId,targetId,targetType);
    }

    /**
     * 发表评论
     * @param type 评论类型
     * @param resourceType 资源类型
     * @param parentId 评论的父id
     * @param targetId 目标id
     * @param replyId 回复的评论id
     * @param content 评论的内容
     * @param wallPostId 目标id
     */
    @Override
    public void addComment(int type, int resourceType, int parentId, long targetId, int replyId, String content, int wallPostId) {
        if(checkLoginRequired()){
            return;
        }
        long userId = currentUserId();
        // All arguments go to submitComment as given; commentSubmitResult treats body status 1 as
        // success and status 7 as an invalid token.
        viewModel.submitComment(userId,type,resourceType,parentId,targetId,replyId,content,wallPostId);
    }

    @Override
    public void addToBlacklist(long blackId) {
        if(checkLoginRequired()){
            return;
        }
        long userId = currentUserId();
        // blackListResult applies the same status 1 and status 7 handling as comments, ending in
        // onBlacklistSuccess or onBlacklistFail.
        viewModel.blockUser(userId,blackId);
    }

    /**
     * 资源的操作
     * @param resourceId 资源id
     * @param opt 操作类型
     */
    @Override
    public void optResourceShare(int resourceId, int opt) {
        if(checkLoginRequired()){
            return;
        }
        long userId = currentUserId();
        // userOpResult reports the result through onShareSuccess or onShareFail, whatever the opt
        // value.
        viewModel.setUserOp(userId,resourceId,opt);
    }

    /**
     * Removes every listener but leaves the view model observers attached to the owner, so later
     * results still arrive and are simply not passed on.
     */
    public void clearListeners() {
        if(listeners != null && !listeners.isEmpty()){
            listeners.clear();
        }
    }

    private boolean needsLogin(){
        return UserTokenManager.getInstance().needUser();
    }

    /**
     * Both id getters read the singleton at call time, so each request carries whichever user is
     * logged in at that moment.
     */
    private String currentUserIdString(){
        return UserTokenManager.getInstance().getUserId();
    }

    private long currentUserId() {
        return UserTokenManager.getInstance().getId();
    }

    private void initListeners() {
        listeners = new ArrayList<>();
    }

    /**
     * Null is ignored; duplicates are kept, so a listener added twice receives every callback
     * twice.
     */
    @Override
    public void addOptResponseListener(UserOptResponseListener listener) {
        if(listener == null){
            return;
        }
        listeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a listener added twice must be removed
     * twice.
     */
    @Override
    public void removeOptResponseListener(UserOptResponseListener listener) {
        if(listener == null || !listeners.contains(listener)){
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Listeners must not add or remove listeners from inside these callbacks, because the for-each
     * over the ArrayList would then throw ConcurrentModificationException; the same holds for
     * every notify method below.
     */
    private void notifyNeedLogin(){
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onNeedLogin();
        }
    }

    private void notifyLikeSuccess(int targetId) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            if(listener != null) {
                listener.onLikeSuccess(targetId);
            }
        }
    }

    private void notifyLikeFail(String msg) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onLikeFail(msg);
        }
    }

    /**
     * targetId is the id delivered on userActionResult, or 0 when the topic or author follow
     * observers report success.
     */
    private void notifyFollowSuccess(int targetId) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onFollowSuccess(targetId);
        }
    }

    private void notifyFollowFail(String msg) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onFollowFail(msg);
        }
    }

    private void notifyCommentLikeSuccess(int targetId) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onCommentLikeSuccess(targetId);
        }
    }

    private void notifyCommentLikeFail(String msg) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onCommentLikeFail(msg);
        }
    }

    private void notifyDownloadSuccess(int targetId) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onDownloadSuccess(targetId);
        }
    }

    private void notifyDownloadFail(String msg) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onDownloadFail(msg);
        }
    }

    private void notifyDownloadBeforeSuccess(ResponseDownloadBefore downloadBefore) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onDownloadBeforeSuccess(downloadBefore);
        }
    }

    private void notifyDownloadBeforeFail(String msg) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onDownloadBeforeFail(msg);
        }
    }

    private void notifyShareSuccess(int targetId) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onShareSuccess(targetId);
        }
    }

    private void notifyShareFail(String msg) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onShareFail(msg);
        }
    }


    private void notifyCommentSuccess() {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onCommentSuccess();
        }
    }


    private void notifyCommentFail(String msg) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onCommentFail(msg);
        }
    }

    private void notifyBlacklistSuccess() {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onBlacklistSuccess();
        }
    }

    private void notifyBlacklistFail(String msg) {
        if(listeners == null){
            return;
        }
        for (UserOptResponseListener listener : listeners) {
            listener.onBlacklistFail(msg);
        }
    }

    /**
     * Attaches one observer per result LiveData with owner as the lifecycle, so callbacks stop
     * once the activity is destroyed. It runs once from the constructor, and a second call would
     * add duplicate observers and double every notification. The topic follow, author follow and
     * blacklist observers override onChanged to read the raw Resource themselves; the others use
     * onSuccess and onError.
     */
    private void observeViewModel(@NonNull LifecycleOwner owner) {
        //关注/取消关注
        viewModel.userActionResult.observe(owner, new BaseHttpObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                //通知关注状态已变化
                LiveDataBus.getInstance().channel("event_attention_changed")
                        .postValue(new Event("event_attention_changed"));
                // The bus event goes out before the listener calls, so other observers of that
                // channel learn of the change even when no listener is registered.
                notifyFollowSuccess(integer);
            }

            @Override
            public void onError(boolean needRight, String msg) {
                // Follow failures from this result are the only ones shown as a toast here; all
                // other failures reach listeners only.
                ToastUtils.show(msg);
                notifyFollowFail(msg);
            }
        });
        //点赞
        viewModel.commentLikeResult.observe(owner, new BaseHttpObserver<Integer>() {
            @Override
            public void onSuccess(Integer targetId) {
                notifyLikeSuccess(targetId);
            }

            @Override
            public void onError(boolean needRight, String msg) {
                notifyLikeFail(msg);
            }
        });
        //上报下载
        viewModel.userOptResult.observe(owner, new BaseHttpObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                notifyDownloadSuccess(integer);
            }

            @Override
            public void onError(boolean needRight, String msg) {
                notifyDownloadFail(msg);
            }
        });
        //资源分享
        viewModel.userOpResult.observe(owner, new BaseHttpObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                notifyShareSuccess(integer);
            }

            @Override
            public void onError(boolean needRight, String msg) {
                notifyShareFail(msg);
            }
        });
        //帖子点赞
        viewModel.postLikeResult.observe(owner, new BaseHttpObserver<Integer>() {
            @Override
            public void onSuccess(Integer targetId) {
                notifyLikeSuccess(targetId);
            }

            @Override
            public void onError(boolean needRight, String msg) {
                notifyLikeFail(msg);
            }
        });
        //主题关注
        viewModel.subjectFollowResult.observe(owner, new BaseHttpObserver<Integer>() {
            // Reads the Resource directly: null and LOADING results are ignored, a missing body
            // fails with the Resource message, and only body status 1 counts as success; for
            // example, a body with status 0 calls onFollowFail with the body's own message.
            @Override
            public void onChanged(@Nullable Resource result) {
                if(result == null){
                    return;
                }
                Status resultStatus = result.getStatus();
                if(Status.LOADING == resultStatus){
                    return;
                }

                @SuppressWarnings(value = {"unchecked"})
                BaseResult<Object> baseResult = (BaseResult<Object>)result.getData();
                if(baseResult == null){
                    notifyFollowFail(result.getMessage());
                }else{
                    int status = baseResult.getStatus();
                    if(1 == status){
                        // Passes 0 as the id, so listeners cannot tell from this call which topic
                        // was followed or unfollowed.
                        notifyFollowSuccess(0);
                    }else{
                        notifyFollowFail(baseResult.getMessage());
                    }
                }
            }
        });
        // Same handling as the topic follow observer, including the id of 0 on success, so
        // listeners receive identical callbacks for topic and author follows.
        viewModel.authorFollowResult.observe(owner, new BaseHttpObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Resource result) {
                if(result == null){
                    return;
                }
                Status resultStatus = result.getStatus();
                if(Status.LOADING == resultStatus){
                    return;
                }
                @SuppressWarnings(value = {"unchecked"})
                BaseResult<Object> baseResult = (BaseResult<Object>)result.getData();
                if(baseResult == null){
                    notifyFollowFail(result.getMessage());
                }else{
                    int status = baseResult.getStatus();
                    if(1 == status){
                        notifyFollowSuccess(0);
                    }else{
                        notifyFollowFail(baseResult.getMessage());
                    }
                }
            }
        });
        //下载前查询
        viewModel.downloadResult.observe(owner, new BaseHttpObserver<ResponseDownloadBefore>() {
            @Override
            public void onSuccess(ResponseDownloadBefore downloadBefore) {
                notifyDownloadBeforeSuccess(downloadBefore);
            }

            @Override
            public void onError(boolean needRight, String msg) {
                notifyDownloadBeforeFail(msg);
            }
        });
        // onSuccess gets the whole BaseResult, so success depends on its status field and not only
        // on the request completing.
        viewModel.commentSubmitResult.observe(owner, new RubbishObserver<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                int status = result.getStatus();
                if(1 == status){
                    notifyCommentSuccess();
                }else{
                    // Status 7 refreshes the user through fetchUser and posts null on the
                    // token_invalid channel before the failure callback; for example, status 7
                    // with message m leads to fetchUser, then the bus post, then onCommentFail(m).
                    if(7 == status){
                        UserTokenManager.getInstance().fetchUser();
                        LiveDataBus.getInstance().channel("token_invalid")
                                .postValue(null);
                    }
                    notifyCommentFail(result.getMessage());
                }
            }

            @Override
            public void onError(boolean needRight, String msg) {
                notifyCommentFail(msg);
            }
        });
        //添加到黑名单
        viewModel.blackListResult.observe(owner, new RubbishObserver<BaseResult<Object>>() {
            // Like the follow observers, it reads the raw Resource itself, and it adds the status
            // 7 token handling used for comments.
            @Override
            public void onChanged(@Nullable Resource result) {
                if(result == null){
                    return;
                }
                Status resultStatus = result.getStatus();
                if(Status.LOADING == resultStatus){
                    return;
                }
                @SuppressWarnings(value = {"unchecked"})
                BaseResult<Object> baseResult = (BaseResult<Object>)result.getData();
                if(baseResult == null){
                    notifyBlacklistFail(result.getMessage());
                }else{
                    int status = baseResult.getStatus();
                    if(1 == status){
                        notifyBlacklistSuccess();
                    }else{
                        if(7 == status){
                            UserTokenManager.getInstance().fetchUser();
                            LiveDataBus.getInstance().channel("token_invalid")
                                    .postValue(null);
                        }
                        notifyBlacklistFail(baseResult.getMessage());
                    }
                }
            }

            @Override
            public void onError(boolean needRight, String msg) {
                notifyBlacklistFail(msg);
            }
        });
        //评论点赞
        viewModel.commentOpinionResult.observe(owner, new BaseHttpObserver<Integer>() {
            // Comment opinions get their own callbacks, unlike likeOrNot results, which share
            // onLikeSuccess with post likes.
            @Override
            public void onSuccess(Integer targetId) {
                notifyCommentLikeSuccess(targetId);
            }

            @Override
            public void onError(boolean needRight, String msg) {
                notifyCommentLikeFail(msg);
            }
        });
    }
}
