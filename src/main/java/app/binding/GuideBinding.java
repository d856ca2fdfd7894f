/*
 * Wraps an inflated runerrands_activity_guide_layout tree and exposes its four id-bearing children
 * as final fields. Callers either inflate the layout through one of the inflate overloads, which
 * both end in bind, or pass an already inflated tree straight to bind. bind resolves every child
 * before it calls the constructor, so an instance returned from it never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GuideBinding {
  public final LinearLayout rootView;

  public final RelativeLayout buyRl;

  public final ImageView guide1Iv;

  public final ImageView nextBtn;

  public final RelativeLayout sendRl;

  public GuideBinding(LinearLayout rootView, RelativeLayout buyRl,
      ImageView guide1Iv, ImageView nextBtn, RelativeLayout sendRl) {
    this.rootView = rootView;
    this.buyRl = buyRl;
    this.guide1Iv = guide1Iv;
    this.nextBtn = nextBtn;
    this.sendRl = sendRl;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static GuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent without adding it; the add happens by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.runerrands_activity_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuideBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buy_rl;
      RelativeLayout buyRl = ViewBindings.findChildViewById(rootView, id);
      if (buyRl == null) {
        break missingId;
      }

      id = R.id.guide_1_iv;
      ImageView guide1Iv = ViewBindings.findChildViewById(rootView, id);
      if (guide1Iv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.send_rl;
      RelativeLayout sendRl = ViewBindings.findChildViewById(rootView, id);
      if (sendRl == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all four children were found.
      return new GuideBinding((LinearLayout) rootView, buyRl, guide1Iv, nextBtn, sendRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
