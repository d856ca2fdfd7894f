/*
 * Holds typed references to the views of the item_express_new_main layout that bind looks up, so
 * callers reach them through final fields instead of repeated findViewById calls. inflate builds
 * the view tree from that layout, optionally adds it to a parent, and hands the root to bind. bind
 * resolves each required child by id in a fixed order, then either constructs the binding or
 * throws, naming the first id it could not find. The constructor only stores what it is given, and
 * getRoot returns the tree's root for the caller to place on screen. Instances do not change after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Each instance wraps one inflated tree; when built through bind, every field is non-null, because
 * bind refuses to construct it otherwise.
 */
public final class ExpressNewMainBinding {
  /**
   * The layout's root, cast to LinearLayout in bind; it is also what getRoot returns and what
   * inflate may add to a parent.
   */
  public final LinearLayout rootView;

  public final LinearLayout addBtnLl;

  public final LinearLayout addLl;

  public final TextView clickPasteTv;

  public final LinearLayout couponLl;

  public final TextView couponTv;

  public final LinearLayout delBtnLl;

  public final LinearLayout expressCard1;

  public final LinearLayout expressCard2;

  public final LinearLayout expressCard3;

  public final LinearLayout expressCard4;

  public final LinearLayout expressDescLy;

  public final TextView expressDescTv;

  public final ImageView expressNewIv;

  public final LinearLayout expressNewLl;

  public final TextView expressNewTv;

  /**
   * The five numbered image views, like the five numbered CardViews and delete images below, are
   * separate fields that this class never links, so matching a slot's image, card and delete view
   * by number is left to callers.
   */
  public final ImageView img1Iv;

  public final ImageView img2Iv;

  public final ImageView img3Iv;

  public final ImageView img4Iv;

  public final ImageView img5Iv;

  public final CardView imgCv1;

  public final CardView imgCv2;

  public final CardView imgCv3;

  public final CardView imgCv4;

  public final CardView imgCv5;

  public final ImageView imgDel1Iv;

  public final ImageView imgDel2Iv;

  public final ImageView imgDel3Iv;

  public final ImageView imgDel4Iv;

  public final ImageView imgDel5Iv;

  public final LinearLayout imgLy;

  public final EditText infoEt;

  public final GridLayout infoImgGv;

  public final RelativeLayout infoImgLy;

  public final TextView infoImgTipTv;

  public final TextView infoImgTips;

  public final TextView infoImgTv;

  public final RelativeLayout infoRl;

  public final TextView lineDelTv;

  /**
   * Divider fields are typed as plain View, so callers get only View methods, such as visibility,
   * on them without a cast.
   */
  public final View lineDivider;

  public final View lineDivider1;

  public final View lineDivider2;

  public final View lineDivider3;

  public final View lineDivider4;

  public final View lineDividerCoupon;

  public final RelativeLayout lineLl;

  public final TextView lineTitleTv;

  public final TextView numTv;

  public final EditText remarkEt;

  public final RelativeLayout remarkRl;

  public final RelativeLayout requestTimeRl;

  public final TextView requestTimeTv;

  public final TextView specsContentTv;

  public final LinearLayout specsLl;

  public final TextView specsTv;

  public final ImageView timeArrowIv;

  public final TextView timeDescTv;

  public final TextView timeValueTv;

