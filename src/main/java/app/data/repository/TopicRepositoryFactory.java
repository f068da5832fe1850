package app.data.repository;

import app.net.result.ApiService;
import app.base.executor.AppExecutors;
import j.b.d_2;
import l.a.a;

/**
 * Builds TopicRepository from an executors provider and an api provider. It caches no instance.
 */
public final class TopicRepositoryFactory implements d_2<TopicRepository> {
    public final a<AppExecutors> executorsProvider;
    public final a<ApiService> apiProvider;

    public TopicRepositoryFactory(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static TopicRepositoryFactory create(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        return new TopicRepositoryFactory(executorsProvider, apiProvider);
    }

    /**
     * Direct construction without providers, in the order executors then api.
     */
    public static TopicRepository newInstance(AppExecutors executors, ApiService api) {
        return new TopicRepository(executors, api);
    }

    @Override
    public TopicRepository get() {
        // Returns a new TopicRepository on every call.
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
