/*
 * Gives typed access to the views of the dorletia_prod__basicinfo_fragment layout, including a
 * nested DiscussItemBinding for the child found under R.id.detail. Only the three-argument inflate
 * is offered, so callers pass a parent or null and an attach flag. inflate then hands the inflated
 * root to bind. bind checks the required IDs in alphabetical order of their names and throws at
 * the first one absent. Otherwise it passes every found view, in that same order, to the
 * constructor. Several fields are named differently from their IDs, so bind is the place to match
 * a field to the layout.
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

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.view.PageIndicatorView;

/**
 * Typed handles to every view that the dorletia_prod__basicinfo_fragment layout must contain.
 * Instances come from inflate or bind, which return only after every child below has been found.
 * If any lookup fails, no instance is created.
 */
public final class ProductBasicInfoBinding {
  /**
   * The layout root. bind casts whatever root it receives to LinearLayout, so the layout's
   * top-level element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bargainMoney;

  /**
   * Found under R.id.countdowm_sec, which is spelled differently from the field name, so search
   * bind by the ID when tracing this field into the layout.
   */
  @NonNull
  public final TextView countdownSec;

  /**
   * countdownDay, countdownHour, countdownMin and countdownSec are four separate required lookups.
   * Removing any one from the layout makes bind throw even when countdownLayout itself is present.
   */
  @NonNull
  public final TextView countdownDay;

  @NonNull
  public final TextView countdownHour;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView countdownMin;

  /**
   * Unlike the other fields, this holds a binding rather than a view. bind finds the view under
   * R.id.detail, passes it to DiscussItemBinding.bind, and stores the result here.
   */
  @NonNull
  public final DiscussItemBinding detail;

  @NonNull
  public final LinearLayout discussLayout;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final ImageView ladderTeamPlay;

  /**
   * Comes from R.id.ladderg_lv, not from an ID that matches the field name. The view must be an
   * IListView or the cast in bind fails.
   */
  @NonNull
  public final IListView dorleTiaList;

  @NonNull
  public final TextView moreCommentAllcountTv;

  @NonNull
  public final TextView moreCommentTv;

  @NonNull
  public final TextView noCommentTv;

  /**
   * Found under R.id.pageindicator and cast to PageIndicatorView, so the layout must declare that
   * class at this ID.
   */
  @NonNull
  public final PageIndicatorView pageIndicator;

  /**
   * Found under R.id.product_detail_baseinfo_main_scrollview. Its type comes from the imported
   * pull-to-refresh library, so the layout must declare that class for the cast to hold.
   */
  @NonNull
  public final PullToRefreshScrollView baseinfoMainScrollview;

  /**
   * The product_detail_* fields drop that prefix from their IDs. For example, imagesRl comes from
   * R.id.product_detail_images_rl and imagesVp from R.id.product_detail_images_vp.
   */
  @NonNull
  public final RelativeLayout imagesRl;

  /**
   * Cast to MyNestViewPager, so a view of any other class under this ID fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final MyNestViewPager imagesVp;

  @NonNull
  public final TextView imgtxtBtn;

  /**
   * The limittime* fields come from IDs prefixed product_detail_limittime_. The containers
   * limittimeMain and limittimeEndtimeMain are looked up the same way as the text views, so they
   * are just as required.
   */
  @NonNull
  public final TextView limittimeBuycount;

  @NonNull
  public final TextView limittimeEndtimeLabel;

  @NonNull
  public final LinearLayout limittimeEndtimeMain;

  @NonNull
  public final RelativeLayout limittimeMain;

  @NonNull
  public final TextView limittimeTag;

  /**
   * serviceDescrip1 to serviceDescrip3 are three distinct IDs ending in 1, 2 and 3, and bind
   * requires all three.
   */
  @NonNull
  public final TextView serviceDescrip1;

  @NonNull
  public final TextView serviceDescrip2;

  @NonNull
  public final TextView serviceDescrip3;

  @NonNull
  public final RelativeLayout serviceMain;

  /**
   * The merchantinfo* fields drop the product_ prefix from their IDs. For example,
   * merchantinfoMain comes from R.id.product_merchantinfo_main.
   */
  @NonNull
  public final TextView merchantinfoBusinesshourTv;

  @NonNull
  public final TextView merchantinfoGzcountTv;

  @NonNull
  public final ImageView merchantinfoIconIv;

  @NonNull
  public final TextView merchantinfoLogisticsTv;

  @NonNull
  public final RelativeLayout merchantinfoMain;

  /**
   * Declared and cast as a TextView although its ID ends in name_iv, so the layout must hold a
   * TextView at R.id.product_merchantinfo_name_iv.
   */
  @NonNull
  public final TextView merchantinfoNameIv;

  @NonNull
  public final TextView merchantinfoPdescriptionTv;

