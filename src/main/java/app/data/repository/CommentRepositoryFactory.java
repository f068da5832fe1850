/*
 * Dagger factory for CommentRepository. create stores the two providers, and get asks each
 * provider once per call. newInstance then builds a new repository with executors first and api
 * second, matching the constructor's parameter order.
 */
package app.data.repository;

import app.core.common.AppExecutors;
import app.net.result.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommentRepositoryFactory implements Factory<CommentRepository> {
  public final Provider<AppExecutors> executorsProvider;

  public final Provider<ApiService> apiProvider;

  public CommentRepositoryFactory(
      Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
    this.executorsProvider = executorsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CommentRepository get() {
    // A new CommentRepository is built on every get, and this factory keeps no instance.
    return
        newInstance(executorsProvider.get(), apiProvider.get());
  }

  public static CommentRepositoryFactory create(
      Provider<AppExecutors> executorsProvider, Provider<ApiService> apiProvider) {
    return new CommentRepositoryFactory(executorsProvider, apiProvider);
  }

  public static CommentRepository newInstance(AppExecutors executors, ApiService api) {
    return new CommentRepository(executors, api);
  }

}
