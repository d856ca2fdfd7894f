/*
 * Binds the takeaway_item_store_tablayout tree, with three tab items each made of a layout, a text
 * view and an indicator view, a number text on the second item, and goPeldalinTv. inflate builds
 * the tree and passes it to bind, which checks eleven ids in order and throws a
 * NullPointerException naming the first one missing. Only when all are found does it build the
 * immutable holder, whose fields are final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class StoreTabLayoutBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView goPeldalinTv;

  /**
   * The indicators are typed as plain View and are not cast, so any view class under those ids is
   * accepted.
   */
  @NonNull
  public final View tabItem1Indicator;

  @NonNull
  public final RelativeLayout tabItem1Layout;

  @NonNull
  public final TextView tabItem1Tv;

  @NonNull
  public final View tabItem2Indicator;

  @NonNull
  public final RelativeLayout tabItem2Layout;

  @NonNull
  public final TextView tabItem2NumTv;

  @NonNull
  public final TextView tabItem2Tv;

  @NonNull
  public final View tabItem3Indicator;

  @NonNull
  public final RelativeLayout tabItem3Layout;

  @NonNull
  public final TextView tabItem3Tv;

  /**
   * The constructor checks nothing; the twelve arguments must follow the field order, since
   * several share the TextView, View or RelativeLayout type and a swap would compile.
   */
  public StoreTabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView goPeldalinTv,
      @NonNull View tabItem1Indicator, @NonNull RelativeLayout tabItem1Layout,
      @NonNull TextView tabItem1Tv, @NonNull View tabItem2Indicator,
      @NonNull RelativeLayout tabItem2Layout, @NonNull TextView tabItem2NumTv,
      @NonNull TextView tabItem2Tv, @NonNull View tabItem3Indicator,
      @NonNull RelativeLayout tabItem3Layout, @NonNull TextView tabItem3Tv) {
    this.rootView = rootView;
    this.goPeldalinTv = goPeldalinTv;
    this.tabItem1Indicator = tabItem1Indicator;
    this.tabItem1Layout = tabItem1Layout;
    this.tabItem1Tv = tabItem1Tv;
    this.tabItem2Indicator = tabItem2Indicator;
    this.tabItem2Layout = tabItem2Layout;
    this.tabItem2NumTv = tabItem2NumTv;
    this.tabItem2Tv = tabItem2Tv;
    this.tabItem3Indicator = tabItem3Indicator;
    this.tabItem3Layout = tabItem3Layout;
    this.tabItem3Tv = tabItem3Tv;
  }

  @NonNull
  public static StoreTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without attaching the root.
    View root = inflater.inflate(R.layout.takeaway_item_store_tablayout, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so a break leaves id naming the failed lookup and skips
   * the rest. For example, if go_peldalin_tv and the three tab_item_1 ids are found but
   * tab_item_2_indicator is not, the exception names tab_item_2_indicator.
   */
  @NonNull
  public static StoreTabLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.go_peldalin_tv;
      TextView goPeldalinTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goPeldalinTv == null) {
        break missingId;
      }

      id = R.id.tab_item_1_indicator;
      View tabItem1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (tabItem1Indicator == null) {
        break missingId;
      }

      id = R.id.tab_item_1_layout;
      RelativeLayout tabItem1Layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabItem1Layout == null) {
        break missingId;
      }

      id = R.id.tab_item_1_tv;
      TextView tabItem1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabItem1Tv == null) {
        break missingId;
      }

      id = R.id.tab_item_2_indicator;
      View tabItem2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (tabItem2Indicator == null) {
        break missingId;
      }

      id = R.id.tab_item_2_layout;
      RelativeLayout tabItem2Layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabItem2Layout == null) {
        break missingId;
      }

      id = R.id.tab_item_2_num_tv;
      TextView tabItem2NumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabItem2NumTv == null) {
        break missingId;
      }

      id = R.id.tab_item_2_tv;
      TextView tabItem2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabItem2Tv == null) {
        break missingId;
      }

      id = R.id.tab_item_3_indicator;
      View tabItem3Indicator = ViewBindings.findChildViewById(rootView, id);
      if (tabItem3Indicator == null) {
        break missingId;
      }

      id = R.id.tab_item_3_layout;
      RelativeLayout tabItem3Layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabItem3Layout == null) {
        break missingId;
      }

      id = R.id.tab_item_3_tv;
      TextView tabItem3Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabItem3Tv == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout; any other root fails this cast with a
      // ClassCastException even when all children exist.
      return new StoreTabLayoutBinding((RelativeLayout) rootView, goPeldalinTv, tabItem1Indicator,
          tabItem1Layout, tabItem1Tv, tabItem2Indicator, tabItem2Layout, tabItem2NumTv, tabItem2Tv,
          tabItem3Indicator, tabItem3Layout, tabItem3Tv);
    }
    // This turns the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
