/*
 * Builds AddressViewModel instances for dagger. get() creates the view model with its no-argument
 * constructor, then sets its repository through AddressViewModelMembersInjector.
 */
package app.viewmodel.address;

import com.renviren.viewModel.address.AddressViewModel;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressViewModelFactory implements Factory<AddressViewModel> {
  public final Provider<AddressRepository> repositoryProvider;

  public AddressViewModelFactory(Provider<AddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AddressViewModelFactory create(Provider<AddressRepository> repositoryProvider) {
    return new AddressViewModelFactory(repositoryProvider);
  }

  public static AddressViewModel newInstance() {
    return new AddressViewModel();
  }

  @Override
  public AddressViewModel get() {
    AddressViewModel instance = newInstance();
    // The provider is asked on every get(), and the repository is set before the view model is
    // handed out.
    AddressViewModelMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
