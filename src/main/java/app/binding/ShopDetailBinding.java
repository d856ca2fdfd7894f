/*
 * Gives typed access to the views of a shop-detail layout. inflate builds the tree and passes its
 * root to bind, which finds each of the 15 required descendants by id in the order written. The
 * binding is constructed only when all of them are present; otherwise bind throws, naming the
 * first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of activity_ebussiness_shop_detail.
 */
public final class ShopDetailBinding {
  public final LinearLayout rootView;

  public final ImageView ivLogo;

  public final TextView closedLabel;

  public final TextView tvShopName;

  public final LinearLayout llZan;

  public final TextView tvZan;

  public final LinearLayout llCollect;

  public final TextView tvCollect;

  /**
   * Three RecyclerView fields; the layout must declare these ids as RecyclerView or a subclass.
   * The binding only holds them and sets no adapters.
   */
  public final RecyclerView rvAnnouncement;

  public final TextView tvAddress;

  public final RecyclerView rvCertificates;

  public final RecyclerView rvShopPics;

  /**
   * titleBarBackground and topMask are plain View, so any view class under those ids is accepted.
   */
  public final View titleBarBackground;

  public final LinearLayout titleBar;

  public final View topMask;

  public final ImageView ivBack;

  /**
   * Stores arguments without checks. bind's call must keep this parameter order, since
   * neighbouring parameters share TextView or RecyclerView types and a swap would still compile.
   */
  public ShopDetailBinding(LinearLayout rootView, ImageView ivLogo, TextView closedLabel, TextView
      tvShopName, LinearLayout llZan, TextView tvZan, LinearLayout llCollect, TextView tvCollect,
      RecyclerView rvAnnouncement, TextView tvAddress, RecyclerView rvCertificates, RecyclerView
      rvShopPics, View titleBarBackground, LinearLayout titleBar, View topMask, ImageView ivBack) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.closedLabel = closedLabel;
    this.tvShopName = tvShopName;
    this.llZan = llZan;
    this.tvZan = tvZan;
    this.llCollect = llCollect;
    this.tvCollect = tvCollect;
    this.rvAnnouncement = rvAnnouncement;
    this.tvAddress = tvAddress;
    this.rvCertificates = rvCertificates;
    this.rvShopPics = rvShopPics;
    this.titleBarBackground = titleBarBackground;
    this.titleBar = titleBar;
    this.topMask = topMask;
    this.ivBack = ivBack;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no LayoutParams from a parent and nothing is
   * attached; the caller sets it as content or adds it itself.
   */
  public static ShopDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ebussiness_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopDetailBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    // Each null lookup breaks out of this block with id left on the failing entry. For example, a
    // layout lacking ll_collect passes the first five lookups and reports ll_collect even if later
    // ids are also absent.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.closed_label;
      TextView closedLabel = ViewBindings.findChildViewById(rootView, id);
      if (closedLabel == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.rv_announcement;
      RecyclerView rvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.rv_certificates;
      RecyclerView rvCertificates = ViewBindings.findChildViewById(rootView, id);
      if (rvCertificates == null) {
        break missingId;
      }

      id = R.id.rv_shop_pics;
      RecyclerView rvShopPics = ViewBindings.findChildViewById(rootView, id);
      if (rvShopPics == null) {
        break missingId;
      }

      id = R.id.title_bar_background;
      View titleBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBackground == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_mask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast only after all 15 lookups succeed, so a non-LinearLayout root surfaces as
      // ClassCastException here.
      return new ShopDetailBinding((LinearLayout) rootView, ivLogo, closedLabel, tvShopName, llZan,
          tvZan, llCollect, tvCollect, rvAnnouncement, tvAddress, rvCertificates, rvShopPics,
          titleBarBackground, titleBar, topMask, ivBack);
    }
    // id is the one lookup that failed; getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
