/*
 * Gives typed access to the views of the luck_db_detail_header layout, so callers do not look each
 * one up by hand. A caller either inflates the layout through inflate, which hands the new tree to
 * bind, or calls bind on a tree that already exists. bind resolves forty required children by ID
 * and passes them, with the root, to the constructor. Every reference is final and set once, so an
 * instance keeps pointing at one view tree for its whole life. A missing child stops binding with
 * a NullPointerException that names its ID, and a child of the wrong class stops it with a
 * ClassCastException.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.MagicProgressBar;

/**
 * Declared in res/layout/luck_db_detail_header.xml.
 */
public final class LuckDbDetailHeaderBinding {
  /**
   * The top of the bound tree. bind casts the view it is given to RelativeLayout, so the layout's
   * root must be that class or a subclass of it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled by bind from the child with ID luck_db_price. This field and every one below it are
   * looked up among the root's descendants, never taken from the root itself.
   */
  public final TextView luckDbPrice;

  public final TextView luckDbPriceLabel;

  public final TextView luckDbStatusLabel;

  public final TextView luckDbTitle;

  public final LinearLayout luckDetailBuyerlistLy;

  public final TextView luckOpenMqAll;

  public final TextView luckOpenMqLeft;

  public final LinearLayout luckOpenMqLy;

  /**
   * Declared as the app's own MagicProgressBar class, so the view with ID luck_open_mq_progressbar
   * must be that class or a subclass for the cast in bind to pass.
   */
  public final MagicProgressBar luckOpenMqProgressbar;

  public final LinearLayout luckOpenTimeLeft;

  public final LinearLayout luckOpenTimeLeftBbtime;

  public final TextView luckOpenTimeLeftDay;

  public final TextView luckOpenTimeLeftHour;

  public final TextView luckOpenTimeLeftMin;

  public final TextView luckOpenTimeLeftSec;

  public final LinearLayout luckOpenTimeLy;

  public final TextView luckOpenTimeStart;

  public final LinearLayout luckStatuInfoBodyFinish;

  public final LinearLayout luckStatuInfoBuy;

  public final TextView luckStatuInfoBuyInfo;

  public final TextView luckStatuInfoBuyNumberbtn;

  public final LinearLayout luckStatuInfoNobodyFinish;

  public final TextView luckStatuInfoNobodyFinishInfo;

  public final LinearLayout luckStatuInfoNotbuy;

  public final TextView luckStatuInfoNotbuyInfo;

  /**
   * Bound with a cast to CircleImageView, so a view of an unrelated class under luck_winner_head
   * would make bind throw ClassCastException.
   */
  public final CircleImageView luckWinnerHead;

  public final TextView luckWinnerInfo;

  public final TextView luckWinnerNickname;

  public final TextView luckWinnerTime;

  public final TextView luckWinnerUsecoin;

  public final TextView selectViewNumber;

  public final TextView shopAddress;

  public final ImageView shopHeadIv;

  public final CardView shopHeadLay;

  /**
   * A RelativeLayout like the root, but a separate view found by its own ID, shop_info_ly; it is
   * not the same object as rootView.
   */
  public final RelativeLayout shopInfoLy;

  public final TextView shopNameTv;

  public final ImageView shopRightLay;

  public final TextView shopSaleAdtipTv;

  public final RelativeLayout shopsImgsRl;

  /**
   * Typed as the androidx ViewPager, so callers reach its pager methods directly, without a
   * further cast.
   */
  public final ViewPager shopsImgsShow;

