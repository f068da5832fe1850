/*
 * Exposes eleven independent request channels, each a MutableLiveData trigger holding a parameter
 * map plus a switchMap result that calls one repository method. A public method builds the map and
 * sets its trigger, and observers of the matching result then receive the repository's LiveData
 * for that request. idResult, userNumIdResult and idOpResult all call repository.operate, but each
 * has its own trigger, so a request is seen only by the result tied to the trigger that was set.
 * Each switchMap follows only the latest request on its trigger.
 */
package com.xy51.librepository.viewModel.user;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.ResponseDownloadBefore;
import com.xy51.librepository.api.Resource;

import lib.core.data.repository.UserOptRepository;

import java.util.HashMap;
import java.util.Map;

public class UserOptViewModel extends BaseViewModel {

    /**
     * Read inside every switchMap function, so it must be assigned before any trigger value
     * reaches an actively observed result.
     */
    public UserOptRepository repository;

    public MutableLiveData<Map<String, Object>> userNumTrigger = new MutableLiveData<>();
    /**
     * As with every result here, switchMap calls the repository only while this LiveData has an
     * active observer and drops the previous source when userNumTrigger changes.
     */
    public LiveData<Resource<BaseResult<Integer>>> userNumResult = Transformations.switchMap(userNumTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Integer>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Integer>>> apply(Map<String, Object> input) {
            return repository.userNumAction(input);
        }
    });

    public MutableLiveData<Map<String, Object>> idTrigger = new MutableLiveData<>();
    /**
     * Written by updateId; shares repository.operate with userNumIdResult and idOpResult but
     * receives only updateId's requests.
     */
    public LiveData<Resource<BaseResult<Integer>>> idResult = Transformations.switchMap(idTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Integer>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Integer>>> apply(Map<String, Object> input) {
            return repository.operate(input);
        }
    });

    public MutableLiveData<Map<String, Object>> postingTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Integer>>> postingResult = Transformations.switchMap(postingTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Integer>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Integer>>> apply(Map<String, Object> input) {
            return repository.operatePosting(input);
        }
    });

    public MutableLiveData<Map<String, Object>> commentTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Integer>>> commentResult = Transformations.switchMap(commentTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Integer>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Integer>>> apply(Map<String, Object> input) {
            return repository.operateComment(input);
        }
    });

    public MutableLiveData<Map<String, Object>> subjectTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Integer>>> subjectResult = Transformations.switchMap(subjectTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Integer>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Integer>>> apply(Map<String, Object> input) {
            return repository.operateSubject(input);
        }
    });

    public MutableLiveData<Map<String, Object>> authorTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Integer>>> authorResult = Transformations.switchMap(authorTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Integer>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Integer>>> apply(Map<String, Object> input) {
            return repository.operateAuthor(input);
        }
    });

    public MutableLiveData<Map<String, Object>> userNumIdTrigger = new MutableLiveData<>();
    /**
     * Written by updateUserNum, which identifies the caller by userNum rather than userId.
     */
    public LiveData<Resource<BaseResult<Integer>>> userNumIdResult = Transformations.switchMap(userNumIdTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Integer>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Integer>>> apply(Map<String, Object> input) {
            return repository.operate(input);
        }
    });

    public MutableLiveData<Map<String, Object>> idOpTrigger = new MutableLiveData<>();
    /**
     * Written by updateIdOperation, whose map may omit both userId and id.
     */
    public LiveData<Resource<BaseResult<Integer>>> idOpResult = Transformations.switchMap(idOpTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Integer>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Integer>>> apply(Map<String, Object> input) {
            return repository.operate(input);
        }
    });

    public MutableLiveData<Map<String, Object>> downloadBeforeTrigger = new MutableLiveData<>();
    /**
     * Written by queryDownloadBefore; this is the only result whose payload is a
     * ResponseDownloadBefore.
     */
    public LiveData<Resource<BaseResult<ResponseDownloadBefore>>> downloadBeforeResult = Transformations.switchMap(downloadBeforeTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<ResponseDownloadBefore>>>>() {
        @Override
        public LiveData<Resource<BaseResult<ResponseDownloadBefore>>> apply(Map<String, Object> input) {
            return repository.downloadBefore(input);
        }
    });

    public MutableLiveData<Map<String, Object>> blacklistTrigger = new MutableLiveData<>();
    /**
     * Written by blockUser, which sends the acting user and the user being added.
     */
    public LiveData<Resource<BaseResult<Object>>> blacklistResult = Transformations.switchMap(blacklistTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Object>>> apply(Map<String, Object> input) {
            return repository.addToBlacklist(input);
        }
    });

    public MutableLiveData<Map<String, Object>> replyTrigger = new MutableLiveData<>();
    /**
     * Fed by submitReply, although the repository method it calls is submitComment.
     */
    public LiveData<Resource<BaseResult<Object>>> replyResult = Transformations.switchMap(replyTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Object>>> apply(Map<String, Object> input) {
            return repository.submitComment(input);
        }
    });

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        userNumResult.removeObservers(owner);
        idResult.removeObservers(owner);
        postingResult.removeObservers(owner);
        commentResult.removeObservers(owner);
        subjectResult.removeObservers(owner);
        userNumIdResult.removeObservers(owner);
        idOpResult.removeObservers(owner);
        downloadBeforeResult.removeObservers(owner);
        replyResult.removeObservers(owner);
        authorResult.removeObservers(owner);
    }

    /**
     * userNum, id and type go in unchanged, with id and type as Integers rather than strings.
     */
    public void updateUserNumAction(String userNum, int id, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("userNum", userNum);
        params.put("id", id);
        params.put("type", type);
        userNumTrigger.setValue(params);
    }

    public void updateId(long userId, int id, boolean isPlus) {
        // isPlus selects 1, otherwise 3. id and operaType are sent as strings while userId stays a
        // Long, e.g. id 42 with isPlus false sends id "42" and operaType "3".
        int type = isPlus ? 1 : 3;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("id", String.valueOf(id));
        params.put("operaType", String.valueOf(type));
        idTrigger.setValue(params);
    }

    public void updatePosting(long userId, int postingId, boolean isPlus) {
        // The same 1-or-3 choice as updateId, but the key is type and postingId is sent as an
        // Integer.
        int type = isPlus ? 1 : 3;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("postingId", postingId);
        params.put("type", String.valueOf(type));
        postingTrigger.setValue(params);
    }

    public void updateComment(long userId, int commentId, boolean isPlus) {
        // Here the alternative to 1 is 2, not 3, so isPlus false sends operaType "2".
        int type = isPlus ? 1 : 2;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("commentId", commentId);
        params.put("operaType", String.valueOf(type));
        commentTrigger.setValue(params);
    }

    public void updateSubject(long userId, int subjectId, boolean isPlus) {
        // 1 or 2 under the key type, with subjectId left as an Integer.
        int type = isPlus ? 1 : 2;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("subjectId", subjectId);
        params.put("type", String.valueOf(type));
        subjectTrigger.setValue(params);
    }

    public void updateAuthor(long userId, long authorUserId, boolean isPlus) {
        // authorUserId stays a long; type is 1 or 2 as a string.
        int type = isPlus ? 1 : 2;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("authorUserId", authorUserId);
        params.put("type", String.valueOf(type));
        authorTrigger.setValue(params);
    }

    public void updateUserNum(String userNum, int id, int operaType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userNum", userNum);
        // With operaType 6 the id key is omitted entirely. Any other value sends id as a string,
        // e.g. id 9 with operaType 2 sends id "9".
        if(operaType != 6) {
            params.put("id", String.valueOf(id));
        }
        params.put("operaType", String.valueOf(operaType));
        userNumIdTrigger.setValue(params);
    }

    public void updateIdOperation(long userId, int id, int operaType) {
        Map<String, Object> params = new HashMap<>();
        // userId is included only when positive, and id is dropped when operaType is 5. So
        // updateIdOperation(0, 7, 5) posts a map holding only operaType "5".
        if(userId > 0) {
            params.put("userId", userId);
        }
        if(operaType != 5) {
            params.put("id", String.valueOf(id));
        }
        params.put("operaType", String.valueOf(operaType));
        idOpTrigger.setValue(params);
    }

    public void queryDownloadBefore(String userNum, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("userNum", userNum);
        // id is converted to a string; userNum is sent as given, even when null.
        params.put("id", String.valueOf(id));
        downloadBeforeTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<Integer>>> getIdOpResult() {
        return idOpResult;
    }

    public void blockUser(long userId, long userIdInBlack) {
        Map<String, Object> params = new HashMap<>();
        // Both ids stay longs; neither is checked for sign.
        params.put("userId", userId);
        params.put("userIdInBlack", userIdInBlack);
        blacklistTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<Object>>> getReplyResult() {
        return replyResult;
    }

    /**
     * @param commentId 评论对应id
     * @param replyTo 被回复者
     */
    public void submitReply(long userId, int parentId, int resourceId, int commentId, long replyTo, int replyFlag, String content, int parentCommentId) {
        // The parentId argument is sent under the key type, commentId under parentCommentId,
        // replyTo under atUserId and the parentCommentId argument under atCommentId. Each of the
        // last three is left out when negative, so passing -1 for any of them omits that key.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", parentId);
        params.put("resourceId", resourceId);
        if(commentId >= 0) {
            params.put("parentCommentId", commentId);
        }
        if(replyTo >= 0) {
            params.put("atUserId", replyTo);
        }
        if(parentCommentId >= 0) {
            params.put("atCommentId", parentCommentId);
        }
        // replyFlag and content are always included, whatever their values.
        params.put("replyCommentFlag", replyFlag);
        params.put("content", content);
        replyTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<Integer>>> getSubjectResult() {
        return subjectResult;
    }

    public LiveData<Resource<BaseResult<Integer>>> getUserNumIdResult() {
        return userNumIdResult;
    }

    public LiveData<Resource<BaseResult<Integer>>> getAuthorResult() {
        return authorResult;
    }

    public LiveData<Resource<BaseResult<Integer>>> getPostingResult() {
        return postingResult;
    }

    public LiveData<Resource<BaseResult<Integer>>> getCommentResult() {
        return commentResult;
    }

    public LiveData<Resource<BaseResult<Integer>>> getIdResult() {
        return idResult;
    }

    public LiveData<Resource<BaseResult<Integer>>> getUserNumResult() {
        return userNumResult;
    }

    public LiveData<Resource<BaseResult<ResponseDownloadBefore>>> getDownloadBeforeResult() {
        return downloadBeforeResult;
    }

    public LiveData<Resource<BaseResult<Object>>> getBlacklistResult() {
        return blacklistResult;
    }

}
