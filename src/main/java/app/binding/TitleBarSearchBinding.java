/*
 * Binds a search-style title bar whose root is a RelativeLayout. bind, the only entry point, finds
 * ten required views under the root in a fixed order and casts the root itself for titleBarRoot.
 * Both rootView and titleBarRoot therefore refer to one object. The class exposes its views
 * through public fields alone, with no getRoot method, and throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * title bar binding
 */
public final class TitleBarSearchBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The view at iv_center must be a TextView or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextView ivCenter;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final Button rightMsgiconBtn;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * searchView and titleBarBg are plain Views, bound without any type check beyond View.
   */
  @NonNull
  public final View searchView;

  @NonNull
  public final ImageView takeawayFocusImgIv;

  @NonNull
  public final View titleBarBg;

  /**
   * The same object as rootView, taken by cast because findChildViewById searches only below the
   * root.
   */
  @NonNull
  public final RelativeLayout titleBarRoot;

  @NonNull
  public final TextView titleBarTv;

  public TitleBarSearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivCenter,
      @NonNull ImageView leftIv, @NonNull ImageView rightIv, @NonNull Button rightMsgiconBtn,
      @NonNull ImageView searchIv, @NonNull RelativeLayout searchLayout,
      @NonNull View searchView, @NonNull ImageView takeawayFocusImgIv, @NonNull View titleBarBg,
      @NonNull RelativeLayout titleBarRoot, @NonNull TextView titleBarTv) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.leftIv = leftIv;
    this.rightIv = rightIv;
    this.rightMsgiconBtn = rightMsgiconBtn;
    this.searchIv = searchIv;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.takeawayFocusImgIv = takeawayFocusImgIv;
    this.titleBarBg = titleBarBg;
    this.titleBarRoot = titleBarRoot;
    this.titleBarTv = titleBarTv;
  }

  /**
   * Callers pass an already inflated title bar root; this method neither inflates nor attaches
   * anything.
   */
  @NonNull
  public static TitleBarSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_center;
      TextView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_msgicon_btn;
      Button rightMsgiconBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightMsgiconBtn == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.takeaway_focus_img_iv;
      ImageView takeawayFocusImgIv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayFocusImgIv == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is some other ViewGroup passes the first
      // nine id checks and then fails here with ClassCastException.
      RelativeLayout titleBarRoot = (RelativeLayout) rootView;

      id = R.id.title_bar_tv;
      TextView titleBarTv = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTv == null) {
        break missingId;
      }

      // Casts the root again; the result is the object already stored in titleBarRoot, so the two
      // fields never differ.
      return new TitleBarSearchBinding((RelativeLayout) rootView, ivCenter, leftIv, rightIv,
          rightMsgiconBtn, searchIv, searchLayout, searchView, takeawayFocusImgIv, titleBarBg,
          titleBarRoot, titleBarTv);
    }
    // Example: when title_bar_tv is the only absent view, all nine earlier lookups and the cast
    // succeed, and id, still holding title_bar_tv, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
