/*
 * Binds an order-record screen: a LinearLayout root containing a FrameLayout, a TabLayout, a
 * ViewPager and three text labels. inflate builds the layout and passes the root to bind. bind
 * resolves six ids in a fixed order and throws a NullPointerException naming the first absent one,
 * so a partly built object is never returned. The views are kept as public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

public final class OrderRecordBinding {
  public final LinearLayout rootView;

  public final FrameLayout orderRecordLayout;

  public final TabLayout orderTab;

  public final ViewPager orderViewPager;

  public final TextView allTv;

  public final TextView endTv;

  public final TextView inTv;

  public OrderRecordBinding(LinearLayout rootView,
      FrameLayout orderRecordLayout, TabLayout orderTab,
      ViewPager orderViewPager, TextView allTv, TextView endTv,
      TextView inTv) {
    this.rootView = rootView;
    this.orderRecordLayout = orderRecordLayout;
    this.orderTab = orderTab;
    this.orderViewPager = orderViewPager;
    this.allTv = allTv;
    this.endTv = endTv;
    this.inTv = inTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false.
   */
  public static OrderRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oneshop_orderrecord_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks decides the error text. If both order_tab and record_in_tv are absent,
   * the message names order_tab, because the block exits at the first null while id still holds
   * that value.
   */
  public static OrderRecordBinding bind(View rootView) {
    // The first missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.orderRecordLayout;
      FrameLayout orderRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordLayout == null) {
        break missingId;
      }

      id = R.id.order_tab;
      TabLayout orderTab = ViewBindings.findChildViewById(rootView, id);
      if (orderTab == null) {
        break missingId;
      }

      id = R.id.order_viewpager;
      ViewPager orderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (orderViewPager == null) {
        break missingId;
      }

      id = R.id.record_all_tv;
      TextView allTv = ViewBindings.findChildViewById(rootView, id);
      if (allTv == null) {
        break missingId;
      }

      id = R.id.record_end_tv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.record_in_tv;
      TextView inTv = ViewBindings.findChildViewById(rootView, id);
      if (inTv == null) {
        break missingId;
      }

      // The root is cast last, after every lookup has passed. A root that is not a LinearLayout
      // then throws ClassCastException rather than the NullPointerException below.
      return new OrderRecordBinding((LinearLayout) rootView, orderRecordLayout, orderTab,
          orderViewPager, allTv, endTv, inTv);
    }
    // Resolves the stored id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
