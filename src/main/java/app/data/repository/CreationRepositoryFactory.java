/*
 * Dagger factory for CreationRepository. create stores the providers, get resolves each one once
 * per call, and newInstance builds a new repository. The constructor takes api before executors,
 * and each signature here keeps that order.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CreationRepositoryFactory implements Factory<CreationRepository> {
  public final Provider<ApiService> apiProvider;

  public final Provider<AppExecutors> executorsProvider;

  public CreationRepositoryFactory(
      Provider<ApiService> apiProvider, Provider<AppExecutors> executorsProvider) {
    this.apiProvider = apiProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public CreationRepository get() {
    // Nothing is cached, so two get calls give two repositories.
    return
        newInstance(apiProvider.get(), executorsProvider.get());
  }

  public static CreationRepositoryFactory create(
      Provider<ApiService> apiProvider, Provider<AppExecutors> executorsProvider) {
    return new CreationRepositoryFactory(apiProvider, executorsProvider);
  }

  public static CreationRepository newInstance(ApiService api, AppExecutors executors) {
    return new CreationRepository(api, executors);
  }

}
