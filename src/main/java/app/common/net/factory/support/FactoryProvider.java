package app.common.net.factory.support;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** The Rx2 call adapter for ApiService methods returning Single/Observable. */
public final class FactoryProvider {
    private FactoryProvider() {
    }

    public static CallAdapter.Factory create() {
        return RxJava2CallAdapterFactory.create();
    }
}
