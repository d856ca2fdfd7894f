/*
 * Holds typed references to the views of the battery_my_fragment layout, under a RelativeLayout
 * root. inflate builds the tree from that layout and passes it to bind, and bind alone serves a
 * tree that already exists. bind looks up every child by id in a fixed order and gives the results
 * to the constructor. The title bar views are found one by one under base_titlebar_ ids and kept
 * in fields whose names drop that prefix, while the rest take their names from their ids. A
 * missing id stops bind at the first gap and throws, so a partly filled binding is never returned.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * Every field is public final and set only by the constructor, so the references fixed at bind
 * time cannot be swapped; if the views are re-created, a new binding has to come from bind or
 * inflate.
 */
public final class BatteryMyFragmentBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView availableImg;

  @NonNull
  public final TextView availableTv;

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

  /**
   * Bound to base_titlebar_left_icon1, a view separate from titlebarLeftIcon; both must exist for
   * bind to succeed.
   */
  @NonNull
  public final ImageView titlebarLeftIcon1;

  @NonNull
  public final FrameLayout titlebarLeftMain;

  @NonNull
  public final FrameLayout titlebarRightContainer;

  @NonNull
  public final ImageView titlebarRightIcon;

  @NonNull
  public final FrameLayout titlebarRightMain;

  @NonNull
  public final TextView commissionTv;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final CardView gradeCv;

  @NonNull
  public final TextView gradeTv;

  /**
   * Typed as RecyclerView, with the name taken unchanged from the id gridView; its layout manager
   * and adapter are left to the caller.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final LinearLayout headLl;

  @NonNull
  public final RelativeLayout imgRl;

  @NonNull
  public final RelativeLayout infeRl;

  @NonNull
  public final FrameLayout ivFl;

  /**
   * joinIv, joinLayout and joinNumTv are separate lookups, and the binding does not tie them
   * together, so any grouping comes only from the layout's own nesting.
   */
  @NonNull
  public final ImageView joinIv;

  @NonNull
  public final LinearLayout joinLayout;

  @NonNull
  public final TextView joinNumTv;

  @NonNull
  public final LoadDataView loadview;

  @NonNull
  public final CircleImageView myHeadImg;

  @NonNull
  public final TextView nameTv;

  /**
   * Typed as plain View, so any view class under noda_view is accepted and no cast can fail for
   * it; the same holds for publicTitleBarLayoutBg, publicTitleBarLayoutStabar and realTimeView.
   */
  @NonNull
  public final View nodaView;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final View publicTitleBarLayoutBg;

  @NonNull
  public final View publicTitleBarLayoutStabar;

  @NonNull
  public final LinearLayout publicTitleBarMlayout;

  @NonNull
  public final LinearLayout realTimeLayout;

  @NonNull
  public final View realTimeView;

  @NonNull
  public final ImageView releaseIv;

  @NonNull
  public final LinearLayout releaseLayout;

  @NonNull
  public final TextView releaseNumTv;

  /**
   * A NestedScrollView found below the root, not the root itself, which is the RelativeLayout
   * returned by getRoot.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A TabLayout from the Material library; its tabs and listeners are left to the caller.
   */
  @NonNull
  public final TabLayout tabLay;

  @NonNull
  public final LinearLayout taskLl;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final TextView withdrawTv;

  /**
   * Takes the root followed by the children in the same order bind finds them. Swapping two
   * arguments of the same type, such as two TextViews, would still compile and silently store the
   * wrong views, so the argument order must match the field assignments.
   */
  public BatteryMyFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView availableImg,
      @NonNull TextView availableTv, @NonNull FrameLayout titlebarCenterContainer,
      @NonNull FrameLayout titlebarCenterMain, @NonNull TextView titlebarCenterTxt,
      @NonNull FrameLayout titlebarLeftContainer, @NonNull ImageView titlebarLeftIcon,
      @NonNull ImageView titlebarLeftIcon1, @NonNull FrameLayout titlebarLeftMain,
      @NonNull FrameLayout titlebarRightContainer, @NonNull ImageView titlebarRightIcon,
      @NonNull FrameLayout titlebarRightMain, @NonNull TextView commissionTv,
      @NonNull TextView detailTv, @NonNull CardView gradeCv, @NonNull TextView gradeTv,
      @NonNull RecyclerView gridView, @NonNull LinearLayout headLl, @NonNull RelativeLayout imgRl,
      @NonNull RelativeLayout infeRl, @NonNull FrameLayout ivFl, @NonNull ImageView joinIv,
      @NonNull LinearLayout joinLayout, @NonNull TextView joinNumTv, @NonNull LoadDataView loadview,
      @NonNull CircleImageView myHeadImg, @NonNull TextView nameTv, @NonNull View nodaView,
      @NonNull TextView payTv, @NonNull RelativeLayout publicTitleBarLayout,
      @NonNull View publicTitleBarLayoutBg, @NonNull View publicTitleBarLayoutStabar,
      @NonNull LinearLayout publicTitleBarMlayout, @NonNull LinearLayout realTimeLayout,
      @NonNull View realTimeView, @NonNull ImageView releaseIv, @NonNull LinearLayout releaseLayout,
      @NonNull TextView releaseNumTv, @NonNull NestedScrollView scrollView,
      @NonNull TabLayout tabLay, @NonNull LinearLayout taskLl, @NonNull TextView totalTv,
      @NonNull TextView withdrawTv) {
    this.rootView = rootView;
    this.availableImg = availableImg;
    this.availableTv = availableTv;
    this.titlebarCenterContainer = titlebarCenterContainer;
    this.titlebarCenterMain = titlebarCenterMain;
    this.titlebarCenterTxt = titlebarCenterTxt;
    this.titlebarLeftContainer = titlebarLeftContainer;
    this.titlebarLeftIcon = titlebarLeftIcon;
    this.titlebarLeftIcon1 = titlebarLeftIcon1;
    this.titlebarLeftMain = titlebarLeftMain;
    this.titlebarRightContainer = titlebarRightContainer;
    this.titlebarRightIcon = titlebarRightIcon;
    this.titlebarRightMain = titlebarRightMain;
    this.commissionTv = commissionTv;
    this.detailTv = detailTv;
    this.gradeCv = gradeCv;
    this.gradeTv = gradeTv;
    this.gridView = gridView;
    this.headLl = headLl;
    this.imgRl = imgRl;
    this.infeRl = infeRl;
    this.ivFl = ivFl;
    this.joinIv = joinIv;
    this.joinLayout = joinLayout;
    this.joinNumTv = joinNumTv;
    this.loadview = loadview;
    this.myHeadImg = myHeadImg;
    this.nameTv = nameTv;
    this.nodaView = nodaView;
    this.payTv = payTv;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutBg = publicTitleBarLayoutBg;
    this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.realTimeLayout = realTimeLayout;
    this.realTimeView = realTimeView;
    this.releaseIv = releaseIv;
    this.releaseLayout = releaseLayout;
    this.releaseNumTv = releaseNumTv;
    this.scrollView = scrollView;
    this.tabLay = tabLay;
    this.taskLl = taskLl;
    this.totalTv = totalTv;
    this.withdrawTv = withdrawTv;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the view a caller places on screen.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike AboutUsBinding, there is no one-argument overload, so callers always state the parent
   * and whether to attach.
   */
  @NonNull
  public static BatteryMyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent, which
    // the cast in bind relies on; attaching is then done by addView, which requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.battery_my_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout that lacks any required id fails here,
    // at inflate time.
    return bind(root);
  }

  @NonNull
  public static BatteryMyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to one shared throw after it, carrying the
    // failed id, while a full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.available_img;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null on no match; the typed assignment throws ClassCastException if the found view is of
      // another class.
      ImageView availableImg = ViewBindings.findChildViewById(rootView, id);
      if (availableImg == null) {
        break missingId;
      }

      id = R.id.available_tv;
      TextView availableTv = ViewBindings.findChildViewById(rootView, id);
      if (availableTv == null) {
        break missingId;
      }

      // These ids carry a base_titlebar_ prefix that the field names omit, so
      // titlebarCenterContainer, for example, is found in the layout as
      // base_titlebar_center_container.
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

      id = R.id.base_titlebar_left_icon1;
      ImageView titlebarLeftIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftIcon1 == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_main;
      FrameLayout titlebarLeftMain = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftMain == null) {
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

      id = R.id.base_titlebar_right_main;
      FrameLayout titlebarRightMain = ViewBindings.findChildViewById(rootView, id);
      if (titlebarRightMain == null) {
        break missingId;
      }

      id = R.id.commission_tv;
      TextView commissionTv = ViewBindings.findChildViewById(rootView, id);
      if (commissionTv == null) {
        break missingId;
      }

      id = R.id.detail_tv;
      TextView detailTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.grade_cv;
      CardView gradeCv = ViewBindings.findChildViewById(rootView, id);
      if (gradeCv == null) {
        break missingId;
      }

      id = R.id.grade_tv;
      TextView gradeTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeTv == null) {
        break missingId;
      }

      // The id gridView is mixed case, unlike the others, and must stay spelled exactly so for
      // this lookup to succeed.
      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.head_ll;
      LinearLayout headLl = ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.img_rl;
      RelativeLayout imgRl = ViewBindings.findChildViewById(rootView, id);
      if (imgRl == null) {
        break missingId;
      }

      id = R.id.infe_rl;
      RelativeLayout infeRl = ViewBindings.findChildViewById(rootView, id);
      if (infeRl == null) {
        break missingId;
      }

      id = R.id.iv_fl;
      FrameLayout ivFl = ViewBindings.findChildViewById(rootView, id);
      if (ivFl == null) {
        break missingId;
      }

      id = R.id.join_iv;
      ImageView joinIv = ViewBindings.findChildViewById(rootView, id);
      if (joinIv == null) {
        break missingId;
      }

      id = R.id.join_layout;
      LinearLayout joinLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinLayout == null) {
        break missingId;
      }

      id = R.id.join_num_tv;
      TextView joinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (joinNumTv == null) {
        break missingId;
      }

      // Matched by the bare id loadview; renaming it in the layout to anything else makes bind
      // throw here.
      id = R.id.loadview;
      LoadDataView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.my_head_img;
      CircleImageView myHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (myHeadImg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.noda_view;
      View nodaView = ViewBindings.findChildViewById(rootView, id);
      if (nodaView == null) {
        break missingId;
      }

      id = R.id.pay_tv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      // The public_title_bar_ group is looked up separately from the base_titlebar_ group, so both
      // sets of ids must be present in battery_my_fragment.
      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_bg;
      View publicTitleBarLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutBg == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_stabar;
      View publicTitleBarLayoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutStabar == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.real_time_layout;
      LinearLayout realTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (realTimeLayout == null) {
        break missingId;
      }

      id = R.id.real_time_view;
      View realTimeView = ViewBindings.findChildViewById(rootView, id);
      if (realTimeView == null) {
        break missingId;
      }

      id = R.id.release_iv;
      ImageView releaseIv = ViewBindings.findChildViewById(rootView, id);
      if (releaseIv == null) {
        break missingId;
      }

      id = R.id.release_layout;
      LinearLayout releaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (releaseLayout == null) {
        break missingId;
      }

      id = R.id.release_num_tv;
      TextView releaseNumTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseNumTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_lay;
      TabLayout tabLay = ViewBindings.findChildViewById(rootView, id);
      if (tabLay == null) {
        break missingId;
      }

      id = R.id.task_ll;
      LinearLayout taskLl = ViewBindings.findChildViewById(rootView, id);
      if (taskLl == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.withdraw_tv;
      TextView withdrawTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after all lookups succeed, so a
      // wrong root class shows up as ClassCastException, not as a missing view.
      return new BatteryMyFragmentBinding((RelativeLayout) rootView, availableImg, availableTv,
          titlebarCenterContainer, titlebarCenterMain, titlebarCenterTxt, titlebarLeftContainer,
          titlebarLeftIcon, titlebarLeftIcon1, titlebarLeftMain, titlebarRightContainer,
          titlebarRightIcon, titlebarRightMain, commissionTv, detailTv, gradeCv, gradeTv, gridView,
          headLl, imgRl, infeRl, ivFl, joinIv, joinLayout, joinNumTv, loadview, myHeadImg, nameTv,
          nodaView, payTv, publicTitleBarLayout, publicTitleBarLayoutBg, publicTitleBarLayoutStabar,
          publicTitleBarMlayout, realTimeLayout, realTimeView, releaseIv, releaseLayout,
          releaseNumTv, scrollView, tabLay, taskLl, totalTv, withdrawTv);
    }
    // With id still set to the failed lookup, getResourceName turns it into a package:type/name
    // string for the message; a missing tab_lay, for example, gives a message ending in
    // id/tab_lay, and the later ids task_ll, total_tv and withdraw_tv are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
