/*
 * Supplies CircleRepository instances to Dagger. get() reads an AppExecutors and an ApiService
 * from the providers and hands them to newInstance, which calls the constructor in
 * executors-then-api order.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CircleRepositoryFactory implements Factory<CircleRepository> {
  public final Provider<AppExecutors> executorsProvider;

  public final Provider<ApiService> apiProvider;

  public CircleRepositoryFactory(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    this.executorsProvider = executorsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CircleRepository get() {
    // The providers are consulted on each get(), so every call returns a separate
    // CircleRepository.
    return newInstance(executorsProvider.get(), apiProvider.get());
  }

  public static CircleRepositoryFactory create(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    return new CircleRepositoryFactory(executorsProvider, apiProvider);
  }

  public static CircleRepository newInstance(AppExecutors appExecutors, ApiService api) {
    return new CircleRepository(appExecutors, api);
  }
}
