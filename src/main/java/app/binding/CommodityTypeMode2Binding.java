/*
 * Holds typed references to the views of commodity_type_mode2_layout, whose root is a
 * LinearLayout. inflate creates the tree without attaching it and then calls bind. bind finds each
 * child by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. The public_base_title_bar child is an included layout, so it is stored as a
 * TitleBarBinding2 built from that child rather than as a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.rebound.ReBoundFrameLayout;

public final class CommodityTypeMode2Binding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout commondityTitleBarLayout;

  @NonNull
  public final LoadDataView initLoadingView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ListView lvMenu;

  @NonNull
  public final NestedScrollView nestedscrollviewContent;

  /**
   * Binding for the included title bar, created in bind from the view with id
   * public_base_title_bar, not the view itself.
   */
  @NonNull
  public final TitleBarBinding2 publicBaseTitleBar;

  @NonNull
  public final RecyclerView recyclerviewContent;

  @NonNull
  public final ReBoundFrameLayout shopmenuItemLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvNextTips;

  @NonNull
  public final TextView tvPreTips;

  public CommodityTypeMode2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commondityTitleBarLayout, @NonNull LoadDataView initLoadingView,
      @NonNull LoadDataView loadDataView, @NonNull ListView lvMenu,
      @NonNull NestedScrollView nestedscrollviewContent,
      @NonNull TitleBarBinding2 publicBaseTitleBar, @NonNull RecyclerView recyclerviewContent,
      @NonNull ReBoundFrameLayout shopmenuItemLayout, @NonNull View statusView,
      @NonNull TextView tvNextTips, @NonNull TextView tvPreTips) {
    this.rootView = rootView;
    this.commondityTitleBarLayout = commondityTitleBarLayout;
    this.initLoadingView = initLoadingView;
    this.loadDataView = loadDataView;
    this.lvMenu = lvMenu;
    this.nestedscrollviewContent = nestedscrollviewContent;
    this.publicBaseTitleBar = publicBaseTitleBar;
    this.recyclerviewContent = recyclerviewContent;
    this.shopmenuItemLayout = shopmenuItemLayout;
    this.statusView = statusView;
    this.tvNextTips = tvNextTips;
    this.tvPreTips = tvPreTips;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommodityTypeMode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done below,
    // so inflate returns the layout root, not the parent, for bind to read.
    View root = inflater.inflate(R.layout.commodity_type_mode2_layout, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommodityTypeMode2Binding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared throw below. Only a
    // complete set of views reaches the return inside.
    missingId: {
      id = R.id.commondity_title_bar_layout;
      LinearLayout commondityTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (commondityTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.init_loading_view;
      LoadDataView initLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (initLoadingView == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.lv_menu;
      ListView lvMenu = ViewBindings.findChildViewById(rootView, id);
      if (lvMenu == null) {
        break missingId;
      }

      id = R.id.nestedscrollview_content;
      NestedScrollView nestedscrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollviewContent == null) {
        break missingId;
      }

      id = R.id.public_base_title_bar;
      // Taken as a plain View and checked for null before TitleBarBinding2.bind wraps it, so that
      // call never receives null.
      View publicBaseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (publicBaseTitleBar == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind leaves this method before the later ids are
      // checked.
      TitleBarBinding2 binding_publicBaseTitleBar = TitleBarBinding2.bind(publicBaseTitleBar);

      id = R.id.recyclerview_content;
      RecyclerView recyclerviewContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewContent == null) {
        break missingId;
      }

      id = R.id.shopmenu_item_layout;
      ReBoundFrameLayout shopmenuItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopmenuItemLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_next_tips;
      TextView tvNextTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTips == null) {
        break missingId;
      }

      id = R.id.tv_pre_tips;
      TextView tvPreTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPreTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is another type, even after every
      // child was found.
      return new CommodityTypeMode2Binding((LinearLayout) rootView, commondityTitleBarLayout,
          initLoadingView, loadDataView, lvMenu, nestedscrollviewContent, binding_publicBaseTitleBar,
          recyclerviewContent, shopmenuItemLayout, statusView, tvNextTips, tvPreTips);
    }
    // getResourceName gives the full resource name. If lv_menu and tv_pre_tips were both absent,
    // the message names only lv_menu, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
