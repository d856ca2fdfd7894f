/*
 * Binds the required views of a LinearLayout-rooted block. The block has three groups, complete,
 * receiver and succeed, each with an icon, a time text and a label, plus two line views. It offers
 * only bind, with no inflate or getRoot, so the caller must pass a view already inflated from the
 * matching layout. bind looks up the ids in order and throws at the first one absent. Its root is
 * exposed twice, as rootView and as container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class StoreStatusBinding {
  public final LinearLayout rootView;

  public final ImageView completeIcon;

  public final TextView completeTime;

  public final TextView completeTv;

  public final ImageView receiverIcon;

  public final TextView receiverTime;

  public final TextView receiverTv;

  /**
   * Same object as rootView, because bind passes its cast root for both parameters.
   */
  public final LinearLayout container;

  public final ImageView succeedIcon;

  public final TextView succeedTime;

  public final TextView succeedTv;

  public final View completeLine;

  public final View receiverLine;

  public StoreStatusBinding(LinearLayout rootView,
      ImageView completeIcon, TextView completeTime,
      TextView completeTv, ImageView receiverIcon,
      TextView receiverTime, TextView receiverTv,
      LinearLayout container, ImageView succeedIcon,
      TextView succeedTime, TextView succeedTv,
      View completeLine, View receiverLine) {
    this.rootView = rootView;
    this.completeIcon = completeIcon;
    this.completeTime = completeTime;
    this.completeTv = completeTv;
    this.receiverIcon = receiverIcon;
    this.receiverTime = receiverTime;
    this.receiverTv = receiverTv;
    this.container = container;
    this.succeedIcon = succeedIcon;
    this.succeedTime = succeedTime;
    this.succeedTv = succeedTv;
    this.completeLine = completeLine;
    this.receiverLine = receiverLine;
  }

  public static StoreStatusBinding bind(View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. Only the
    // first gap in this order is reported.
    missingId: {
      id = R.id.to_store_complete_ic;
      ImageView completeIcon = ViewBindings.findChildViewById(rootView, id);
      if (completeIcon == null) {
        break missingId;
      }

      id = R.id.to_store_complete_time;
      TextView completeTime = ViewBindings.findChildViewById(rootView, id);
      if (completeTime == null) {
        break missingId;
      }

      id = R.id.to_store_complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.to_store_receiver_ic;
      ImageView receiverIcon = ViewBindings.findChildViewById(rootView, id);
      if (receiverIcon == null) {
        break missingId;
      }

      id = R.id.to_store_receiver_time;
      TextView receiverTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverTime == null) {
        break missingId;
      }

      id = R.id.to_store_receiver_tv;
      TextView receiverTv = ViewBindings.findChildViewById(rootView, id);
      if (receiverTv == null) {
        break missingId;
      }

      // The root is cast here, between the receiver and succeed lookups. A root that is not a
      // LinearLayout throws a ClassCastException at this point, so the later ids are never checked
      // and no missing-view error is raised for them.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.to_store_succed_ic;
      ImageView succeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (succeedIcon == null) {
        break missingId;
      }

      id = R.id.to_store_succed_time;
      TextView succeedTime = ViewBindings.findChildViewById(rootView, id);
      if (succeedTime == null) {
        break missingId;
      }

      id = R.id.to_store_succed_tv;
      TextView succeedTv = ViewBindings.findChildViewById(rootView, id);
      if (succeedTv == null) {
        break missingId;
      }

      id = R.id.to_store_view_line_1;
      View completeLine = ViewBindings.findChildViewById(rootView, id);
      if (completeLine == null) {
        break missingId;
      }

      id = R.id.to_store_view_line_2;
      View receiverLine = ViewBindings.findChildViewById(rootView, id);
      if (receiverLine == null) {
        break missingId;
      }

      // container fills both the rootView and container parameters, so both fields refer to one
      // view.
      return new StoreStatusBinding(container, completeIcon, completeTime, completeTv,
          receiverIcon, receiverTime, receiverTv, container, succeedIcon, succeedTime, succeedTv,
          completeLine, receiverLine);
    }
    // getResourceName maps the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
