/*
 * Binds the recruit_activity_dowanload_recruit_layout layout, a LinearLayout root holding an
 * AutoRefreshLayout, an image and two text views. Either inflate overload builds the layout and
 * calls bind, which checks the four children in order and throws with the first missing id's
 * resource name. The field names differ from the ids they come from, e.g. postInviteTv is found
 * under recruit_post_invate_tv, so search by id when tracing a view back to the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class RecruitDownloadBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoLayout;

  @NonNull
  public final ImageView meanUpIv;

  @NonNull
  public final TextView postInviteTv;

  @NonNull
  public final TextView selectedNumTv;

  /**
   * Takes views that were already found; bind is the route that checks each is present.
   */
  public RecruitDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoLayout, @NonNull ImageView meanUpIv,
      @NonNull TextView postInviteTv, @NonNull TextView selectedNumTv) {
    this.rootView = rootView;
    this.autoLayout = autoLayout;
    this.meanUpIv = meanUpIv;
    this.postInviteTv = postInviteTv;
    this.selectedNumTv = selectedNumTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recruit_activity_dowanload_recruit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitDownloadBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    // Order matters only for reporting: with recruit_mean_up_iv and recruit_post_selectednum_tv
    // both absent, the message names recruit_mean_up_iv.
    missingId: {
      id = R.id.recruit_dowanload_autolayout;
      AutoRefreshLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      id = R.id.recruit_mean_up_iv;
      ImageView meanUpIv = ViewBindings.findChildViewById(rootView, id);
      if (meanUpIv == null) {
        break missingId;
      }

      id = R.id.recruit_post_invate_tv;
      TextView postInviteTv = ViewBindings.findChildViewById(rootView, id);
      if (postInviteTv == null) {
        break missingId;
      }

      id = R.id.recruit_post_selectednum_tv;
      TextView selectedNumTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedNumTv == null) {
        break missingId;
      }

      // The root is cast, not searched, as the lookup only covers descendants; a root that is not
      // a LinearLayout throws ClassCastException.
      return new RecruitDownloadBinding((LinearLayout) rootView, autoLayout, meanUpIv, postInviteTv,
          selectedNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
