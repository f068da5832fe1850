package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies CartoonRepository from the executor and ApiService providers. newInstance serves direct
 * construction, and get() builds a new one per call.
 */
public final class CartoonRepositoryFactory implements Factory<CartoonRepository> {
  public final Provider<AppExecutors> apiProvider;

  public final Provider<ApiService> contentServiceProvider;

  public CartoonRepositoryFactory(Provider<AppExecutors> apiProvider,
      Provider<ApiService> contentServiceProvider) {
    this.apiProvider = apiProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  public static CartoonRepositoryFactory create(Provider<AppExecutors> apiProvider,
      Provider<ApiService> contentServiceProvider) {
    return new CartoonRepositoryFactory(apiProvider, contentServiceProvider);
  }

  public static CartoonRepository newInstance(AppExecutors api, ApiService contentService) {
    return new CartoonRepository(api, contentService);
  }

  @Override
  public CartoonRepository get() {
    return newInstance(apiProvider.get(), contentServiceProvider.get());
  }
}
