/*
 * Dagger factory whose product is an ArticleRepository, built from an AppExecutors provider and an
 * ApiService provider. get reads both providers on every call, appExecutors first, and passes the
 * values to newInstance, which calls the ArticleRepository constructor. Each get therefore returns
 * a new instance, and newInstance alone builds one from explicit values.
 */
package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadingRepositoryFactory implements Factory<ArticleRepository> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ApiService> serviceProvider;

  public ReadingRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static ReadingRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> serviceProvider) {
    return new ReadingRepositoryFactory(appExecutorsProvider, serviceProvider);
  }

  public static ArticleRepository newInstance(AppExecutors appExecutors, ApiService service) {
    return new ArticleRepository(appExecutors, service);
  }

  @Override
  public ArticleRepository get() {
    return newInstance(appExecutorsProvider.get(), serviceProvider.get());
  }
}
