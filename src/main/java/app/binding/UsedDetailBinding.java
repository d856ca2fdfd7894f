/*
 * Maps the csl_activity_used_detail layout, rooted in a RelativeLayout, onto final typed fields
 * for twenty-seven required child views. inflate builds the tree and passes its root to bind. bind
 * looks up every child by id in a fixed order, stops at the first one absent and reports it by
 * resource name, and otherwise hands all views to the constructor. Child types include a ViewPager
 * and a PullToRefreshScrollView, so the layout's classes at those ids must match. Fields never
 * change after construction, so a binding serves only the tree it came from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;

/**
 * Callers use getRoot for the RelativeLayout and the fields for the children; no method here
 * changes any view.
 */
public final class UsedDetailBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Comes from the id detail_bottom, the one child id without the used_detail_ prefix.
   */
  @NonNull
  public final LinearLayout detailBottom;

  @NonNull
  public final LinearLayout usedDetailCallLl;

  @NonNull
  public final ImageView usedDetailCollectionImg;

  @NonNull
  public final LinearLayout usedDetailCollectionLl;

  @NonNull
  public final TextView usedDetailCollectionTv;

  @NonNull
  public final TextView usedDetailCreateTime;

  @NonNull
  public final TextView usedDetailCurrentPic;

  @NonNull
  public final TextView usedDetailDescription;

  @NonNull
  public final TextView usedDetailDistrict;

  @NonNull
  public final TextView usedDetailFromMiddle;

  @NonNull
  public final TextView usedDetailFromPerson;

  /**
   * A RelativeLayout distinct from rootView, found at used_detail_image_rl beneath the root.
   */
  @NonNull
  public final RelativeLayout usedDetailImageRl;

  @NonNull
  public final ImageView usedDetailImgArrow;

  /**
   * A LinearLayout container at used_detail_img_index_ll; this binding holds only the container,
   * so anything placed inside it is reached through it.
   */
  @NonNull
  public final LinearLayout usedDetailImgIndexLl;

  @NonNull
  public final TextView usedDetailLinkMan;

  @NonNull
  public final TextView usedDetailMobile;

  @NonNull
  public final TextView usedDetailNewOrOld;

  @NonNull
  public final TextView usedDetailOnlineService;

  @NonNull
  public final TextView usedDetailPrice;

  @NonNull
  public final TextView usedDetailReadCount;

  @NonNull
  public final TextView usedDetailReport;

  /**
   * Typed as PullToRefreshScrollView from the pull-to-refresh library; the view at
   * used_detail_scrollview must be that class or a subclass, or bind throws ClassCastException on
   * assignment.
   */
  @NonNull
  public final PullToRefreshScrollView usedDetailScrollview;

  @NonNull
  public final TextView usedDetailShowAll;

  @NonNull
  public final TextView usedDetailSumPic;

  @NonNull
  public final TextView usedDetailTitle;

  @NonNull
  public final TextView usedDetailType;

  /**
   * Must be the androidx ViewPager; a view of another pager class at used_detail_viewpager fails
   * the same way.
   */
  @NonNull
  public final ViewPager usedDetailViewpager;

  /**
   * Takes the root plus twenty-seven views in the order the fields are declared; the arguments are
   * positional and mostly TextViews, so swapping two of the same type compiles but mislabels them.
   */
  public UsedDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detailBottom, @NonNull LinearLayout usedDetailCallLl,
      @NonNull ImageView usedDetailCollectionImg, @NonNull LinearLayout usedDetailCollectionLl,
      @NonNull TextView usedDetailCollectionTv, @NonNull TextView usedDetailCreateTime,
      @NonNull TextView usedDetailCurrentPic, @NonNull TextView usedDetailDescription,
      @NonNull TextView usedDetailDistrict, @NonNull TextView usedDetailFromMiddle,
      @NonNull TextView usedDetailFromPerson, @NonNull RelativeLayout usedDetailImageRl,
      @NonNull ImageView usedDetailImgArrow, @NonNull LinearLayout usedDetailImgIndexLl,
      @NonNull TextView usedDetailLinkMan, @NonNull TextView usedDetailMobile,
      @NonNull TextView usedDetailNewOrOld, @NonNull TextView usedDetailOnlineService,
      @NonNull TextView usedDetailPrice, @NonNull TextView usedDetailReadCount,
      @NonNull TextView usedDetailReport, @NonNull PullToRefreshScrollView usedDetailScrollview,
      @NonNull TextView usedDetailShowAll, @NonNull TextView usedDetailSumPic,
      @NonNull TextView usedDetailTitle, @NonNull TextView usedDetailType,
      @NonNull ViewPager usedDetailViewpager) {
    // Stores each argument unchanged and checks none, so the binding refers to the same live views
    // as the tree.
    this.rootView = rootView;
    this.detailBottom = detailBottom;
    this.usedDetailCallLl = usedDetailCallLl;
    this.usedDetailCollectionImg = usedDetailCollectionImg;
    this.usedDetailCollectionLl = usedDetailCollectionLl;
    this.usedDetailCollectionTv = usedDetailCollectionTv;
    this.usedDetailCreateTime = usedDetailCreateTime;
    this.usedDetailCurrentPic = usedDetailCurrentPic;
    this.usedDetailDescription = usedDetailDescription;
    this.usedDetailDistrict = usedDetailDistrict;
    this.usedDetailFromMiddle = usedDetailFromMiddle;
    this.usedDetailFromPerson = usedDetailFromPerson;
    this.usedDetailImageRl = usedDetailImageRl;
    this.usedDetailImgArrow = usedDetailImgArrow;
    this.usedDetailImgIndexLl = usedDetailImgIndexLl;
    this.usedDetailLinkMan = usedDetailLinkMan;
    this.usedDetailMobile = usedDetailMobile;
    this.usedDetailNewOrOld = usedDetailNewOrOld;
    this.usedDetailOnlineService = usedDetailOnlineService;
    this.usedDetailPrice = usedDetailPrice;
    this.usedDetailReadCount = usedDetailReadCount;
    this.usedDetailReport = usedDetailReport;
    this.usedDetailScrollview = usedDetailScrollview;
    this.usedDetailShowAll = usedDetailShowAll;
    this.usedDetailSumPic = usedDetailSumPic;
    this.usedDetailTitle = usedDetailTitle;
    this.usedDetailType = usedDetailType;
    this.usedDetailViewpager = usedDetailViewpager;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent, so nothing is attached and the root's XML layout params have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the step below does, which keeps the returned
    // root equal to the layout root whichever flag is passed.
    View root = inflater.inflate(R.layout.csl_activity_used_detail, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsedDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order; a failure at any step skips every later lookup, so with
    // detail_bottom absent no other id is searched.
    missingId: {
      // Each lookup searches beneath the given root, so the root's own id never satisfies a
      // required child.
      id = R.id.detail_bottom;
      LinearLayout detailBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailBottom == null) {
        break missingId;
      }

      // From here through used_detail_viewpager every id carries the used_detail_ prefix, and the
      // ids are checked in alphabetical order.
      id = R.id.used_detail_call_ll;
      LinearLayout usedDetailCallLl = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailCallLl == null) {
        break missingId;
      }

      id = R.id.used_detail_collection_img;
      ImageView usedDetailCollectionImg = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailCollectionImg == null) {
        break missingId;
      }

      id = R.id.used_detail_collection_ll;
      LinearLayout usedDetailCollectionLl = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailCollectionLl == null) {
        break missingId;
      }

      id = R.id.used_detail_collection_tv;
      TextView usedDetailCollectionTv = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailCollectionTv == null) {
        break missingId;
      }

      id = R.id.used_detail_create_time;
      TextView usedDetailCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailCreateTime == null) {
        break missingId;
      }

      id = R.id.used_detail_current_pic;
      TextView usedDetailCurrentPic = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailCurrentPic == null) {
        break missingId;
      }

      id = R.id.used_detail_description;
      TextView usedDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailDescription == null) {
        break missingId;
      }

      id = R.id.used_detail_district;
      TextView usedDetailDistrict = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailDistrict == null) {
        break missingId;
      }

      id = R.id.used_detail_from_middle;
      TextView usedDetailFromMiddle = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailFromMiddle == null) {
        break missingId;
      }

      id = R.id.used_detail_from_person;
      TextView usedDetailFromPerson = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailFromPerson == null) {
        break missingId;
      }

      id = R.id.used_detail_image_rl;
      RelativeLayout usedDetailImageRl = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailImageRl == null) {
        break missingId;
      }

      id = R.id.used_detail_img_arrow;
      ImageView usedDetailImgArrow = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailImgArrow == null) {
        break missingId;
      }

      id = R.id.used_detail_img_index_ll;
      LinearLayout usedDetailImgIndexLl = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailImgIndexLl == null) {
        break missingId;
      }

      id = R.id.used_detail_link_man;
      TextView usedDetailLinkMan = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailLinkMan == null) {
        break missingId;
      }

      id = R.id.used_detail_mobile;
      TextView usedDetailMobile = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailMobile == null) {
        break missingId;
      }

      id = R.id.used_detail_new_or_old;
      TextView usedDetailNewOrOld = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailNewOrOld == null) {
        break missingId;
      }

      id = R.id.used_detail_online_service;
      TextView usedDetailOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailOnlineService == null) {
        break missingId;
      }

      id = R.id.used_detail_price;
      TextView usedDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailPrice == null) {
        break missingId;
      }

      id = R.id.used_detail_read_count;
      TextView usedDetailReadCount = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailReadCount == null) {
        break missingId;
      }

      id = R.id.used_detail_report;
      TextView usedDetailReport = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailReport == null) {
        break missingId;
      }

      // A used_detail_scrollview of the wrong class throws ClassCastException here rather than the
      // missing-view NullPointerException, because the lookup result is cast when it is assigned.
      id = R.id.used_detail_scrollview;
      PullToRefreshScrollView usedDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailScrollview == null) {
        break missingId;
      }

      id = R.id.used_detail_show_all;
      TextView usedDetailShowAll = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailShowAll == null) {
        break missingId;
      }

      id = R.id.used_detail_sum_pic;
      TextView usedDetailSumPic = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailSumPic == null) {
        break missingId;
      }

      id = R.id.used_detail_title;
      TextView usedDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailTitle == null) {
        break missingId;
      }

      id = R.id.used_detail_type;
      TextView usedDetailType = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailType == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all twenty-seven children
      // were found.
      id = R.id.used_detail_viewpager;
      ViewPager usedDetailViewpager = ViewBindings.findChildViewById(rootView, id);
      if (usedDetailViewpager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after every child is found, so a
      // tree with both a missing child and a wrong root reports the missing child.
      return new UsedDetailBinding((RelativeLayout) rootView, detailBottom, usedDetailCallLl,
          usedDetailCollectionImg, usedDetailCollectionLl, usedDetailCollectionTv,
          usedDetailCreateTime, usedDetailCurrentPic, usedDetailDescription, usedDetailDistrict,
          usedDetailFromMiddle, usedDetailFromPerson, usedDetailImageRl, usedDetailImgArrow,
          usedDetailImgIndexLl, usedDetailLinkMan, usedDetailMobile, usedDetailNewOrOld,
          usedDetailOnlineService, usedDetailPrice, usedDetailReadCount, usedDetailReport,
          usedDetailScrollview, usedDetailShowAll, usedDetailSumPic, usedDetailTitle,
          usedDetailType, usedDetailViewpager);
    }
    // Reached only through a break; the message ends in the failing entry, for example
    // id/used_detail_price when used_detail_price is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException rather than returned to the caller, so any
    // inflate or bind call on an incomplete layout fails at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
