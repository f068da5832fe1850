/*
 * Writes the UserRepository into LoginViewModel.repository, which must be public because the
 * ViewModel lives in another package.
 */
package app.inject.login;

import app.data.repository.UserRepository;

import com.renviren.viewModel.login.LoginViewModel;

/**
 * 说明 登录VM的依赖注册
 */
public final class LoginViewModelInjector {

    public static void inject(LoginViewModel instance, UserRepository repository) {
        instance.repository = repository;
    }
}
