/*
 * Gives typed access to a large detail screen: a RelativeLayout root holding labelled text rows,
 * their LinearLayout rows, an image pager with index views, a feature grid, a pull-to-refresh
 * scroll container, a loading view and an included title bar. The inflate overloads inflate the
 * layout and hand the root to bind. bind then looks up 36 children by id in a fixed order and
 * wraps the title bar view in its own nested binding. It either returns a fully filled binding or
 * throws a NullPointerException naming the first id that was absent. Every field is final and set
 * once in the constructor, so a binding never changes after bind returns.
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
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * csl_activity_house_detail.xml
 */
public final class HouseDetailBinding {
  /**
   * The layout root itself. bind casts it rather than looking it up by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout detailBottom;

  @NonNull
  public final TextView houseDetailAddress;

  @NonNull
  public final LinearLayout houseDetailCallLl;

  @NonNull
  public final TextView houseDetailCreateTime;

  @NonNull
  public final TextView houseDetailCurrentPic;

  @NonNull
  public final TextView houseDetailDescription;

  /**
   * Declared as IGridView, so the view under house_detail_feature_gridview must be of that class
   * or a subclass. Otherwise the assignment in bind fails with ClassCastException instead of
   * reporting a missing id.
   */
  @NonNull
  public final IGridView houseDetailFeatureGridview;

  @NonNull
  public final TextView houseDetailFloor;

  @NonNull
  public final LinearLayout houseDetailFloorLy;

  @NonNull
  public final TextView houseDetailFromMiddle;

  @NonNull
  public final TextView houseDetailFromPerson;

  @NonNull
  public final TextView houseDetailHousingArea;

  @NonNull
  public final LinearLayout houseDetailHousingAreaLy;

  @NonNull
  public final TextView houseDetailHousingType;

  @NonNull
  public final LinearLayout houseDetailHousingTypeLy;

  @NonNull
  public final RelativeLayout houseDetailImageRl;

  @NonNull
  public final ImageView houseDetailImgArrow;

  @NonNull
  public final LinearLayout houseDetailImgIndexLl;

  @NonNull
  public final TextView houseDetailLinkMan;

  @NonNull
  public final TextView houseDetailMobile;

  @NonNull
  public final TextView houseDetailOnlineService;

  @NonNull
  public final TextView houseDetailOrientation;

  @NonNull
  public final LinearLayout houseDetailOrientationLy;

  @NonNull
  public final TextView houseDetailReadCount;

  @NonNull
  public final TextView houseDetailRenovationType;

  @NonNull
  public final TextView houseDetailRent;

  @NonNull
  public final TextView houseDetailRentalMode;

  @NonNull
  public final TextView houseDetailReport;

  @NonNull
  public final TextView houseDetailRoomType;

  /**
   * Typed as the pull-to-refresh scroll view, so the layout must use that exact class or a
   * subclass under house_detail_scrollview for bind to succeed.
   */
  @NonNull
  public final PullToRefreshScrollView houseDetailScrollview;

  @NonNull
  public final TextView houseDetailSumPic;

  @NonNull
  public final TextView houseDetailTitle;

  /**
   * Looked up under house_detail_viewpager. Unlike most neighbouring fields, the name drops the
   * house_detail prefix, so search by the id when tracing it in the layout.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView houseDetailVillage;

  /**
   * Looked up under the loadview id.
   */
  @NonNull
  public final LoadDataView loadView;

  /**
   * Holds a nested binding, not a view. TitleBarBinding2.bind builds it from the view found under
   * public_expand_base_titlebar, so the title bar's own children are reached through this object.
   */
  @NonNull
  public final TitleBarBinding2 titleBar;

