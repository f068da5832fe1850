/*
 * Dagger Factory for WallpaperRepository: get() asks each stored provider for its value and builds
 * a new repository from them.
 */
package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WallpaperRepositoryFactory implements Factory<WallpaperRepository> {
    public final Provider<AppExecutors> executorsProvider;
    public final Provider<ApiService> apiProvider;

    public WallpaperRepositoryFactory(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        this.executorsProvider = executorsProvider;
        this.apiProvider = apiProvider;
    }

    public static WallpaperRepositoryFactory create(Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
        return new WallpaperRepositoryFactory(executorsProvider, apiProvider);
    }

    /**
     * Skips the providers, constructing a repository straight from the given instances.
     */
    public static WallpaperRepository newInstance(AppExecutors executors, ApiService api) {
        return new WallpaperRepository(executors, api);
    }

    @Override
    public WallpaperRepository get() {
        // Each call yields a new WallpaperRepository; whether dependencies are shared is decided
        // by the providers.
        return newInstance(executorsProvider.get(), apiProvider.get());
    }
}
