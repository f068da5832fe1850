/*
 * Assigns the CreationRepository argument to CreationViewModel's field named repository;
 * CreationViewModelFactory.get() calls this after construction.
 */
package app.inject.creation;

import app.data.repository.CreationRepository;

import com.renviren.viewModel.creation.CreationViewModel;

/**
 * 说明 创作ViewModel注入类
 */
public final class CreationViewModelInjector {

    public static void inject(CreationViewModel instance, CreationRepository creationRepository) {
        instance.repository = creationRepository;
    }
}