  /**
   * Stores each argument in the field of the same name without any null check. Many parameters
   * share a type, so a swapped argument in the call from bind would still compile but bind the
   * wrong view; the order here and there must match.
   */
  public ExpressNewMainBinding(LinearLayout rootView, LinearLayout addBtnLl,
      LinearLayout addLl, TextView clickPasteTv,
      LinearLayout couponLl, TextView couponTv, LinearLayout delBtnLl,
      LinearLayout expressCard1, LinearLayout expressCard2,
      LinearLayout expressCard3, LinearLayout expressCard4,
      LinearLayout expressDescLy, TextView expressDescTv,
      ImageView expressNewIv, LinearLayout expressNewLl,
      TextView expressNewTv, ImageView img1Iv, ImageView img2Iv,
      ImageView img3Iv, ImageView img4Iv, ImageView img5Iv,
      CardView imgCv1, CardView imgCv2, CardView imgCv3,
      CardView imgCv4, CardView imgCv5, ImageView imgDel1Iv,
      ImageView imgDel2Iv, ImageView imgDel3Iv, ImageView imgDel4Iv,
      ImageView imgDel5Iv, LinearLayout imgLy, EditText infoEt,
      GridLayout infoImgGv, RelativeLayout infoImgLy,
      TextView infoImgTipTv, TextView infoImgTips, TextView infoImgTv,
      RelativeLayout infoRl, TextView lineDelTv, View lineDivider,
      View lineDivider1, View lineDivider2, View lineDivider3,
      View lineDivider4, View lineDividerCoupon, RelativeLayout lineLl,
      TextView lineTitleTv, TextView numTv, EditText remarkEt,
      RelativeLayout remarkRl, RelativeLayout requestTimeRl,
      TextView requestTimeTv, TextView specsContentTv,
      LinearLayout specsLl, TextView specsTv, ImageView timeArrowIv,
      TextView timeDescTv, TextView timeValueTv) {
    this.rootView = rootView;
    this.addBtnLl = addBtnLl;
    this.addLl = addLl;
    this.clickPasteTv = clickPasteTv;
    this.couponLl = couponLl;
    this.couponTv = couponTv;
    this.delBtnLl = delBtnLl;
    this.expressCard1 = expressCard1;
    this.expressCard2 = expressCard2;
    this.expressCard3 = expressCard3;
    this.expressCard4 = expressCard4;
    this.expressDescLy = expressDescLy;
    this.expressDescTv = expressDescTv;
    this.expressNewIv = expressNewIv;
    this.expressNewLl = expressNewLl;
    this.expressNewTv = expressNewTv;
    this.img1Iv = img1Iv;
    this.img2Iv = img2Iv;
    this.img3Iv = img3Iv;
    this.img4Iv = img4Iv;
    this.img5Iv = img5Iv;
    this.imgCv1 = imgCv1;
    this.imgCv2 = imgCv2;
    this.imgCv3 = imgCv3;
    this.imgCv4 = imgCv4;
    this.imgCv5 = imgCv5;
    this.imgDel1Iv = imgDel1Iv;
    this.imgDel2Iv = imgDel2Iv;
    this.imgDel3Iv = imgDel3Iv;
    this.imgDel4Iv = imgDel4Iv;
    this.imgDel5Iv = imgDel5Iv;
    this.imgLy = imgLy;
    this.infoEt = infoEt;
    this.infoImgGv = infoImgGv;
    this.infoImgLy = infoImgLy;
    this.infoImgTipTv = infoImgTipTv;
    this.infoImgTips = infoImgTips;
    this.infoImgTv = infoImgTv;
    this.infoRl = infoRl;
    this.lineDelTv = lineDelTv;
    this.lineDivider = lineDivider;
    this.lineDivider1 = lineDivider1;
    this.lineDivider2 = lineDivider2;
    this.lineDivider3 = lineDivider3;
    this.lineDivider4 = lineDivider4;
    this.lineDividerCoupon = lineDividerCoupon;
    this.lineLl = lineLl;
    this.lineTitleTv = lineTitleTv;
    this.numTv = numTv;
    this.remarkEt = remarkEt;
    this.remarkRl = remarkRl;
    this.requestTimeRl = requestTimeRl;
    this.requestTimeTv = requestTimeTv;
    this.specsContentTv = specsContentTv;
    this.specsLl = specsLl;
    this.specsTv = specsTv;
    this.timeArrowIv = timeArrowIv;
    this.timeDescTv = timeDescTv;
    this.timeValueTv = timeValueTv;
  }

