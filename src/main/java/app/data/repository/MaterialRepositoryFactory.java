package app.data.repository;

import app.net.result.ApiService;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies MaterialRepository from the executor and ApiService providers. get() reads both and
 * builds a new repository every time.
 */
public final class MaterialRepositoryFactory implements Factory<MaterialRepository> {
  public final Provider<AppExecutors> apiProvider;

  public final Provider<ApiService> contentServiceProvider;

  public MaterialRepositoryFactory(Provider<AppExecutors> apiProvider,
      Provider<ApiService> contentServiceProvider) {
    this.apiProvider = apiProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  public static MaterialRepositoryFactory create(Provider<AppExecutors> apiProvider,
      Provider<ApiService> contentServiceProvider) {
    return new MaterialRepositoryFactory(apiProvider, contentServiceProvider);
  }

  /**
   * Argument order matches the MaterialRepository constructor: executors first, then the service.
   */
  public static MaterialRepository newInstance(AppExecutors api, ApiService contentService) {
    return new MaterialRepository(api, contentService);
  }

  @Override
  public MaterialRepository get() {
    return newInstance(apiProvider.get(), contentServiceProvider.get());
  }
}
