package app.common.net.factory;

import androidx.lifecycle.LiveData;

import app.net.result.Result;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Call adapter for ApiService methods returning {@code LiveData<Result<T>>}: the call starts when the
 * LiveData first gets an active observer and posts Result.fromResponse or Result.fromThrowable.
 */
public class RetrofitFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != Result.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold Result<T>");
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<>(bodyType);
    }

    static final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<Result<R>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<Result<R>> adapt(final Call<R> call) {
            return new LiveData<Result<R>>() {
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> c, Response<R> response) {
                                postValue(Result.fromResponse(response));
                            }

                            @Override
                            public void onFailure(Call<R> c, Throwable t) {
                                postValue(Result.fromThrowable(t));
                            }
                        });
                    }
                }
            };
        }
    }
}
