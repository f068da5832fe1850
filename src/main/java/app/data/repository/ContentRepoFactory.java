/*
 * Produces PostRepository objects for Dagger. get() draws an AppExecutors and an ApiService from
 * the two providers and passes them to newInstance, which calls the PostRepository constructor in
 * that order.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentRepoFactory implements Factory<PostRepository> {
  public final Provider<AppExecutors> executorsProvider;

  public final Provider<ApiService> apiProvider;

  public ContentRepoFactory(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    this.executorsProvider = executorsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PostRepository get() {
    // Providers are read on every call, so each get() returns a newly built PostRepository.
    return newInstance(executorsProvider.get(), apiProvider.get());
  }

  public static ContentRepoFactory create(Provider<AppExecutors> executorsProvider,
      Provider<ApiService> apiProvider) {
    return new ContentRepoFactory(executorsProvider, apiProvider);
  }

  public static PostRepository newInstance(AppExecutors appExecutors, ApiService api) {
    return new PostRepository(appExecutors, api);
  }
}
