package app.data.repository;

import app.net.result.ApiService;
import app.base.executor.AppExecutors;
import j.b.d_2;
import l.a.a;

/**
 * Builds MaterialRepository2 from two providers. It keeps no repository of its own.
 */
public final class MaterialRepositoryFactory2 implements d_2<MaterialRepository2> {
    public final a<AppExecutors> executorsProvider;
    public final a<ApiService> apiProvider;

    public MaterialRepositoryFactory2(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static MaterialRepositoryFactory2 create(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        return new MaterialRepositoryFactory2(executorsProvider, apiProvider);
    }

    /**
     * Static path for building a repository without providers. The argument order matches the
     * repository constructor.
     */
    public static MaterialRepository2 newInstance(AppExecutors executors, ApiService api) {
        return new MaterialRepository2(executors, api);
    }

    @Override
    public MaterialRepository2 get() {
        // Reads both providers and constructs a new repository on every get().
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
