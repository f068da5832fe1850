/*
 * Dagger Factory for WheelRepository; get() reads both providers on each call and passes the
 * values to newInstance.
 */
package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WheelRepositoryFactory implements Factory<WheelRepository> {
    public final Provider<AppExecutors> executorsProvider;
    public final Provider<ApiService> apiProvider;

    public WheelRepositoryFactory(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static WheelRepositoryFactory create(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        return new WheelRepositoryFactory(executorsProvider, apiProvider);
    }

    /**
     * Constructs a repository from ready instances without using any provider.
     */
    public static WheelRepository newInstance(AppExecutors executors, ApiService api) {
        return new WheelRepository(executors, api);
    }

    @Override
    public WheelRepository get() {
        // Returns a new WheelRepository on every call; sharing of dependencies is left to the
        // providers.
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
