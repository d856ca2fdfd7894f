/*
 * Wraps the view tree of R.layout.csl_my_forum_activity, whose top element is an AutoRefreshLayout
 * that both fields point to. The inflate overloads build the tree without attaching it, add it to
 * a parent if asked, and pass it to bind, which checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * 我的论坛页面
 */
public final class MyForumBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  public MyForumBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public AutoRefreshLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MyForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.csl_my_forum_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyForumBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the refresh layout.
    AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;
    // The same instance fills both fields, so rootView and refreshLayout always match. A root that
    // is not an AutoRefreshLayout fails at the cast before this line.
    return new MyForumBinding(refreshLayout, refreshLayout);
  }
}
