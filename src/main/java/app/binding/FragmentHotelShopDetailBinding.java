/*
 * Binds the fragment_hotel_shop_detail layout, a LinearLayout root with forty-four child views,
 * into final fields so callers use typed references. inflate builds the layout without attaching
 * it, adds it to the parent on request, and hands the root to bind. bind looks up every child by
 * id in alphabetical order of id, casting each one to its declared widget type. The first absent
 * id ends the search with a NullPointerException naming that resource. Only when all are found
 * does bind call the constructor, whose positional arguments must line up with the fields.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;


public final class FragmentHotelShopDetailBinding {
  /**
   * The layout root returned by getRoot. bind casts it to LinearLayout only at the end, so a root
   * of another type fails with ClassCastException after every child lookup has passed.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The child fields are final and marked non-null. A binding built through bind has every one
   * set, because bind returns nothing unless all 44 lookups succeed. The fields are 21 TextViews,
   * 5 RecyclerViews, 5 ImageViews, 4 LinearLayouts, 3 RelativeLayouts, 2 CardViews, 3 plain Views
   * and one pull-to-refresh scroll view.
   */
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout clockRoomLl;

  @NonNull
  public final RecyclerView clockRoomRv;

  @NonNull
  public final TextView dayNumTv;

  /**
   * Held as a plain View, as are hotelActDivider and titleBarBg. bind fetches these three without
   * a cast, so any widget class at those ids is accepted.
   */
  @NonNull
  public final View detailTitlebar;

  @NonNull
  public final LinearLayout emptyQuestionLl;

  @NonNull
  public final TextView emptyQuestionTv;

  @NonNull
  public final TextView endDateRemark;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final CardView evaluateCv;

  @NonNull
  public final TextView evaluateNumTv;

  @NonNull
  public final RecyclerView evaluateRv;

  @NonNull
  public final LinearLayout fulldayRoomLl;

  @NonNull
  public final RecyclerView fulldayRoomRv;

  @NonNull
  public final CardView hotelActCv;

  @NonNull
  public final View hotelActDivider;

  @NonNull
  public final ImageView hotelHuiIv;

  @NonNull
  public final RelativeLayout hotelHuiRl;

  @NonNull
  public final TextView hotelHuiTv;

  /**
   * hotelHuiTv, hotelHuiTv1 and hotelHuiTv2 share one type and one name stem, as do the four
   * hotelQuanTv fields. Swapping any two of them in the constructor call would still compile and
   * silently bind the wrong text views.
   */
  @NonNull
  public final TextView hotelHuiTv1;

  @NonNull
  public final TextView hotelHuiTv2;

  @NonNull
  public final ImageView hotelQuanIv;

  @NonNull
  public final RelativeLayout hotelQuanRl;

  @NonNull
  public final TextView hotelQuanTv;

  @NonNull
  public final TextView hotelQuanTv1;

  @NonNull
  public final TextView hotelQuanTv2;

  @NonNull
  public final TextView hotelQuanTv3;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView lookAllTv;

  @NonNull
  public final TextView mobileTv;

  /**
   * Typed as the pull-to-refresh library's scroll view. bind casts the view at
   * product_detail_main_scrollview to this class, so replacing that widget in the layout also
   * requires changing this type.
   */
  @NonNull
  public final PullToRefreshScrollView productDetailMainScrollview;

  @NonNull
  public final RelativeLayout questionRl;

  @NonNull
  public final RecyclerView questionRv;

  @NonNull
  public final TextView reserTipsTv;

  @NonNull
  public final RecyclerView roomTypeRv;

  @NonNull
  public final ImageView routeIv;

  @NonNull
  public final LinearLayout selectDateLl;

  @NonNull
  public final ImageView shopIv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final TextView startDateRemarkTv;

  @NonNull
  public final TextView startDateTv;

  @NonNull
  public final TextView timeInfoTv;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final TextView titleNameTv;

  /**
   * Assigns each argument to the field of the same name, with no null or type checks. The
   * parameters are positional and include long runs of TextView and RecyclerView. The call in bind
   * must therefore keep the same order as this list, because a misplaced argument of the same type
   * compiles without error.
   */
  public FragmentHotelShopDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull LinearLayout clockRoomLl,
      @NonNull RecyclerView clockRoomRv, @NonNull TextView dayNumTv,
      @NonNull View detailTitlebar, @NonNull LinearLayout emptyQuestionLl,
      @NonNull TextView emptyQuestionTv, @NonNull TextView endDateRemark,
      @NonNull TextView endDateTv, @NonNull CardView evaluateCv, @NonNull TextView evaluateNumTv,
      @NonNull RecyclerView evaluateRv, @NonNull LinearLayout fulldayRoomLl,
      @NonNull RecyclerView fulldayRoomRv, @NonNull CardView hotelActCv,
      @NonNull View hotelActDivider, @NonNull ImageView hotelHuiIv,
      @NonNull RelativeLayout hotelHuiRl, @NonNull TextView hotelHuiTv,
      @NonNull TextView hotelHuiTv1, @NonNull TextView hotelHuiTv2, @NonNull ImageView hotelQuanIv,
      @NonNull RelativeLayout hotelQuanRl, @NonNull TextView hotelQuanTv,
      @NonNull TextView hotelQuanTv1, @NonNull TextView hotelQuanTv2,
      @NonNull TextView hotelQuanTv3, @NonNull ImageView ivLeft, @NonNull TextView lookAllTv,
      @NonNull TextView mobileTv, @NonNull PullToRefreshScrollView productDetailMainScrollview,
      @NonNull RelativeLayout questionRl, @NonNull RecyclerView questionRv,
      @NonNull TextView reserTipsTv, @NonNull RecyclerView roomTypeRv, @NonNull ImageView routeIv,
      @NonNull LinearLayout selectDateLl, @NonNull ImageView shopIv,
      @NonNull TextView shopNameTv, @NonNull TextView startDateRemarkTv,
      @NonNull TextView startDateTv, @NonNull TextView timeInfoTv, @NonNull View titleBarBg,
      @NonNull TextView titleNameTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.clockRoomLl = clockRoomLl;
    this.clockRoomRv = clockRoomRv;
    this.dayNumTv = dayNumTv;
    this.detailTitlebar = detailTitlebar;
    this.emptyQuestionLl = emptyQuestionLl;
    this.emptyQuestionTv = emptyQuestionTv;
    this.endDateRemark = endDateRemark;
    this.endDateTv = endDateTv;
    this.evaluateCv = evaluateCv;
    this.evaluateNumTv = evaluateNumTv;
    this.evaluateRv = evaluateRv;
    this.fulldayRoomLl = fulldayRoomLl;
    this.fulldayRoomRv = fulldayRoomRv;
    this.hotelActCv = hotelActCv;
    this.hotelActDivider = hotelActDivider;
    this.hotelHuiIv = hotelHuiIv;
    this.hotelHuiRl = hotelHuiRl;
    this.hotelHuiTv = hotelHuiTv;
    this.hotelHuiTv1 = hotelHuiTv1;
    this.hotelHuiTv2 = hotelHuiTv2;
    this.hotelQuanIv = hotelQuanIv;
    this.hotelQuanRl = hotelQuanRl;
    this.hotelQuanTv = hotelQuanTv;
    this.hotelQuanTv1 = hotelQuanTv1;
    this.hotelQuanTv2 = hotelQuanTv2;
    this.hotelQuanTv3 = hotelQuanTv3;
    this.ivLeft = ivLeft;
    this.lookAllTv = lookAllTv;
    this.mobileTv = mobileTv;
    this.productDetailMainScrollview = productDetailMainScrollview;
    this.questionRl = questionRl;
    this.questionRv = questionRv;
    this.reserTipsTv = reserTipsTv;
    this.roomTypeRv = roomTypeRv;
    this.routeIv = routeIv;
    this.selectDateLl = selectDateLl;
    this.shopIv = shopIv;
    this.shopNameTv = shopNameTv;
    this.startDateRemarkTv = startDateRemarkTv;
    this.startDateTv = startDateTv;
    this.timeInfoTv = timeInfoTv;
    this.titleBarBg = titleBarBg;
    this.titleNameTv = titleNameTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotelShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent supply layout params without adding the view. It
    // also makes the call return the layout root, which bind needs, rather than the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_hotel_shop_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it. A view added
    // here is already attached when bind runs; bind does not depend on that.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotelShopDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step overwrites id before searching, so a break leaves id naming the view that was
      // not found. Lookups run in alphabetical order of id. For example, with both shop_iv and
      // title_name_tv missing, shop_iv is reported and title_name_tv is never searched.
      id = R.id.address_tv;
      // findChildViewById searches beneath rootView rather than matching rootView itself. A null
      // result means no descendant carries the id.
      TextView addressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.clock_room_ll;
      LinearLayout clockRoomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clockRoomLl == null) {
        break missingId;
      }

      id = R.id.clock_room_rv;
      RecyclerView clockRoomRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (clockRoomRv == null) {
        break missingId;
      }

      id = R.id.day_num_tv;
      TextView dayNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayNumTv == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      // No cast is applied, so detail_titlebar may be any kind of view; only its presence is
      // checked.
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.empty_question_ll;
      LinearLayout emptyQuestionLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyQuestionLl == null) {
        break missingId;
      }

      id = R.id.empty_question_tv;
      TextView emptyQuestionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyQuestionTv == null) {
        break missingId;
      }

      id = R.id.end_date_remark;
      TextView endDateRemark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateRemark == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      TextView endDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.evaluate_cv;
      // Each cast throws ClassCastException if the view at that id has another type. For example,
      // evaluate_cv must be a CardView or a subclass of it. That failure is separate from the
      // missing-view path, which only catches null.
      CardView evaluateCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (evaluateCv == null) {
        break missingId;
      }

      id = R.id.evaluate_num_tv;
      TextView evaluateNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evaluateNumTv == null) {
        break missingId;
      }

      id = R.id.evaluate_rv;
      RecyclerView evaluateRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (evaluateRv == null) {
        break missingId;
      }

      id = R.id.fullday_room_ll;
      LinearLayout fulldayRoomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fulldayRoomLl == null) {
        break missingId;
      }

      id = R.id.fullday_room_rv;
      RecyclerView fulldayRoomRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fulldayRoomRv == null) {
        break missingId;
      }

      id = R.id.hotel_act_cv;
      CardView hotelActCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (hotelActCv == null) {
        break missingId;
      }

      id = R.id.hotel_act_divider;
      // Like detail_titlebar, hotel_act_divider is fetched without a cast; only its absence stops
      // the search.
      View hotelActDivider = ViewBindings.findChildViewById(rootView, id);
      if (hotelActDivider == null) {
        break missingId;
      }

      id = R.id.hotel_hui_iv;
      ImageView hotelHuiIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotelHuiIv == null) {
        break missingId;
      }

      id = R.id.hotel_hui_rl;
      RelativeLayout hotelHuiRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotelHuiRl == null) {
        break missingId;
      }

      id = R.id.hotel_hui_tv;
      TextView hotelHuiTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotelHuiTv == null) {
        break missingId;
      }

      id = R.id.hotel_hui_tv1;
      TextView hotelHuiTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotelHuiTv1 == null) {
        break missingId;
      }

      id = R.id.hotel_hui_tv2;
      TextView hotelHuiTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotelHuiTv2 == null) {
        break missingId;
      }

      id = R.id.hotel_quan_iv;
      ImageView hotelQuanIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotelQuanIv == null) {
        break missingId;
      }

      id = R.id.hotel_quan_rl;
      RelativeLayout hotelQuanRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotelQuanRl == null) {
        break missingId;
      }

      id = R.id.hotel_quan_tv;
      TextView hotelQuanTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotelQuanTv == null) {
        break missingId;
      }

      id = R.id.hotel_quan_tv1;
      TextView hotelQuanTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotelQuanTv1 == null) {
        break missingId;
      }

      id = R.id.hotel_quan_tv2;
      TextView hotelQuanTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotelQuanTv2 == null) {
        break missingId;
      }

      id = R.id.hotel_quan_tv3;
      TextView hotelQuanTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotelQuanTv3 == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.look_all_tv;
      TextView lookAllTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lookAllTv == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.product_detail_main_scrollview;
      // The view found here must be an instance of the library scroll view class, or the cast
      // fails before the null check.
      PullToRefreshScrollView productDetailMainScrollview =
          (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailMainScrollview == null) {
        break missingId;
      }

      id = R.id.question_rl;
      RelativeLayout questionRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionRl == null) {
        break missingId;
      }

      id = R.id.question_rv;
      RecyclerView questionRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (questionRv == null) {
        break missingId;
      }

      id = R.id.reser_tips_tv;
      TextView reserTipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reserTipsTv == null) {
        break missingId;
      }

      id = R.id.room_type_rv;
      RecyclerView roomTypeRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (roomTypeRv == null) {
        break missingId;
      }

      id = R.id.route_iv;
      ImageView routeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (routeIv == null) {
        break missingId;
      }

      id = R.id.select_date_ll;
      LinearLayout selectDateLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectDateLl == null) {
        break missingId;
      }

      id = R.id.shop_iv;
      ImageView shopIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopIv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.start_date_remark_tv;
      TextView startDateRemarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateRemarkTv == null) {
        break missingId;
      }

      id = R.id.start_date_tv;
      TextView startDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.time_info_tv;
      TextView timeInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeInfoTv == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      // title_bar_bg is the last of the three uncast lookups; like the others it can only fail by
      // being absent.
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      // Reached only if all 44 lookups succeed. The LinearLayout cast of the root happens here for
      // the first time, and the arguments follow the constructor's order, which matches the lookup
      // order.
      return new FragmentHotelShopDetailBinding((LinearLayout) rootView, addressTv, clockRoomLl,
          clockRoomRv, dayNumTv, detailTitlebar, emptyQuestionLl, emptyQuestionTv, endDateRemark,
          endDateTv, evaluateCv, evaluateNumTv, evaluateRv, fulldayRoomLl, fulldayRoomRv, hotelActCv,
          hotelActDivider, hotelHuiIv, hotelHuiRl, hotelHuiTv, hotelHuiTv1, hotelHuiTv2, hotelQuanIv,
          hotelQuanRl, hotelQuanTv, hotelQuanTv1, hotelQuanTv2, hotelQuanTv3, ivLeft, lookAllTv,
          mobileTv, productDetailMainScrollview, questionRl, questionRv, reserTipsTv, roomTypeRv,
          routeIv, selectDateLl, shopIv, shopNameTv, startDateRemarkTv, startDateTv, timeInfoTv,
          titleBarBg, titleNameTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
