/*
 * Holds typed references to the views of the recruit_activity_resume_received layout. inflate
 * builds that tree and passes its root to bind. bind finds ten required children by id in a fixed
 * order, casts the root to LinearLayout, and hands everything to the constructor. The LoadDataView
 * and AutoRefreshLayout children are fetched like the standard views, and the first absent child
 * stops the binding with an exception naming it.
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
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class RecruitResumeReceivedBinding {
  /**
   * The root given to bind after its cast to LinearLayout, and the object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView recruitDeliveryTimeTv;

  @NonNull
  public final ImageView recruitMeanUp;

  @NonNull
  public final TextView recruitPostInvateTv;

  @NonNull
  public final TextView recruitPostSelectednumTv;

  @NonNull
  public final LoadDataView recruitResumeLoadview;

  @NonNull
  public final AutoRefreshLayout recruitResumeReceivedAutolayout;

  @NonNull
  public final TextView recruitResumeStateTv;

  @NonNull
  public final LinearLayout recruitResumeTopLayout;

  @NonNull
  public final TextView recruitSexTv;

  /**
   * Typed only as View, so any view class with the id type_view_line satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View typeViewLine;

  /**
   * Assigns the references as given; non-null values are guaranteed only when the instance comes
   * from bind.
   */
  public RecruitResumeReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recruitDeliveryTimeTv, @NonNull ImageView recruitMeanUp,
      @NonNull TextView recruitPostInvateTv, @NonNull TextView recruitPostSelectednumTv,
      @NonNull LoadDataView recruitResumeLoadview,
      @NonNull AutoRefreshLayout recruitResumeReceivedAutolayout,
      @NonNull TextView recruitResumeStateTv, @NonNull LinearLayout recruitResumeTopLayout,
      @NonNull TextView recruitSexTv, @NonNull View typeViewLine) {
    this.rootView = rootView;
    this.recruitDeliveryTimeTv = recruitDeliveryTimeTv;
    this.recruitMeanUp = recruitMeanUp;
    this.recruitPostInvateTv = recruitPostInvateTv;
    this.recruitPostSelectednumTv = recruitPostSelectednumTv;
    this.recruitResumeLoadview = recruitResumeLoadview;
    this.recruitResumeReceivedAutolayout = recruitResumeReceivedAutolayout;
    this.recruitResumeStateTv = recruitResumeStateTv;
    this.recruitResumeTopLayout = recruitResumeTopLayout;
    this.recruitSexTv = recruitSexTv;
    this.typeViewLine = typeViewLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitResumeReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitResumeReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false keeps the returned view the layout root for bind.
    // Attaching is done separately and needs a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.recruit_activity_resume_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitResumeReceivedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Only the return at the end leaves this labeled block normally; every failed lookup breaks to
    // the throw below with id still set to the view it was looking for.
    missingId: {
      id = R.id.recruit_delivery_time_tv;
      TextView recruitDeliveryTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitDeliveryTimeTv == null) {
        break missingId;
      }

      id = R.id.recruit_mean_up;
      ImageView recruitMeanUp = ViewBindings.findChildViewById(rootView, id);
      if (recruitMeanUp == null) {
        break missingId;
      }

      id = R.id.recruit_post_invate_tv;
      TextView recruitPostInvateTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitPostInvateTv == null) {
        break missingId;
      }

      id = R.id.recruit_post_selectednum_tv;
      TextView recruitPostSelectednumTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitPostSelectednumTv == null) {
        break missingId;
      }

      id = R.id.recruit_resume_loadview;
      // The generic result is checked against LoadDataView when assigned, so a view of another
      // class with this id fails with a ClassCastException instead of a null.
      LoadDataView recruitResumeLoadview = ViewBindings.findChildViewById(rootView, id);
      if (recruitResumeLoadview == null) {
        break missingId;
      }

      id = R.id.recruit_resume_received_autolayout;
      AutoRefreshLayout recruitResumeReceivedAutolayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitResumeReceivedAutolayout == null) {
        break missingId;
      }

      id = R.id.recruit_resume_state_tv;
      TextView recruitResumeStateTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitResumeStateTv == null) {
        break missingId;
      }

      id = R.id.recruit_resume_top_layout;
      LinearLayout recruitResumeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitResumeTopLayout == null) {
        break missingId;
      }

      id = R.id.recruit_sex_tv;
      TextView recruitSexTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitSexTv == null) {
        break missingId;
      }

      id = R.id.type_view_line;
      View typeViewLine = ViewBindings.findChildViewById(rootView, id);
      if (typeViewLine == null) {
        break missingId;
      }

      // All ten children were found; a root that is not a LinearLayout still fails here at the
      // cast.
      return new RecruitResumeReceivedBinding((LinearLayout) rootView, recruitDeliveryTimeTv,
          recruitMeanUp, recruitPostInvateTv, recruitPostSelectednumTv, recruitResumeLoadview,
          recruitResumeReceivedAutolayout, recruitResumeStateTv, recruitResumeTopLayout,
          recruitSexTv, typeViewLine);
    }
    // Builds the message from the resource name of the failing id. For example, a layout missing
    // recruit_mean_up is reported under that name even if later views such as type_view_line are
    // also absent, because the search stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
