/*
 * Binds the views of a layout built around a title bar and a ViewPager, rooted in a FrameLayout.
 * inflate builds the layout and passes its root to bind. bind looks up ten required children in a
 * fixed order and throws on the first absent one, naming its id. Only once every lookup succeeds
 * does it construct the binding, whose final fields then give callers direct, typed access.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class JoinGalvoLioBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Kept as a plain View with no cast in bind, so any view class may carry the background_ll id.
   */
  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout titleCenterContainer;

  @NonNull
  public final TextView titleCenterText;

  @NonNull
  public final ImageView titleLeftIcon;

  @NonNull
  public final FrameLayout titleRightContainer;

  @NonNull
  public final FrameLayout titleRightMain;

  /**
   * Also an uncast View, found under the id layout_stabar.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * An androidx ViewPager; a view with the viewpager id of another class would fail the cast in
   * bind.
   */
  @NonNull
  public final ViewPager viewPager;

  public JoinGalvoLioBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull FrameLayout titleCenterContainer, @NonNull TextView titleCenterText,
      @NonNull ImageView titleLeftIcon, @NonNull FrameLayout titleRightContainer,
      @NonNull FrameLayout titleRightMain, @NonNull View statusBar,
      @NonNull FrameLayout leftContainer, @NonNull RelativeLayout titleBarLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.background = background;
    this.titleCenterContainer = titleCenterContainer;
    this.titleCenterText = titleCenterText;
    this.titleLeftIcon = titleLeftIcon;
    this.titleRightContainer = titleRightContainer;
    this.titleRightMain = titleRightMain;
    this.statusBar = statusBar;
    this.leftContainer = leftContainer;
    this.titleBarLayout = titleBarLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is returned unattached and without layout
   * params from a parent.
   */
  @NonNull
  public static JoinGalvoLioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinGalvoLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root as the layout's own top view, which
    // bind needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.uni_join_super_vip_activity, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinGalvoLioBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block carries the failing id in id to the throw below.
    missingId: {
      id = R.id.background_ll;
      // Lookups run in this order, so with two views missing the message names the earlier one,
      // e.g. background_ll before viewpager.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_container;
      FrameLayout titleCenterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView titleCenterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleCenterText == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView titleLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout titleRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_main;
      FrameLayout titleRightMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleRightMain == null) {
        break missingId;
      }

      id = R.id.layout_stabar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.left_container;
      FrameLayout leftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout titleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new JoinGalvoLioBinding((FrameLayout) rootView, background, titleCenterContainer,
          titleCenterText, titleLeftIcon, titleRightContainer, titleRightMain, statusBar,
          leftContainer, titleBarLayout, viewPager);
    }
    // Turns the integer id into its resource name so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
