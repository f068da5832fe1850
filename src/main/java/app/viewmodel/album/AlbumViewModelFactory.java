/*
 * Builds AlbumViewModel instances for dagger. get() creates the view model with its no-argument
 * constructor, then sets its repository through AlbumViewModelMembersInjector.
 */
package app.viewmodel.album;

import com.renviren.viewModel.album.AlbumViewModel;

import app.data.repository.AlbumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumViewModelFactory implements Factory<AlbumViewModel> {
  public final Provider<AlbumRepository> repositoryProvider;

  public AlbumViewModelFactory(Provider<AlbumRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AlbumViewModelFactory create(Provider<AlbumRepository> repositoryProvider) {
    return new AlbumViewModelFactory(repositoryProvider);
  }

  public static AlbumViewModel newInstance() {
    return new AlbumViewModel();
  }

  @Override
  public AlbumViewModel get() {
    AlbumViewModel instance = newInstance();
    // The provider is asked on every get(), and the repository is set before the instance is
    // returned.
    AlbumViewModelMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
