/*
 * Dagger factory that builds UserRepository from an AppExecutors provider and an ApiService2
 * provider. get draws one value from each provider, appExecutors first, and passes them to
 * newInstance, which calls the constructor. Each get therefore yields a new repository, while
 * sharing of the executors or service depends on how the providers are bound.
 */
package app.data.repository;

import app.net.result.ApiService2;
import app.core.common.AppExecutors;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepository> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ApiService2> userServiceProvider;

  public UserRepositoryFactory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService2> userServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static UserRepositoryFactory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService2> userServiceProvider) {
    return new UserRepositoryFactory(appExecutorsProvider, userServiceProvider);
  }

  public static UserRepository newInstance(AppExecutors appExecutors, ApiService2 userService) {
    return new UserRepository(appExecutors, userService);
  }

  @Override
  public UserRepository get() {
    return newInstance(appExecutorsProvider.get(), userServiceProvider.get());
  }
}
