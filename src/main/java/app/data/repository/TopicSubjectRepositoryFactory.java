package app.data.repository;

import app.net.result.ApiService;
import app.base.executor.AppExecutors;
import j.b.d_2;
import l.a.a;

/**
 * Builds TopicSubjectRepository from an executors provider and an api provider. It holds no
 * repository itself.
 */
public final class TopicSubjectRepositoryFactory implements d_2<TopicSubjectRepository> {
    public final a<AppExecutors> executorsProvider;
    public final a<ApiService> apiProvider;

    public TopicSubjectRepositoryFactory(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static TopicSubjectRepositoryFactory create(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        return new TopicSubjectRepositoryFactory(executorsProvider, apiProvider);
    }

    /**
     * Builds a repository directly, without providers. Executors come first, then api.
     */
    public static TopicSubjectRepository newInstance(AppExecutors executors, ApiService api) {
        return new TopicSubjectRepository(executors, api);
    }

    @Override
    public TopicSubjectRepository get() {
        // Each get() queries both providers again and returns a new repository.
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
