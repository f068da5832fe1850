/*
 * Builds UniversalModel instances for dagger. get() creates the model with its no-argument
 * constructor, then sets its WheelRepository through UniversalModelMembersInjector.
 */
package app.viewmodel.di;

import com.renviren.viewModel.UniversalModel;

import app.data.repository.WheelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniversalModelFactory implements Factory<UniversalModel> {
  public final Provider<WheelRepository> repositoryProvider;

  public UniversalModelFactory(Provider<WheelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static UniversalModelFactory create(Provider<WheelRepository> repositoryProvider) {
    return new UniversalModelFactory(repositoryProvider);
  }

  public static UniversalModel newInstance() {
    return new UniversalModel();
  }

  @Override
  public UniversalModel get() {
    UniversalModel instance = newInstance();
    // The provider is asked on every get(), and the repository is set before the model is
    // returned.
    UniversalModelMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
