/*
 * Supplies PostVideoRepository instances to Dagger. get() pulls an AppExecutors and an ApiService
 * from the providers and hands them to newInstance, which calls the constructor with executors
 * first.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PostVideoRepositoryFactory implements Factory<PostVideoRepository> {
  public final Provider<AppExecutors> executorsProvider;

  public final Provider<ApiService> apiProvider;

  public PostVideoRepositoryFactory(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    this.executorsProvider = executorsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PostVideoRepository get() {
    // The providers are consulted on every call, so repeated get() calls return distinct
    // repositories.
    return newInstance(executorsProvider.get(), apiProvider.get());
  }

  public static PostVideoRepositoryFactory create(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    return new PostVideoRepositoryFactory(executorsProvider, apiProvider);
  }

  public static PostVideoRepository newInstance(AppExecutors appExecutors, ApiService api) {
    return new PostVideoRepository(appExecutors, api);
  }
}
