/*
 * Runs RxJava countdown timers that ask the server to add points when they finish: one 900-second
 * reward timer (type 3) and one 300-second timer per bargain (type 7). Bargain timers are keyed by
 * the bargain id followed by the user id. The timers, requestIntegral and its callback share the
 * rewardReady and rewardGiven flags, the disposables container and the bargain map. A new reward
 * timer can start only after release has set disposables back to null. Server replies either
 * update the flags or remove the bargain entry.
 */
package app.readtime;

import android.content.Context;

import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.bean.ReadTimeBean;
import com.renviren.util.net.APIRequestHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadTimeManager {

    /**
     * Maps each flag (bargain id + user id) to the bean holding that timer's Disposable. Created
     * lazily as a synchronized map in startBargainTimer, so it is null until the first bargain
     * timer.
     */
    public volatile Map<String, ReadTimeBean> bargainTimers;

    /**
     * Holds the reward timer's subscription. While it is non-null, startRewardTimer will not start
     * a second timer.
     */
    public CompositeDisposable disposables;

    /**
     * rewardReady is set when either kind of timer completes and after any type-3 response.
     * rewardGiven becomes true only when a type-3 response carries status 1.
     */
    public boolean rewardReady = false, rewardGiven = false;

    /**
     * The instance is created when this holder class is first initialized, and the JVM makes that
     * initialization happen once.
     */
    public static class InstanceHolder {
        public static final ReadTimeManager INSTANCE = new ReadTimeManager();

        public static ReadTimeManager getInstance() {
            return INSTANCE;
        }
    }

    public static ReadTimeManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void onAttach(Context context) {

    }

    public void onDetach(Context context) {

    }

    /**
     * Cancels the reward timer and nulls the field so the next startRewardTimer builds a new one.
     * A second call returns at once.
     */
    public void release() {
        if (null == disposables) return;
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables.clear();
        disposables = null;
    }

    /**
     * Disposes every bargain timer and empties the map. The map object itself is kept.
     */
    public void clearBargains() {
        if (null != bargainTimers && bargainTimers.size() > 0) {
            // copy the keys first so entries can be removed while looping
            String[] flags = new String[bargainTimers.keySet().size()];
            bargainTimers.keySet().toArray(flags);
            for (String flag : flags) {
                ReadTimeBean readTimeBean = bargainTimers.get(flag);
                if (null != readTimeBean) {
                    Disposable disposable = readTimeBean.getDisposable();
                    if (null != disposable && !disposable.isDisposed()) {
                        disposable.dispose();
                        readTimeBean.setDisposable(null);
                    }
                }
                bargainTimers.remove(flag);
            }
        }
    }

    /**
     * If the reward is already ready, this asks the server straight away unless it was already
     * given. Otherwise it starts at most one 900-second timer. A completed timer still leaves
     * disposables non-null, so later calls go through the ready branch instead.
     */
    public void startRewardTimer() {
        if (rewardReady) {
            if (rewardGiven) return;
            requestIntegral(3, -1);
            return;
        }
        if (null != disposables) {
            return;
        }
        disposables = new CompositeDisposable();
        Observable.timer(900L, TimeUnit.SECONDS).subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registered so release can cancel the pending timer.
                disposables.add(d);
            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                rewardReady = true;
                requestIntegral(3, -1);
            }
        });
    }

    /**
     * Example: bid 42 with user id u7 gives the key "42u7". Starting the same bargain again
     * cancels its running timer and replaces its entry.
     */
    public void startBargainTimer(final int bid) {
        if (null == bargainTimers) {
            bargainTimers = Collections.synchronizedMap(new HashMap<>());
        }
        final String flag = String.valueOf(bid) + UserTokenManager.getInstance().getId();
        if (bargainTimers.containsKey(flag)) {
            cancelBargain(flag);
        }
        final ReadTimeBean bargainBean = new ReadTimeBean();
        bargainBean.setBargainId(bid);
        Observable.timer(300L, TimeUnit.SECONDS).subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs during subscribe, so the Disposable is in the bean before the
                // bean is put into the map.
                bargainBean.setDisposable(d);
            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // A finished bargain timer also marks the reward as ready.
                rewardReady = true;
                requestIntegral(7, bid);
            }
        });
        bargainTimers.put(flag, bargainBean);
    }

    /**
     * Setting false also clears rewardGiven, so the next cycle can be granted again.
     */
    public void setRewardReady(boolean flag) {
        rewardReady = flag;
        if (!flag) {
            rewardGiven = false;
        }
    }

    /**
     * Sends nothing when needUser() is true. The callback runs on an OkHttp thread and acts only
     * for types 3 and 7.
     */
    public final void requestIntegral(int type, int bargainId) {
        UserTokenManager tokenManager = UserTokenManager.getInstance();
        if (tokenManager.needUser()) {
            return;
        }
        APIRequestHelper.getInstance().startRequestAddIntegral(type, bargainId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure rewardReady is left unchanged, so a later startRewardTimer call with
                // the ready flag set sends the type-3 request again.
                if (type == 3) {
                    rewardGiven = false;
                } else if (type == 7) {
                    String flag = String.valueOf(bargainId) + UserTokenManager.getInstance().getId();
                    cancelBargain(flag);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (type == 3) {
                    // Only the envelope's status 1 means the award was made; else the next screen retries.
                    try {
                        rewardGiven = new JSONObject(body).optInt("status") == 1;
                    } catch (JSONException e) {
                        rewardGiven = false;
                    }
                    // Set whatever the status, so the next startRewardTimer goes straight to the
                    // ready branch.
                    rewardReady = true;
                } else if (type == 7) {
                    String flag = String.valueOf(bargainId) + UserTokenManager.getInstance().getId();
                    // The bargain entry is removed whatever the server answered.
                    cancelBargain(flag);
                }
            }
        });
    }

    /**
     * Does nothing for an unknown key or a null map. Otherwise it disposes the bean's timer and
     * removes the entry.
     */
    public final void cancelBargain(String key) {
        if (null != bargainTimers && bargainTimers.containsKey(key)) {
            ReadTimeBean readTimeBean = bargainTimers.get(key);
            if (null != readTimeBean) {
                Disposable disposable = readTimeBean.getDisposable();
                if (null != disposable) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                        readTimeBean.setDisposable(null);
                    }
                }
            }
            bargainTimers.remove(key);
        }
    }
}
