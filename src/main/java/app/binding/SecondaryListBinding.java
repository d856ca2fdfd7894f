/*
 * Gives typed, final references to the views of a layout with a LinearLayout root, including one
 * included sub-layout that is held as its own binding. inflate creates the tree and always passes
 * it to bind. bind looks up every required id in a fixed order and either returns a fully
 * populated binding or throws, so it never returns an instance with a null view. The object keeps
 * no other state, and its fields only point into the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SecondaryListBinding {
  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final FrameLayout titlebarCenterContainer;

  @NonNull
  public final FrameLayout titlebarCenterMain;

  @NonNull
  public final TextView titlebarCenterTxt;

  @NonNull
  public final FrameLayout titlebarLeftContainer;

  @NonNull
  public final ImageView titlebarLeftIcon;

  @NonNull
  public final FrameLayout titlebarRightContainer;

  @NonNull
  public final ImageView titlebarRightIcon;

  @NonNull
  public final LinearLayout headLl;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final ImageView myOrder;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final View publicTitleBarLayoutStabar;

  /**
   * Holds the nested binding made from the included head view, not the view itself, so that
   * section's children are reached through this object.
   */
  @NonNull
  public final TaobaoHeadBinding taobaoHead;

  /**
   * The same object that was given to bind, cast there to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores the views as given with no checks; only bind guarantees they were all found.
   */
  public SecondaryListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout,
      @NonNull FrameLayout titlebarCenterContainer, @NonNull FrameLayout titlebarCenterMain,
      @NonNull TextView titlebarCenterTxt, @NonNull FrameLayout titlebarLeftContainer,
      @NonNull ImageView titlebarLeftIcon, @NonNull FrameLayout titlebarRightContainer,
      @NonNull ImageView titlebarRightIcon, @NonNull LinearLayout headLl,
      @NonNull LoadDataView loadDataView, @NonNull ImageView meanUp, @NonNull ImageView myOrder,
      @NonNull RelativeLayout publicTitleBarLayout, @NonNull View publicTitleBarLayoutStabar,
      @NonNull TaobaoHeadBinding taobaoHead) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.titlebarCenterContainer = titlebarCenterContainer;
    this.titlebarCenterMain = titlebarCenterMain;
    this.titlebarCenterTxt = titlebarCenterTxt;
    this.titlebarLeftContainer = titlebarLeftContainer;
    this.titlebarLeftIcon = titlebarLeftIcon;
    this.titlebarRightContainer = titlebarRightContainer;
    this.titlebarRightIcon = titlebarRightIcon;
    this.headLl = headLl;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.myOrder = myOrder;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
    this.taobaoHead = taobaoHead;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is done explicitly below; a non-null parent still
    // supplies the layout parameters.
    View root = inflater.inflate(R.layout.taobao_secondary_list_activity, parent, false);
    if (attachToParent) {
      // Reached only when the caller asks to attach, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryListBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; a missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so breaking out leaves it pointing at the view that was
    // not found. For example, if both mean_up and my_order are absent, the search stops at mean_up
    // and only that name is reported.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_container;
      FrameLayout titlebarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_main;
      FrameLayout titlebarCenterMain = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView titlebarCenterTxt = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_container;
      FrameLayout titlebarLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView titlebarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout titlebarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_icon;
      ImageView titlebarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarRightIcon == null) {
        break missingId;
      }

      id = R.id.head_ll;
      LinearLayout headLl = ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.my_order;
      ImageView myOrder = ViewBindings.findChildViewById(rootView, id);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_stabar;
      View publicTitleBarLayoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutStabar == null) {
        break missingId;
      }

      id = R.id.taobao_head;
      // The included head is found as a plain View and wrapped by its own binding only after it is
      // found, before the root is cast below.
      View taobaoHead = ViewBindings.findChildViewById(rootView, id);
      if (taobaoHead == null) {
        break missingId;
      }
      TaobaoHeadBinding binding_taobaoHead = TaobaoHeadBinding.bind(taobaoHead);

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type fails here with ClassCastException instead of the missing-view error.
      return new SecondaryListBinding((LinearLayout) rootView, autoRefreshLayout,
          titlebarCenterContainer, titlebarCenterMain, titlebarCenterTxt, titlebarLeftContainer,
          titlebarLeftIcon, titlebarRightContainer, titlebarRightIcon, headLl, loadDataView, meanUp,
          myOrder, publicTitleBarLayout, publicTitleBarLayoutStabar, binding_taobaoHead);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
