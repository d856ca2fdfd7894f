/*
 * Binds a RelativeLayout-rooted tip bar with an add label, an alert image and a MarqueeTextView.
 * There is no inflate. SellUpdateBinding.bind also calls bind on the view it finds at tip, so an
 * id absent here surfaces as this method's NullPointerException naming add_tv, alert_iv or
 * release_tip_label.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MarqueeTextView;

public final class ReleaseTipBinding {
  public final RelativeLayout rootView;

  public final TextView addTv;

  public final ImageView alertIv;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  public final RelativeLayout tipLayout;

  public final MarqueeTextView releaseTipLabel;

  public ReleaseTipBinding(RelativeLayout rootView, TextView addTv,
      ImageView alertIv, RelativeLayout tipLayout,
      MarqueeTextView releaseTipLabel) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.alertIv = alertIv;
    this.tipLayout = tipLayout;
    this.releaseTipLabel = releaseTipLabel;
  }

  public static ReleaseTipBinding bind(View rootView) {
    // The first missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.alert_iv;
      ImageView alertIv = ViewBindings.findChildViewById(rootView, id);
      if (alertIv == null) {
        break missingId;
      }

      // This cast runs before the release_tip_label lookup, so a root of another class throws
      // ClassCastException even if that label is missing.
      RelativeLayout tipLayout = (RelativeLayout) rootView;

      id = R.id.release_tip_label;
      MarqueeTextView releaseTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (releaseTipLabel == null) {
        break missingId;
      }

      return new ReleaseTipBinding((RelativeLayout) rootView, addTv, alertIv, tipLayout,
          releaseTipLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
