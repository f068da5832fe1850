/*
 * Wraps the creation, material, user-info and upload endpoints of ApiService. Each public method
 * builds a new anonymous NetworkBoundResource on the shared executors and returns its getResult()
 * LiveData. Only createCall differs between methods: most pass the caller's params map through as
 * is. uploadCover, uploadMaterial, uploadResource and uploadFile first read a local path from the
 * map and, when that file exists, attach it as an OkHttp multipart part. shouldFetch answers true
 * for any input. The params map is used by reference, and uploadCover removes keys from it, so the
 * caller sees that change.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CreateWorkList;
import com.xy51.libcommon.bean.creation.CreationDetailEntity;
import com.xy51.libcommon.bean.creation.CreationUserInfo;
import com.xy51.libcommon.bean.material.MaterialResources;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.librepository.api.Resource;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Creation, material and upload requests. Responses only reach observers: every saveCallResult is
 * empty and every loadFromDb returns getCache().
 */
public class CreationRepository {
    /**
     * Read when a createCall runs, not when the request method is called, so a replacement reaches
     * any request whose createCall runs after it.
     */
    public ApiService api;
    /**
     * Passed to each NetworkBoundResource constructor at the moment a request method is called.
     */
    public AppExecutors executors;

    /**
     * The order is api then executors, unlike CommentRepository and SearchRepository;
     * CreationRepositoryFactory.newInstance follows this order.
     */
    public CreationRepository(ApiService api, AppExecutors executors) {
        this.api = api;
        this.executors = executors;
    }

