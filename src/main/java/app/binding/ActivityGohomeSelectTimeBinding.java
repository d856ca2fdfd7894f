/*
 * Wraps a view tree inflated from activity_gohome_select_time in a holder with final references to
 * a nested title bar binding, a bottom LinearLayout, two RecyclerViews and a TextView. inflate
 * loads the layout and hands its root to bind. bind looks up each required child in a fixed order
 * and either builds the holder or throws, naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class ActivityGohomeSelectTimeBinding {
  public final RelativeLayout rootView;

  /**
   * Holds a nested binding built from the included title bar view, not the raw View, so the title
   * bar's inner views are reached through this object.
   */
  public final TitleBarBinding4 baseTitlebarLayout;

  public final LinearLayout bottomLl;

  public final RecyclerView recyclerviewData;

  public final RecyclerView recyclerviewTime;

  public final TextView sureTv;

  public ActivityGohomeSelectTimeBinding(RelativeLayout rootView,
      TitleBarBinding4 baseTitlebarLayout, LinearLayout bottomLl,
      RecyclerView recyclerviewData, RecyclerView recyclerviewTime,
      TextView sureTv) {
    this.rootView = rootView;
    this.baseTitlebarLayout = baseTitlebarLayout;
    this.bottomLl = bottomLl;
    this.recyclerviewData = recyclerviewData;
    this.recyclerviewTime = recyclerviewTime;
    this.sureTv = sureTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityGohomeSelectTimeBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static ActivityGohomeSelectTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand below, so a given parent still supplies
    // layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_gohome_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGohomeSelectTimeBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was missing; only the first absent view in this order is reported.
    missingId: {
      id = R.id.base_titlebar_layout;
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      TitleBarBinding4 bindingBaseTitlebarLayout = TitleBarBinding4.bind(baseTitlebarLayout);

      id = R.id.bottom_ll;
      LinearLayout bottomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.recyclerview_data;
      RecyclerView recyclerviewData = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewData == null) {
        break missingId;
      }

      id = R.id.recyclerview_time;
      RecyclerView recyclerviewTime = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTime == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityGohomeSelectTimeBinding((RelativeLayout) rootView,
          bindingBaseTitlebarLayout, bottomLl, recyclerviewData, recyclerviewTime, sureTv);
    }
    // getResourceName turns the int ID into its full resource name. For example, if sure_tv is
    // absent, the message ends with id/sure_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
