/*
 * Gives typed access to every named view of the activity_gohome_order_detail_layout screen,
 * including a nested binding for its included title bar. inflate builds the view tree and passes
 * its root to bind. bind fetches each required view by id in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that carries that view's resource name. When
 * every lookup succeeds, bind hands all the views to the constructor, which only stores them, so
 * every view field of a returned binding points into the one tree rooted at rootView.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

public final class GohomeOrderDetailBinding {
  /**
   * The inflated top-level RelativeLayout. Every other view field is a descendant of it, since
   * bind searches only below this view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actualFeeTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView balanceTv;

  /**
   * Not a view but a second binding, built by BaseTitlebarBinding.bind over the view with id
   * base_titlebar_layout, so the title bar's own children are reached through this object.
   */
  @NonNull
  public final BaseTitlebarBinding baseTitlebarLayout;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageView callIv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView evaluateTv;

  @NonNull
  public final LinearLayout extendPicLl;

  @NonNull
  public final RoundedImageView extendRiv;

  @NonNull
  public final TextView finishTv;

  @NonNull
  public final CircleImageView headerIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView orderidTv;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView prodIv;

  /**
   * Both lists are plain RecyclerView references; nothing in this class attaches an adapter or
   * layout manager to them.
   */
  @NonNull
  public final RecyclerView recyclerviewSurcharge;

  @NonNull
  public final RecyclerView recyclerviewTimes;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final LinearLayout sendInfoLl;

  @NonNull
  public final TextView senderNickTv;

  @NonNull
  public final CardView serviceInfoCv;

  @NonNull
  public final TextView serviceTimeTv;

  /**
   * status0Tv to status5Tv form a numbered series of six text views, each found under its own id
   * from status0_tv to status5_tv. The number in the field name matches the number in the id.
   */
  @NonNull
  public final TextView status0Tv;

  @NonNull
  public final TextView status1Tv;

  @NonNull
  public final TextView status2Tv;

  @NonNull
  public final TextView status3Tv;

  @NonNull
  public final TextView status4Tv;

  @NonNull
  public final TextView status5Tv;

  @NonNull
  public final TextView telTv;

  /**
   * time0Tv to time5Tv mirror the status series: time0_tv to time5_tv are looked up one by one in
   * the same ascending order.
   */
  @NonNull
  public final TextView time0Tv;

  @NonNull
  public final TextView time1Tv;

  @NonNull
  public final TextView time2Tv;

  @NonNull
  public final TextView time3Tv;

  @NonNull
  public final TextView time4Tv;

  @NonNull
  public final TextView time5Tv;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Parameters follow the field order, and the single call in bind passes its locals in that same
   * order. Many neighbouring parameters share the type TextView, so swapping two of them still
   * compiles but wires the wrong view to a field.
   */
  public GohomeOrderDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView actualFeeTv,
      @NonNull TextView addressTv, @NonNull TextView balanceTv,
      @NonNull BaseTitlebarBinding baseTitlebarLayout, @NonNull LinearLayout bottomLl,
      @NonNull ImageView callIv, @NonNull TextView cancelTv, @NonNull TextView copyTv,
      @NonNull TextView couponTv, @NonNull TextView descTv, @NonNull TextView discountTv,
      @NonNull TextView evaluateTv, @NonNull LinearLayout extendPicLl,
      @NonNull RoundedImageView extendRiv, @NonNull TextView finishTv,
      @NonNull CircleImageView headerIv, @NonNull TextView nameTv, @NonNull TextView orderidTv,
      @NonNull TextView payTv, @NonNull TextView phoneTv, @NonNull TextView priceTv,
      @NonNull ImageView prodIv, @NonNull RecyclerView recyclerviewSurcharge,
      @NonNull RecyclerView recyclerviewTimes, @NonNull TextView remarkTv,
      @NonNull LinearLayout sendInfoLl, @NonNull TextView senderNickTv,
      @NonNull CardView serviceInfoCv, @NonNull TextView serviceTimeTv, @NonNull TextView status0Tv,
      @NonNull TextView status1Tv, @NonNull TextView status2Tv, @NonNull TextView status3Tv,
      @NonNull TextView status4Tv, @NonNull TextView status5Tv, @NonNull TextView telTv,
      @NonNull TextView time0Tv, @NonNull TextView time1Tv, @NonNull TextView time2Tv,
      @NonNull TextView time3Tv, @NonNull TextView time4Tv, @NonNull TextView time5Tv,
      @NonNull TextView totalPriceTv, @NonNull TextView unitTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.actualFeeTv = actualFeeTv;
    this.addressTv = addressTv;
    this.balanceTv = balanceTv;
    this.baseTitlebarLayout = baseTitlebarLayout;
    this.bottomLl = bottomLl;
    this.callIv = callIv;
    this.cancelTv = cancelTv;
    this.copyTv = copyTv;
    this.couponTv = couponTv;
    this.descTv = descTv;
    this.discountTv = discountTv;
    this.evaluateTv = evaluateTv;
    this.extendPicLl = extendPicLl;
    this.extendRiv = extendRiv;
    this.finishTv = finishTv;
    this.headerIv = headerIv;
    this.nameTv = nameTv;
    this.orderidTv = orderidTv;
    this.payTv = payTv;
    this.phoneTv = phoneTv;
    this.priceTv = priceTv;
    this.prodIv = prodIv;
    this.recyclerviewSurcharge = recyclerviewSurcharge;
    this.recyclerviewTimes = recyclerviewTimes;
    this.remarkTv = remarkTv;
    this.sendInfoLl = sendInfoLl;
    this.senderNickTv = senderNickTv;
    this.serviceInfoCv = serviceInfoCv;
    this.serviceTimeTv = serviceTimeTv;
    this.status0Tv = status0Tv;
    this.status1Tv = status1Tv;
    this.status2Tv = status2Tv;
    this.status3Tv = status3Tv;
    this.status4Tv = status4Tv;
    this.status5Tv = status5Tv;
    this.telTv = telTv;
    this.time0Tv = time0Tv;
    this.time1Tv = time1Tv;
    this.time2Tv = time2Tv;
    this.time3Tv = time3Tv;
    this.time4Tv = time4Tv;
    this.time5Tv = time5Tv;
    this.totalPriceTv = totalPriceTv;
    this.unitTv = unitTv;
    this.userNameTv = userNameTv;
  }

  /**
   * Returns the same object that was inflated or passed to bind, so a caller can hand it to
   * setContentView or add it to a container.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GohomeOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GohomeOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent is used only so LayoutInflater can build the root's
    // layout params; attaching happens in the addView below.
    View root = inflater.inflate(R.layout.activity_gohome_order_detail_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GohomeOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the view that was not found. Lookups run in a fixed order, so when several views are
    // missing only the first in that order appears in the error.
    missingId: {
      // The field actualFeeTv is filled from the id actural_fee_tv. The id name and the field name
      // are spelled differently, so a text search for one does not find the other.
      id = R.id.actural_fee_tv;
      TextView actualFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (actualFeeTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      // The included title bar is first fetched as a plain View and checked for null here, so a
      // missing include is reported with the id base_titlebar_layout like any other view.
      id = R.id.base_titlebar_layout;
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      // The found view is handed to BaseTitlebarBinding.bind before the remaining lookups run.
      // Anything that call throws leaves this method at once, without reaching the missing-view
      // message below.
      BaseTitlebarBinding binding_baseTitlebarLayout = BaseTitlebarBinding.bind(baseTitlebarLayout);

      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.call_iv;
      ImageView callIv = ViewBindings.findChildViewById(rootView, id);
      if (callIv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.coupon_tv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.evaluate_tv;
      TextView evaluateTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTv == null) {
        break missingId;
      }

      id = R.id.extend_pic_ll;
      LinearLayout extendPicLl = ViewBindings.findChildViewById(rootView, id);
      if (extendPicLl == null) {
        break missingId;
      }

      id = R.id.extend_riv;
      RoundedImageView extendRiv = ViewBindings.findChildViewById(rootView, id);
      if (extendRiv == null) {
        break missingId;
      }

      id = R.id.finish_tv;
      TextView finishTv = ViewBindings.findChildViewById(rootView, id);
      if (finishTv == null) {
        break missingId;
      }

      // Custom view types, such as CircleImageView here and RoundedImageView above, are assigned
      // straight from findChildViewById, whose generic return adapts to the declared type. A view
      // under this id with another class fails with ClassCastException at this assignment.
      id = R.id.header_iv;
      CircleImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.orderid_tv;
      TextView orderidTv = ViewBindings.findChildViewById(rootView, id);
      if (orderidTv == null) {
        break missingId;
      }

      id = R.id.pay_tv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.prod_iv;
      ImageView prodIv = ViewBindings.findChildViewById(rootView, id);
      if (prodIv == null) {
        break missingId;
      }

      id = R.id.recyclerview_surcharge;
      RecyclerView recyclerviewSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSurcharge == null) {
        break missingId;
      }

      id = R.id.recyclerview_times;
      RecyclerView recyclerviewTimes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTimes == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.send_info_ll;
      LinearLayout sendInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (sendInfoLl == null) {
        break missingId;
      }

      id = R.id.sender_nick_tv;
      TextView senderNickTv = ViewBindings.findChildViewById(rootView, id);
      if (senderNickTv == null) {
        break missingId;
      }

      id = R.id.service_info_cv;
      CardView serviceInfoCv = ViewBindings.findChildViewById(rootView, id);
      if (serviceInfoCv == null) {
        break missingId;
      }

      id = R.id.service_time_tv;
      TextView serviceTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTimeTv == null) {
        break missingId;
      }

      id = R.id.status0_tv;
      TextView status0Tv = ViewBindings.findChildViewById(rootView, id);
      if (status0Tv == null) {
        break missingId;
      }

      id = R.id.status1_tv;
      TextView status1Tv = ViewBindings.findChildViewById(rootView, id);
      if (status1Tv == null) {
        break missingId;
      }

      id = R.id.status2_tv;
      TextView status2Tv = ViewBindings.findChildViewById(rootView, id);
      if (status2Tv == null) {
        break missingId;
      }

      id = R.id.status3_tv;
      TextView status3Tv = ViewBindings.findChildViewById(rootView, id);
      if (status3Tv == null) {
        break missingId;
      }

      id = R.id.status4_tv;
      TextView status4Tv = ViewBindings.findChildViewById(rootView, id);
      if (status4Tv == null) {
        break missingId;
      }

      id = R.id.status5_tv;
      TextView status5Tv = ViewBindings.findChildViewById(rootView, id);
      if (status5Tv == null) {
        break missingId;
      }

      id = R.id.tel_tv;
      TextView telTv = ViewBindings.findChildViewById(rootView, id);
      if (telTv == null) {
        break missingId;
      }

      id = R.id.time0_tv;
      TextView time0Tv = ViewBindings.findChildViewById(rootView, id);
      if (time0Tv == null) {
        break missingId;
      }

      id = R.id.time1_tv;
      TextView time1Tv = ViewBindings.findChildViewById(rootView, id);
      if (time1Tv == null) {
        break missingId;
      }

      id = R.id.time2_tv;
      TextView time2Tv = ViewBindings.findChildViewById(rootView, id);
      if (time2Tv == null) {
        break missingId;
      }

      id = R.id.time3_tv;
      TextView time3Tv = ViewBindings.findChildViewById(rootView, id);
      if (time3Tv == null) {
        break missingId;
      }

      id = R.id.time4_tv;
      TextView time4Tv = ViewBindings.findChildViewById(rootView, id);
      if (time4Tv == null) {
        break missingId;
      }

      id = R.id.time5_tv;
      TextView time5Tv = ViewBindings.findChildViewById(rootView, id);
      if (time5Tv == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // userNameTv is the last lookup; once it passes, every required view exists and the method
      // goes on to build the binding.
      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all lookups pass. If the layout's root is
      // another type, this throws ClassCastException rather than the missing-view error.
      return new GohomeOrderDetailBinding((RelativeLayout) rootView, actualFeeTv, addressTv,
          balanceTv, binding_baseTitlebarLayout, bottomLl, callIv, cancelTv, copyTv, couponTv,
          descTv, discountTv, evaluateTv, extendPicLl, extendRiv, finishTv, headerIv, nameTv,
          orderidTv, payTv, phoneTv, priceTv, prodIv, recyclerviewSurcharge, recyclerviewTimes,
          remarkTv, sendInfoLl, senderNickTv, serviceInfoCv, serviceTimeTv, status0Tv, status1Tv,
          status2Tv, status3Tv, status4Tv, status5Tv, telTv, time0Tv, time1Tv, time2Tv, time3Tv,
          time4Tv, time5Tv, totalPriceTv, unitTv, userNameTv);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry, so the message names the view instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException whose text is "Missing required view with
    // ID:" followed by that name. For example, it ends in id/tel_tv when the tel_tv lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
