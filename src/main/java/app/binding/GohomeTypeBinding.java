/*
 * Gives typed access to the views of the gohome type fragment layout. These are a title bar with
 * icons, text and a button, two RecyclerViews, a LoadDataView and several panel layouts. inflate
 * creates the layout and passes it to bind, which resolves fifteen child views by ID and builds
 * the binding around a LinearLayout root. All fields are final and required, so a binding exists
 * only when every listed view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class GohomeTypeBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View leftLogoView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView rightMoreIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final Button shortMsgButton;

  @NonNull
  public final View titleBgView;

  /**
   * Only assigns the sixteen references and performs no lookup or null check; bind is the route
   * that verifies them first.
   */
  public GohomeTypeBinding(
      @NonNull LinearLayout root,
      @NonNull TextView centerText,
      @NonNull ImageView leftIcon,
      @NonNull View leftLogoView,
      @NonNull ImageView rightIcon,
      @NonNull ImageView rightMoreIcon,
      @NonNull LinearLayout leftLayout,
      @NonNull LoadDataView loadDataView,
      @NonNull RelativeLayout titleBarLayout,
      @NonNull RecyclerView categoryList,
      @NonNull RecyclerView typeList,
      @NonNull RelativeLayout leftPanel,
      @NonNull RelativeLayout rightPanel,
      @NonNull RelativeLayout searchLayout,
      @NonNull Button shortMsgButton,
      @NonNull View titleBgView) {
    this.root = root;
    this.centerText = centerText;
    this.leftIcon = leftIcon;
    this.leftLogoView = leftLogoView;
    this.rightIcon = rightIcon;
    this.rightMoreIcon = rightMoreIcon;
    this.leftLayout = leftLayout;
    this.loadDataView = loadDataView;
    this.titleBarLayout = titleBarLayout;
    this.categoryList = categoryList;
    this.typeList = typeList;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.searchLayout = searchLayout;
    this.shortMsgButton = shortMsgButton;
    this.titleBgView = titleBgView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The parent is used at inflation only for layout parameters, since attachToRoot is false. The
   * view is added to the parent afterward, and only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static GohomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gohome_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result is assigned to a typed local, so a view found under an ID but of another widget
   * class throws ClassCastException instead of the missing-view message. The lookups run top to
   * bottom and stop at the first null.
   */
  @NonNull
  public static GohomeTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so whichever lookup breaks out leaves its own ID behind
    // for the message. For example, a missing search_lay stops the chain with id equal to
    // R.id.search_lay, and short_msg_num and title_bg_view are never looked up.
    missingId: {
      id = R.id.iv_center;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }
      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }
      id = R.id.iv_left_logo_v;
      View leftLogoView = ViewBindings.findChildViewById(rootView, id);
      if (leftLogoView == null) {
        break missingId;
      }
      id = R.id.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = R.id.iv_right_more;
      ImageView rightMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIcon == null) {
        break missingId;
      }
      id = R.id.ll_left;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }
      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }
      id = R.id.public_title_bar_layout;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }
      id = R.id.recyclerview_goods_category;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }
      id = R.id.recyclerview_goods_type;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }
      id = R.id.rl_left;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }
      id = R.id.rl_right;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }
      id = R.id.search_lay;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      id = R.id.short_msg_num;
      Button shortMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (shortMsgButton == null) {
        break missingId;
      }
      id = R.id.title_bg_view;
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }
      // Reached only when all fifteen children were found. The root cast then requires the
      // layout's top view to be a LinearLayout.
      return new GohomeTypeBinding((LinearLayout) rootView, centerText, leftIcon, leftLogoView,
          rightIcon, rightMoreIcon, leftLayout, loadDataView, titleBarLayout, categoryList,
          typeList, leftPanel, rightPanel, searchLayout, shortMsgButton, titleBgView);
    }
    // Resolves the ID of the failed lookup to its resource name, so the exception identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
