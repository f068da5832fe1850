/*
 * Dagger factory whose product is a ResourceRepository. get resolves the executors and api
 * providers once per call. newInstance then passes those values, executors first, to a new
 * ResourceRepository, so each get yields a separate instance.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OtherRepositoryFactory implements Factory<ResourceRepository> {
  public final Provider<AppExecutors> executorsProvider;

  public final Provider<ApiService> apiProvider;

  public OtherRepositoryFactory(
      Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
    this.executorsProvider = executorsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ResourceRepository get() {
    return
        newInstance(executorsProvider.get(), apiProvider.get());
  }

  public static OtherRepositoryFactory create(
      Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
    return new OtherRepositoryFactory(executorsProvider, apiProvider);
  }

  /**
   * Static entry point that builds a ResourceRepository directly from values already resolved,
   * without going through the providers.
   */
  public static ResourceRepository newInstance(AppExecutors executors, ApiService api) {
    return new ResourceRepository(executors, api);
  }

}
