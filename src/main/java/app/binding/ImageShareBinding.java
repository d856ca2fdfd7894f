/*
 * Holds typed references to the thirteen views of the image share screen. These are the card
 * layout with the product image, product name, price, old price, brokerage text and QR image, the
 * avatar image and recommend text, and four action views held as TextViews. The inflate overloads
 * build the tree and pass its root to bind. bind looks up each id under that root in a fixed order
 * and stops at the first absent one with a NullPointerException that names it. On success, all
 * references are kept in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of activity_image_share.
 */
public final class ImageShareBinding {
  public final LinearLayout rootView;

  public final TextView buyButton;

  public final ImageView avatarImage;

  public final TextView recommendText;

  public final TextView wechatButton;

  public final TextView momentsButton;

  public final TextView saveButton;

  /**
   * The card views are found from the root, not from this layout, so moving them within the tree
   * does not break bind as long as they stay under the root.
   */
  public final LinearLayout cardLayout;

  public final ImageView productImage;

  public final TextView priceText;

  public final TextView oldPriceText;

  public final TextView brokerageText;

  public final TextView productName;

  public final ImageView qrImage;

  /**
   * The constructor does no checks; only bind guarantees each argument was found, so direct
   * callers must pass non-null views.
   */
  public ImageShareBinding(LinearLayout rootView, TextView buyButton, ImageView avatarImage,
      TextView recommendText, TextView wechatButton, TextView momentsButton, TextView saveButton,
      LinearLayout cardLayout, ImageView productImage, TextView priceText, TextView oldPriceText,
      TextView brokerageText, TextView productName, ImageView qrImage) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.avatarImage = avatarImage;
    this.recommendText = recommendText;
    this.wechatButton = wechatButton;
    this.momentsButton = momentsButton;
    this.saveButton = saveButton;
    this.cardLayout = cardLayout;
    this.productImage = productImage;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.brokerageText = brokerageText;
    this.productName = productName;
    this.qrImage = qrImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attach false, so the root's own layout attributes are not turned
   * into layout params and the root is not attached anywhere.
   */
  public static ImageShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling the inflater with attach false and then addView makes the view handed to bind the
   * layout root rather than parent. parent must be non-null when attachToParent is true.
   */
  public static ImageShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageShareBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.recommend_text;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.wechat_button;
      TextView wechatButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatButton == null) {
        break missingId;
      }

      id = R.id.moments_button;
      TextView momentsButton = ViewBindings.findChildViewById(rootView, id);
      if (momentsButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.old_price_text;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.brokerage_text;
      TextView brokerageText = ViewBindings.findChildViewById(rootView, id);
      if (brokerageText == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // LinearLayout, even if all thirteen children were found.
      return new ImageShareBinding((LinearLayout) rootView, buyButton, avatarImage, recommendText,
          wechatButton, momentsButton, saveButton, cardLayout, productImage, priceText,
          oldPriceText, brokerageText, productName, qrImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
