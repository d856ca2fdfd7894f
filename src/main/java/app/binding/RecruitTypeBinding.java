/*
 * Gives typed access to the three children of the item_recruit_types_layout layout, whose top
 * element must be a RelativeLayout. inflate creates the layout and optionally attaches it to
 * parent. bind then looks up content_ll, fullname_tv and line_view in that order and throws on the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class RecruitTypeBinding {
  public final LinearLayout contentLayout;

  public final TextView fullNameTv;

  /**
   * Held as a plain View; bind finds it with no cast.
   */
  public final View lineView;

  public final RelativeLayout root;

  public RecruitTypeBinding(RelativeLayout root, LinearLayout contentLayout, TextView fullNameTv,
      View lineView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.fullNameTv = fullNameTv;
    this.lineView = lineView;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static RecruitTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_recruit_types_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecruitTypeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fullname_tv;
      TextView fullNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fullNameTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new RecruitTypeBinding((RelativeLayout) rootView, contentLayout, fullNameTv, lineView);
    }
    // If content_ll and fullname_tv are found but line_view is not, id is R.id.line_view and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
