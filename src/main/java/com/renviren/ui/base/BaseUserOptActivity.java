/*
 * Activity base that implements UserOptListener by forwarding every call to a UserOptPresenter.
 * The presenter is built in onCreate from this activity and the injected view-model factory. Each
 * forwarder does nothing while the presenter is null, as it is until onCreate creates it, so
 * earlier calls are dropped, not queued.
 */
package com.renviren.ui.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.userops.UserOptPresenter;

import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;

import com.jaeger.library.StatusBarUtil;

import javax.inject.Inject;

public class BaseUserOptActivity extends BaseActivity implements UserOptListener {

  /**
   * Read in onCreate and passed straight to the presenter, so it must be injected by then.
   */
  @Inject public ViewModelProvider.Factory viewModelFactory;
  public UserOptPresenter optPresenter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before the presenter exists. The default makes the status bar translucent, and an
    // override replaces that behaviour.
    initOptRegistry();
    optPresenter = new UserOptPresenter(this, viewModelFactory);
  }

  public void initOptRegistry() {
    StatusBarUtil.setTranslucentForImageView(this, null);
  }

  @Override
  public void addOptResponseListener(UserOptResponseListener listener) {
    if (optPresenter != null) {
      optPresenter.addOptResponseListener(listener);
    }
  }

  @Override
  public void removeOptResponseListener(UserOptResponseListener listener) {
    if (optPresenter != null) {
      optPresenter.removeOptResponseListener(listener);
    }
  }

  @Override
  public void downloadBefore(int resId) {
    if (optPresenter != null) {
      optPresenter.downloadBefore(resId);
    }
  }

  @Override
  public void likeOrNot(int resId, boolean isLike) {
    if (optPresenter != null) {
      optPresenter.likeOrNot(resId, isLike);
    }
  }

  @Override
  public void likePostingOrNot(int postId, boolean isLike) {
    if (optPresenter != null) {
      optPresenter.likePostingOrNot(postId, isLike);
    }
  }

  @Override
  public void likeCommentOrNot(int commentId, boolean isLike) {
    if (optPresenter != null) {
      optPresenter.likeCommentOrNot(commentId, isLike);
    }
  }

  @Override
  public void followTopicOrNot(int topicId, boolean isFollow) {
    if (optPresenter != null) {
      optPresenter.followTopicOrNot(topicId, isFollow);
    }
  }

  @Override
  public void followPersonOrNot(long userId, boolean isFollow) {
    if (optPresenter != null) {
      optPresenter.followPersonOrNot(userId, isFollow);
    }
  }

  @Override
  public void followOpt(int followeeUserId, int typeOfFollow) {
    if (optPresenter != null) {
      optPresenter.followOpt(followeeUserId, typeOfFollow);
    }
  }

  @Override
  public void addToBlacklist(long userId) {
    if (optPresenter != null) {
      optPresenter.addToBlacklist(userId);
    }
  }

  @Override
  public void optResourceShare(int resourceId, int typeId) {
    if (optPresenter != null) {
      optPresenter.optResourceShare(resourceId, typeId);
    }
  }

  @Override
  public void reportDownload(int resourceId, int typeId) {
    if (optPresenter != null) {
      optPresenter.reportDownload(resourceId, typeId);
    }
  }

  @Override
  public void addComment(int type, int objId, int parentId, long userId, int typeId, String content,
      int replyId) {
    // Arguments pass through unchanged in the listener's order: type, object id, parent id, user
    // id, comment type, content, reply id; BaseFragment.addComment shows how replies fill them.
    if (optPresenter != null) {
      optPresenter.addComment(type, objId, parentId, userId, typeId, content, replyId);
    }
  }
}
