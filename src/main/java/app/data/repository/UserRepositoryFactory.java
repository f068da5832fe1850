package app.data.repository;

import app.net.result.ApiService2;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies UserRepository. Unlike the content repositories, it needs an ApiService2 provider
 * rather than ApiService. get() builds a new instance each call.
 */
public final class UserRepositoryFactory implements Factory<UserRepository> {
  public final Provider<AppExecutors> apiProvider;

  public final Provider<ApiService2> userServiceProvider;

  public UserRepositoryFactory(Provider<AppExecutors> apiProvider,
      Provider<ApiService2> userServiceProvider) {
    this.apiProvider = apiProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static UserRepositoryFactory create(Provider<AppExecutors> apiProvider,
      Provider<ApiService2> userServiceProvider) {
    return new UserRepositoryFactory(apiProvider, userServiceProvider);
  }

  public static UserRepository newInstance(AppExecutors api, ApiService2 userService) {
    return new UserRepository(api, userService);
  }

  @Override
  public UserRepository get() {
    return newInstance(apiProvider.get(), userServiceProvider.get());
  }
}
