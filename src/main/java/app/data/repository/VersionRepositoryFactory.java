/*
 * Builds VersionRepository objects from two providers. Each get() call reads one AppExecutors and
 * one ApiService and passes them to newInstance, so every call returns a new repository. The
 * static create and newInstance methods build a factory or a repository without an existing
 * factory.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionRepositoryFactory implements Factory<VersionRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public VersionRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VersionRepository get() {
    // Provider values are passed in constructor order: executors, then api service.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static VersionRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new VersionRepositoryFactory(appExecutorsProvider, apiServiceProvider);
  }

  public static VersionRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new VersionRepository(appExecutors, apiService);
  }
}