  /**
   * Returns the same root object that was passed to bind, ready to be added to a window or
   * container.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each call inflates a fresh tree from item_express_new_main and binds it, so two calls give two
   * independent bindings.
   */
  public static ExpressNewMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, while a non-null parent still lets it create layout params suited to that
    // parent.
    View root = inflater.inflate(R.layout.item_express_new_main, parent, false);
    // Attaching by hand keeps the returned root the inflated view; with attachToParent true and a
    // null parent, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only rootView's descendants and returns null when
   * rootView is not a ViewGroup, so such a root fails at the first id. The root is cast to
   * LinearLayout only after every lookup succeeds, so a root of another type that has all children
   * present fails with a ClassCastException instead of the missing-view message.
   */
  public static ExpressNewMainBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and control breaks out of
    // this labelled block, id still names the view that was not found. The block ends in a return,
    // so reaching the code after it always means a view was missing.
    missingId: {
      // All 58 lookups follow the same assign, find and null-check steps in a fixed order, and the
      // first missing view stops the search. For example, if both coupon_tv and img3_iv are
      // absent, only coupon_tv is reported.
      id = R.id.add_btn_ll;
      LinearLayout addBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (addBtnLl == null) {
        break missingId;
      }

      id = R.id.add_ll;
      LinearLayout addLl = ViewBindings.findChildViewById(rootView, id);
      if (addLl == null) {
        break missingId;
      }

      id = R.id.click_paste_tv;
      TextView clickPasteTv = ViewBindings.findChildViewById(rootView, id);
      if (clickPasteTv == null) {
        break missingId;
      }

      id = R.id.coupon_ll;
      LinearLayout couponLl = ViewBindings.findChildViewById(rootView, id);
      if (couponLl == null) {
        break missingId;
      }

      id = R.id.coupon_tv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.del_btn_ll;
      LinearLayout delBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (delBtnLl == null) {
        break missingId;
      }

      id = R.id.express_card1;
      LinearLayout expressCard1 = ViewBindings.findChildViewById(rootView, id);
      if (expressCard1 == null) {
        break missingId;
      }

      id = R.id.express_card2;
      LinearLayout expressCard2 = ViewBindings.findChildViewById(rootView, id);
      if (expressCard2 == null) {
        break missingId;
      }

      id = R.id.express_card3;
      LinearLayout expressCard3 = ViewBindings.findChildViewById(rootView, id);
      if (expressCard3 == null) {
        break missingId;
      }

      id = R.id.express_card4;
      LinearLayout expressCard4 = ViewBindings.findChildViewById(rootView, id);
      if (expressCard4 == null) {
        break missingId;
      }

      id = R.id.express_desc_ly;
      LinearLayout expressDescLy = ViewBindings.findChildViewById(rootView, id);
      if (expressDescLy == null) {
        break missingId;
      }

      id = R.id.express_desc_tv;
      TextView expressDescTv = ViewBindings.findChildViewById(rootView, id);
      if (expressDescTv == null) {
        break missingId;
      }

      id = R.id.express_new_iv;
      ImageView expressNewIv = ViewBindings.findChildViewById(rootView, id);
      if (expressNewIv == null) {
        break missingId;
      }

      id = R.id.express_new_ll;
      LinearLayout expressNewLl = ViewBindings.findChildViewById(rootView, id);
      if (expressNewLl == null) {
        break missingId;
      }

      id = R.id.express_new_tv;
      TextView expressNewTv = ViewBindings.findChildViewById(rootView, id);
      if (expressNewTv == null) {
        break missingId;
      }

      id = R.id.img1_iv;
      ImageView img1Iv = ViewBindings.findChildViewById(rootView, id);
      if (img1Iv == null) {
        break missingId;
      }

      id = R.id.img2_iv;
      ImageView img2Iv = ViewBindings.findChildViewById(rootView, id);
      if (img2Iv == null) {
        break missingId;
      }

      id = R.id.img3_iv;
      ImageView img3Iv = ViewBindings.findChildViewById(rootView, id);
      if (img3Iv == null) {
        break missingId;
      }

      id = R.id.img4_iv;
      ImageView img4Iv = ViewBindings.findChildViewById(rootView, id);
      if (img4Iv == null) {
        break missingId;
      }

      id = R.id.img5_iv;
      ImageView img5Iv = ViewBindings.findChildViewById(rootView, id);
      if (img5Iv == null) {
        break missingId;
      }

      id = R.id.img_cv1;
      CardView imgCv1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCv1 == null) {
        break missingId;
      }

