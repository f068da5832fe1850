/*
 * Builds AlbumRepository objects from providers of AppExecutors and ApiService. Each get() call
 * reads both providers and forwards the values to newInstance, so no instance is reused. create
 * wraps two providers in a new factory, and newInstance calls the constructor directly.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumRepositoryFactory implements Factory<AlbumRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public AlbumRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AlbumRepository get() {
    // Provider values are passed in constructor order: executors, then api service.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static AlbumRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AlbumRepositoryFactory(appExecutorsProvider, apiServiceProvider);
  }

  public static AlbumRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new AlbumRepository(appExecutors, apiService);
  }
}
