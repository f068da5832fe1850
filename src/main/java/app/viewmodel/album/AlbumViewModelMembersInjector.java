/*
 * Assigns AlbumViewModel's repository field directly; AlbumViewModelFactory.get calls it right
 * after construction.
 */
package app.viewmodel.album;

import com.renviren.viewModel.album.AlbumViewModel;

import app.data.repository.AlbumRepository;

public final class AlbumViewModelMembersInjector {
  public static void injectRepository(AlbumViewModel instance, AlbumRepository repository) {
    instance.repository = repository;
  }
}
