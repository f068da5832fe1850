/*
 * Assigns AddressViewModel's repository field directly; AddressViewModelFactory.get calls it right
 * after construction.
 */
package app.viewmodel.address;

import com.renviren.viewModel.address.AddressViewModel;

import app.data.repository.AddressRepository;

public final class AddressViewModelMembersInjector {
  public static void injectRepository(AddressViewModel instance, AddressRepository repository) {
    instance.repository = repository;
  }
}
