/*
 * Builds WechatRepository objects from providers of AppExecutors and ApiService. Each get() call
 * reads both providers and forwards the values to newInstance, so no instance is reused. create
 * wraps two providers in a new factory, and newInstance calls the constructor directly.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WechatRepositoryFactory implements Factory<WechatRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public WechatRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WechatRepository get() {
    // Arguments must stay in constructor order: executors first, then the api service.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static WechatRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new WechatRepositoryFactory(appExecutorsProvider, apiServiceProvider);
  }

  public static WechatRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new WechatRepository(appExecutors, apiService);
  }
}
