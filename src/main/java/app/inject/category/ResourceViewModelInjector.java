/*
 * Sets ResourceViewModel.resourceRepository from the argument; it runs after construction, so the
 * ViewModel constructor never sees this value.
 */
package app.inject.category;

import app.data.repository.ResourceRepository;

import com.renviren.viewModel.category.ResourceViewModel;

/**
 * 说明 资源ViewModel注入类
 */
public final class ResourceViewModelInjector {

    public static void inject(ResourceViewModel instance, ResourceRepository resourceRepository) {
        instance.resourceRepository = resourceRepository;
    }
}
