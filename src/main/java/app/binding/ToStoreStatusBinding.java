package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Binds the included progress strip of a to-store (self pick-up) order: ordered, accepted, picked
 * up, with an icon, a title and a time for each step and the lines between them. It has no inflate,
 * so it is only built from the view an enclosing binding found; the strip is that view itself.
 */
public final class ToStoreStatusBinding {
  public final LinearLayout rootView;

  public final LinearLayout toStoreLayout;

  public final ImageView getIconIv;

  public final ImageView completeIconIv;

  public final View firstLineView;

  public final View secondLineView;

  public final TextView firstTitleTv;

  public final TextView secondTitleTv;

  public final TextView thirdTitleTv;

  public final TextView addTimeTv;

  public final TextView acceptTimeTv;

  public final TextView finishTimeTv;

  public ToStoreStatusBinding(LinearLayout rootView, LinearLayout toStoreLayout, ImageView getIconIv,
      ImageView completeIconIv, View firstLineView, View secondLineView, TextView firstTitleTv,
      TextView secondTitleTv, TextView thirdTitleTv, TextView addTimeTv, TextView acceptTimeTv,
      TextView finishTimeTv) {
    this.rootView = rootView;
    this.toStoreLayout = toStoreLayout;
    this.getIconIv = getIconIv;
    this.completeIconIv = completeIconIv;
    this.firstLineView = firstLineView;
    this.secondLineView = secondLineView;
    this.firstTitleTv = firstTitleTv;
    this.secondTitleTv = secondTitleTv;
    this.thirdTitleTv = thirdTitleTv;
    this.addTimeTv = addTimeTv;
    this.acceptTimeTv = acceptTimeTv;
    this.finishTimeTv = finishTimeTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToStoreStatusBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.get_icon_iv;
      ImageView getIconIv = ViewBindings.findChildViewById(rootView, id);
      if (getIconIv == null) {
        break missingId;
      }

      id = R.id.complete_icon_iv;
      ImageView completeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (completeIconIv == null) {
        break missingId;
      }

      id = R.id.first_line_view;
      View firstLineView = ViewBindings.findChildViewById(rootView, id);
      if (firstLineView == null) {
        break missingId;
      }

      id = R.id.second_line_view;
      View secondLineView = ViewBindings.findChildViewById(rootView, id);
      if (secondLineView == null) {
        break missingId;
      }

      id = R.id.first_title_tv;
      TextView firstTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleTv == null) {
        break missingId;
      }

      id = R.id.second_title_tv;
      TextView secondTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleTv == null) {
        break missingId;
      }

      id = R.id.third_title_tv;
      TextView thirdTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleTv == null) {
        break missingId;
      }

      id = R.id.add_time_tv;
      TextView addTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (addTimeTv == null) {
        break missingId;
      }

      id = R.id.accept_time_tv;
      TextView acceptTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptTimeTv == null) {
        break missingId;
      }

      id = R.id.finish_time_tv;
      TextView finishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (finishTimeTv == null) {
        break missingId;
      }

      // The strip itself is the layout shown or hidden as a whole.
      LinearLayout toStoreLayout = (LinearLayout) rootView;
      return new ToStoreStatusBinding((LinearLayout) rootView, toStoreLayout, getIconIv,
          completeIconIv, firstLineView, secondLineView, firstTitleTv, secondTitleTv, thirdTitleTv,
          addTimeTv, acceptTimeTv, finishTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
