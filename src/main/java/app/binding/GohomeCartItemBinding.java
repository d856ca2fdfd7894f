/*
 * Gives typed, direct references to the ten views of the item_gohome_cart_layout layout, so code
 * that fills a cart item can reach each view without searching the tree again. inflate builds the
 * tree from that layout, adds it to a parent only on request, and passes the root to bind. bind
 * searches for each child id in turn and either returns an instance whose fields are all set or
 * throws, naming the first id it could not find. The fields are final, so an instance stays tied
 * to the one tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class GohomeCartItemBinding {
  /**
   * The view passed to bind, held as a LinearLayout and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkIvPackageLy;

  @NonNull
  public final CheckBox checkPackageIv;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final CircleImageView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout packageRl;

  @NonNull
  public final RecyclerView recyclerviewGoods;

  @NonNull
  public final TextView toOrderTv;

  @NonNull
  public final TextView totalPriceTv;

  /**
   * Stores the references as given with no null or type checks; only bind guarantees that each one
   * was actually found under the root.
   */
  public GohomeCartItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkIvPackageLy, @NonNull CheckBox checkPackageIv,
      @NonNull TextView delTv, @NonNull CircleImageView iconIv, @NonNull TextView nameTv,
      @NonNull RelativeLayout packageRl, @NonNull RecyclerView recyclerviewGoods,
      @NonNull TextView toOrderTv, @NonNull TextView totalPriceTv) {
    this.rootView = rootView;
    this.checkIvPackageLy = checkIvPackageLy;
    this.checkPackageIv = checkPackageIv;
    this.delTv = delTv;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.packageRl = packageRl;
    this.recyclerviewGoods = recyclerviewGoods;
    this.toOrderTv = toOrderTv;
    this.totalPriceTv = totalPriceTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GohomeCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the inflater only uses parent to build
    // the root's layout params; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_gohome_cart_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GohomeCartItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the resource that was not found. Lookups run in ascending order of id name, so with
    // del_tv and name_tv both absent the message names del_tv.
    missingId: {
      id = R.id.check_iv_package_ly;
      LinearLayout checkIvPackageLy = ViewBindings.findChildViewById(rootView, id);
      if (checkIvPackageLy == null) {
        break missingId;
      }

      id = R.id.check_package_iv;
      CheckBox checkPackageIv = ViewBindings.findChildViewById(rootView, id);
      if (checkPackageIv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = ViewBindings.findChildViewById(rootView, id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      CircleImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.package_rl;
      RelativeLayout packageRl = ViewBindings.findChildViewById(rootView, id);
      if (packageRl == null) {
        break missingId;
      }

      id = R.id.recyclerview_goods;
      RecyclerView recyclerviewGoods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGoods == null) {
        break missingId;
      }

      id = R.id.to_order_tv;
      TextView toOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (toOrderTv == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new GohomeCartItemBinding((LinearLayout) rootView, checkIvPackageLy, checkPackageIv,
          delTv, iconIv, nameTv, packageRl, recyclerviewGoods, toOrderTv, totalPriceTv);
    }
    // getResourceName yields the full package:type/entry form, so the message ends in something
    // like :id/to_order_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
