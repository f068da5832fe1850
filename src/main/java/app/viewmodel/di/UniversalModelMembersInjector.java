/*
 * Assigns UniversalModel's repository field directly; UniversalModelFactory.get calls it right
 * after construction.
 */
package app.viewmodel.di;

import com.renviren.viewModel.UniversalModel;

import app.data.repository.WheelRepository;

public final class UniversalModelMembersInjector {
  public static void injectRepository(UniversalModel instance, WheelRepository repository) {
    instance.repository = repository;
  }
}
