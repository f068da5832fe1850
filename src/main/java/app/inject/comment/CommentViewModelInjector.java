/*
 * Stores a CommentRepository in CommentViewModel.commentRepository; the field must be public,
 * since the ViewModel lives in another package.
 */
package app.inject.comment;

import app.data.repository.CommentRepository;

import com.renviren.viewModel.comment.CommentViewModel;

/**
 * 说明 评论ViewModel注入类
 */
public final class CommentViewModelInjector {

    public static void inject(CommentViewModel instance, CommentRepository commentRepository) {
        instance.commentRepository = commentRepository;
    }
}
