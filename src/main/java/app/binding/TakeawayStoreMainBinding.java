/*
 * Holds direct references to the twenty-one required views of
 * R.layout.uni_fragment_takeaway_store_main, whose root is a NestedScrollView, so code using this
 * layout can set text, images and list adapters without calling findViewById each time. The only
 * way to fill these fields from a view tree is bind, reached either directly by a caller that
 * already has the inflated root or through inflate, which builds the layout and then delegates to
 * bind. bind checks the views one at a time in a fixed order. It either returns an instance with
 * every field set or throws on the first absent view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class TakeawayStoreMainBinding {
  /**
   * Not looked up by id: bind casts the view it was given, so this is the very object passed to
   * bind.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCallPhone;

  @NonNull
  public final ImageView ivCallService;

  @NonNull
  public final ImageView ivCharterPrompt;

  @NonNull
  public final ImageView ivDynamicIcon;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPubArrowIcon;

  @NonNull
  public final ImageView ivTakeawayArrowRight;

  /**
   * Typed as plain View, so bind assigns it without a cast and any view class carrying line_view
   * is accepted.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout merchantDynamicLayout;

  @NonNull
  public final TextView merchantDynamicTv;

  @NonNull
  public final RelativeLayout rlCharter;

  @NonNull
  public final RelativeLayout rlLoaciton;

  @NonNull
  public final RecyclerView takeawayHorizontalImgsView;

  @NonNull
  public final RecyclerView takeawayRecyclerviewService;

  @NonNull
  public final LinearLayout traitTypeLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCharter;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvOpeningTime;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTakeawayMerchantDynamicTitle;

  public TakeawayStoreMainBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivCallPhone, @NonNull ImageView ivCallService,
      @NonNull ImageView ivCharterPrompt, @NonNull ImageView ivDynamicIcon,
      @NonNull ImageView ivLocation, @NonNull ImageView ivPubArrowIcon,
      @NonNull ImageView ivTakeawayArrowRight, @NonNull View lineView,
      @NonNull RelativeLayout merchantDynamicLayout, @NonNull TextView merchantDynamicTv,
      @NonNull RelativeLayout rlCharter, @NonNull RelativeLayout rlLoaciton,
      @NonNull RecyclerView takeawayHorizontalImgsView,
      @NonNull RecyclerView takeawayRecyclerviewService, @NonNull LinearLayout traitTypeLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvCharter, @NonNull TextView tvDistance,
      @NonNull TextView tvOpeningTime, @NonNull TextView tvService,
      @NonNull TextView tvTakeawayMerchantDynamicTitle) {
    this.rootView = rootView;
    this.ivCallPhone = ivCallPhone;
    this.ivCallService = ivCallService;
    this.ivCharterPrompt = ivCharterPrompt;
    this.ivDynamicIcon = ivDynamicIcon;
    this.ivLocation = ivLocation;
    this.ivPubArrowIcon = ivPubArrowIcon;
    this.ivTakeawayArrowRight = ivTakeawayArrowRight;
    this.lineView = lineView;
    this.merchantDynamicLayout = merchantDynamicLayout;
    this.merchantDynamicTv = merchantDynamicTv;
    this.rlCharter = rlCharter;
    this.rlLoaciton = rlLoaciton;
    this.takeawayHorizontalImgsView = takeawayHorizontalImgsView;
    this.takeawayRecyclerviewService = takeawayRecyclerviewService;
    this.traitTypeLayout = traitTypeLayout;
    this.tvAddress = tvAddress;
    this.tvCharter = tvCharter;
    this.tvDistance = tvDistance;
    this.tvOpeningTime = tvOpeningTime;
    this.tvService = tvService;
    this.tvTakeawayMerchantDynamicTitle = tvTakeawayMerchantDynamicTitle;
  }

  /**
   * Returns the same NestedScrollView given to the constructor; this is the view to place in the
   * hierarchy when the layout is shown.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayStoreMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attach is forced
    // to false so the root is added at most once, by the step below.
    View root = inflater.inflate(R.layout.uni_fragment_takeaway_store_main, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it. With
    // false the root stays detached and adding it is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayStoreMainBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw after the block, with id still holding the id
    // being searched. For example, if iv_call_phone and iv_callService are found but
    // iv_charter_prompt is not, id equals R.id.iv_charter_prompt at the break and the remaining
    // eighteen lookups are skipped.
    missingId: {
      id = R.id.iv_call_phone;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when nothing matches. If the view under this id is some other class, the
      // cast throws ClassCastException instead of reaching the null check.
      ImageView ivCallPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.iv_callService;
      ImageView ivCallService = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallService == null) {
        break missingId;
      }

      id = R.id.iv_charter_prompt;
      ImageView ivCharterPrompt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCharterPrompt == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_icon;
      ImageView ivDynamicIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicIcon == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_pub_arrow_icon;
      ImageView ivPubArrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPubArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_takeaway_arrow_right;
      ImageView ivTakeawayArrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTakeawayArrowRight == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.merchant_dynamic_layout;
      RelativeLayout merchantDynamicLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (merchantDynamicLayout == null) {
        break missingId;
      }

      id = R.id.merchant_dynamic_tv;
      TextView merchantDynamicTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantDynamicTv == null) {
        break missingId;
      }

      id = R.id.rl_charter;
      RelativeLayout rlCharter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCharter == null) {
        break missingId;
      }

      // The id is spelled rl_loaciton in the layout resources, and the lookup must use that exact
      // name to match.
      id = R.id.rl_loaciton;
      RelativeLayout rlLoaciton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoaciton == null) {
        break missingId;
      }

      id = R.id.takeaway_horizontal_imgs_view;
      RecyclerView takeawayHorizontalImgsView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayHorizontalImgsView == null) {
        break missingId;
      }

      id = R.id.takeaway_recyclerview_service;
      RecyclerView takeawayRecyclerviewService = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayRecyclerviewService == null) {
        break missingId;
      }

      id = R.id.trait_type_layout;
      LinearLayout traitTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (traitTypeLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_charter;
      TextView tvCharter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCharter == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_opening_time;
      TextView tvOpeningTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningTime == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_takeaway_merchant_dynamic_title;
      TextView tvTakeawayMerchantDynamicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTakeawayMerchantDynamicTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast means a root that is not
      // a NestedScrollView still fails with ClassCastException here, after all children were
      // found.
      return new TakeawayStoreMainBinding((NestedScrollView) rootView, ivCallPhone, ivCallService,
          ivCharterPrompt, ivDynamicIcon, ivLocation, ivPubArrowIcon, ivTakeawayArrowRight,
          lineView, merchantDynamicLayout, merchantDynamicTv, rlCharter, rlLoaciton,
          takeawayHorizontalImgsView, takeawayRecyclerviewService, traitTypeLayout, tvAddress,
          tvCharter, tvDistance, tvOpeningTime, tvService, tvTakeawayMerchantDynamicTitle);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message ends in something like id/iv_charter_prompt. The unchecked exception propagates to
    // whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