      id = R.id.img_cv2;
      CardView imgCv2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCv2 == null) {
        break missingId;
      }

      id = R.id.img_cv3;
      CardView imgCv3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCv3 == null) {
        break missingId;
      }

      id = R.id.img_cv4;
      CardView imgCv4 = ViewBindings.findChildViewById(rootView, id);
      if (imgCv4 == null) {
        break missingId;
      }

      id = R.id.img_cv5;
      CardView imgCv5 = ViewBindings.findChildViewById(rootView, id);
      if (imgCv5 == null) {
        break missingId;
      }

      id = R.id.img_del1_iv;
      ImageView imgDel1Iv = ViewBindings.findChildViewById(rootView, id);
      if (imgDel1Iv == null) {
        break missingId;
      }

      id = R.id.img_del2_iv;
      ImageView imgDel2Iv = ViewBindings.findChildViewById(rootView, id);
      if (imgDel2Iv == null) {
        break missingId;
      }

      id = R.id.img_del3_iv;
      ImageView imgDel3Iv = ViewBindings.findChildViewById(rootView, id);
      if (imgDel3Iv == null) {
        break missingId;
      }

      id = R.id.img_del4_iv;
      ImageView imgDel4Iv = ViewBindings.findChildViewById(rootView, id);
      if (imgDel4Iv == null) {
        break missingId;
      }

      id = R.id.img_del5_iv;
      ImageView imgDel5Iv = ViewBindings.findChildViewById(rootView, id);
      if (imgDel5Iv == null) {
        break missingId;
      }

      id = R.id.img_ly;
      LinearLayout imgLy = ViewBindings.findChildViewById(rootView, id);
      if (imgLy == null) {
        break missingId;
      }

      id = R.id.info_et;
      // findChildViewById is generic, so the declared type of the local acts as a cast: a view of
      // another class under this id raises ClassCastException here rather than returning null.
      EditText infoEt = ViewBindings.findChildViewById(rootView, id);
      if (infoEt == null) {
        break missingId;
      }

      id = R.id.info_img_gv;
      GridLayout infoImgGv = ViewBindings.findChildViewById(rootView, id);
      if (infoImgGv == null) {
        break missingId;
      }

      id = R.id.info_img_ly;
      RelativeLayout infoImgLy = ViewBindings.findChildViewById(rootView, id);
      if (infoImgLy == null) {
        break missingId;
      }

      id = R.id.info_img_tip_tv;
      TextView infoImgTipTv = ViewBindings.findChildViewById(rootView, id);
      if (infoImgTipTv == null) {
        break missingId;
      }

      id = R.id.info_img_tips;
      TextView infoImgTips = ViewBindings.findChildViewById(rootView, id);
      if (infoImgTips == null) {
        break missingId;
      }

      id = R.id.info_img_tv;
      TextView infoImgTv = ViewBindings.findChildViewById(rootView, id);
      if (infoImgTv == null) {
        break missingId;
      }

      id = R.id.info_rl;
      RelativeLayout infoRl = ViewBindings.findChildViewById(rootView, id);
      if (infoRl == null) {
        break missingId;
      }

      id = R.id.line_del_tv;
      TextView lineDelTv = ViewBindings.findChildViewById(rootView, id);
      if (lineDelTv == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.line_divider1;
      View lineDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider1 == null) {
        break missingId;
      }

      id = R.id.line_divider2;
      View lineDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider2 == null) {
        break missingId;
      }

      id = R.id.line_divider3;
      View lineDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider3 == null) {
        break missingId;
      }

      id = R.id.line_divider4;
      View lineDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider4 == null) {
        break missingId;
      }

      id = R.id.line_divider_coupon;
      View lineDividerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lineDividerCoupon == null) {
        break missingId;
      }

      id = R.id.line_ll;
      RelativeLayout lineLl = ViewBindings.findChildViewById(rootView, id);
      if (lineLl == null) {
        break missingId;
      }

      id = R.id.line_title_tv;
      TextView lineTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = ViewBindings.findChildViewById(rootView, id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.remark_rl;
      RelativeLayout remarkRl = ViewBindings.findChildViewById(rootView, id);
      if (remarkRl == null) {
        break missingId;
      }

      id = R.id.request_time_rl;
      RelativeLayout requestTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (requestTimeRl == null) {
        break missingId;
      }

      id = R.id.request_time_tv;
      TextView requestTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (requestTimeTv == null) {
        break missingId;
      }

      id = R.id.specs_content_tv;
      TextView specsContentTv = ViewBindings.findChildViewById(rootView, id);
      if (specsContentTv == null) {
        break missingId;
      }

      id = R.id.specs_ll;
      LinearLayout specsLl = ViewBindings.findChildViewById(rootView, id);
      if (specsLl == null) {
        break missingId;
      }

      id = R.id.specs_tv;
      TextView specsTv = ViewBindings.findChildViewById(rootView, id);
      if (specsTv == null) {
        break missingId;
      }

      id = R.id.time_arrow_iv;
      ImageView timeArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (timeArrowIv == null) {
        break missingId;
      }

      id = R.id.time_desc_tv;
      TextView timeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (timeDescTv == null) {
        break missingId;
      }

      id = R.id.time_value_tv;
      TextView timeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (timeValueTv == null) {
        break missingId;
      }

      // Every local passed here is non-null, since any null would have broken out above. The
      // arguments follow the constructor's parameter order exactly.
      return new ExpressNewMainBinding((LinearLayout) rootView, addBtnLl, addLl,
          clickPasteTv, couponLl, couponTv, delBtnLl, expressCard1, expressCard2, expressCard3,
          expressCard4, expressDescLy, expressDescTv, expressNewIv, expressNewLl, expressNewTv,
          img1Iv, img2Iv, img3Iv, img4Iv, img5Iv, imgCv1, imgCv2, imgCv3, imgCv4, imgCv5, imgDel1Iv,
          imgDel2Iv, imgDel3Iv, imgDel4Iv, imgDel5Iv, imgLy, infoEt, infoImgGv, infoImgLy,
          infoImgTipTv, infoImgTips, infoImgTv, infoRl, lineDelTv, lineDivider, lineDivider1,
          lineDivider2, lineDivider3, lineDivider4, lineDividerCoupon, lineLl, lineTitleTv, numTv,
          remarkEt, remarkRl, requestTimeRl, requestTimeTv, specsContentTv, specsLl, specsTv,
          timeArrowIv, timeDescTv, timeValueTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in, for example, id/coupon_tv when coupon_tv is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time rather than later,
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
