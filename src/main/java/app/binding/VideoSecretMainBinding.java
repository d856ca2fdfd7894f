/*
 * Binds garden_activity_videosecret_main_layout to typed fields for a RelativeLayout root and its
 * required children, among them a TabLayout, a CustomViewPager and two CheckBox controls. Both
 * inflate overloads end in bind. bind resolves each id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find; otherwise it passes all views by
 * position to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CustomViewPager;

public final class VideoSecretMainBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView gardenTopTitlebarBack;

  @NonNull
  public final TabLayout gardenTopTitlebarTablayout;

  @NonNull
  public final CustomViewPager gardenVideosecretMainVp;

  @NonNull
  public final CheckBox recordCameraLed;

  @NonNull
  public final LinearLayout recordCameraLedLl;

  @NonNull
  public final LinearLayout recordCameraLy;

  @NonNull
  public final CheckBox recordCameraSwitcher;

  @NonNull
  public final LinearLayout recordCameraSwitcherLl;

  @NonNull
  public final LinearLayout recordPlistSelLy;

  @NonNull
  public final LinearLayout topTitlebarLayout;

  /**
   * Declared as plain View, so top_titlebar_status_layout may be any view class. The other fields
   * need their declared type or a subclass of it.
   */
  @NonNull
  public final View topTitlebarStatusLayout;

  /**
   * Parameters are positional and several share a type, for instance the LinearLayout ones, so the
   * call at the end of bind must keep exactly this order.
   */
  public VideoSecretMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gardenTopTitlebarBack, @NonNull TabLayout gardenTopTitlebarTablayout,
      @NonNull CustomViewPager gardenVideosecretMainVp, @NonNull CheckBox recordCameraLed,
      @NonNull LinearLayout recordCameraLedLl, @NonNull LinearLayout recordCameraLy,
      @NonNull CheckBox recordCameraSwitcher, @NonNull LinearLayout recordCameraSwitcherLl,
      @NonNull LinearLayout recordPlistSelLy, @NonNull LinearLayout topTitlebarLayout,
      @NonNull View topTitlebarStatusLayout) {
    this.rootView = rootView;
    this.gardenTopTitlebarBack = gardenTopTitlebarBack;
    this.gardenTopTitlebarTablayout = gardenTopTitlebarTablayout;
    this.gardenVideosecretMainVp = gardenVideosecretMainVp;
    this.recordCameraLed = recordCameraLed;
    this.recordCameraLedLl = recordCameraLedLl;
    this.recordCameraLy = recordCameraLy;
    this.recordCameraSwitcher = recordCameraSwitcher;
    this.recordCameraSwitcherLl = recordCameraSwitcherLl;
    this.recordPlistSelLy = recordPlistSelLy;
    this.topTitlebarLayout = topTitlebarLayout;
    this.topTitlebarStatusLayout = topTitlebarStatusLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For callers without a container. With a null parent, the inflater has nothing to build layout
   * params from, so the root's layout_ attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static VideoSecretMainBinding inflate(@NonNull LayoutInflater inflater) {
    // false is needed here, because the three-argument form calls addView on parent when asked to
    // attach, and parent is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSecretMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root rather than parent;
    // attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.garden_activity_videosecret_main_layout, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSecretMainBinding bind(@NonNull View rootView) {
    // After a failed lookup, id holds the id being searched for, and the code after the labelled
    // block reads it to name the missing view.
    int id;
    // A break from any check below skips the return and falls through to the throw, so lookups
    // after the first missing id never run.
    missingId: {
      id = R.id.garden_top_titlebar_back;
      ImageView gardenTopTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (gardenTopTitlebarBack == null) {
        break missingId;
      }

      id = R.id.garden_top_titlebar_tablayout;
      // TabLayout comes from the Material components library; the assignment casts the found view,
      // so a view of another class under this id throws ClassCastException.
      TabLayout gardenTopTitlebarTablayout = ViewBindings.findChildViewById(rootView, id);
      if (gardenTopTitlebarTablayout == null) {
        break missingId;
      }

      id = R.id.garden_videosecret_main_vp;
      CustomViewPager gardenVideosecretMainVp = ViewBindings.findChildViewById(rootView, id);
      if (gardenVideosecretMainVp == null) {
        break missingId;
      }

      // The record_camera ids come as view and container pairs, such as record_camera_led and
      // record_camera_led_ll, and each half is required separately.
      id = R.id.record_camera_led;
      CheckBox recordCameraLed = ViewBindings.findChildViewById(rootView, id);
      if (recordCameraLed == null) {
        break missingId;
      }

      id = R.id.record_camera_led_ll;
      LinearLayout recordCameraLedLl = ViewBindings.findChildViewById(rootView, id);
      if (recordCameraLedLl == null) {
        break missingId;
      }

      id = R.id.record_camera_ly;
      LinearLayout recordCameraLy = ViewBindings.findChildViewById(rootView, id);
      if (recordCameraLy == null) {
        break missingId;
      }

      id = R.id.record_camera_switcher;
      CheckBox recordCameraSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (recordCameraSwitcher == null) {
        break missingId;
      }

      id = R.id.record_camera_switcher_ll;
      LinearLayout recordCameraSwitcherLl = ViewBindings.findChildViewById(rootView, id);
      if (recordCameraSwitcherLl == null) {
        break missingId;
      }

      id = R.id.record_plist_sel_ly;
      LinearLayout recordPlistSelLy = ViewBindings.findChildViewById(rootView, id);
      if (recordPlistSelLy == null) {
        break missingId;
      }

      id = R.id.top_titlebar_layout;
      LinearLayout topTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id resolved.
      id = R.id.top_titlebar_status_layout;
      View topTitlebarStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarStatusLayout == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout; any other root type throws ClassCastException here
      // even when all children were found.
      return new VideoSecretMainBinding((RelativeLayout) rootView, gardenTopTitlebarBack,
          gardenTopTitlebarTablayout, gardenVideosecretMainVp, recordCameraLed, recordCameraLedLl,
          recordCameraLy, recordCameraSwitcher, recordCameraSwitcherLl, recordPlistSelLy,
          topTitlebarLayout, topTitlebarStatusLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing record_plist_sel_ly yields a
    // message ending in id/record_plist_sel_ly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
