/*
 * Binds a layout whose FrameLayout root holds twenty-three child views found by id, among them a
 * tab layout, a recycler view, a refresh layout and a loading view, plus several image and text
 * views. Callers either inflate the layout through one of the two inflate overloads or pass an
 * existing root to bind. Both paths end in bind, which fills every field or throws. The
 * constructor only stores what it is given, so all checking happens in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class RecruitActivityMainBinding {
  /**
   * The root of the layout, returned by getRoot; bind sets it from the view it was given, cast to
   * FrameLayout.
   */
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bgHeadBar;

  /**
   * Typed as TextView, like ivRightImMsgcount, so it takes text, not an image drawable.
   */
  @NonNull
  public final TextView ivCenter;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView ivRightImMsgcount;

  @NonNull
  public final ImageView ivRightMore;

  @NonNull
  public final ImageView ivRightSwitch;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final ImageView recruitAddTabBtn;

  @NonNull
  public final AutoRefreshLayout recruitAutoLayout;

  @NonNull
  public final LinearLayout recruitFloatView;

  @NonNull
  public final RecyclerView recruitFloatViewRv;

  @NonNull
  public final TabLayout recruitFloatViewTab;

  @NonNull
  public final RelativeLayout recruitListRl;

  @NonNull
  public final LoadDataView recruitLoaddataview;

  @NonNull
  public final TextView recruitLookMoreTv;

  @NonNull
  public final ImageView recruitMeanUp;

  @NonNull
  public final ImageView recruitNewIv;

  /**
   * Found as a LinearLayout under the id rl_right, while TitleBarBinding8 binds the same id name
   * as a RelativeLayout, so the class depends on the layout being bound.
   */
  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final RelativeLayout searchLay;

  /**
   * Held as a plain View, so bind accepts any view class under search_view and only checks that it
   * is present.
   */
  @NonNull
  public final View searchView;

  @NonNull
  public final View topnavLine;

  @NonNull
  public final TextView tvTitle;

  public RecruitActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgHeadBar,
      @NonNull TextView ivCenter, @NonNull ImageView ivLeft, @NonNull TextView ivRightImMsgcount,
      @NonNull ImageView ivRightMore, @NonNull ImageView ivRightSwitch,
      @NonNull RelativeLayout publicTitleBarLayout, @NonNull ImageView recruitAddTabBtn,
      @NonNull AutoRefreshLayout recruitAutoLayout, @NonNull LinearLayout recruitFloatView,
      @NonNull RecyclerView recruitFloatViewRv, @NonNull TabLayout recruitFloatViewTab,
      @NonNull RelativeLayout recruitListRl, @NonNull LoadDataView recruitLoaddataview,
      @NonNull TextView recruitLookMoreTv, @NonNull ImageView recruitMeanUp,
      @NonNull ImageView recruitNewIv, @NonNull LinearLayout rlRight, @NonNull TextView searchBtn,
      @NonNull RelativeLayout searchLay, @NonNull View searchView, @NonNull View topnavLine,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgHeadBar = bgHeadBar;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivRightImMsgcount = ivRightImMsgcount;
    this.ivRightMore = ivRightMore;
    this.ivRightSwitch = ivRightSwitch;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.recruitAddTabBtn = recruitAddTabBtn;
    this.recruitAutoLayout = recruitAutoLayout;
    this.recruitFloatView = recruitFloatView;
    this.recruitFloatViewRv = recruitFloatViewRv;
    this.recruitFloatViewTab = recruitFloatViewTab;
    this.recruitListRl = recruitListRl;
    this.recruitLoaddataview = recruitLoaddataview;
    this.recruitLookMoreTv = recruitLookMoreTv;
    this.recruitMeanUp = recruitMeanUp;
    this.recruitNewIv = recruitNewIv;
    this.rlRight = rlRight;
    this.searchBtn = searchBtn;
    this.searchLay = searchLay;
    this.searchView = searchView;
    this.topnavLine = topnavLine;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same FrameLayout that bind received, so it can be passed to setContentView or
   * added to a container.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the returned root has no container layout
    // parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching by hand keeps the inflated root as
    // the value handed to bind. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recruit_activity_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Twenty-three lookups follow in a fixed order, each writing its id to id first. On a miss the
    // block is left with that id, and the lookups after it never run. For example, if
    // recruit_float_view_rv and tv_title were both absent, the error would name
    // recruit_float_view_rv, the earlier of the two.
    missingId: {
      id = R.id.bg_head_bar;
      // The generic lookup casts to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the missing-view error.
      ImageView bgHeadBar = ViewBindings.findChildViewById(rootView, id);
      if (bgHeadBar == null) {
        break missingId;
      }

      id = R.id.iv_center;
      TextView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right_im_msgcount;
      TextView ivRightImMsgcount = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImMsgcount == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.iv_right_switch;
      ImageView ivRightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSwitch == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.recruit_add_tab_btn;
      ImageView recruitAddTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (recruitAddTabBtn == null) {
        break missingId;
      }

      id = R.id.recruit_auto_layout;
      AutoRefreshLayout recruitAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitAutoLayout == null) {
        break missingId;
      }

      id = R.id.recruit_float_view;
      LinearLayout recruitFloatView = ViewBindings.findChildViewById(rootView, id);
      if (recruitFloatView == null) {
        break missingId;
      }

      id = R.id.recruit_float_view_rv;
      RecyclerView recruitFloatViewRv = ViewBindings.findChildViewById(rootView, id);
      if (recruitFloatViewRv == null) {
        break missingId;
      }

      id = R.id.recruit_float_view_tab;
      TabLayout recruitFloatViewTab = ViewBindings.findChildViewById(rootView, id);
      if (recruitFloatViewTab == null) {
        break missingId;
      }

      id = R.id.recruit_list_rl;
      RelativeLayout recruitListRl = ViewBindings.findChildViewById(rootView, id);
      if (recruitListRl == null) {
        break missingId;
      }

      id = R.id.recruit_loaddataview;
      LoadDataView recruitLoaddataview = ViewBindings.findChildViewById(rootView, id);
      if (recruitLoaddataview == null) {
        break missingId;
      }

      id = R.id.recruit_look_more_tv;
      TextView recruitLookMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitLookMoreTv == null) {
        break missingId;
      }

      id = R.id.recruit_mean_up;
      ImageView recruitMeanUp = ViewBindings.findChildViewById(rootView, id);
      if (recruitMeanUp == null) {
        break missingId;
      }

      id = R.id.recruit_new_iv;
      ImageView recruitNewIv = ViewBindings.findChildViewById(rootView, id);
      if (recruitNewIv == null) {
        break missingId;
      }

      id = R.id.rl_right;
      LinearLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLay = ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Declared as View, so this step can only fail by the id being absent.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only now, after all lookups succeed, so a root of another
      // type throws ClassCastException even though every child was found.
      return new RecruitActivityMainBinding((FrameLayout) rootView, bgHeadBar, ivCenter, ivLeft,
          ivRightImMsgcount, ivRightMore, ivRightSwitch, publicTitleBarLayout, recruitAddTabBtn,
          recruitAutoLayout, recruitFloatView, recruitFloatViewRv, recruitFloatViewTab,
          recruitListRl, recruitLoaddataview, recruitLookMoreTv, recruitMeanUp, recruitNewIv,
          rlRight, searchBtn, searchLay, searchView, topnavLine, tvTitle);
    }
    // Turns the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a lookup-specific exception, so callers that catch by
    // type must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
