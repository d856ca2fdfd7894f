/*
 * Holds typed references to the views of the layout R.layout.runerrands_activity_main_map. The
 * three-argument inflate inflates the layout and passes its root to bind. bind looks up each ID in
 * a fixed order and builds the object only when all are present; otherwise it throws and names the
 * first missing ID. The title bar area is exposed twice: baseTitlebar is the container, and
 * titlebarBinding is a nested binding built from the view with ID base_titlebar_layout.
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
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * Wrapper for layout file
 * R.layout.runerrands_activity_main_map
 */
public final class RunErrandsMapBinding {
  /**
   * Top view of the layout. bind casts the root to LinearLayout, so the layout's root element must
   * be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseTitlebar;

  /**
   * Its name does not match an ID in the layout. It is built from the view with ID
   * base_titlebar_layout, and the views of that included layout are reached through it.
   */
  @NonNull
  public final BaseTitlebarBinding titlebarBinding;

  /**
   * Declared as plain View, so any view class carrying this ID is accepted; buyView, helpView and
   * sendView work the same way.
   */
  @NonNull
  public final View baseTitlebarLine2;

  @NonNull
  public final RelativeLayout buyRl;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final View buyView;

  @NonNull
  public final LinearLayout headLl;

  @NonNull
  public final RelativeLayout helpRl;

  @NonNull
  public final TextView helpTv;

  @NonNull
  public final View helpView;

  /**
   * An app-specific view class; the view with ID load_data_view must be a LoadDataView for the
   * typed lookup in bind to succeed.
   */
  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final RelativeLayout sendRl;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final View sendView;

  @NonNull
  public final ImageView vipFlagImg;

  @NonNull
  public final ImageView vipIm;

  public RunErrandsMapBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseTitlebar, @NonNull BaseTitlebarBinding titlebarBinding,
      @NonNull View baseTitlebarLine2, @NonNull RelativeLayout buyRl, @NonNull TextView buyTv,
      @NonNull View buyView, @NonNull LinearLayout headLl, @NonNull RelativeLayout helpRl,
      @NonNull TextView helpTv, @NonNull View helpView, @NonNull LoadDataView loadDataView,
      @NonNull FrameLayout mainContent, @NonNull RelativeLayout sendRl, @NonNull TextView sendTv,
      @NonNull View sendView, @NonNull ImageView vipFlagImg, @NonNull ImageView vipIm) {
    this.rootView = rootView;
    this.baseTitlebar = baseTitlebar;
    this.titlebarBinding = titlebarBinding;
    this.baseTitlebarLine2 = baseTitlebarLine2;
    this.buyRl = buyRl;
    this.buyTv = buyTv;
    this.buyView = buyView;
    this.headLl = headLl;
    this.helpRl = helpRl;
    this.helpTv = helpTv;
    this.helpView = helpView;
    this.loadDataView = loadDataView;
    this.mainContent = mainContent;
    this.sendRl = sendRl;
    this.sendTv = sendTv;
    this.sendView = sendView;
    this.vipFlagImg = vipFlagImg;
    this.vipIm = vipIm;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no one-argument inflate. Callers who want a standalone root must pass null and
   * false themselves.
   */
  @NonNull
  public static RunErrandsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the layout's root rather than the parent. When
    // asked to, attaching is done by the separate addView call below.
    View root = inflater.inflate(R.layout.runerrands_activity_main_map, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunErrandsMapBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it. id then still
    // holds the failing ID, because each lookup sets it first.
    missingId: {
      id = R.id.base_titlebar;
      FrameLayout baseTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebar == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      // Only the presence of the included title bar view is checked here; any checking of the
      // views inside it is left to BaseTitlebarBinding.bind.
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      BaseTitlebarBinding titlebarBinding = BaseTitlebarBinding.bind(baseTitlebarLayout);

      id = R.id.base_titlebar_line2;
      View baseTitlebarLine2 = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLine2 == null) {
        break missingId;
      }

      id = R.id.buy_rl;
      RelativeLayout buyRl = ViewBindings.findChildViewById(rootView, id);
      if (buyRl == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.buy_view;
      View buyView = ViewBindings.findChildViewById(rootView, id);
      if (buyView == null) {
        break missingId;
      }

      id = R.id.head_ll;
      LinearLayout headLl = ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.help_rl;
      RelativeLayout helpRl = ViewBindings.findChildViewById(rootView, id);
      if (helpRl == null) {
        break missingId;
      }

      id = R.id.help_tv;
      TextView helpTv = ViewBindings.findChildViewById(rootView, id);
      if (helpTv == null) {
        break missingId;
      }

      id = R.id.help_view;
      View helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.send_rl;
      RelativeLayout sendRl = ViewBindings.findChildViewById(rootView, id);
      if (sendRl == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.send_view;
      View sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.vip_flag_img;
      ImageView vipFlagImg = ViewBindings.findChildViewById(rootView, id);
      if (vipFlagImg == null) {
        break missingId;
      }

      id = R.id.vip_im;
      ImageView vipIm = ViewBindings.findChildViewById(rootView, id);
      if (vipIm == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is of another type, even when
      // all children were found.
      return new RunErrandsMapBinding((LinearLayout) rootView, baseTitlebar, titlebarBinding,
          baseTitlebarLine2, buyRl, buyTv, buyView, headLl, helpRl, helpTv, helpView, loadDataView,
          mainContent, sendRl, sendTv, sendView, vipFlagImg, vipIm);
    }
    // Turns the first missing ID into its package:type/entry resource name for the message. For
    // example, a missing buy_tv is reported even if later IDs are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
