package app.data.repository;

import app.net.result.ApiService;
import app.base.executor.AppExecutors;
import j.b.d_2;
import l.a.a;

/**
 * Builds WheelRepository from an executors provider and an api provider. It caches no instance.
 */
public final class WheelRepositoryFactory implements d_2<WheelRepository> {
    public final a<AppExecutors> executorsProvider;
    public final a<ApiService> apiProvider;

    public WheelRepositoryFactory(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static WheelRepositoryFactory create(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        return new WheelRepositoryFactory(executorsProvider, apiProvider);
    }

    /**
     * Direct construction path. The argument order is executors, then api.
     */
    public static WheelRepository newInstance(AppExecutors executors, ApiService api) {
        return new WheelRepository(executors, api);
    }

    @Override
    public WheelRepository get() {
        // Each call reads both providers and returns a new WheelRepository.
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
