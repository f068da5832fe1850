/*
 * Supplies PublishRepository instances to Dagger. get() takes one AppExecutors and one ApiService
 * from the providers and passes them to newInstance, which calls the constructor in
 * executors-then-api order.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PublishRepositoryFactory implements Factory<PublishRepository> {
  public final Provider<AppExecutors> executorsProvider;

  public final Provider<ApiService> apiProvider;

  public PublishRepositoryFactory(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    this.executorsProvider = executorsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PublishRepository get() {
    // Both providers are queried on each call, so every get() returns a newly constructed
    // repository.
    return newInstance(executorsProvider.get(), apiProvider.get());
  }

  public static PublishRepositoryFactory create(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    return new PublishRepositoryFactory(executorsProvider, apiProvider);
  }

  public static PublishRepository newInstance(AppExecutors appExecutors, ApiService api) {
    return new PublishRepository(appExecutors, api);
  }
}
