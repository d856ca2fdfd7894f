/*
 * Gives typed access to the views of the activity_page_view_layout screen: a title bar area, a tab
 * strip, a ViewPager2, a loading view, an image and a divider. inflate builds the tree, and bind
 * fetches each view by id, wrapping the included title bar in its own BaseTitlebarBinding. bind
 * returns a binding only when every lookup succeeds; otherwise it throws, naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class PageViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * baseTitlebar and baseTitlebarLayout come from two different ids, base_titlebar and
   * base_titlebar_layout. The first is kept as a FrameLayout; the second is used only as the root
   * handed to a nested binding.
   */
  @NonNull
  public final FrameLayout baseTitlebar;

  @NonNull
  public final BaseTitlebarBinding baseTitlebarLayout;

  @NonNull
  public final ImageView grouponIv;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TabLayout titleTabs;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  public PageViewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout baseTitlebar,
      @NonNull BaseTitlebarBinding baseTitlebarLayout, @NonNull ImageView grouponIv,
      @NonNull LoadDataView loadDataView, @NonNull TabLayout titleTabs, @NonNull View viewLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.baseTitlebar = baseTitlebar;
    this.baseTitlebarLayout = baseTitlebarLayout;
    this.grouponIv = grouponIv;
    this.loadDataView = loadDataView;
    this.titleTabs = titleTabs;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below attaches the
    // root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_page_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any break leaves the block with id naming the lookup that failed, skipping the return.
    missingId: {
      id = R.id.base_titlebar;
      FrameLayout baseTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebar == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so a failure inside BaseTitlebarBinding.bind
      // surfaces before groupon_iv and the later views are checked.
      BaseTitlebarBinding binding_baseTitlebarLayout = BaseTitlebarBinding.bind(baseTitlebarLayout);

      id = R.id.groupon_iv;
      ImageView grouponIv = ViewBindings.findChildViewById(rootView, id);
      if (grouponIv == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.title_tabs;
      TabLayout titleTabs = ViewBindings.findChildViewById(rootView, id);
      if (titleTabs == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The id is viewpager while the field is viewPager, and the view is read as a ViewPager2.
      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PageViewBinding((RelativeLayout) rootView, baseTitlebar,
          binding_baseTitlebarLayout, grouponIv, loadDataView, titleTabs, viewLine, viewPager);
    }
    // Converts the failed id to a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
