/*
 * Holds typed references to the views of one inflated layout, so callers don't look them up by ID
 * again. inflate creates the layout and hands its root to bind. bind finds four required children
 * under that root and builds the holder from them. The root view itself must be a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class JobSearchResultFragmentBinding {
  public final AutoRefreshLayout autoRefreshLayout;

  public final ImageView meanUp;

  public final TextView downText;

  public final TextView selectedNumText;

  public final FrameLayout root;

  public JobSearchResultFragmentBinding(FrameLayout root,
      AutoRefreshLayout autoRefreshLayout, ImageView meanUp,
      TextView downText, TextView selectedNumText) {
    this.root = root;
    this.autoRefreshLayout = autoRefreshLayout;
    this.meanUp = meanUp;
    this.downText = downText;
    this.selectedNumText = selectedNumText;
  }

  public FrameLayout getRoot() {
    return root;
  }

  public static JobSearchResultFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, then attaches it
    // by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recruit_jobsearch_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JobSearchResultFragmentBinding bind(View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that was not
    // found, so the code after the block reports exactly that one.
    missingId: {
      id = R.id.recruit_forjob_autolayout;
      AutoRefreshLayout autoRefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recruit_forjob_mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.recruit_post_down_tv;
      TextView downText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downText == null) {
        break missingId;
      }

      id = R.id.recruit_post_selectednum_tv;
      TextView selectedNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedNumText == null) {
        break missingId;
      }

      // This cast needs rootView to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new JobSearchResultFragmentBinding((FrameLayout) rootView, autoRefreshLayout,
          meanUp, downText, selectedNumText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
