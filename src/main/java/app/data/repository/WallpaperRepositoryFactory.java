package app.data.repository;

import app.net.result.ApiService;
import app.base.executor.AppExecutors;
import j.b.d_2;
import l.a.a;

/**
 * Builds WallpaperRepository from two providers. It keeps no instance between calls.
 */
public final class WallpaperRepositoryFactory implements d_2<WallpaperRepository> {
    public final a<AppExecutors> executorsProvider;
    public final a<ApiService> apiProvider;

    public WallpaperRepositoryFactory(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static WallpaperRepositoryFactory create(a<AppExecutors> executorsProvider, a<ApiService> apiProvider) {
        return new WallpaperRepositoryFactory(executorsProvider, apiProvider);
    }

    /**
     * Constructs the repository directly. The argument order, executors then api, matches its
     * constructor.
     */
    public static WallpaperRepository newInstance(AppExecutors executors, ApiService api) {
        return new WallpaperRepository(executors, api);
    }

    @Override
    public WallpaperRepository get() {
        // Each get() queries both providers again and returns a new WallpaperRepository.
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
