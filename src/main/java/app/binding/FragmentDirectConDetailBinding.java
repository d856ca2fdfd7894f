/*
 * Binds the views of the fragment_direct_con_detail layout to typed public fields. inflate creates
 * the view tree and passes its root to bind. bind looks up fourteen child ids in order and builds
 * the binding only if each one is found; otherwise it throws a NullPointerException naming the
 * first missing id. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;


public final class FragmentDirectConDetailBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Kept as a plain View, so bind applies no cast and accepts a view of any class under
   * detail_titlebar. The same holds for titleBarBg.
   */
  @NonNull
  public final View detailTitleBar;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView evaluationText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final FlowLayout labelFlow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView personInfoText;

  @NonNull
  public final ImageView prodImage;

  /**
   * Uses the pull-to-refresh library's scroll view type; bind casts the found view to it, and a
   * view of another class throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshScrollView productScrollView;

  @NonNull
  public final RecyclerView prodRecyclerView;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameText;

  @NonNull
  public final TextView workTimeText;

  /**
   * Assigns the arguments in the order bind passes them, with no null checks. The non-null state
   * of each field comes from bind.
   */
  public FragmentDirectConDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View detailTitleBar, @NonNull TextView distanceText,
      @NonNull TextView evaluationText, @NonNull ImageView leftImage,
      @NonNull FlowLayout labelFlow, @NonNull TextView nameText,
      @NonNull TextView personInfoText, @NonNull ImageView prodImage,
      @NonNull PullToRefreshScrollView productScrollView, @NonNull RecyclerView prodRecyclerView,
      @NonNull TextView remarkText, @NonNull View titleBarBg, @NonNull TextView titleNameText,
      @NonNull TextView workTimeText) {
    this.root = rootView;
    this.detailTitleBar = detailTitleBar;
    this.distanceText = distanceText;
    this.evaluationText = evaluationText;
    this.leftImage = leftImage;
    this.labelFlow = labelFlow;
    this.nameText = nameText;
    this.personInfoText = personInfoText;
    this.prodImage = prodImage;
    this.productScrollView = productScrollView;
    this.prodRecyclerView = prodRecyclerView;
    this.remarkText = remarkText;
    this.titleBarBg = titleBarBg;
    this.titleNameText = titleNameText;
    this.workTimeText = workTimeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * This class offers only the three-argument form. A true attachToParent needs a non-null parent,
   * because addView is then called on it. The inflation step itself never attaches, so parent only
   * shapes the root's LayoutParams.
   */
  @NonNull
  public static FragmentDirectConDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_direct_con_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to LinearLayout only at the final construction. A tree that has every id
   * present but a root of another class therefore throws ClassCastException at that point.
   */
  @NonNull
  public static FragmentDirectConDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view just missed. For
      // example, if eva_tv is absent, binding stops there and the message names eva_tv, even if
      // later ids are missing too.
      id = R.id.detail_titlebar;
      View detailTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleBar == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.eva_tv;
      TextView evaluationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evaluationText == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.label_fl;
      FlowLayout labelFlow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelFlow == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.person_info_tv;
      TextView personInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personInfoText == null) {
        break missingId;
      }

      id = R.id.prod_iv;
      ImageView prodImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prodImage == null) {
        break missingId;
      }

      // A null result from findChildViewById stops binding at this id, and the later ids are not
      // looked up.
      id = R.id.product_detail_main_scrollview;
      PullToRefreshScrollView productScrollView =
          (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (productScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerview_prod;
      RecyclerView prodRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (prodRecyclerView == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNameText == null) {
        break missingId;
      }

      id = R.id.worktime_tv;
      TextView workTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workTimeText == null) {
        break missingId;
      }

      return new FragmentDirectConDetailBinding((LinearLayout) rootView, detailTitleBar,
          distanceText, evaluationText, leftImage, labelFlow, nameText, personInfoText, prodImage,
          productScrollView, prodRecyclerView, remarkText, titleBarBg, titleNameText, workTimeText);
    }
    // Reached only by a break. The full resource name of the failed id goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
