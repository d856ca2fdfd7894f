/*
 * Inflates R.layout.fragment_takeaway_store_main into a NestedScrollView root and binds the store
 * detail views. These include call and location icons, the merchant dynamic area, the charter row,
 * image and service lists, and the address, distance, opening time and service texts. The inflate
 * method creates the tree unattached, optionally adds it to the parent, and passes it to bind;
 * bind can also be called directly on a tree inflated elsewhere. Lookups follow a fixed order, and
 * the first absent ID ends the process with a NullPointerException that names it.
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


public final class TakeawayStoreMainBinding2 {
  /**
   * Held as NestedScrollView. bind casts the given root to that class, so any other root class
   * fails with ClassCastException after all child lookups succeed.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCallPhone;

  @NonNull
  public final ImageView ivCallServiceIcon;

  @NonNull
  public final ImageView ivChartPrompt;

  @NonNull
  public final ImageView ivDynamicIcon;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPubArrowIcon;

  @NonNull
  public final ImageView ivTakeawayArrowRight;

  /**
   * Kept as a plain View, so any view class under line_view is accepted.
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

  public TakeawayStoreMainBinding2(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivCallPhone, @NonNull ImageView ivCallServiceIcon,
      @NonNull ImageView ivChartPrompt, @NonNull ImageView ivDynamicIcon,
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
    this.ivCallServiceIcon = ivCallServiceIcon;
    this.ivChartPrompt = ivChartPrompt;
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

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * This is the class's only inflate method, so callers without a parent pass null with
   * attachToParent false. Inflation always uses false, so the returned view is the layout's root,
   * which bind requires. A true flag adds the view by hand, which needs a non-null parent.
   */
  @NonNull
  public static TakeawayStoreMainBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_takeaway_store_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById, which searches below the root and
   * returns null for an absent ID. A null result breaks out of the labelled block with id still
   * holding that ID.
   */
  @NonNull
  public static TakeawayStoreMainBinding2 bind(@NonNull View rootView) {
    // Kept outside the block so the throw below can read the last ID tried.
    int id;
    missingId: {
      id = R.id.iv_call_phone;
      ImageView ivCallPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.iv_callService;
      // The local and field are named ivCallServiceIcon while the ID is iv_callService; an error
      // message for this view shows the ID name.
      ImageView ivCallServiceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallServiceIcon == null) {
        break missingId;
      }

      id = R.id.iv_charter_prompt;
      // The field is ivChartPrompt and the ID is iv_charter_prompt; both spellings are used as
      // they stand when matching field to layout.
      ImageView ivChartPrompt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChartPrompt == null) {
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
      // No cast here, so the only failure for this lookup is an absent ID.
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

      id = R.id.rl_loaciton;
      RelativeLayout rlLoaciton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoaciton == null) {
        break missingId;
      }

      id = R.id.takeaway_horizontal_imgs_view;
      // The cast demands a RecyclerView or subclass under this ID; a different class throws
      // ClassCastException instead of the missing-view error.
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

      // Final lookup; getting past its test means every child is present and the constructor
      // receives only non-null views.
      id = R.id.tv_takeaway_merchant_dynamic_title;
      TextView tvTakeawayMerchantDynamicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTakeawayMerchantDynamicTitle == null) {
        break missingId;
      }

      // The constructor only assigns references, so the binding holds the same view objects found
      // above.
      return new TakeawayStoreMainBinding2((NestedScrollView) rootView, ivCallPhone,
          ivCallServiceIcon, ivChartPrompt, ivDynamicIcon, ivLocation, ivPubArrowIcon,
          ivTakeawayArrowRight, lineView, merchantDynamicLayout, merchantDynamicTv, rlCharter,
          rlLoaciton, takeawayHorizontalImgsView, takeawayRecyclerviewService, traitTypeLayout,
          tvAddress, tvCharter, tvDistance, tvOpeningTime, tvService, tvTakeawayMerchantDynamicTitle);
    }
    // Worked case: if tv_distance is absent but everything before it exists, id equals
    // R.id.tv_distance and the message reads Missing required view with ID:
    // <package>:id/tv_distance. Later views such as tv_opening_time are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
