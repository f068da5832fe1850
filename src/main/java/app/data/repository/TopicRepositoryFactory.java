/*
 * Dagger Factory for TopicRepository; get() reads both providers on each call and passes the
 * values to newInstance.
 */
package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TopicRepositoryFactory implements Factory<TopicRepository> {
    public final Provider<AppExecutors> executorsProvider;
    public final Provider<ApiService> apiProvider;

    public TopicRepositoryFactory(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static TopicRepositoryFactory create(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        return new TopicRepositoryFactory(executorsProvider, apiProvider);
    }

    /**
     * Builds a repository from ready instances without going through any provider.
     */
    public static TopicRepository newInstance(AppExecutors executors, ApiService api) {
        return new TopicRepository(executors, api);
    }

    @Override
    public TopicRepository get() {
        // Returns a new TopicRepository on every call, so no instance is shared at this level.
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