  public HouseDetailBinding(@NonNull RelativeLayout root, @NonNull LinearLayout detailBottom,
      @NonNull TextView houseDetailAddress, @NonNull LinearLayout houseDetailCallLl,
      @NonNull TextView houseDetailCreateTime, @NonNull TextView houseDetailCurrentPic,
      @NonNull TextView houseDetailDescription, @NonNull IGridView houseDetailFeatureGridview,
      @NonNull TextView houseDetailFloor, @NonNull LinearLayout houseDetailFloorLy,
      @NonNull TextView houseDetailFromMiddle, @NonNull TextView houseDetailFromPerson,
      @NonNull TextView houseDetailHousingArea, @NonNull LinearLayout houseDetailHousingAreaLy,
      @NonNull TextView houseDetailHousingType, @NonNull LinearLayout houseDetailHousingTypeLy,
      @NonNull RelativeLayout houseDetailImageRl, @NonNull ImageView houseDetailImgArrow,
      @NonNull LinearLayout houseDetailImgIndexLl, @NonNull TextView houseDetailLinkMan,
      @NonNull TextView houseDetailMobile, @NonNull TextView houseDetailOnlineService,
      @NonNull TextView houseDetailOrientation, @NonNull LinearLayout houseDetailOrientationLy,
      @NonNull TextView houseDetailReadCount, @NonNull TextView houseDetailRenovationType,
      @NonNull TextView houseDetailRent, @NonNull TextView houseDetailRentalMode,
      @NonNull TextView houseDetailReport, @NonNull TextView houseDetailRoomType,
      @NonNull PullToRefreshScrollView houseDetailScrollview, @NonNull TextView houseDetailSumPic,
      @NonNull TextView houseDetailTitle, @NonNull ViewPager viewPager,
      @NonNull TextView houseDetailVillage, @NonNull LoadDataView loadView,
      @NonNull TitleBarBinding2 titleBar) {
    this.root = root;
    this.detailBottom = detailBottom;
    this.houseDetailAddress = houseDetailAddress;
    this.houseDetailCallLl = houseDetailCallLl;
    this.houseDetailCreateTime = houseDetailCreateTime;
    this.houseDetailCurrentPic = houseDetailCurrentPic;
    this.houseDetailDescription = houseDetailDescription;
    this.houseDetailFeatureGridview = houseDetailFeatureGridview;
    this.houseDetailFloor = houseDetailFloor;
    this.houseDetailFloorLy = houseDetailFloorLy;
    this.houseDetailFromMiddle = houseDetailFromMiddle;
    this.houseDetailFromPerson = houseDetailFromPerson;
    this.houseDetailHousingArea = houseDetailHousingArea;
    this.houseDetailHousingAreaLy = houseDetailHousingAreaLy;
    this.houseDetailHousingType = houseDetailHousingType;
    this.houseDetailHousingTypeLy = houseDetailHousingTypeLy;
    this.houseDetailImageRl = houseDetailImageRl;
    this.houseDetailImgArrow = houseDetailImgArrow;
    this.houseDetailImgIndexLl = houseDetailImgIndexLl;
    this.houseDetailLinkMan = houseDetailLinkMan;
    this.houseDetailMobile = houseDetailMobile;
    this.houseDetailOnlineService = houseDetailOnlineService;
    this.houseDetailOrientation = houseDetailOrientation;
    this.houseDetailOrientationLy = houseDetailOrientationLy;
    this.houseDetailReadCount = houseDetailReadCount;
    this.houseDetailRenovationType = houseDetailRenovationType;
    this.houseDetailRent = houseDetailRent;
    this.houseDetailRentalMode = houseDetailRentalMode;
    this.houseDetailReport = houseDetailReport;
    this.houseDetailRoomType = houseDetailRoomType;
    this.houseDetailScrollview = houseDetailScrollview;
    this.houseDetailSumPic = houseDetailSumPic;
    this.houseDetailTitle = houseDetailTitle;
    this.viewPager = viewPager;
    this.houseDetailVillage = houseDetailVillage;
    this.loadView = loadView;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same object bind received as rootView, typed as the layout's root class.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout params from the XML get no container to be generated for,
   * and the view is returned detached.
   */
  @NonNull
  public static HouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so inflate returns the inflated root rather
    // than the parent. bind depends on that, because it casts its argument to RelativeLayout.
    View root = inflater.inflate(R.layout.csl_activity_house_detail, parent, false);
    // Requires a non-null parent whenever the flag is true, since addView is called on it
    // directly. The view is added only after inflation, with the layout params the parent
    // supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks any expected id, bind throws here, so a broken layout fails right after
    // inflation instead of later when a field is used.
    return bind(root);
  }

  /**
   * Each lookup's result type comes from its local variable. A view of an unrelated class under a
   * known id therefore fails the assignment with ClassCastException, while an absent id gives null
   * and leads to the labelled exception.
   */
  @NonNull
  public static HouseDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Worked example: if the layout lacks house_detail_floor, the first seven lookups succeed and
    // id is left holding R.id.house_detail_floor. The break skips the constructor, and the message
    // ends with that id's resource name. Views after it are never checked, so only the first gap
    // in this order is reported.
    missingId: {
      id = R.id.detail_bottom;
      LinearLayout detailBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailBottom == null) {
        break missingId;
      }

