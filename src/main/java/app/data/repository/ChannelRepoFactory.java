/*
 * Builds CategoryRepository objects for Dagger injection. get() takes one AppExecutors and one
 * ApiService from the two providers and passes them to newInstance, which calls the repository
 * constructor with executors first and the service second.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelRepoFactory implements Factory<CategoryRepository> {
  public final Provider<AppExecutors> executorsProvider;

  public final Provider<ApiService> apiProvider;

  public ChannelRepoFactory(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    this.executorsProvider = executorsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CategoryRepository get() {
    // Both providers are asked again on every call, so each get() returns a newly constructed
    // repository.
    return newInstance(executorsProvider.get(), apiProvider.get());
  }

  public static ChannelRepoFactory create(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    return new ChannelRepoFactory(executorsProvider, apiProvider);
  }

  public static CategoryRepository newInstance(AppExecutors appExecutors, ApiService api) {
    return new CategoryRepository(appExecutors, api);
  }
}
