package app.viewmodel.address;

import com.renviren.viewModel.address.AddressViewModel;

import app.data.repository.AddressRepository;

import j.b.d_2;

import l.a.a;

/**
 * Builds an AddressViewModel with its no-argument constructor, then sets its repository field.
 * Both steps run on every get() call.
 */
public final class AddressViewModelFactory implements d_2<AddressViewModel> {
  public final a<AddressRepository> repositoryProvider;

  public AddressViewModelFactory(a<AddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AddressViewModelFactory create(a<AddressRepository> repositoryProvider) {
    return new AddressViewModelFactory(repositoryProvider);
  }

  /**
   * The returned view model has no repository yet; only get() injects it.
   */
  public static AddressViewModel newInstance() {
    return new AddressViewModel();
  }

  @Override
  public AddressViewModel get() {
    AddressViewModel instance = newInstance();
    // repositoryProvider is asked for a repository once per get() call, after construction.
    AddressViewModelMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
