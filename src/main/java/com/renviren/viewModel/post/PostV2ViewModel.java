/*
 * Holds the state of a post editor for two kinds of post chosen by type: type 2 checks the first
 * picked media's duration and saves drafts with title and content, while any other type saves a
 * subject text with its pictures. Media chosen in the picker arrive in onResult and are posted to
 * pendingMedia. The confirmed list lives in resources and is changed through addResource,
 * removeResource, replaceResources and setCoverUrl. selectedFlags keeps bit 1 for a non-empty
 * title and bit 2 for selected media, updated by titleWatcher and updateMediaCount. Drafts are
 * saved and restored through PostingManager and topic history through CircleHistoryDb, while
 * server calls go through request LiveData that switchMap hands to PublishRepository.
 */
package com.renviren.viewModel.post;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.ui.bean.post.ResourceBean;
import com.renviren.ui.bean.post.SaveUploadEntity;
import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.circle.CircleHistoryPostBean;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.search.SearchResultData;
import com.xy51.libcommon.moduler.livedatabus.BusMutableLiveData;
import com.xy51.librepository.api.Resource;

import app.common.util.ToastUtils;
import app.dao.CircleHistoryDb;
import app.data.repository.PublishRepository;
import app.common.support.text.TextWatcherAdapter;
import app.client.feature.module.post.PostingManager;
import app.ui.misc.StringUtil2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PostV2ViewModel extends BaseViewModel implements OnResultCallbackListener<LocalMedia> {

    public PublishRepository repository;

    public ObservableField<Integer> type = new ObservableField<>();

    public BusMutableLiveData<Integer> originalStatus = new BusMutableLiveData<>();

    /**
     *  图文专题
     */
    public MutableLiveData<String> subject = new MutableLiveData<>();

    public MutableLiveData<String> textContent = new MutableLiveData<>();

    /**
     * 视频作品标题
     */
    public MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * 位标记：1 标题已填写，2 已选择资源
     */
    public BusMutableLiveData<Integer> selectedFlags = new BusMutableLiveData<>();

    public volatile BusMutableLiveData<List<ResourceBean>> pendingMedia = new BusMutableLiveData<>();

    public volatile MutableLiveData<List<ResourceBean>> resources = new MutableLiveData<>();

    public volatile BusMutableLiveData<SaveUploadEntity> restoredDraft = new BusMutableLiveData<>();
    
    /**
     * Keeps bit 1 of selectedFlags in step with the title field: it is set when the field has text
     * and cleared when the field is empty.
     */
    public TextWatcher titleWatcher = new TextWatcherAdapter(){
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (TextUtils.isEmpty(text)) {
                clearFlag(1);
            }else{
                setFlag(1);
            }
        }
    };

    public volatile BusMutableLiveData<List<CircleHistoryPostBean>> historyList = new BusMutableLiveData<>();

    public BusMutableLiveData<String> tagText = new BusMutableLiveData<>();

    public TextWatcher tagWatcher = new TextWatcherAdapter(){
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            String itemText = tagText.getValue();
            // An emptied field posts "" once; if tagText is already empty, nothing is posted.
            if (TextUtils.isEmpty(text)) {

                if (TextUtils.isEmpty(itemText)) {
                //返回，避免重复发送 Message
                    return;
                }
                tagText.postValue("");
                return;
            }
            // tag 命名和 输入一致，不发送
            if (itemText != null && itemText.equals(text)) {
                return;
            }
            // A null result from stripSpecialChars is posted as "", never as null.
            String filtered = StringUtil2.stripSpecialChars(text);
            if (null == filtered) {
                filtered = "";
            }
            tagText.postValue(filtered);
        }
    };

    /**
     * 作品信息
     */
    public MutableLiveData<Map<String,Object>> uploadRequest = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Object>>> uploadResult = Transformations.switchMap(uploadRequest,r -> repository.uploadPublishFile(r));

    /**
     * 获取标签
     */
    public MutableLiveData<Map<String,Object>> tagsRequest = new MutableLiveData<>();
    public LiveData<?> tagsResult;

    public MutableLiveData<Map<String,Object>> searchRequest = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<SearchResultData>>> searchResult = Transformations.switchMap(searchRequest,params -> repository.searchResults(params));

    public MutableLiveData<Map<String,Object>> joinedCirclesRequest = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<CircleInfo>>>> joinedCircles = Transformations.switchMap(joinedCirclesRequest,params -> repository.fetchJoinedCircles(params));


    public MutableLiveData<Map<String,Object>> totalRequest = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Integer>>> totalResult = Transformations.switchMap(totalRequest,params -> repository.fetchTotal(params));

    public PostV2ViewModel() {
        // tagsResult is assigned here rather than at its declaration; field initializers have
        // already run, so tagsRequest exists at this point.
        tagsResult = Transformations.switchMap(tagsRequest,params -> repository.fetchTags(params));
    }

    public void setOriginalStatus(int status) {
        //避免重复设置引起通知
        if (originalStatus.getValue() != null && originalStatus.getValue() == status) {
            return;
        }
        originalStatus.postValue(status);
    }

    public void setSelectedFlags(int flags) {
        //注意：这里可能接收到的反复数据，避免这个回调被触发多次
        if (selectedFlags.getValue() != null && selectedFlags.getValue() == flags) {
            //相等的时候直接返回
            return;
        }
        this.selectedFlags.postValue(flags);
    }

    public final void clearFlag(int flag) {
        Integer itemFlags = this.selectedFlags.getValue();
        if (itemFlags == null) {
            return;
        }
        if (!hasFlag(itemFlags, flag)) {
            return;
        }
        // Clears only the given bits: flags 3 with flag 1 posts 2 (binary 11 & ~01 = 10).
        selectedFlags.postValue((~flag) & itemFlags);
    }

    public void setFlag(int flag) {
        Integer itemFlags = this.selectedFlags.getValue();
        if (itemFlags == null) {
            // With no value yet, the flag becomes the whole value: setFlag(2) on null posts 2.
            setSelectedFlags(flag);
            return;
        }
        if (hasFlag(itemFlags, flag)) {
            return;
        }
        // Adds the bits: flags 1 with flag 2 posts 3; a flag that is already present returns above
        // without posting.
        selectedFlags.postValue(flag | itemFlags);
    }

    public void updateMediaCount(int count) {
        // Zero or negative counts clear bit 2; a count of 1 or more sets it.
        if (count < 1) {
            clearFlag(2);
            return;
        }
        setFlag(2);
    }

    /**
     * 处理选择图片的逻辑
     *
     * @param result 结果
     */
    @Override
    public void onResult(List<LocalMedia> result) {
        if (result == null) {
            return;
        }
        if (result.isEmpty()) {
            return;
        }
        List<ResourceBean> rr = new ArrayList<>();
        for (LocalMedia resource : result) {
            if (resource == null) {
                continue;
            }
            //确保 uuid 不重复
            ResourceBean beanItem = new ResourceBean().copyData(resource);
            // A random UUID plus the media id gives each bean a distinct key, even when the same
            // media is picked twice.
            String randomKey = String.valueOf(UUID.randomUUID()) + resource.getId();
            beanItem.setUuid(randomKey);
            rr.add(beanItem);
        }
        updateMediaCount(result.size());
        // type must hold a value here, since its Integer is unboxed for the comparison; any type
        // other than 2 skips the duration check.
        if (!(type.get() == 2)) {
            pendingMedia.postValue(rr);
            return;
        }
        LocalMedia firstMedia = result.get(0);
        if (null == firstMedia) {
            return;
        }
        // Only the first media is checked, and integer division truncates: 4999 gives 4 and is
        // rejected, 5000 gives 5 and passes, and 300999 gives 300 and passes.
        long duration = firstMedia.getDuration() / 1000;
        if (duration > 300) {
            ToastUtils.show("\u89c6\u9891\u65f6\u957f\u5df2\u8d85\u8fc75\u5206\u949f\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            return;
        } else if (duration < 5) {
            ToastUtils.show("\u89c6\u9891\u65f6\u957f\u5c0f\u4e8e5\u79d2\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            return;
        }
        pendingMedia.postValue(rr);
    }

    @Override
    public void onCancel() {
    }

    /**
     *
     * @param title 作品标题
     * @param content 作品内容
     * @param subject 视频时的专题
     * @return true 可以执行下一步
     */
    public boolean hasContent(String title, String content, String subject) {
        List<ResourceBean> ll = resources.getValue();
        boolean hasSelect = ll != null && !ll.isEmpty();

        // For type 2, content, subject or any selected resource is enough; for other types, a
        // title or a resource is needed.
        if (type.get() == 2) {
            return !TextUtils.isEmpty(content)
                    || !TextUtils.isEmpty(subject)
                            || hasSelect;
        }
        return !TextUtils.isEmpty(title)
                || hasSelect;
    }

    /**
     * 替换首个资源的封面地址。
     *
     * @param coverUrl 远程地址
     */
    public void setCoverUrl(String coverUrl) {
        List<ResourceBean> resourceBeans = resources.getValue();
        // Keeps only the first resource: a list of three beans becomes a list holding just the
        // first, now carrying coverUrl; the same list object is cleared, refilled and set again.
        if(resourceBeans == null || resourceBeans.isEmpty()) return;
        ResourceBean tempV = resourceBeans.get(0);
        if (tempV == null) {
            return;
        }
        tempV.setCoverUrl(coverUrl);

        resourceBeans.clear();
        resourceBeans.add(tempV);
        resources.setValue(resourceBeans);
    }

    /**
     * 替换现有资源列表
     *
     * @param images 资源列表
     */
    public void replaceResources(List<ResourceBean> images) {
        if (images == null) {
            return;
        }
        // Copies into a new list, so the value held by resources is not the caller's list object;
        // the beans themselves are shared.
        List<ResourceBean> rs = new ArrayList<>();
        rs.addAll(images);
        resources.setValue(rs);
    }

    public void setTitleAndContent(String title, String content) {
        //标题和内容需要限制字符数量
        if (TextUtils.isEmpty(title)) {
            title = "";
        } else if (title.length() > 30) {
            title = title.substring(0, 30);
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        } else if (content.length() > 200) {
            content = content.substring(0, 200);
        }
        this.title.setValue(title);
        this.textContent.setValue(content);
    }

    public void loadHistory() {
        long userId = getUserId();
        // A negative user id, or a null or empty history, leaves historyList unchanged.
        if (userId < 0) {
            return;
        }
        List<CircleHistoryPostBean> saved = CircleHistoryDb.getByUserId(userId);
        if (saved == null) {
            return;
        }
        if (saved.isEmpty()) {
            return;
        }
        this.historyList.setValue(saved);
    }


    public void requestJoinedCircles() {
        long userId = getUserId();
        Map<String,Object> params = new HashMap<>();
        // currentUserId is added only for ids above 0; type is always 4.
        if(userId > 0){
            params.put("currentUserId",userId);
        }
        params.put("type",4);
        joinedCirclesRequest.setValue(params);
    }

    public void clearHistory() {
        int affectCount = CircleHistoryDb.deleteHistory(getUserId());
        // When deleteHistory returns -100, the shown list is kept; any other result replaces it
        // with an empty list.
        if (affectCount == -100) {
            return;
        }
        List<CircleHistoryPostBean> his = new ArrayList<>();
        this.historyList.setValue(his);
    }

    /**
     * 确保资源存在，同时避免重复添加
     * @param beanItem 资源
     */
    public void addResource(ResourceBean beanItem) {
        List<ResourceBean> value = resources.getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        // Duplicates are judged by ResourceBean's equals; a new bean is added to the current list
        // in place, and setValue notifies observers with that same list.
        if (value.contains(beanItem)) {
            return;
        }
        value.add(beanItem);
        resources.setValue(value);

    }

    public void removeResource(ResourceBean beanItem) {
        if(resources.getValue() == null) return;
        List<ResourceBean> vvalue = resources.getValue();
        if (vvalue.contains(beanItem)) {
            vvalue.remove(beanItem);
            resources.setValue(vvalue);
            // When the last resource is removed, bit 2 is cleared and PostingManager's saved topic
            // is dropped.
            if (vvalue.size() <= 0) {
                clearFlag(2);
                PostingManager.getInstance().clearSavedTopic();
            }
        }
        // Runs whether or not the bean was in the list, sending the bean's URL as an upload
        // request of type 2.
        uploadPicture(beanItem.getUrl());
    }

    public void requestSearch(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Map<String,Object> params = new HashMap<>();
        // Always asks for the first page of 20 results, with typeId 2.
        params.put("pageNum",1);
        params.put("pageSize",20);
        params.put("textContent",key);
        params.put("typeId",2);
        searchRequest.setValue(params);
    }

    public void submitPost(String title, String content, String subject, List<ResourceBean> ll) {
        List<ResourceBean> inputs = new ArrayList<>();
        //原有资源，保存
        List<ResourceBean> rt = resources.getValue();

        // A missing original status counts as 0.
        int state = originalStatus.getValue() == null ? 0 : originalStatus.getValue();
        if (type.get() == 2) {
            // Type 2 saves a draft only if a title, content or current resources exist, and saves
            // the resources as they are, without the filtering below.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && (rt == null || rt.isEmpty())) {
                return;
            }

            PostingManager.getInstance().saveDraftWithCover(rt, title,  content, state);
            return;
        }
        if(ll != null && !ll.isEmpty()){
           // From the passed list, items with isAdd() true are skipped and only items with upload
           // status 2 are kept; the result then replaces resources.
           for(ResourceBean item : ll){
               if(item.isAdd()) continue;
               if(item.getStatusUpload() == 2){
                   inputs.add(item);
               }
           }
            replaceResources(inputs);
        }else{
            // With no passed items, resources are emptied, and a draft is saved only if subject is
            // non-empty.
            replaceResources(inputs);
            if(TextUtils.isEmpty(subject)){
                return;
            }
        }
        PostingManager.getInstance().saveDraft(inputs, subject, state);
    }

    public void saveTopics(List<String> topics) {
        List<CircleHistoryPostBean> datas = new ArrayList<>();
        StringBuilder buffer = null;
        if (topics != null && !topics.isEmpty()) {
            buffer = new StringBuilder();
            int len = topics.size();
            for (int i = 0; i < len; i++) {
                String topic = topics.get(i);

                // Joins topics with commas and no trailing comma, so ["a","b","c"] gives "a,b,c";
                // each topic also becomes a history entry for the current user.
                if(i == len -1){
                    buffer.append(topic);
                }else{
                    buffer.append(topic).append(",");
                }
                CircleHistoryPostBean post = new CircleHistoryPostBean();
                post.setName(topic);
                post.setUserId(getUserId());
                datas.add(post);
            }
        }
        String bufferText = buffer == null ? "" : buffer.toString();
        List<ResourceBean> resourceBeans = resources.getValue();
        String resSnapJson = "";
        // The local variable type shadows the field, which is why the check below uses this.type.
        // Resources are serialised to JSON with Gson, or to "" when the list is null.
        Type type  = new TypeToken<List<ResourceBean>>(){}.getType();
        resSnapJson = resourceBeans == null ? "" : new Gson().toJson(resourceBeans,type);
        int state = originalStatus.getValue() == null ? 0 : originalStatus.getValue();
        if(this.type.get() == 2 ){
            String curTitle = title.getValue() == null ? "" : title.getValue();
            String curText = textContent.getValue() == null ? "" : textContent.getValue();
            requestTotalReprint(state,bufferText,curText,curTitle,resSnapJson);
        }else{
            // A picture post's text is what validatePublish put in textContent.
            String curSubject = textContent.getValue() == null ? "" : textContent.getValue();
            requestTotalOriginal(state,bufferText,curSubject,resSnapJson);
        }
        // Called even when no topics were given, in which case datas is an empty list.
        CircleHistoryDb.saveHistory(datas, getUserId());
    }

    public void restoreDraft() {
        String saved = PostingManager.getInstance().loadSavedTopic();
        if(TextUtils.isEmpty(saved)) return;
        SaveUploadEntity entity = new Gson().fromJson(saved,SaveUploadEntity.class);
        if(entity == null) return;
        // A draft saved for another post type is ignored.
        if(this.type.get() != entity.getType()) return;

        List<ResourceBean> resourceBeans = entity.getResourceBeans();
        int selectedCount = resourceBeans == null ? 0 : resourceBeans.size();
        int originalStatus = entity.getOriginalStatus();
        // Flags and status are restored before the list; resources are replaced only when the
        // draft has at least one bean, and then restoredDraft carries the whole entity to
        // observers.
        updateMediaCount(selectedCount);
        setOriginalStatus(originalStatus);
        if(selectedCount > 0){
            replaceResources(resourceBeans);
        }
        restoredDraft.postValue(entity);
    }

    public void uploadPicture(String src) {
        // A picture is sent by URL with type 2; uploadFile sends a path with type 1 and ignores
        // empty paths.
        requestUpload(2, "", src);
    }

    public void uploadFile(String file) {
        if (TextUtils.isEmpty(file)) {
            return;
        }
        requestUpload(1, file, "");
    }

    public void requestUpload(int type,String filePath,String picUrl){
        Map<String,Object> params = new HashMap<>();
        params.put("type",type);
        // An empty path or URL is left out of the map.
        if(!TextUtils.isEmpty(filePath)){
            params.put("file",filePath);
        }
        if(!TextUtils.isEmpty(picUrl)){
            params.put("picUrl",picUrl);
        }
        uploadRequest.setValue(params);
    }


    public void requestTotalReprint(int state,String subjects,String text,String title,String snapshot){
        // Reprint requests use type 2 and carry a title; original requests use type 1 and never a
        // title, because requestTotal drops the empty string.
        requestTotal(2,state,subjects,text,title,snapshot);
    }

    public void requestTotalOriginal(int state ,String subjects,String text, String snapshot){
        requestTotal(1,state,subjects,text,"",snapshot);
    }

    public void requestTotal(int type, int state, String subjects, String text, String title, String snapshot){
        long userId = getUserId();
        // Nothing is sent unless the user id is 0 or more; type, userId and originalReprint are
        // always present, and the other keys only when non-empty.
        if(userId < 0) return;

        Map<String,Object> uuidParams = new HashMap<>();
        uuidParams.put("userId",userId);
        uuidParams.put("type",type);
        uuidParams.put("originalReprint",state);
        if(!TextUtils.isEmpty(subjects)){
         uuidParams.put("subjectlist",subjects);
        }
        if(!TextUtils.isEmpty(text)){
           uuidParams.put("textContent",text);
        }
        if(!TextUtils.isEmpty(title)){
          uuidParams.put("title",title);
        }
        if(!TextUtils.isEmpty(snapshot)){
            uuidParams.put("urlInfos",snapshot);
        }
        totalRequest.setValue(uuidParams);
    }

    public static boolean hasFlag(int v, int flag) {
        // True if any bit of flag is set in v: hasFlag(3, 2) is true, hasFlag(1, 2) is false, and
        // flag 0 always gives false.
        return (flag & v) != 0;
    }
}
