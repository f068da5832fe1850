/*
 * Assigns the MaterialRepository2 argument to CustomMaterialViewModel's repository field; this
 * runs after construction, so the ViewModel constructor never sees it.
 */
package app.inject.material;

import app.data.repository.MaterialRepository2;

import com.renviren.viewModel.material.CustomMaterialViewModel;

/**
 * Description : 自定义素材ViewModel注册
 */
public final class CustomMaterialViewModelInjector {

    public static void inject(CustomMaterialViewModel instance, MaterialRepository2 repository) {
        instance.repository = repository;
    }
}
