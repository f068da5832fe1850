/*
 * Assigns the given repository to the ViewModel's cartoonRepository field;
 * CartoonViewModelFactory.get() calls this right after construction.
 */
package app.inject.cartoon;

import app.data.repository.CartoonRepository;

import com.renviren.viewModel.cartoon.CartoonViewModel;

/**
 * 说明 动漫ViewModel注入类
 */
public final class CartoonViewModelInjector {

    public static void inject(CartoonViewModel instance, CartoonRepository cartoonRepository) {
        instance.cartoonRepository = cartoonRepository;
    }
}
