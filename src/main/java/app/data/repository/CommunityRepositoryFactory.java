package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies HomeRecommendRepository to Dagger. Each get() builds a new repository from the current
 * provider values, so one instance is shared only when the binding itself is scoped.
 */
public final class CommunityRepositoryFactory implements Factory<HomeRecommendRepository> {
  public final Provider<AppExecutors> apiProvider;

  public final Provider<ApiService> serviceProvider;

  public CommunityRepositoryFactory(Provider<AppExecutors> apiProvider,
      Provider<ApiService> serviceProvider) {
    this.apiProvider = apiProvider;
    this.serviceProvider = serviceProvider;
  }

  public static CommunityRepositoryFactory create(Provider<AppExecutors> apiProvider,
      Provider<ApiService> serviceProvider) {
    return new CommunityRepositoryFactory(apiProvider, serviceProvider);
  }

  public static HomeRecommendRepository newInstance(AppExecutors api, ApiService service) {
    return new HomeRecommendRepository(api, service);
  }

  @Override
  public HomeRecommendRepository get() {
    // The executor goes first and the service second, the order newInstance forwards to the
    // constructor.
    return newInstance(apiProvider.get(), serviceProvider.get());
  }
}
