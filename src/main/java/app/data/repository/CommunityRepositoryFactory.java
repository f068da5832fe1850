/*
 * Dagger factory whose product is a HomeRecommendRepository, built from an AppExecutors provider
 * and an ApiService provider. create stores both providers. On every call, get reads them in that
 * order and hands the values to newInstance, which invokes the HomeRecommendRepository constructor
 * directly. newInstance can also be called with explicit values, which skips the providers.
 */
package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommunityRepositoryFactory implements Factory<HomeRecommendRepository> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ApiService> serviceProvider;

  public CommunityRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static CommunityRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> serviceProvider) {
    return new CommunityRepositoryFactory(appExecutorsProvider, serviceProvider);
  }

  public static HomeRecommendRepository newInstance(AppExecutors appExecutors, ApiService service) {
    return new HomeRecommendRepository(appExecutors, service);
  }

  @Override
  public HomeRecommendRepository get() {
    return newInstance(appExecutorsProvider.get(), serviceProvider.get());
  }
}
