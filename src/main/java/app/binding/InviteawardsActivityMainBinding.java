/*
 * Binds one inflated layout whose root must be a FrameLayout, keeping typed references to its
 * required descendants and keeping the root itself as both rootView and rootFrame. inflate
 * inflates the layout with attaching off, optionally adds the root to a parent, and then calls
 * bind. bind searches for each view by id in a fixed order and builds the binding only if none is
 * absent; otherwise it throws a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * Every field is final and set once, so the binding keeps referring to the tree it was bound from.
 */
public final class InviteawardsActivityMainBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ViewPager contentPager;

  @NonNull
  public final ImageView imgTv;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * Held as a plain View, so the view with this id may be of any class; titleBarBg is typed the
   * same way.
   */
  @NonNull
  public final View publicTitleBarMlayout;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleTv;

  /**
   * Same object as rootView, because bind gets it by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RelativeLayout topicDetailTitlebar;

  @NonNull
  public final TabLayout typeTablayout;

  public InviteawardsActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull ViewPager contentPager,
      @NonNull ImageView imgTv, @NonNull ImageView ivLeft, @NonNull LoadDataView loadDataView,
      @NonNull CoordinatorLayout mainContent, @NonNull View publicTitleBarMlayout,
      @NonNull View titleBarBg, @NonNull TextView titleTv, @NonNull FrameLayout rootFrame,
      @NonNull RelativeLayout topicDetailTitlebar, @NonNull TabLayout typeTablayout) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.contentPager = contentPager;
    this.imgTv = imgTv;
    this.ivLeft = ivLeft;
    this.loadDataView = loadDataView;
    this.mainContent = mainContent;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.titleBarBg = titleBarBg;
    this.titleTv = titleTv;
    this.rootFrame = rootFrame;
    this.topicDetailTitlebar = topicDetailTitlebar;
    this.typeTablayout = typeTablayout;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent to supply layout params and leaves the root detached; the caller adds
   * it to a hierarchy.
   */
  @NonNull
  public static InviteawardsActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is inflated with
   * attaching off and then added with parent.addView.
   */
  @NonNull
  public static InviteawardsActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inviteawards_activity_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws on the first required view that is absent; a found view of the wrong class throws
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static InviteawardsActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.content_pager;
      ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.img_tv;
      ImageView imgTv = ViewBindings.findChildViewById(rootView, id);
      if (imgTv == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      View publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast comes after nine lookups. So if the root is not a FrameLayout and appbarlayout is
      // also absent, the missing-view NullPointerException is thrown before this cast is reached.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.topic_detail_titlebar;
      RelativeLayout topicDetailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitlebar == null) {
        break missingId;
      }

      id = R.id.type_tablayout;
      TabLayout typeTablayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTablayout == null) {
        break missingId;
      }

      return new InviteawardsActivityMainBinding((FrameLayout) rootView, appbarlayout, contentPager,
          imgTv, ivLeft, loadDataView, mainContent, publicTitleBarMlayout, titleBarBg, titleTv,
          rootFrame, topicDetailTitlebar, typeTablayout);
    }
    // id still holds the lookup that failed. For example, if only type_tablayout is absent, every
    // earlier lookup passes, and the message names type_tablayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
