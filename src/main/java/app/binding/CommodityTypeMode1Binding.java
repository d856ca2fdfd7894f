/*
 * Binds the commodity type screen layout. inflate builds the view tree, and bind finds the title
 * bar layout, expandable list, image, nested title bar and status view by id, failing with a
 * NullPointerException that names the first id not found. The nested title bar view is wrapped by
 * PublicTitleBarBinding.bind, so its own children are resolved as part of the same call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * View binding for R.layout.commodity_type_mode1_layout
 */
public final class CommodityTypeMode1Binding {
  public final LinearLayout rootView;

  public final LinearLayout titleBarLayout;

  public final ExpandableListView typeExpandableList;

  public final ImageView allTypeImage;

  /**
   * A nested binding rather than a view; its views are reached through this object, which is built
   * from the view found under R.id.public_base_title_bar.
   */
  public final PublicTitleBarBinding publicTitleBar;

  /**
   * Held as a plain View, so bind accepts any view class found under R.id.status_view.
   */
  public final View statusView;

  public CommodityTypeMode1Binding(LinearLayout rootView,
      LinearLayout titleBarLayout, ExpandableListView typeExpandableList,
      ImageView allTypeImage, PublicTitleBarBinding publicTitleBar,
      View statusView) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.typeExpandableList = typeExpandableList;
    this.allTypeImage = allTypeImage;
    this.publicTitleBar = publicTitleBar;
    this.statusView = statusView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so a non-null parent's layout parameters still apply, then adds the
   * root only on request; attachToParent true with a null parent fails at addView.
   */
  public static CommodityTypeMode1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commodity_type_mode1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommodityTypeMode1Binding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.commondity_title_bar_layout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.explv_type;
      ExpandableListView typeExpandableList = ViewBindings.findChildViewById(rootView, id);
      if (typeExpandableList == null) {
        break missingId;
      }

      id = R.id.iv_all_type;
      ImageView allTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (allTypeImage == null) {
        break missingId;
      }

      id = R.id.public_base_title_bar;
      View publicBaseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (publicBaseTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view;
      // anything it throws propagates out of this bind unchanged.
      PublicTitleBarBinding publicTitleBar = PublicTitleBarBinding.bind(publicBaseTitleBar);

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a wrong root type gives a
      // ClassCastException rather than a missing-view error.
      return new CommodityTypeMode1Binding((LinearLayout) rootView, titleBarLayout,
          typeExpandableList, allTypeImage, publicTitleBar, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
