/*
 * Creates LoginViewModel objects: get() constructs one, requests a UserRepository from
 * dependencyProvider and injects it through LoginViewModelInjector before returning it.
 */
package app.inject.login;

import app.data.repository.UserRepository;

import com.renviren.viewModel.login.LoginViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 说明 登录VM的依赖注册工厂
 */
public final class LoginViewModelFactory implements Factory<LoginViewModel> {

    /**
     * Set once; a null provider is accepted here and only fails later, with NullPointerException,
     * inside get().
     */
    public final Provider<UserRepository> dependencyProvider;

    public LoginViewModelFactory(Provider<UserRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 创建工厂对象
     *
     * @param dependencyProvider 数据层依赖注册
     * @return 工厂对象
     */
    public static LoginViewModelFactory create(Provider<UserRepository> dependencyProvider) {
        return new LoginViewModelFactory(dependencyProvider);
    }

    /**
     * No repository is assigned here; callers using this directly must call
     * LoginViewModelInjector.inject themselves.
     */
    public static LoginViewModel newInstance() {
        return new LoginViewModel();
    }

    /**
     * 创建ViewModel并注入依赖
     *
     * @return 注入后的ViewModel
     */
    @Override
    public LoginViewModel get() {
        LoginViewModel instance = newInstance();
        LoginViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
