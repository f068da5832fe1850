/*
 * Merges one local database source and one network call into a single LiveData of Resource. The
 * constructor emits loading, reads loadFromDb() once and asks shouldFetch(). On no, database
 * values stream out as success; on yes, fetchFromNetwork() runs createCall() and emits database
 * values as loading until it answers. A SuccessResult is processed and saved on the disk executor,
 * then re-read from the database on the main thread. An EmptyResult is re-read directly, and an
 * ErrorResult becomes a message published with the current database data.
 */
package app.net.result;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.tools.ValueLiveData;

import app.core.common.AppExecutors;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import me.jessyan.autosize.utils.LogUtils;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    public MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    public AppExecutors appExecutors;
    /**
     * Starts as a LiveData holding null and is replaced with a new one holding the processed
     * response after each successful fetch. A reference taken from getCache() earlier never sees
     * that new value.
     */
    public LiveData<RequestType> cache = ValueLiveData.create(null);

    /**
     * 本地资源缓存
     */
    public LiveData<RequestType> getCache() {
        return cache;
    }

    /**
     * Calls abstract loadFromDb() from the superclass constructor, so a subclass's own field
     * initializers have not run yet at that point.
     */
    @MainThread
    public NetworkBoundResource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        result.setValue(Resource.loading(null));
        LiveData<ResultType> dbSource = loadFromDb();
        // Only the first database value decides the path. Removing the source at once stops later
        // database changes from calling shouldFetch() again.
        result.addSource(dbSource, data -> {
            result.removeSource(dbSource);
            //noinspection ConstantConditions
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                // Re-adding dbSource delivers its current value at once, so success is emitted
                // with the data shouldFetch() just saw, and again on every later change.
                result.addSource(dbSource, newData -> setResult(Resource.success(newData)));
            }
        });
    }

    /**
     * 保存请求的数据到数据库
     */
    public abstract void saveCallResult(RequestType item);

    /**
     * 决定是否从网络读取数据
     */
    @MainThread
    public abstract boolean shouldFetch(ResultType data);

    /**
     * The default just unwraps the body. An override can reshape it before saveCallResult(); it
     * runs on the disk executor.
     */
    @WorkerThread
    public RequestType processResponse(SuccessResult<RequestType> response) {
        return response.getData();
    }

    @MainThread
    public abstract LiveData<ResultType> loadFromDb();

    @MainThread
    public abstract LiveData<Result<RequestType>> createCall();

    @MainThread
    public final void setResult(Resource<ResultType> newValue) {
        // Compares references, not equals(), so only the very same Resource object is skipped; an
        // equal but new one is still emitted.
        if (result.getValue() != newValue) {
            result.setValue(newValue);
        }
    }

    public final void fetchFromNetwork(final LiveData<ResultType> dbSource) {

        LogUtils.d("fetchFromNetwork");
        // The call's LiveData is observed only until its first value arrives.
        LiveData<Result<RequestType>> apiResponse = createCall();
        // 开始fetch，loading数据
        result.addSource(dbSource, newData -> setResult(Resource.loading(newData)));

        // While the call is pending, each database change re-emits loading with that data. The
        // first response removes both sources, so later values from either are ignored.
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            result.removeSource(dbSource);

            if (response instanceof SuccessResult) {
                // processResponse and saveCallResult are worker-thread methods, so they run on
                // diskIO(). The addSource call then returns to mainThread(), because
                // MediatorLiveData must be changed on the main thread.
                appExecutors.diskIO().execute(() -> {
                    RequestType resultType = processResponse((SuccessResult<RequestType>) response);
                    saveCallResult(resultType);
                    appExecutors.mainThread().execute(() -> {
                        cache = ValueLiveData.create(resultType);
                        // Observes a fresh loadFromDb() rather than dbSource, so the emitted
                        // success reflects what saveCallResult() just wrote.
                        result.addSource(loadFromDb(), newData -> setResult(Resource.success(newData)));
                    });
                });

            } else if (response instanceof EmptyResult) {
                // An empty body leaves nothing to save, so the database is simply re-read and
                // published as success.
                appExecutors.mainThread().execute(() ->
                        result.addSource(loadFromDb(), newData ->
                                setResult(Resource.success(newData)))
                );

            } else if (response instanceof ErrorResult) {
                /**
                 * 网络异常统一处理
                 */
                result.addSource(dbSource, newData -> {
                    // When isHandle is true, the failure is a connectivity one published as
                    // errorNetwork; when false, the failure is a server, parse or code error
                    // published as error.
                    boolean isHandle = true;
                    ErrorResult<RequestType> errorResult = (ErrorResult<RequestType>) response;
                    String errorMessage = "网络连接异常，请检查您的网络状态，稍后重试！";
                    Throwable throwable = errorResult.getCause();
                    // A null cause is what Result.fromResponse gives for a failed HTTP status, so
                    // the server's text is shown as it is.
                    if (throwable == null) {
                        isHandle = false;
                        errorMessage = errorResult.getMessage();
                    } else {
                        if (throwable instanceof HttpException) {
                            HttpException httpException = (HttpException) throwable;
                            try {
                                // The error body becomes the message. If reading it throws
                                // IOException, that exception's message is used instead.
                                errorMessage = httpException.response().errorBody().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                                errorMessage = e.getMessage();
                            }
                        } else if (throwable instanceof SocketTimeoutException) {
                            // Timeouts, refused connections, unknown hosts and certificate
                            // failures keep isHandle true. For example, a SocketTimeoutException
                            // yields the timeout text and Resource.errorNetwork(text, newData).
                            errorMessage = "网络连接超时，请检查您的网络状态，稍后重试！";
                        } else if (throwable instanceof ConnectException) {
                            errorMessage = "网络连接异常，请检查您的网络状态，稍后重试！";
                        } else if (throwable instanceof ConnectTimeoutException) {
                            errorMessage = "网络连接超时，请检查您的网络状态，稍后重试！";
                        } else if (throwable instanceof UnknownHostException) {
                            errorMessage = "网络连接异常，请检查您的网络状态，稍后重试！";
                        } else if (throwable instanceof SSLHandshakeException) {
                            errorMessage = "证书验证失败";
                        } else if (throwable instanceof NullPointerException) {
                            errorMessage = "空指针异常";
                            // Clearing isHandle here and in the branches below separates code and
                            // parse errors from connectivity failures.
                            isHandle = false;
                        } else if (throwable instanceof ClassCastException) {
                            errorMessage = "类型转换错误";
                            isHandle = false;
                        } else if (throwable instanceof JsonParseException
                                || throwable instanceof JSONException
                                || throwable instanceof JsonSerializer
                                || throwable instanceof NotSerializableException
                                || throwable instanceof ParseException) {
                            errorMessage = "解析错误";
                            isHandle = false;
                        } else if (throwable instanceof IllegalStateException) {
                            errorMessage = throwable.getMessage();
                            isHandle = false;
                        } else {
                            errorMessage = "未知错误";
                            isHandle = false;
                        }
                    }

                    // Both variants carry newData, the latest database value, so cached content
                    // can stay on screen beside the error.
                    if (isHandle) {
                        setResult(Resource.errorNetwork(errorMessage, newData));
                    } else {
                        setResult(Resource.error(errorMessage, newData));
                    }
                });
            }
        });
    }

    public LiveData<Resource<ResultType>> getResult() {
        return result;
    }
}
