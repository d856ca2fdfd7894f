/*
 * Wraps the news_activity_guide_layout view tree in an object whose final fields hold the root
 * LinearLayout and four children: two RelativeLayouts and two ImageViews. Both inflate overloads
 * end in bind, which can also be called directly on a root the caller already inflated. bind
 * resolves every child before the constructor runs, so a returned instance never holds a null
 * field, and a layout lacking any of the ids makes bind throw instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class NewsActivityGuideBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buyRl;

  @NonNull
  public final ImageView guide1Iv;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final RelativeLayout sendRl;

  public NewsActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buyRl,
      @NonNull ImageView guide1Iv, @NonNull ImageView nextBtn, @NonNull RelativeLayout sendRl) {
    this.rootView = rootView;
    this.buyRl = buyRl;
    this.guide1Iv = guide1Iv;
    this.nextBtn = nextBtn;
    this.sendRl = sendRl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // without adding it; adding happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.news_activity_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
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

      return new NewsActivityGuideBinding((LinearLayout) rootView, buyRl, guide1Iv, nextBtn,
          sendRl);
    }
    // Reached only through a break, with id still holding the lookup that failed, so if guide_1_iv
    // is absent the message names it even though buy_rl was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
