/*
 * Binds the select_city_promote_layout layout, whose root must be a LinearLayout, to typed final
 * fields. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * each required id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


/**
 * Every field is final and set once in the constructor, so an instance always refers to the view
 * tree it was bound from.
 */
public final class SelectCityPromoteBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseTitlebarCenterContainer;

  @NonNull
  public final TextView baseTitlebarCenterTxt;

  @NonNull
  public final ImageView baseTitlebarLeftIcon;

  @NonNull
  public final TextView baseTitlebarLeftTxt;

  @NonNull
  public final FrameLayout baseTitlebarRightContainer;

  @NonNull
  public final FrameLayout baseTitlebarRightMain;

  /**
   * Typed as plain View because bind does not cast the layout_stabar lookup; any view class with
   * that id satisfies it.
   */
  @NonNull
  public final View layoutStabar;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final LinearLayout llOperate;

  /**
   * The binding only exposes this RecyclerView; nothing here sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView promoteRc;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final ImageView releasePostIv;

  @NonNull
  public final TextView tvConcactUs;

  @NonNull
  public final TextView tvGetInfo;

  /**
   * Stores the arguments without checking them; the NonNull annotations guide tools only, so
   * instances built here rather than through bind carry no guarantee that the views exist.
   */
  public SelectCityPromoteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseTitlebarCenterContainer, @NonNull TextView baseTitlebarCenterTxt,
      @NonNull ImageView baseTitlebarLeftIcon, @NonNull TextView baseTitlebarLeftTxt,
      @NonNull FrameLayout baseTitlebarRightContainer,
      @NonNull FrameLayout baseTitlebarRightMain, @NonNull View layoutStabar,
      @NonNull RelativeLayout leftContainer, @NonNull LinearLayout llOperate,
      @NonNull RecyclerView promoteRc, @NonNull RelativeLayout publicTitleBarLayout,
      @NonNull ImageView releasePostIv, @NonNull TextView tvConcactUs, @NonNull TextView tvGetInfo) {
    this.rootView = rootView;
    this.baseTitlebarCenterContainer = baseTitlebarCenterContainer;
    this.baseTitlebarCenterTxt = baseTitlebarCenterTxt;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarLeftTxt = baseTitlebarLeftTxt;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightMain = baseTitlebarRightMain;
    this.layoutStabar = layoutStabar;
    this.leftContainer = leftContainer;
    this.llOperate = llOperate;
    this.promoteRc = promoteRc;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.releasePostIv = releasePostIv;
    this.tvConcactUs = tvConcactUs;
    this.tvGetInfo = tvGetInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach; without a parent the inflater cannot
   * build layout parameters for the root from one.
   */
  @NonNull
  public static SelectCityPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCityPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind casts to
    // LinearLayout; attaching is done separately, and calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.select_city_promote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCityPromoteBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the error lines after it; the return inside is
    // reached only when all fourteen child lookups succeed.
    missingId: {
      id = R.id.base_titlebar_center_container;
      // Searches below rootView for the id and casts to the declared type; a view with this id but
      // another class makes the cast throw ClassCastException instead of being reported as
      // missing.
      FrameLayout baseTitlebarCenterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView baseTitlebarCenterTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView baseTitlebarLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_txt;
      TextView baseTitlebarLeftTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout baseTitlebarRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_main;
      FrameLayout baseTitlebarRightMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightMain == null) {
        break missingId;
      }

      id = R.id.layout_stabar;
      View layoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStabar == null) {
        break missingId;
      }

      id = R.id.left_container;
      RelativeLayout leftContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.promote_rc;
      RecyclerView promoteRc = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (promoteRc == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.release_post_iv;
      ImageView releasePostIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (releasePostIv == null) {
        break missingId;
      }

      id = R.id.tv_concact_us;
      TextView tvConcactUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConcactUs == null) {
        break missingId;
      }

      id = R.id.tv_get_info;
      TextView tvGetInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfo == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of the wrong type is
      // detected last.
      return new SelectCityPromoteBinding((LinearLayout) rootView, baseTitlebarCenterContainer,
          baseTitlebarCenterTxt, baseTitlebarLeftIcon, baseTitlebarLeftTxt,
          baseTitlebarRightContainer, baseTitlebarRightMain, layoutStabar, leftContainer, llOperate,
          promoteRc, publicTitleBarLayout, releasePostIv, tvConcactUs, tvGetInfo);
    }
    // id still holds the failing lookup's id; for example, if release_post_iv is absent, the
    // message ends with id/release_post_iv and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