      id = R.id.house_detail_address;
      TextView houseDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailAddress == null) {
        break missingId;
      }

      id = R.id.house_detail_call_ll;
      LinearLayout houseDetailCallLl = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailCallLl == null) {
        break missingId;
      }

      id = R.id.house_detail_create_time;
      TextView houseDetailCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailCreateTime == null) {
        break missingId;
      }

      id = R.id.house_detail_current_pic;
      TextView houseDetailCurrentPic = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailCurrentPic == null) {
        break missingId;
      }

      id = R.id.house_detail_description;
      TextView houseDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailDescription == null) {
        break missingId;
      }

      id = R.id.house_detail_feature_gridview;
      IGridView houseDetailFeatureGridview = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailFeatureGridview == null) {
        break missingId;
      }

      id = R.id.house_detail_floor;
      TextView houseDetailFloor = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailFloor == null) {
        break missingId;
      }

      id = R.id.house_detail_floor_ly;
      LinearLayout houseDetailFloorLy = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailFloorLy == null) {
        break missingId;
      }

      id = R.id.house_detail_from_middle;
      TextView houseDetailFromMiddle = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailFromMiddle == null) {
        break missingId;
      }

      id = R.id.house_detail_from_person;
      TextView houseDetailFromPerson = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailFromPerson == null) {
        break missingId;
      }

      id = R.id.house_detail_housing_area;
      TextView houseDetailHousingArea = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailHousingArea == null) {
        break missingId;
      }

      id = R.id.house_detail_housing_area_ly;
      LinearLayout houseDetailHousingAreaLy = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailHousingAreaLy == null) {
        break missingId;
      }

      id = R.id.house_detail_housing_type;
      TextView houseDetailHousingType = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailHousingType == null) {
        break missingId;
      }

      id = R.id.house_detail_housing_type_ly;
      LinearLayout houseDetailHousingTypeLy = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailHousingTypeLy == null) {
        break missingId;
      }

      // The image area is a RelativeLayout, unlike the LinearLayout rows checked before and after
      // it. A layout change to that container's class must be matched in this local type and in
      // the field.
      id = R.id.house_detail_image_rl;
      RelativeLayout houseDetailImageRl = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailImageRl == null) {
        break missingId;
      }

      id = R.id.house_detail_img_arrow;
      ImageView houseDetailImgArrow = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailImgArrow == null) {
        break missingId;
      }

      id = R.id.house_detail_img_index_ll;
      LinearLayout houseDetailImgIndexLl = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailImgIndexLl == null) {
        break missingId;
      }

      id = R.id.house_detail_link_man;
      TextView houseDetailLinkMan = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailLinkMan == null) {
        break missingId;
      }

      id = R.id.house_detail_mobile;
      TextView houseDetailMobile = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailMobile == null) {
        break missingId;
      }

      id = R.id.house_detail_online_service;
      TextView houseDetailOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailOnlineService == null) {
        break missingId;
      }

      id = R.id.house_detail_orientation;
      TextView houseDetailOrientation = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailOrientation == null) {
        break missingId;
      }

      id = R.id.house_detail_orientation_ly;
      LinearLayout houseDetailOrientationLy = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailOrientationLy == null) {
        break missingId;
      }

      id = R.id.house_detail_read_count;
      TextView houseDetailReadCount = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailReadCount == null) {
        break missingId;
      }

      id = R.id.house_detail_renovation_type;
      TextView houseDetailRenovationType = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailRenovationType == null) {
        break missingId;
      }

      id = R.id.house_detail_rent;
      TextView houseDetailRent = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailRent == null) {
        break missingId;
      }

      id = R.id.house_detail_rental_mode;
      TextView houseDetailRentalMode = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailRentalMode == null) {
        break missingId;
      }

      id = R.id.house_detail_report;
      TextView houseDetailReport = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailReport == null) {
        break missingId;
      }

      id = R.id.house_detail_room_type;
      TextView houseDetailRoomType = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailRoomType == null) {
        break missingId;
      }

      id = R.id.house_detail_scrollview;
      // The scroll container comes from the imported pull-to-refresh library, not from the
      // android.widget package the other widgets use.
      PullToRefreshScrollView houseDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailScrollview == null) {
        break missingId;
      }

      id = R.id.house_detail_sum_pic;
      TextView houseDetailSumPic = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailSumPic == null) {
        break missingId;
      }

      id = R.id.house_detail_title;
      TextView houseDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailTitle == null) {
        break missingId;
      }

      id = R.id.house_detail_viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.house_detail_village;
      TextView houseDetailVillage = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailVillage == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadDataView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // Only the included title bar's own view is checked here. Its inner children are checked by
      // the nested bind, which runs only after all 35 earlier lookups succeeded.
      id = R.id.public_expand_base_titlebar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method before the outer
      // binding is built. The message then names an id inside the title bar, not one listed above.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      // The root cast comes last, so a root of the wrong class is reported only after all 36
      // lookups have passed.
      return new HouseDetailBinding((RelativeLayout) rootView, detailBottom, houseDetailAddress,
          houseDetailCallLl, houseDetailCreateTime, houseDetailCurrentPic, houseDetailDescription,
          houseDetailFeatureGridview, houseDetailFloor, houseDetailFloorLy, houseDetailFromMiddle,
          houseDetailFromPerson, houseDetailHousingArea, houseDetailHousingAreaLy,
          houseDetailHousingType, houseDetailHousingTypeLy, houseDetailImageRl, houseDetailImgArrow,
          houseDetailImgIndexLl, houseDetailLinkMan, houseDetailMobile, houseDetailOnlineService,
          houseDetailOrientation, houseDetailOrientationLy, houseDetailReadCount,
          houseDetailRenovationType, houseDetailRent, houseDetailRentalMode, houseDetailReport,
          houseDetailRoomType, houseDetailScrollview, houseDetailSumPic, houseDetailTitle,
          viewPager, houseDetailVillage, loadView, binding_titleBar);
    }
    // getResourceName gives a package:type/entry string. The message therefore shows a readable id
    // such as one ending in id/house_detail_floor, not the raw integer held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
