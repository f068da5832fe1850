/*
 * Builds AddressRepository objects from two providers. Each get() call reads one value from each
 * provider and passes them to newInstance, so every call returns a new repository. The static
 * create and newInstance methods let callers build a factory or a repository directly, without an
 * existing factory.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressRepositoryFactory implements Factory<AddressRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public AddressRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AddressRepository get() {
    // Arguments must stay in constructor order: executors first, then the api service.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static AddressRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AddressRepositoryFactory(appExecutorsProvider, apiServiceProvider);
  }

  public static AddressRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new AddressRepository(appExecutors, apiService);
  }
}
