/*
 * Dagger Factory for RecommendRepository: it keeps a provider for each dependency and, in get(),
 * asks both for a value and builds a new repository from them.
 */
package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecommendRepositoryFactory implements Factory<RecommendRepository> {
    public final Provider<AppExecutors> executorsProvider;
    public final Provider<ApiService> apiProvider;

    public RecommendRepositoryFactory(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static RecommendRepositoryFactory create(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        return new RecommendRepositoryFactory(executorsProvider, apiProvider);
    }

    /**
     * Bypasses the providers, for callers that already hold an AppExecutors and an ApiService.
     */
    public static RecommendRepository newInstance(AppExecutors executors, ApiService api) {
        return new RecommendRepository(executors, api);
    }

    @Override
    public RecommendRepository get() {
        // Every call returns a newly constructed repository; whether the dependencies are shared
        // depends on the providers.
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