  /**
   * Only stores references and checks nothing, so a caller building an instance directly must pass
   * views from one tree itself; bind ensures this by finding each view under the same root. The
   * parameters follow the order of the fields, and bind passes its locals in that order. Adding a
   * view therefore means changing the field, this signature, the assignments and the call in bind
   * together.
   */
  public LuckDbDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView luckDbPrice, @NonNull TextView luckDbPriceLabel,
      @NonNull TextView luckDbStatusLabel, @NonNull TextView luckDbTitle,
      @NonNull LinearLayout luckDetailBuyerlistLy, @NonNull TextView luckOpenMqAll,
      @NonNull TextView luckOpenMqLeft, @NonNull LinearLayout luckOpenMqLy,
      @NonNull MagicProgressBar luckOpenMqProgressbar, @NonNull LinearLayout luckOpenTimeLeft,
      @NonNull LinearLayout luckOpenTimeLeftBbtime, @NonNull TextView luckOpenTimeLeftDay,
      @NonNull TextView luckOpenTimeLeftHour, @NonNull TextView luckOpenTimeLeftMin,
      @NonNull TextView luckOpenTimeLeftSec, @NonNull LinearLayout luckOpenTimeLy,
      @NonNull TextView luckOpenTimeStart, @NonNull LinearLayout luckStatuInfoBodyFinish,
      @NonNull LinearLayout luckStatuInfoBuy, @NonNull TextView luckStatuInfoBuyInfo,
      @NonNull TextView luckStatuInfoBuyNumberbtn,
      @NonNull LinearLayout luckStatuInfoNobodyFinish,
      @NonNull TextView luckStatuInfoNobodyFinishInfo, @NonNull LinearLayout luckStatuInfoNotbuy,
      @NonNull TextView luckStatuInfoNotbuyInfo, @NonNull CircleImageView luckWinnerHead,
      @NonNull TextView luckWinnerInfo, @NonNull TextView luckWinnerNickname,
      @NonNull TextView luckWinnerTime, @NonNull TextView luckWinnerUsecoin,
      @NonNull TextView selectViewNumber, @NonNull TextView shopAddress,
      @NonNull ImageView shopHeadIv, @NonNull CardView shopHeadLay,
      @NonNull RelativeLayout shopInfoLy, @NonNull TextView shopNameTv,
      @NonNull ImageView shopRightLay, @NonNull TextView shopSaleAdtipTv,
      @NonNull RelativeLayout shopsImgsRl, @NonNull ViewPager shopsImgsShow) {
    // These are plain assignments with no null checks. The @NonNull marks only inform tools and
    // callers, so a null argument would be stored as it is.
    this.rootView = rootView;
    this.luckDbPrice = luckDbPrice;
    this.luckDbPriceLabel = luckDbPriceLabel;
    this.luckDbStatusLabel = luckDbStatusLabel;
    this.luckDbTitle = luckDbTitle;
    this.luckDetailBuyerlistLy = luckDetailBuyerlistLy;
    this.luckOpenMqAll = luckOpenMqAll;
    this.luckOpenMqLeft = luckOpenMqLeft;
    this.luckOpenMqLy = luckOpenMqLy;
    this.luckOpenMqProgressbar = luckOpenMqProgressbar;
    this.luckOpenTimeLeft = luckOpenTimeLeft;
    this.luckOpenTimeLeftBbtime = luckOpenTimeLeftBbtime;
    this.luckOpenTimeLeftDay = luckOpenTimeLeftDay;
    this.luckOpenTimeLeftHour = luckOpenTimeLeftHour;
    this.luckOpenTimeLeftMin = luckOpenTimeLeftMin;
    this.luckOpenTimeLeftSec = luckOpenTimeLeftSec;
    this.luckOpenTimeLy = luckOpenTimeLy;
    this.luckOpenTimeStart = luckOpenTimeStart;
    this.luckStatuInfoBodyFinish = luckStatuInfoBodyFinish;
    this.luckStatuInfoBuy = luckStatuInfoBuy;
    this.luckStatuInfoBuyInfo = luckStatuInfoBuyInfo;
    this.luckStatuInfoBuyNumberbtn = luckStatuInfoBuyNumberbtn;
    this.luckStatuInfoNobodyFinish = luckStatuInfoNobodyFinish;
    this.luckStatuInfoNobodyFinishInfo = luckStatuInfoNobodyFinishInfo;
    this.luckStatuInfoNotbuy = luckStatuInfoNotbuy;
    this.luckStatuInfoNotbuyInfo = luckStatuInfoNotbuyInfo;
    this.luckWinnerHead = luckWinnerHead;
    this.luckWinnerInfo = luckWinnerInfo;
    this.luckWinnerNickname = luckWinnerNickname;
    this.luckWinnerTime = luckWinnerTime;
    this.luckWinnerUsecoin = luckWinnerUsecoin;
    this.selectViewNumber = selectViewNumber;
    this.shopAddress = shopAddress;
    this.shopHeadIv = shopHeadIv;
    this.shopHeadLay = shopHeadLay;
    this.shopInfoLy = shopInfoLy;
    this.shopNameTv = shopNameTv;
    this.shopRightLay = shopRightLay;
    this.shopSaleAdtipTv = shopSaleAdtipTv;
    this.shopsImgsRl = shopsImgsRl;
    this.shopsImgsShow = shopsImgsShow;
  }

  /**
   * Returns the RelativeLayout stored at construction, which is the view a caller adds to a
   * hierarchy or sets as content. Repeated calls return the same object.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the inflater returns the layout's own root rather than
   * the parent, while a non-null parent still supplies layout parameters for that root. Attaching,
   * when asked for, is done by hand afterwards. Binding runs after the add, so if a child is
   * missing the root is already in the parent when the exception is thrown.
   */
  @NonNull
  public static LuckDbDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.luck_db_detail_header, parent, false);
    // A true attachToParent needs a non-null parent: with parent null, parent.addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree built elsewhere as well as on one from inflate. Each child is fetched by ID
   * and cast to its field type in a fixed order, and a null result ends the labeled block with id
   * still holding that ID. Only when all forty children are found does it build the binding.
   * Nothing is cached, so calling it twice on one tree gives two bindings over the same views.
   */
  @NonNull
  public static LuckDbDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // The block is left either by the return inside it or by a break. Code after the block runs
    // only on a break, so reaching it always means a lookup failed.
    missingId: {
      // Lookups run in ID-name order. If both luck_db_title and shop_address are missing, id is
      // left at luck_db_title, and only that ID is named in the exception.
      id = R.id.luck_db_price;
      // The cast runs before the null check. A view of another class under this ID throws
      // ClassCastException here, while an absent view gives null, which passes the cast and is
      // caught by the check.
      TextView luckDbPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckDbPrice == null) {
        break missingId;
      }

      id = R.id.luck_db_price_label;
      TextView luckDbPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckDbPriceLabel == null) {
        break missingId;
      }

      id = R.id.luck_db_status_label;
      TextView luckDbStatusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckDbStatusLabel == null) {
        break missingId;
      }

      id = R.id.luck_db_title;
      TextView luckDbTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckDbTitle == null) {
        break missingId;
      }

      id = R.id.luck_detail_buyerlist_ly;
      LinearLayout luckDetailBuyerlistLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckDetailBuyerlistLy == null) {
        break missingId;
      }

      id = R.id.luck_open_mq_all;
      TextView luckOpenMqAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenMqAll == null) {
        break missingId;
      }

      id = R.id.luck_open_mq_left;
      TextView luckOpenMqLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenMqLeft == null) {
        break missingId;
      }

      id = R.id.luck_open_mq_ly;
      LinearLayout luckOpenMqLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenMqLy == null) {
        break missingId;
      }

      id = R.id.luck_open_mq_progressbar;
      MagicProgressBar luckOpenMqProgressbar = (MagicProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenMqProgressbar == null) {
        break missingId;
      }

      id = R.id.luck_open_time_left;
      LinearLayout luckOpenTimeLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenTimeLeft == null) {
        break missingId;
      }

      id = R.id.luck_open_time_left_bbtime;
      LinearLayout luckOpenTimeLeftBbtime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenTimeLeftBbtime == null) {
        break missingId;
      }

      id = R.id.luck_open_time_left_day;
      TextView luckOpenTimeLeftDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenTimeLeftDay == null) {
        break missingId;
      }

      id = R.id.luck_open_time_left_hour;
      TextView luckOpenTimeLeftHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenTimeLeftHour == null) {
        break missingId;
      }

      id = R.id.luck_open_time_left_min;
      TextView luckOpenTimeLeftMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenTimeLeftMin == null) {
        break missingId;
      }

      id = R.id.luck_open_time_left_sec;
      TextView luckOpenTimeLeftSec = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenTimeLeftSec == null) {
        break missingId;
      }

      id = R.id.luck_open_time_ly;
      LinearLayout luckOpenTimeLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenTimeLy == null) {
        break missingId;
      }

      id = R.id.luck_open_time_start;
      TextView luckOpenTimeStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckOpenTimeStart == null) {
        break missingId;
      }

      // The status group is looked up in the order body_finish, buy, buy_info, buy_numberbtn,
      // nobody_finish and so on, so its place in the reported error follows name order, not layout
      // position.
      id = R.id.luck_statu_info_body_finish;
      LinearLayout luckStatuInfoBodyFinish = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckStatuInfoBodyFinish == null) {
        break missingId;
      }

      id = R.id.luck_statu_info_buy;
      LinearLayout luckStatuInfoBuy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckStatuInfoBuy == null) {
        break missingId;
      }

      id = R.id.luck_statu_info_buy_info;
      TextView luckStatuInfoBuyInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckStatuInfoBuyInfo == null) {
        break missingId;
      }

      id = R.id.luck_statu_info_buy_numberbtn;
      TextView luckStatuInfoBuyNumberbtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckStatuInfoBuyNumberbtn == null) {
        break missingId;
      }

      id = R.id.luck_statu_info_nobody_finish;
      LinearLayout luckStatuInfoNobodyFinish = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckStatuInfoNobodyFinish == null) {
        break missingId;
      }

      id = R.id.luck_statu_info_nobody_finish_info;
      TextView luckStatuInfoNobodyFinishInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckStatuInfoNobodyFinishInfo == null) {
        break missingId;
      }

      id = R.id.luck_statu_info_notbuy;
      LinearLayout luckStatuInfoNotbuy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (luckStatuInfoNotbuy == null) {
        break missingId;
      }

      id = R.id.luck_statu_info_notbuy_info;
      TextView luckStatuInfoNotbuyInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckStatuInfoNotbuyInfo == null) {
        break missingId;
      }

      // From here the winner and shop views follow the same pattern, each cast to its field type,
      // including the custom CircleImageView and the androidx CardView and ViewPager.
      id = R.id.luck_winner_head;
      CircleImageView luckWinnerHead = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (luckWinnerHead == null) {
        break missingId;
      }

      id = R.id.luck_winner_info;
      TextView luckWinnerInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckWinnerInfo == null) {
        break missingId;
      }

      id = R.id.luck_winner_nickname;
      TextView luckWinnerNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckWinnerNickname == null) {
        break missingId;
      }

      id = R.id.luck_winner_time;
      TextView luckWinnerTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckWinnerTime == null) {
        break missingId;
      }

      id = R.id.luck_winner_usecoin;
      TextView luckWinnerUsecoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (luckWinnerUsecoin == null) {
        break missingId;
      }

      id = R.id.select_view_number;
      TextView selectViewNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectViewNumber == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_head_iv;
      ImageView shopHeadIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopHeadIv == null) {
        break missingId;
      }

      id = R.id.shop_head_lay;
      CardView shopHeadLay = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (shopHeadLay == null) {
        break missingId;
      }

      id = R.id.shop_info_ly;
      RelativeLayout shopInfoLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopInfoLy == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.shop_right_lay;
      ImageView shopRightLay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopRightLay == null) {
        break missingId;
      }

      id = R.id.shop_sale_adtip_tv;
      TextView shopSaleAdtipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopSaleAdtipTv == null) {
        break missingId;
      }

      id = R.id.shops_imgs_rl;
      RelativeLayout shopsImgsRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopsImgsRl == null) {
        break missingId;
      }

      // This is the last lookup. Past this check all forty locals are non-null, which is what lets
      // the return pass them to a constructor that never checks them.
      id = R.id.shops_imgs_show;
      ViewPager shopsImgsShow = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (shopsImgsShow == null) {
        break missingId;
      }

      // rootView is cast only here, after every child is found. A root that is not a
      // RelativeLayout therefore fails with ClassCastException only when the rest of the tree is
      // complete.
      return new LuckDbDetailHeaderBinding((RelativeLayout) rootView, luckDbPrice, luckDbPriceLabel,
          luckDbStatusLabel, luckDbTitle, luckDetailBuyerlistLy, luckOpenMqAll, luckOpenMqLeft,
          luckOpenMqLy, luckOpenMqProgressbar, luckOpenTimeLeft, luckOpenTimeLeftBbtime,
          luckOpenTimeLeftDay, luckOpenTimeLeftHour, luckOpenTimeLeftMin, luckOpenTimeLeftSec,
          luckOpenTimeLy, luckOpenTimeStart, luckStatuInfoBodyFinish, luckStatuInfoBuy,
          luckStatuInfoBuyInfo, luckStatuInfoBuyNumberbtn, luckStatuInfoNobodyFinish,
          luckStatuInfoNobodyFinishInfo, luckStatuInfoNotbuy, luckStatuInfoNotbuyInfo,
          luckWinnerHead, luckWinnerInfo, luckWinnerNickname, luckWinnerTime, luckWinnerUsecoin,
          selectViewNumber, shopAddress, shopHeadIv, shopHeadLay, shopInfoLy, shopNameTv,
          shopRightLay, shopSaleAdtipTv, shopsImgsRl, shopsImgsShow);
    }
    // Turns the numeric ID into its resource name, so the message reads like
    // com.talsara.wodeshaoyang:id/luck_db_price rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException rather than an exception of its own, so code that handles
    // binding failures must catch that type. Nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
