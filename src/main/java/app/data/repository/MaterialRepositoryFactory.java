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
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ApiService> contentServiceProvider;

  public MaterialRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> contentServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  public static MaterialRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> contentServiceProvider) {
    return new MaterialRepositoryFactory(appExecutorsProvider, contentServiceProvider);
  }

  /**
   * Argument order matches the MaterialRepository constructor: executors first, then the service.
   */
  public static MaterialRepository newInstance(AppExecutors appExecutors, ApiService contentService) {
    return new MaterialRepository(appExecutors, contentService);
  }

  @Override
  public MaterialRepository get() {
    return newInstance(appExecutorsProvider.get(), contentServiceProvider.get());
  }
}
