/*
 * Binds a layout made of a single AutoRefreshLayout root with no looked-up children, so bind needs
 * only a cast and no id lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MyFocusTopicBinding {
  public final AutoRefreshLayout rootView;

  public final AutoRefreshLayout refreshLayout;

  public MyFocusTopicBinding(AutoRefreshLayout rootView, AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  public static MyFocusTopicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_activity_myfocus_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyFocusTopicBinding bind(View rootView) {
    // With no child lookups that could fail, this check is the only guard against a null root; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

    // Both fields receive the same root object.
    return new MyFocusTopicBinding(refreshLayout, refreshLayout);
  }
}
