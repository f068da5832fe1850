/*
 * Hands out CommentViewModel instances, each freshly constructed and then given the
 * CommentRepository returned by dependencyProvider through CommentViewModelInjector.
 */
package app.inject.comment;

import app.data.repository.CommentRepository;

import com.renviren.viewModel.comment.CommentViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 说明 评论ViewModel工厂类
 */
public final class CommentViewModelFactory implements Factory<CommentViewModel> {

    /**
     * Held for the factory's lifetime; create() and the constructor store it unchanged, with no
     * null check.
     */
    public final Provider<CommentRepository> dependencyProvider;

    public CommentViewModelFactory(Provider<CommentRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * 创建工厂类
     *
     * @param dependencyProvider 数据层注册
     * @return 工厂对象
     */
    public static CommentViewModelFactory create(Provider<CommentRepository> dependencyProvider) {
        return new CommentViewModelFactory(dependencyProvider);
    }

    public static CommentViewModel newInstance() {
        return new CommentViewModel();
    }

    @Override
    public CommentViewModel get() {
        CommentViewModel instance = newInstance();
        // If the provider throws, the exception escapes get() and the already constructed instance
        // is discarded.
        CommentViewModelInjector.inject(instance, dependencyProvider.get());
        return instance;
    }
}