    /**
     * Sends params to getCreateWorkResource and exposes the reply as a BaseResult with an untyped
     * Object payload.
     */
    public LiveData<Resource<BaseResult<Object>>> submitCreation(Map<String, Object> params) {
        // A new resource is created on each call, so two calls with the same params give two
        // separate LiveData objects.
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(executors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                // Returns true for every input, including a null cached value, so this check never
                // depends on data.
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                // getCache() is inherited by the anonymous subclass, because this class declares
                // no such method.
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return api.getCreateWorkResource(params);
            }
        }.getResult();
    }

    //删除创作
    public LiveData<Resource<BaseResult<String>>> getStringValue(Map<String, Object> params) {
        // Calls deleteCreateWork; the String payload is the text carried in the returned
        // BaseResult.
        return new NetworkBoundResource<BaseResult<String>, BaseResult<String>>(executors) {
            @Override
            public void saveCallResult(BaseResult<String> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<String> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<String>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<String>>> createCall() {
                return api.deleteCreateWork(params);
            }
        }.getResult();
    }

    /**
     * The payload is a MaterialResources object from getSourceMaterialByMaterialTypeId, with
     * params sent unchanged.
     */
    public LiveData<Resource<BaseResult<MaterialResources>>> getMaterialResources(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<MaterialResources>, BaseResult<MaterialResources>>(executors) {
            @Override
            public void saveCallResult(BaseResult<MaterialResources> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<MaterialResources> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<MaterialResources>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<MaterialResources>>> createCall() {
                return api.getSourceMaterialByMaterialTypeId(params);
            }
        }.getResult();
    }

    //上传作品
    public LiveData<Resource<BaseResult<Object>>> uploadCover(Map<String, Object> params) {
        // Sends the remaining params plus an optional cover part and an optional map of request
        // bodies to createCreateWork.
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(executors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                // Stays null when "coverFile" is absent or names a path that does not exist;
                // createCreateWork then receives null as the part.
                okhttp3.MultipartBody.Part part = null;
                if (params.containsKey("coverFile")) {
                    // The value must be a String path. Another type throws ClassCastException, and
                    // a null value makes new File throw NullPointerException.
                    String file = (String) params.get("coverFile");
                    // A relative path is resolved against the process working directory, as
                    // java.io.File does.
                    File file1 = new File(file);
                    // Existence is checked when createCall runs; a missing file is skipped without
                    // any error being raised here.
                    if (file1.exists()) {
                        // Uses form field "coverFile" with the file name taken from the path. For
                        // example, "/sdcard/pic/cover.jpg" is sent as cover.jpg with media type
                        // multipart/form-data.
                        part = okhttp3.MultipartBody.Part.createFormData("coverFile", file1.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file1));
                    }
                }
                // Stays null unless "files" is present. A value that is not a Map throws
                // ClassCastException at the cast, but keys and values are not checked
                // there.
                Map<String, okhttp3.RequestBody> files = null;
                if (params.containsKey("files")) {
                    files = (Map<String, okhttp3.RequestBody>) params.get("files");
                }
                // Both keys are removed only after they are read, so the map passed on holds just
                // the plain parameters. The removal acts on the caller's own map, so a second call
                // with the same map sends neither the cover nor the files.
                params.remove("coverFile");
                params.remove("files");
                return api.createCreateWork(params, files, part);
            }
        }.getResult();
    }

    //获取创作作品详情
    public LiveData<Resource<BaseResult<CreationDetailEntity>>> getCreationDetail(Map<String, Object> params) {
        // Calls getCreateWorkResourceWithLikeNum; the payload is a CreationDetailEntity.
        return new NetworkBoundResource<BaseResult<CreationDetailEntity>, BaseResult<CreationDetailEntity>>(executors) {
            @Override
            public void saveCallResult(BaseResult<CreationDetailEntity> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<CreationDetailEntity> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<CreationDetailEntity>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<CreationDetailEntity>>> createCall() {
                return api.getCreateWorkResourceWithLikeNum(params);
            }
        }.getResult();
    }

    /**
     * Sends params unchanged to uploadDubbing.
     */
    public LiveData<Resource<BaseResult<Object>>> removeCreation(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(executors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                // The payload is an untyped Object, and no file part is built here, unlike the
                // upload methods in this class.
                return api.uploadDubbing(params);
            }
        }.getResult();
    }

    /**
     * Uses getMarketSourceMaterialTypes and yields a list of MaterialSource. Four methods in this
     * class share that payload type and differ only in endpoint.
     */
    public LiveData<Resource<BaseResult<List<MaterialSource>>>> getMaterialSources(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<List<MaterialSource>>, BaseResult<List<MaterialSource>>>(executors) {
            @Override
            public void saveCallResult(BaseResult<List<MaterialSource>> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<List<MaterialSource>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<MaterialSource>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<MaterialSource>>>> createCall() {
                return api.getMarketSourceMaterialTypes(params);
            }
        }.getResult();
    }


    //图片处理
    public LiveData<Resource<BaseResult<String>>> uploadMaterial(Map<String, Object> params) {
        // Whether a file accompanies the request is decided inside createCall, not when
        // uploadMaterial is called.
        return new NetworkBoundResource<BaseResult<String>, BaseResult<String>>(executors) {
            @Override
            public void saveCallResult(BaseResult<String> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<String> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<String>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<String>>> createCall() {
                // The key, not the file, picks the endpoint. With "file" present the call goes to
                // dealPicFile even when the file is missing and the part is null; without the key,
                // dealPic gets params only.
                if (params.containsKey("file")) {
                    // Same cast rules as the cover path: a non-String value throws
                    // ClassCastException, and a null value throws NullPointerException from new
                    // File.
                    String file = (String) params.get("file");
                    File file1 = new File(file);
                    okhttp3.MultipartBody.Part part = null;
                    if (file1.exists()) {
                        // The form field is named "file", and the body is read from file1 with
                        // media type multipart/form-data.
                        part = okhttp3.MultipartBody.Part.createFormData("file", file1.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file1));
                    }
                    // "file" is not removed, so the path string also stays in the params sent
                    // beside the part.
                    return api.dealPicFile(params, part);
                }
                return api.dealPic(params);
            }
        }.getResult();
    }

    //获取用户信息
    public LiveData<Resource<BaseResult<CreationUserInfo>>> getCreationUserInfo(Map<String, Object> params) {
        // Calls getUserInfoAndIsFollow; the payload is a CreationUserInfo.
        return new NetworkBoundResource<BaseResult<CreationUserInfo>, BaseResult<CreationUserInfo>>(executors) {
            @Override
            public void saveCallResult(BaseResult<CreationUserInfo> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<CreationUserInfo> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<CreationUserInfo>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<CreationUserInfo>>> createCall() {
                return api.getUserInfoAndIsFollow(params);
            }
        }.getResult();
    }

    /**
     * Passes params to operaDubbing and exposes the reply with an untyped Object payload.
     */
    public LiveData<Resource<BaseResult<Object>>> deleteCreation(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(executors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return api.operaDubbing(params);
            }
        }.getResult();
    }

    /**
     * Passes params to operaCreateWork and exposes the String payload of its reply.
     */
    public LiveData<Resource<BaseResult<String>>> getTokenValue(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<String>, BaseResult<String>>(executors) {
            @Override
            public void saveCallResult(BaseResult<String> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<String> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<String>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<String>>> createCall() {
                return api.operaCreateWork(params);
            }
        }.getResult();
    }


    // Sends the file as a multipart part when "file" is given, otherwise only the parameters
    public LiveData<Resource<BaseResult<String>>> uploadResource(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<String>, BaseResult<String>>(executors) {
            @Override
            public void saveCallResult(BaseResult<String> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<String> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<String>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<String>>> createCall() {
                // The key's presence, not the file's, selects uploadSourceMaterialFile. A path
                // that does not exist still takes this branch, with a null part.
                if (params.containsKey("file")) {
                    // A non-String value throws ClassCastException at this cast.
                    String paramPath = (String) params.get("file");
                    File file = new File(paramPath);
                    okhttp3.MultipartBody.Part part = null;
                    if (file.exists()) {
                        // For example, the path "/data/x/clip.mp4" becomes form field "file" with
                        // the file name clip.mp4.
                        part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file));
                    }
                    return api.uploadSourceMaterialFile(params, part);
                }
                // Without "file", only the parameter map is sent, to a different endpoint.
                return api.uploadSourceMaterial(params);
            }
        }.getResult();
    }

    /**
     * Calls getCreateWork; the payload is a CreateWorkList.
     */
    public LiveData<Resource<BaseResult<CreateWorkList>>> getWorkList(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<CreateWorkList>, BaseResult<CreateWorkList>>(executors) {
            @Override
            public void saveCallResult(BaseResult<CreateWorkList> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<CreateWorkList> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<CreateWorkList>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<CreateWorkList>>> createCall() {
                return api.getCreateWork(params);
            }
        }.getResult();
    }

    /**
     * Calls getThirdAndFourthSourceMaterialType, with the same list-of-MaterialSource payload as
     * getMaterialSources.
     */
    public LiveData<Resource<BaseResult<List<MaterialSource>>>> getMaterialHistory(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<List<MaterialSource>>, BaseResult<List<MaterialSource>>>(executors) {
            @Override
            public void saveCallResult(BaseResult<List<MaterialSource>> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<List<MaterialSource>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<MaterialSource>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<MaterialSource>>>> createCall() {
                return api.getThirdAndFourthSourceMaterialType(params);
            }
        }.getResult();
    }

    /**
     * Calls getSecondSourceMaterialType with params unchanged.
     */
    public LiveData<Resource<BaseResult<List<MaterialSource>>>> getMaterialList(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<List<MaterialSource>>, BaseResult<List<MaterialSource>>>(executors) {
            @Override
            public void saveCallResult(BaseResult<List<MaterialSource>> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<List<MaterialSource>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<MaterialSource>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<MaterialSource>>>> createCall() {
                return api.getSecondSourceMaterialType(params);
            }
        }.getResult();
    }

    /**
     * Calls getUserSourceMaterialTypeByFirstParentId with params unchanged.
     */
    public LiveData<Resource<BaseResult<List<MaterialSource>>>> getMaterialDetails(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<List<MaterialSource>>, BaseResult<List<MaterialSource>>>(executors) {
            @Override
            public void saveCallResult(BaseResult<List<MaterialSource>> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<List<MaterialSource>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<MaterialSource>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<MaterialSource>>>> createCall() {
                return api.getUserSourceMaterialTypeByFirstParentId(params);
            }
        }.getResult();
    }

    /**
     * Calls selfieAnime and exposes the String payload of its reply.
     */
    public LiveData<Resource<BaseResult<String>>> getShareLink(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<String>, BaseResult<String>>(executors) {
            @Override
            public void saveCallResult(BaseResult<String> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<String> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<String>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<String>>> createCall() {
                return api.selfieAnime(params);
            }
        }.getResult();
    }

    // The part stays null when "file" is missing or does not exist
    public LiveData<Resource<BaseResult<String>>> uploadFile(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<String>, BaseResult<String>>(executors) {
            @Override
            public void saveCallResult(BaseResult<String> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<String> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<String>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<String>>> createCall() {
                okhttp3.MultipartBody.Part part = null;
                if (params.containsKey("file")) {
                    String file = (String) params.get("file");
                    File file1 = new File(file);
                    if (file1.exists()) {
                        // For example, "/cache/cut.png" is sent in field "file" as cut.png.
                        part = okhttp3.MultipartBody.Part.createFormData("file", file1.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file1));
                    }
                }
                // processMattingPic is called in every case, with or without a part, and "file"
                // stays in params.
                return api.processMattingPic(params, part);
            }
        }.getResult();
    }
}
