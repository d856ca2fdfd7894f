/*
 * Collects the share-image layout's twelve required child views, under a ScrollView root, into one
 * holder of final fields. inflate builds the layout from its resource and passes the root to bind.
 * bind looks each child up by ID in a fixed order and constructs the holder only when all twelve
 * are present. Otherwise it throws a NullPointerException naming the first ID that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PddShareImgBinding {
  /**
   * The same object getRoot returns; bind casts whatever root it receives to ScrollView.
   */
  public final ScrollView rootView;

  public final FrameLayout couponRl;

  public final TextView couponTv;

  /**
   * An androidx CardView, so the lookup's cast fails if the layout declares a different class
   * under graphic_cv.
   */
  public final CardView graphicCv;

  public final TextView originalPriceTag;

  public final TextView originalPriceTv;

  public final TextView priceTv;

  public final ImageView qrCodeIv;

  public final TextView saveAlbumTv;

  public final ImageView sharePicturesIv;

  /**
   * Bound as a TextView despite the Iv ending, so code using it must treat it as a text view.
   */
  public final TextView shareTitleIv;

  public final TextView shareWxTv;

  public final TextView shareWxfTv;

  public PddShareImgBinding(ScrollView rootView, FrameLayout couponRl,
      TextView couponTv, CardView graphicCv, TextView originalPriceTag,
      TextView originalPriceTv, TextView priceTv, ImageView qrCodeIv,
      TextView saveAlbumTv, ImageView sharePicturesIv,
      TextView shareTitleIv, TextView shareWxTv, TextView shareWxfTv) {
    this.rootView = rootView;
    this.couponRl = couponRl;
    this.couponTv = couponTv;
    this.graphicCv = graphicCv;
    this.originalPriceTag = originalPriceTag;
    this.originalPriceTv = originalPriceTv;
    this.priceTv = priceTv;
    this.qrCodeIv = qrCodeIv;
    this.saveAlbumTv = saveAlbumTv;
    this.sharePicturesIv = sharePicturesIv;
    this.shareTitleIv = shareTitleIv;
    this.shareWxTv = shareWxTv;
    this.shareWxfTv = shareWxfTv;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static PddShareImgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root instead of parent; parent only supplies layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.pdd_share_img_fragment, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PddShareImgBinding bind(View rootView) {
    // Each failed lookup breaks out to report the missing view by its resource name.
    int id;
    missingId: {
      // Lookups run in constructor-argument order from coupon_rl to share_wxf_tv; the first absent
      // ID ends the search, so later IDs are not checked in that call.
      id = R.id.coupon_rl;
      FrameLayout couponRl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponRl == null) {
        break missingId;
      }

      id = R.id.coupon_tv;
      // findChildViewById searches the views below rootView, so a match need not be a direct child
      // of the ScrollView.
      TextView couponTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.graphic_cv;
      CardView graphicCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (graphicCv == null) {
        break missingId;
      }

      id = R.id.original_price_tag;
      TextView originalPriceTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTag == null) {
        break missingId;
      }

      id = R.id.original_price_tv;
      TextView originalPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.qr_code_iv;
      ImageView qrCodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.save_album_tv;
      TextView saveAlbumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveAlbumTv == null) {
        break missingId;
      }

      id = R.id.share_pictures_iv;
      ImageView sharePicturesIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sharePicturesIv == null) {
        break missingId;
      }

      id = R.id.share_title_iv;
      TextView shareTitleIv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareTitleIv == null) {
        break missingId;
      }

      id = R.id.share_wx_tv;
      TextView shareWxTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareWxTv == null) {
        break missingId;
      }

      id = R.id.share_wxf_tv;
      TextView shareWxfTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareWxfTv == null) {
        break missingId;
      }

      // The root must really be a ScrollView; another root type throws a ClassCastException here
      // even after all twelve lookups succeeded.
      return new PddShareImgBinding((ScrollView) rootView, couponRl, couponTv, graphicCv,
          originalPriceTag, originalPriceTv, priceTv, qrCodeIv, saveAlbumTv, sharePicturesIv,
          shareTitleIv, shareWxTv, shareWxfTv);
    }
    // If coupon_tv and price_tv are both absent, only coupon_tv is reported, because the search
    // stopped there; the message ends in ":id/coupon_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
