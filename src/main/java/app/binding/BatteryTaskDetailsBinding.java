/*
 * Binds the battery_task_details_activity layout under a LinearLayout root. inflate builds the
 * tree and calls bind, which finds thirteen child views by id, and the constructor keeps them in
 * final fields. The children mix text views, linear and relative layouts and one WebView,
 * takeawayWebView. All thirteen must be present, or bind throws a NullPointerException naming the
 * first one missing and no binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class BatteryTaskDetailsBinding {
  public final LinearLayout rootView;

  public final LinearLayout buyLl;

  public final TextView buyPriceTv;

  public final TextView buyTv;

  /**
   * commentLl is a RelativeLayout, while buyLl and productLl are LinearLayouts.
   */
  public final RelativeLayout commentLl;

  public final TextView commentNumTv;

  public final TextView commentShareTv;

  public final TextView commentTv;

  public final TextView finishTaskTv;

  public final LinearLayout productLl;

  public final TextView productSharePriceTv;

  /**
   * productShareTv is a LinearLayout, not a TextView, so it has no setText and must be handled as
   * a container.
   */
  public final LinearLayout productShareTv;

  public final TextView shareTv;

  public final WebView takeawayWebView;

  /**
   * Plain assignment with no checks; only bind or inflate yields a binding whose fields are all
   * non-null.
   */
  public BatteryTaskDetailsBinding(LinearLayout rootView, LinearLayout buyLl,
      TextView buyPriceTv, TextView buyTv, RelativeLayout commentLl,
      TextView commentNumTv, TextView commentShareTv, TextView commentTv,
      TextView finishTaskTv, LinearLayout productLl,
      TextView productSharePriceTv, LinearLayout productShareTv,
      TextView shareTv, WebView takeawayWebView) {
    this.rootView = rootView;
    this.buyLl = buyLl;
    this.buyPriceTv = buyPriceTv;
    this.buyTv = buyTv;
    this.commentLl = commentLl;
    this.commentNumTv = commentNumTv;
    this.commentShareTv = commentShareTv;
    this.commentTv = commentTv;
    this.finishTaskTv = finishTaskTv;
    this.productLl = productLl;
    this.productSharePriceTv = productSharePriceTv;
    this.productShareTv = productShareTv;
    this.shareTv = shareTv;
    this.takeawayWebView = takeawayWebView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BatteryTaskDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BatteryTaskDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so bind receives the same inflated root whether or not
    // it is added to parent.
    View root = inflater.inflate(R.layout.battery_task_details_activity, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BatteryTaskDetailsBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup leaves id holding the id that failed and jumps past the return to
    // the error path below.
    missingId: {
      id = R.id.buy_ll;
      LinearLayout buyLl = ViewBindings.findChildViewById(rootView, id);
      if (buyLl == null) {
        break missingId;
      }

      id = R.id.buy_price_tv;
      TextView buyPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceTv == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.comment_ll;
      RelativeLayout commentLl = ViewBindings.findChildViewById(rootView, id);
      if (commentLl == null) {
        break missingId;
      }

      id = R.id.comment_num_tv;
      TextView commentNumTv = ViewBindings.findChildViewById(rootView, id);
      if (commentNumTv == null) {
        break missingId;
      }

      id = R.id.comment_share_tv;
      TextView commentShareTv = ViewBindings.findChildViewById(rootView, id);
      if (commentShareTv == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.finish_task_tv;
      TextView finishTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (finishTaskTv == null) {
        break missingId;
      }

      id = R.id.product_ll;
      LinearLayout productLl = ViewBindings.findChildViewById(rootView, id);
      if (productLl == null) {
        break missingId;
      }

      id = R.id.product_share_price_tv;
      TextView productSharePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (productSharePriceTv == null) {
        break missingId;
      }

      id = R.id.product_share_tv;
      LinearLayout productShareTv = ViewBindings.findChildViewById(rootView, id);
      if (productShareTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.takeaway_webView;
      WebView takeawayWebView = ViewBindings.findChildViewById(rootView, id);
      if (takeawayWebView == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout.
      return new BatteryTaskDetailsBinding((LinearLayout) rootView, buyLl, buyPriceTv, buyTv,
          commentLl, commentNumTv, commentShareTv, commentTv, finishTaskTv, productLl,
          productSharePriceTv, productShareTv, shareTv, takeawayWebView);
    }
    // Example: if buy_ll and buy_price_tv are found but buy_tv is absent, id is R.id.buy_tv here,
    // and the message names it in the form package:id/buy_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
