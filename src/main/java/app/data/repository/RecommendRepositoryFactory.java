package app.data.repository;

import app.net.result.ApiService;
import app.base.executor.AppExecutors;
import j.b.d_2;
import l.a.a;

/**
 * Builds RecommendRepository from two providers. It holds no repository between calls.
 */
public final class RecommendRepositoryFactory implements d_2<RecommendRepository> {
    public final a<AppExecutors> executorsProvider;
    public final a<ApiService> apiProvider;

    public RecommendRepositoryFactory(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static RecommendRepositoryFactory create(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        return new RecommendRepositoryFactory(executorsProvider, apiProvider);
    }

    /**
     * Constructs the repository without providers. Executors come first, then api, as the
     * constructor expects.
     */
    public static RecommendRepository newInstance(AppExecutors executors, ApiService api) {
        return new RecommendRepository(executors, api);
    }

    @Override
    public RecommendRepository get() {
        // Both providers are read again and a new RecommendRepository is returned every time.
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
