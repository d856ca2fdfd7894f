/*
 * Binds the view tree of privotec_activity_triplist to typed fields. inflate builds the tree
 * without attaching it, optionally adds it to a parent, and passes it to bind. bind looks up
 * eleven required children by ID in a fixed order. It either returns a binding holding all of them
 * or throws naming the first ID it could not find. The fields are final, so callers read views
 * straight from them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * Holds typed references to the views of privotec_activity_triplist. Every field is non-null once
 * built through bind.
 */
public final class PrivoTecTriplistBinding {

  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout, so
   * a root of another type throws ClassCastException.
   */
  public final LinearLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadDataView;

  public final ImageView privoTecMainPublish;

  public final ImageView privoTecMainTop;

  public final TextView type1Label;

  public final LinearLayout type1Main;

  public final TextView type2Label;

  public final LinearLayout type2Main;

  public final TextView type3Label;

  public final LinearLayout type3Main;

  public final View typeMainLine;

  public PrivoTecTriplistBinding(LinearLayout rootView, AutoRefreshLayout autoRefreshLayout,
      LoadDataView loadDataView, ImageView privoTecMainPublish, ImageView privoTecMainTop,
      TextView type1Label, LinearLayout type1Main, TextView type2Label, LinearLayout type2Main,
      TextView type3Label, LinearLayout type3Main, View typeMainLine) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
    this.privoTecMainPublish = privoTecMainPublish;
    this.privoTecMainTop = privoTecMainTop;
    this.type1Label = type1Label;
    this.type1Main = type1Main;
    this.type2Label = type2Label;
    this.type2Main = type2Main;
    this.type3Label = type3Label;
    this.type3Main = type3Main;
    this.typeMainLine = typeMainLine;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no parent-derived layout params and nothing
   * is attached.
   */
  public static PrivoTecTriplistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivoTecTriplistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false in this call; attaching is done by hand below, so the same root View
    // reaches bind either way.
    View root = inflater.inflate(R.layout.privotec_activity_triplist, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivoTecTriplistBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each check stores its ID in id before the lookup, so after a break id holds exactly the
    // missing one. For example, if autorefresh_layout is found but load_data_view is not, the
    // exception names load_data_view and no later ID is tried.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.privotec_main_publish;
      ImageView privoTecMainPublish = ViewBindings.findChildViewById(rootView, id);
      if (privoTecMainPublish == null) {
        break missingId;
      }

      id = R.id.privotec_main_top;
      ImageView privoTecMainTop = ViewBindings.findChildViewById(rootView, id);
      if (privoTecMainTop == null) {
        break missingId;
      }

      id = R.id.privotec_triplist_type1_label;
      TextView type1Label = ViewBindings.findChildViewById(rootView, id);
      if (type1Label == null) {
        break missingId;
      }

      id = R.id.privotec_triplist_type1_main;
      LinearLayout type1Main = ViewBindings.findChildViewById(rootView, id);
      if (type1Main == null) {
        break missingId;
      }

      id = R.id.privotec_triplist_type2_label;
      TextView type2Label = ViewBindings.findChildViewById(rootView, id);
      if (type2Label == null) {
        break missingId;
      }

      id = R.id.privotec_triplist_type2_main;
      LinearLayout type2Main = ViewBindings.findChildViewById(rootView, id);
      if (type2Main == null) {
        break missingId;
      }

      id = R.id.privotec_triplist_type3_label;
      TextView type3Label = ViewBindings.findChildViewById(rootView, id);
      if (type3Label == null) {
        break missingId;
      }

      id = R.id.privotec_triplist_type3_main;
      LinearLayout type3Main = ViewBindings.findChildViewById(rootView, id);
      if (type3Main == null) {
        break missingId;
      }

      id = R.id.privotec_triplist_type_main_line;
      View typeMainLine = ViewBindings.findChildViewById(rootView, id);
      if (typeMainLine == null) {
        break missingId;
      }

      // Reached only after all eleven lookups pass; the root cast happens last, so a wrong root
      // type is reported only when no child is missing.
      return new PrivoTecTriplistBinding((LinearLayout) rootView, autoRefreshLayout, loadDataView,
          privoTecMainPublish, privoTecMainTop, type1Label, type1Main, type2Label, type2Main,
          type3Label, type3Main, typeMainLine);
    }
    // getResourceName turns the numeric ID into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