  @NonNull
  public final ImageView merchantinfoRightIv;

  @NonNull
  public final TextView merchantinfoServiceTv;

  /**
   * Comes from R.id.product_serviceinfo_more_ly and must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout serviceinfoMoreLy;

  /**
   * The tv* fields keep their IDs' words in camel case, for example tvBalancePaymentTime from
   * R.id.tv_balance_payment_time. They are the last views bind checks.
   */
  @NonNull
  public final TextView tvBalancePayment;

  @NonNull
  public final TextView tvBalancePaymentTime;

  @NonNull
  public final TextView tvDeliver;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvFlowShow;

  @NonNull
  public final TextView tvHandselPayment;

  @NonNull
  public final TextView tvHandselPaymentTime;

  public ProductBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView bargainMoney,
      @NonNull TextView countdownSec, @NonNull TextView countdownDay, @NonNull TextView countdownHour,
      @NonNull LinearLayout countdownLayout, @NonNull TextView countdownMin,
      @NonNull DiscussItemBinding detail, @NonNull LinearLayout discussLayout,
      @NonNull TextView infoTitle, @NonNull ImageView ladderTeamPlay,
      @NonNull IListView dorleTiaList, @NonNull TextView moreCommentAllcountTv,
      @NonNull TextView moreCommentTv, @NonNull TextView noCommentTv,
      @NonNull PageIndicatorView pageIndicator,
      @NonNull PullToRefreshScrollView baseinfoMainScrollview, @NonNull RelativeLayout imagesRl,
      @NonNull MyNestViewPager imagesVp, @NonNull TextView imgtxtBtn,
      @NonNull TextView limittimeBuycount, @NonNull TextView limittimeEndtimeLabel,
      @NonNull LinearLayout limittimeEndtimeMain, @NonNull RelativeLayout limittimeMain,
      @NonNull TextView limittimeTag, @NonNull TextView serviceDescrip1,
      @NonNull TextView serviceDescrip2, @NonNull TextView serviceDescrip3,
      @NonNull RelativeLayout serviceMain, @NonNull TextView merchantinfoBusinesshourTv,
      @NonNull TextView merchantinfoGzcountTv, @NonNull ImageView merchantinfoIconIv,
      @NonNull TextView merchantinfoLogisticsTv, @NonNull RelativeLayout merchantinfoMain,
      @NonNull TextView merchantinfoNameIv, @NonNull TextView merchantinfoPdescriptionTv,
      @NonNull ImageView merchantinfoRightIv, @NonNull TextView merchantinfoServiceTv,
      @NonNull LinearLayout serviceinfoMoreLy, @NonNull TextView tvBalancePayment,
      @NonNull TextView tvBalancePaymentTime, @NonNull TextView tvDeliver,
      @NonNull TextView tvDeliverTime, @NonNull TextView tvFlow, @NonNull TextView tvFlowShow,
      @NonNull TextView tvHandselPayment, @NonNull TextView tvHandselPaymentTime) {
    this.rootView = rootView;
    this.bargainMoney = bargainMoney;
    this.countdownSec = countdownSec;
    this.countdownDay = countdownDay;
    this.countdownHour = countdownHour;
    this.countdownLayout = countdownLayout;
    this.countdownMin = countdownMin;
    this.detail = detail;
    this.discussLayout = discussLayout;
    this.infoTitle = infoTitle;
    this.ladderTeamPlay = ladderTeamPlay;
    this.dorleTiaList = dorleTiaList;
    this.moreCommentAllcountTv = moreCommentAllcountTv;
    this.moreCommentTv = moreCommentTv;
    this.noCommentTv = noCommentTv;
    this.pageIndicator = pageIndicator;
    this.baseinfoMainScrollview = baseinfoMainScrollview;
    this.imagesRl = imagesRl;
    this.imagesVp = imagesVp;
    this.imgtxtBtn = imgtxtBtn;
    this.limittimeBuycount = limittimeBuycount;
    this.limittimeEndtimeLabel = limittimeEndtimeLabel;
    this.limittimeEndtimeMain = limittimeEndtimeMain;
    this.limittimeMain = limittimeMain;
    this.limittimeTag = limittimeTag;
    this.serviceDescrip1 = serviceDescrip1;
    this.serviceDescrip2 = serviceDescrip2;
    this.serviceDescrip3 = serviceDescrip3;
    this.serviceMain = serviceMain;
    this.merchantinfoBusinesshourTv = merchantinfoBusinesshourTv;
    this.merchantinfoGzcountTv = merchantinfoGzcountTv;
    this.merchantinfoIconIv = merchantinfoIconIv;
    this.merchantinfoLogisticsTv = merchantinfoLogisticsTv;
    this.merchantinfoMain = merchantinfoMain;
    this.merchantinfoNameIv = merchantinfoNameIv;
    this.merchantinfoPdescriptionTv = merchantinfoPdescriptionTv;
    this.merchantinfoRightIv = merchantinfoRightIv;
    this.merchantinfoServiceTv = merchantinfoServiceTv;
    this.serviceinfoMoreLy = serviceinfoMoreLy;
    this.tvBalancePayment = tvBalancePayment;
    this.tvBalancePaymentTime = tvBalancePaymentTime;
    this.tvDeliver = tvDeliver;
    this.tvDeliverTime = tvDeliverTime;
    this.tvFlow = tvFlow;
    this.tvFlowShow = tvFlowShow;
    this.tvHandselPayment = tvHandselPayment;
    this.tvHandselPaymentTime = tvHandselPaymentTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which is the inflated root when the
    // binding came from inflate.
    return rootView;
  }

  @NonNull
  public static ProductBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the returned view is this layout's own root,
    // which bind needs. A non-null parent still supplies LayoutParams for the root's layout
    // attributes.
    View root = inflater.inflate(R.layout.dorletia_prod__basicinfo_fragment, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches beneath root, so once root is attached, the parent's other children are not
    // part of the lookups.
    return bind(root);
  }

  @NonNull
  public static ProductBasicInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and reach the throw after
    // the block. Falling out of it only happens through a break.
    missingId: {
      // id is assigned before each lookup so that after a break it names the missing view. The
      // order is alphabetical by ID name, so the first missing one is reported.
      id = R.id.bargain_money;
      TextView bargainMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bargainMoney == null) {
        break missingId;
      }

      // countdowm_sec sorts before countdown_day because 'm' comes before 'n'. If both are
      // missing, the message names countdowm_sec.
      id = R.id.countdowm_sec;
      TextView countdownSec = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownSec == null) {
        break missingId;
      }

      id = R.id.countdown_day;
      TextView countdownDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownDay == null) {
        break missingId;
      }

      id = R.id.countdown_hour;
      TextView countdownHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownHour == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      LinearLayout countdownLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_min;
      TextView countdownMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownMin == null) {
        break missingId;
      }

      id = R.id.detail;
      // Taken as a plain View with no cast, because its children are checked by
      // DiscussItemBinding.bind rather than by this method.
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // The nested binding is built at this point in the sequence, before discuss_layout and the
      // later IDs are checked. Anything its bind raises surfaces before those lookups run.
      DiscussItemBinding detailBinding = DiscussItemBinding.bind(detail);

      id = R.id.discuss_layout;
      LinearLayout discussLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discussLayout == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // ladder_team_play sorts before ladderg_lv because '_' comes before 'g' in character order.
      // If both are missing, the message names ladder_team_play.
      id = R.id.ladder_team_play;
      ImageView ladderTeamPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ladderTeamPlay == null) {
        break missingId;
      }

      id = R.id.ladderg_lv;
      // The cast to IListView runs before the null check, so a wrong class fails with
      // ClassCastException and never reaches the break.
      IListView dorleTiaList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (dorleTiaList == null) {
        break missingId;
      }

      id = R.id.more_comment_allcount_tv;
      TextView moreCommentAllcountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreCommentAllcountTv == null) {
        break missingId;
      }

      id = R.id.more_comment_tv;
      TextView moreCommentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreCommentTv == null) {
        break missingId;
      }

      id = R.id.no_comment_tv;
      TextView noCommentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noCommentTv == null) {
        break missingId;
      }

      id = R.id.pageindicator;
      PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.product_detail_baseinfo_main_scrollview;
      // The two-line cast follows the same rule as the others: a view of another class under this
      // ID throws ClassCastException.
      PullToRefreshScrollView baseinfoMainScrollview =
          (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (baseinfoMainScrollview == null) {
        break missingId;
      }

      id = R.id.product_detail_images_rl;
      RelativeLayout imagesRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagesRl == null) {
        break missingId;
      }

      id = R.id.product_detail_images_vp;
      MyNestViewPager imagesVp = (MyNestViewPager) ViewBindings.findChildViewById(rootView, id);
      if (imagesVp == null) {
        break missingId;
      }

      id = R.id.product_detail_imgtxt_btn;
      TextView imgtxtBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgtxtBtn == null) {
        break missingId;
      }

      id = R.id.product_detail_limittime_buycount;
      TextView limittimeBuycount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limittimeBuycount == null) {
        break missingId;
      }

      id = R.id.product_detail_limittime_endtime_label;
      TextView limittimeEndtimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limittimeEndtimeLabel == null) {
        break missingId;
      }

      id = R.id.product_detail_limittime_endtime_main;
      LinearLayout limittimeEndtimeMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (limittimeEndtimeMain == null) {
        break missingId;
      }

      id = R.id.product_detail_limittime_main;
      RelativeLayout limittimeMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (limittimeMain == null) {
        break missingId;
      }

      id = R.id.product_detail_limittime_tag;
      TextView limittimeTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limittimeTag == null) {
        break missingId;
      }

      id = R.id.product_detail_service_descrip1;
      TextView serviceDescrip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceDescrip1 == null) {
        break missingId;
      }

      id = R.id.product_detail_service_descrip2;
      TextView serviceDescrip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceDescrip2 == null) {
        break missingId;
      }

      id = R.id.product_detail_service_descrip3;
      TextView serviceDescrip3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceDescrip3 == null) {
        break missingId;
      }

      id = R.id.product_detail_service_main;
      RelativeLayout serviceMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (serviceMain == null) {
        break missingId;
      }

      // The product_merchantinfo_* lookups come after every product_detail_* lookup because of the
      // alphabetical order, so a missing merchant view is reported only if all product_detail_*
      // views were found.
      id = R.id.product_merchantinfo_businesshour_tv;
      TextView merchantinfoBusinesshourTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantinfoBusinesshourTv == null) {
        break missingId;
      }

      id = R.id.product_merchantinfo_gzcount_tv;
      TextView merchantinfoGzcountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantinfoGzcountTv == null) {
        break missingId;
      }

      id = R.id.product_merchantinfo_icon_iv;
      ImageView merchantinfoIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (merchantinfoIconIv == null) {
        break missingId;
      }

      id = R.id.product_merchantinfo_logistics_tv;
      TextView merchantinfoLogisticsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantinfoLogisticsTv == null) {
        break missingId;
      }

      id = R.id.product_merchantinfo_main;
      RelativeLayout merchantinfoMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (merchantinfoMain == null) {
        break missingId;
      }

      id = R.id.product_merchantinfo_name_iv;
      TextView merchantinfoNameIv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantinfoNameIv == null) {
        break missingId;
      }

      id = R.id.product_merchantinfo_pdescription_tv;
      TextView merchantinfoPdescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantinfoPdescriptionTv == null) {
        break missingId;
      }

      id = R.id.product_merchantinfo_right_iv;
      ImageView merchantinfoRightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (merchantinfoRightIv == null) {
        break missingId;
      }

      id = R.id.product_merchantinfo_service_tv;
      TextView merchantinfoServiceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantinfoServiceTv == null) {
        break missingId;
      }

      id = R.id.product_serviceinfo_more_ly;
      LinearLayout serviceinfoMoreLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (serviceinfoMoreLy == null) {
        break missingId;
      }

      id = R.id.tv_balance_payment;
      TextView tvBalancePayment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePayment == null) {
        break missingId;
      }

      id = R.id.tv_balance_payment_time;
      TextView tvBalancePaymentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePaymentTime == null) {
        break missingId;
      }

      id = R.id.tv_deliver;
      TextView tvDeliver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliver == null) {
        break missingId;
      }

      id = R.id.tv_deliver_time;
      TextView tvDeliverTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverTime == null) {
        break missingId;
      }

      id = R.id.tv_flow;
      TextView tvFlow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tv_flow_show;
      TextView tvFlowShow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlowShow == null) {
        break missingId;
      }

      id = R.id.tv_handsel_payment;
      TextView tvHandselPayment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHandselPayment == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every ID above was found.
      id = R.id.tv_handsel_payment_time;
      TextView tvHandselPaymentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHandselPaymentTime == null) {
        break missingId;
      }

      // Views go in exactly the constructor's parameter order. Adding a view means adding a field,
      // a constructor parameter, and a lookup here, and keeping all three in step.
      return new ProductBasicInfoBinding((LinearLayout) rootView, bargainMoney, countdownSec,
          countdownDay, countdownHour, countdownLayout, countdownMin, detailBinding,
          discussLayout, infoTitle, ladderTeamPlay, dorleTiaList, moreCommentAllcountTv,
          moreCommentTv, noCommentTv, pageIndicator, baseinfoMainScrollview, imagesRl, imagesVp,
          imgtxtBtn, limittimeBuycount, limittimeEndtimeLabel, limittimeEndtimeMain, limittimeMain,
          limittimeTag, serviceDescrip1, serviceDescrip2, serviceDescrip3, serviceMain,
          merchantinfoBusinesshourTv, merchantinfoGzcountTv, merchantinfoIconIv,
          merchantinfoLogisticsTv, merchantinfoMain, merchantinfoNameIv,
          merchantinfoPdescriptionTv, merchantinfoRightIv, merchantinfoServiceTv,
          serviceinfoMoreLy, tvBalancePayment, tvBalancePaymentTime, tvDeliver, tvDeliverTime,
          tvFlow, tvFlowShow, tvHandselPayment, tvHandselPaymentTime);
    }
    // getResourceName turns the stored integer into its package:type/entry name, for example
    // ending in id/tv_deliver, so the message points at the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
