/*
 * Builds HomeRepository objects from providers of AppExecutors and ApiService. Each get() call
 * takes one value from each provider and forwards them to newInstance, so every call yields a new
 * repository. create wraps two providers in a factory, and newInstance builds a repository
 * directly.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepositoryFactory implements Factory<HomeRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HomeRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HomeRepository get() {
    // Arguments follow the constructor order: executors first, api service second.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static HomeRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new HomeRepositoryFactory(appExecutorsProvider, apiServiceProvider);
  }

  public static HomeRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new HomeRepository(appExecutors, apiService);
  }
}
