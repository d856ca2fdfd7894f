/*
 * Binds the app_index_fragment_find tree to its LinearLayout root and nineteen typed child views.
 * These are an ImageView and RelativeLayout pair for each of eight entries, plus itemMoney2,
 * titleLy and titleTv. Only the three-argument inflate is defined, so callers always state a
 * parent and whether to attach; it forwards the inflated root to bind. bind resolves all nineteen
 * ids one after another, stops at the first that returns null and reports that id in a
 * NullPointerException. Otherwise it passes them to the constructor in the order of its
 * parameters.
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
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class IndexFindFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView forumItemImg;

  @NonNull
  public final RelativeLayout forumItemRl;

  @NonNull
  public final ImageView friendItemImg;

  @NonNull
  public final RelativeLayout friendItemRl;

  @NonNull
  public final ImageView gameItemImg;

  @NonNull
  public final RelativeLayout gameItemRl;

  @NonNull
  public final ImageView gardenItemImg;

  @NonNull
  public final RelativeLayout gardenItemRl;

  @NonNull
  public final ImageView homepageItemImg;

  @NonNull
  public final RelativeLayout homepageItemRl;

  /**
   * itemMoney2 is the only ImageView here without a matching RelativeLayout field.
   */
  @NonNull
  public final ImageView itemMoney2;

  @NonNull
  public final ImageView nearbyItemImg;

  @NonNull
  public final RelativeLayout nearbyItemRl;

  @NonNull
  public final ImageView optimizationItemImg;

  @NonNull
  public final RelativeLayout optimizationItemRl;

  @NonNull
  public final ImageView scanItemImg;

  @NonNull
  public final RelativeLayout scanItemRl;

  @NonNull
  public final LinearLayout titleLy;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor takes all nineteen children by position and assigns them without checks.
   * Several parameters share a type, so two swapped ImageView or RelativeLayout arguments still
   * compile and land in the wrong fields; argument order must match the parameter list.
   */
  public IndexFindFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView forumItemImg, @NonNull RelativeLayout forumItemRl,
      @NonNull ImageView friendItemImg, @NonNull RelativeLayout friendItemRl,
      @NonNull ImageView gameItemImg, @NonNull RelativeLayout gameItemRl,
      @NonNull ImageView gardenItemImg, @NonNull RelativeLayout gardenItemRl,
      @NonNull ImageView homepageItemImg, @NonNull RelativeLayout homepageItemRl,
      @NonNull ImageView itemMoney2, @NonNull ImageView nearbyItemImg,
      @NonNull RelativeLayout nearbyItemRl, @NonNull ImageView optimizationItemImg,
      @NonNull RelativeLayout optimizationItemRl, @NonNull ImageView scanItemImg,
      @NonNull RelativeLayout scanItemRl, @NonNull LinearLayout titleLy,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.forumItemImg = forumItemImg;
    this.forumItemRl = forumItemRl;
    this.friendItemImg = friendItemImg;
    this.friendItemRl = friendItemRl;
    this.gameItemImg = gameItemImg;
    this.gameItemRl = gameItemRl;
    this.gardenItemImg = gardenItemImg;
    this.gardenItemRl = gardenItemRl;
    this.homepageItemImg = homepageItemImg;
    this.homepageItemRl = homepageItemRl;
    this.itemMoney2 = itemMoney2;
    this.nearbyItemImg = nearbyItemImg;
    this.nearbyItemRl = nearbyItemRl;
    this.optimizationItemImg = optimizationItemImg;
    this.optimizationItemRl = optimizationItemRl;
    this.scanItemImg = scanItemImg;
    this.scanItemRl = scanItemRl;
    this.titleLy = titleLy;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, the top view of the inflated layout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. When attachToParent is
    // true the root is added afterward, and parent must then be non-null.
    View root = inflater.inflate(R.layout.app_index_fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexFindFragmentBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups follow the constructor's parameter order, so the reported id is the earliest missing
    // one in this sequence.
    missingId: {
      id = R.id.forum_item_img;
      // Each lookup searches below rootView by id. A view of a different class under the same id
      // makes the cast throw ClassCastException before the null check.
      ImageView forumItemImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (forumItemImg == null) {
        break missingId;
      }

      id = R.id.forum_item_rl;
      RelativeLayout forumItemRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (forumItemRl == null) {
        break missingId;
      }

      id = R.id.friend_item_img;
      ImageView friendItemImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (friendItemImg == null) {
        break missingId;
      }

      id = R.id.friend_item_rl;
      RelativeLayout friendItemRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (friendItemRl == null) {
        break missingId;
      }

      id = R.id.game_item_img;
      ImageView gameItemImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameItemImg == null) {
        break missingId;
      }

      id = R.id.game_item_rl;
      RelativeLayout gameItemRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameItemRl == null) {
        break missingId;
      }

      id = R.id.garden_item_img;
      ImageView gardenItemImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gardenItemImg == null) {
        break missingId;
      }

      id = R.id.garden_item_rl;
      RelativeLayout gardenItemRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (gardenItemRl == null) {
        break missingId;
      }

      id = R.id.homepage_item_img;
      ImageView homepageItemImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homepageItemImg == null) {
        break missingId;
      }

      id = R.id.homepage_item_rl;
      RelativeLayout homepageItemRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (homepageItemRl == null) {
        break missingId;
      }

      // Checked between the homepage and nearby pairs, so if it is absent, every forum, friend,
      // game, garden and homepage view was already found.
      id = R.id.item_money_2;
      ImageView itemMoney2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMoney2 == null) {
        break missingId;
      }

      id = R.id.nearby_item_img;
      ImageView nearbyItemImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nearbyItemImg == null) {
        break missingId;
      }

      id = R.id.nearby_item_rl;
      RelativeLayout nearbyItemRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nearbyItemRl == null) {
        break missingId;
      }

      id = R.id.optimization_item_img;
      ImageView optimizationItemImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optimizationItemImg == null) {
        break missingId;
      }

      id = R.id.optimization_item_rl;
      RelativeLayout optimizationItemRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (optimizationItemRl == null) {
        break missingId;
      }

      id = R.id.scan_item_img;
      ImageView scanItemImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanItemImg == null) {
        break missingId;
      }

      id = R.id.scan_item_rl;
      RelativeLayout scanItemRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanItemRl == null) {
        break missingId;
      }

      // title_ly and title_tv are checked last, so a missing title view is only reported after all
      // sixteen item views and itemMoney2 were found.
      id = R.id.title_ly;
      LinearLayout titleLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; a different root class throws
      // ClassCastException even though every child was found.
      return new IndexFindFragmentBinding((LinearLayout) rootView, forumItemImg, forumItemRl,
          friendItemImg, friendItemRl, gameItemImg, gameItemRl, gardenItemImg, gardenItemRl,
          homepageItemImg, homepageItemRl, itemMoney2, nearbyItemImg, nearbyItemRl,
          optimizationItemImg, optimizationItemRl, scanItemImg, scanItemRl, titleLy, titleTv);
    }
    // getResourceName produces the full package:id/name string, so an absent forum_item_img shows
    // up by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
