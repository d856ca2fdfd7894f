/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps direct references to eighteen of
 * its child views, so callers can reach them without repeated lookups. inflate builds the view
 * tree from R.layout.fragment_gohome_shop_index_layout and hands it to bind. bind resolves every
 * child by id and either returns a fully populated instance or throws. All fields are final and
 * set once in the constructor, so the references never change after construction.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import androidx.viewbinding.ViewBindings;

public final class GohomeShopIndexBinding2 {
  /**
   * The inflated root itself, which bind casts to LinearLayout, so it is the same object the
   * children were found under.
   */
  public final LinearLayout rootView;

  public final RelativeLayout buyRl;

  public final TextView buyTv;

  public final View buyView;

  public final ImageView cartIv;

  public final View detailTitlebar;

  public final LinearLayout headLl;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final FlowLayout labelFl;

  public final FrameLayout mainContent;

  public final TextView nameTv;

  public final RelativeLayout sendRl;

  public final TextView sendTv;

  public final View sendView;

  public final ImageView shopLogoIv;

  public final TextView timeTv;

  public final View titleBarBg;

  public final TextView titleNameTv;

  /**
   * Stores the references exactly as given, with no checks; when the instance is built through
   * bind, none of them is null.
   */
  public GohomeShopIndexBinding2(LinearLayout rootView, RelativeLayout buyRl,
      TextView buyTv, View buyView, ImageView cartIv,
      View detailTitlebar, LinearLayout headLl, ImageView ivLeft,
      ImageView ivRight, FlowLayout labelFl, FrameLayout mainContent,
      TextView nameTv, RelativeLayout sendRl, TextView sendTv,
      View sendView, ImageView shopLogoIv, TextView timeTv,
      View titleBarBg, TextView titleNameTv) {
    this.rootView = rootView;
    this.buyRl = buyRl;
    this.buyTv = buyTv;
    this.buyView = buyView;
    this.cartIv = cartIv;
    this.detailTitlebar = detailTitlebar;
    this.headLl = headLl;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.labelFl = labelFl;
    this.mainContent = mainContent;
    this.nameTv = nameTv;
    this.sendRl = sendRl;
    this.sendTv = sendTv;
    this.sendView = sendView;
    this.shopLogoIv = shopLogoIv;
    this.timeTv = timeTv;
    this.titleBarBg = titleBarBg;
    this.titleNameTv = titleNameTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static GohomeShopIndexBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root rather than the
    // parent; a non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_gohome_shop_index_layout, parent, false);
    // Attaching is done by hand after inflation, so a true flag needs a non-null parent because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the returned binding is the same either
    // way.
    return bind(root);
  }

  public static GohomeShopIndexBinding2 bind(View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // id is assigned before each search, so after a break it holds the first view not found and
    // later ids are never searched; for example, if buy_rl exists but buy_tv does not, id is
    // R.id.buy_tv and the message names that resource.
    missingId: {
      id = R.id.buy_rl;
      // The cast assumes the found view has the declared class; a view of another class fails with
      // ClassCastException rather than the missing-id error.
      RelativeLayout buyRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyRl == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      TextView buyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.buy_view;
      View buyView = ViewBindings.findChildViewById(rootView, id);
      if (buyView == null) {
        break missingId;
      }

      id = R.id.cart_iv;
      ImageView cartIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartIv == null) {
        break missingId;
      }

      id = R.id.detail_titlebar;
      View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitlebar == null) {
        break missingId;
      }

      id = R.id.head_ll;
      LinearLayout headLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.label_fl;
      FlowLayout labelFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.send_rl;
      RelativeLayout sendRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendRl == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.send_view;
      View sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.shop_logo_iv;
      ImageView shopLogoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopLogoIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root cast requires the layout root
      // to be a LinearLayout.
      return new GohomeShopIndexBinding2((LinearLayout) rootView, buyRl, buyTv, buyView, cartIv,
          detailTitlebar, headLl, ivLeft, ivRight, labelFl, mainContent, nameTv, sendRl, sendTv,
          sendView, shopLogoIv, timeTv, titleBarBg, titleNameTv);
    }
    // getResourceName turns the numeric id into its package:type/name string, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from inflate as well as bind, since inflate ends in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
