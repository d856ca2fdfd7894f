/*
 * Wraps the views of the cs_redpacket_mian_ad layout, whose root must be a RelativeLayout. The
 * single inflate method creates the layout and passes its root to bind, which looks up seven
 * required children (text views, an image view, a linear layout and a CircleImageView) and stores
 * them with the root in final fields. Unlike the other bindings, there is no inflate overload
 * without a parent, so callers either pass a parent or pass null with attachToParent false. A
 * missing child ends construction with an exception naming that view's resource.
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
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class RedPacketAdBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final ImageView redAdBackground;

  @NonNull
  public final LinearLayout redTomorrowLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final CircleImageView shopIcon;

  @NonNull
  public final TextView shopNameText;

  public RedPacketAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView hourText,
      @NonNull TextView minuteText, @NonNull ImageView redAdBackground,
      @NonNull LinearLayout redTomorrowLayout, @NonNull TextView secondText,
      @NonNull CircleImageView shopIcon, @NonNull TextView shopNameText) {
    this.rootView = rootView;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.redAdBackground = redAdBackground;
    this.redTomorrowLayout = redTomorrowLayout;
    this.secondText = secondText;
    this.shopIcon = shopIcon;
    this.shopNameText = shopNameText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RedPacketAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the layout root; parent only
    // supplies layout params here and is attached below.
    View root = inflater.inflate(R.layout.cs_redpacket_mian_ad, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketAdBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported by its resource name.
    int id;
    // Lookups run in the order listed and stop at the first one that fails, with id left holding
    // that view. For example, if both minute_tv and shop_name_tv were absent, only minute_tv would
    // be reported.
    missingId: {
      id = R.id.hour_tv;
      TextView hourText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextView minuteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.red_ad_bg;
      ImageView redAdBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redAdBackground == null) {
        break missingId;
      }

      id = R.id.red_tmr_layout;
      LinearLayout redTomorrowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (redTomorrowLayout == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.shop_icon_iv;
      // The cast assumes the view under shop_icon_iv is a CircleImageView; another image class
      // would throw ClassCastException rather than the missing-view error.
      CircleImageView shopIcon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopIcon == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; a root of another type
      // throws ClassCastException even when every child is present.
      return new RedPacketAdBinding((RelativeLayout) rootView, hourText, minuteText,
          redAdBackground, redTomorrowLayout, secondText, shopIcon, shopNameText);
    }
    // Reached only through a break; the name has the form package:id/entry for the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
