/*
 * Dagger Factory for MaterialRepository2: it holds a provider for each dependency, and get() pulls
 * an AppExecutors and an ApiService from them on every call.
 */
package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MaterialRepositoryFactory2 implements Factory<MaterialRepository2> {
    public final Provider<AppExecutors> executorsProvider;
    public final Provider<ApiService> apiProvider;

    public MaterialRepositoryFactory2(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static MaterialRepositoryFactory2 create(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        return new MaterialRepositoryFactory2(executorsProvider, apiProvider);
    }

    /**
     * Static path that skips the providers, so callers holding ready instances can build a
     * repository directly.
     */
    public static MaterialRepository2 newInstance(AppExecutors executors, ApiService api) {
        return new MaterialRepository2(executors, api);
    }

    @Override
    public MaterialRepository2 get() {
        // Each call constructs a new repository; whether the two dependencies are shared between
        // repositories depends only on the providers.
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
