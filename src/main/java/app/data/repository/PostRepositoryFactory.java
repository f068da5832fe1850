/*
 * Builds RemoteRepository instances from providers of AppExecutors and ApiService. Each get() call
 * takes one value from each provider and forwards them to newInstance. newInstance calls the
 * RemoteRepository constructor with executors first and api service second. create only wraps the
 * two providers in a new factory.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostRepositoryFactory implements Factory<RemoteRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PostRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoteRepository get() {
    // A new RemoteRepository is built on every get() call; none is cached here.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static PostRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PostRepositoryFactory(appExecutorsProvider, apiServiceProvider);
  }

  public static RemoteRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new RemoteRepository(appExecutors, apiService);
  }
}
