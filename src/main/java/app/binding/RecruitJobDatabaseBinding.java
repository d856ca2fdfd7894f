/*
 * Binds a LinearLayout-rooted layout that holds a refresh container, a loading view, filter texts,
 * icons, a divider view and an included title bar. inflate creates the tree and calls bind. bind
 * looks up fourteen views by ID in a fixed order, wraps the included title bar in its own binding,
 * and constructs this binding only after every lookup has succeeded. Any missing view ends bind
 * with a NullPointerException naming that view's resource.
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

public final class RecruitJobDatabaseBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView jobAgeTv;

  @NonNull
  public final TextView jobAreaTv;

  @NonNull
  public final AutoRefreshLayout jobDatabaseAutoLayout;

  @NonNull
  public final LinearLayout jobDatabaseLayout;

  @NonNull
  public final LoadDataView jobDatabaseLoadView;

  @NonNull
  public final TextView jobPositionTv;

  @NonNull
  public final TextView jobSexTv;

  @NonNull
  public final ImageView meanUpIv;

  @NonNull
  public final ImageView mineIv;

  @NonNull
  public final TextView postDownTv;

  @NonNull
  public final TextView postSelectedNumTv;

  @NonNull
  public final ImageView publishIv;

  /**
   * A BaseTitlebarBinding built by passing the view found under the titlebar ID to
   * BaseTitlebarBinding.bind, not a plain View.
   */
  @NonNull
  public final BaseTitlebarBinding titleBar;

  /**
   * Typed only as View, so any widget class under this ID satisfies the lookup.
   */
  @NonNull
  public final View typeViewLine;

  public RecruitJobDatabaseBinding(@NonNull LinearLayout rootView, @NonNull TextView jobAgeTv,
      @NonNull TextView jobAreaTv, @NonNull AutoRefreshLayout jobDatabaseAutoLayout,
      @NonNull LinearLayout jobDatabaseLayout, @NonNull LoadDataView jobDatabaseLoadView,
      @NonNull TextView jobPositionTv, @NonNull TextView jobSexTv, @NonNull ImageView meanUpIv,
      @NonNull ImageView mineIv, @NonNull TextView postDownTv,
      @NonNull TextView postSelectedNumTv, @NonNull ImageView publishIv,
      @NonNull BaseTitlebarBinding titleBar, @NonNull View typeViewLine) {
    this.rootView = rootView;
    this.jobAgeTv = jobAgeTv;
    this.jobAreaTv = jobAreaTv;
    this.jobDatabaseAutoLayout = jobDatabaseAutoLayout;
    this.jobDatabaseLayout = jobDatabaseLayout;
    this.jobDatabaseLoadView = jobDatabaseLoadView;
    this.jobPositionTv = jobPositionTv;
    this.jobSexTv = jobSexTv;
    this.meanUpIv = meanUpIv;
    this.mineIv = mineIv;
    this.postDownTv = postDownTv;
    this.postSelectedNumTv = postSelectedNumTv;
    this.publishIv = publishIv;
    this.titleBar = titleBar;
    this.typeViewLine = typeViewLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitJobDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitJobDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here. With attachToRoot false the inflater
    // returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.recruit_activity_job_database_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitJobDatabaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id carries the ID being looked up at every step, so after a break the code below the block
    // names exactly that view. The order here decides which ID is reported when several are
    // missing.
    missingId: {
      id = R.id.recruit_job_age_tv;
      TextView jobAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (jobAgeTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_area_tv;
      TextView jobAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (jobAreaTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_database_autolayout;
      // A view of a type other than AutoRefreshLayout under this ID throws ClassCastException at
      // this assignment, since findChildViewById returns its generic type unchecked.
      AutoRefreshLayout jobDatabaseAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobDatabaseAutoLayout == null) {
        break missingId;
      }

      id = R.id.recruit_job_database_layout;
      LinearLayout jobDatabaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobDatabaseLayout == null) {
        break missingId;
      }

      id = R.id.recruit_job_database_loadview;
      LoadDataView jobDatabaseLoadView = ViewBindings.findChildViewById(rootView, id);
      if (jobDatabaseLoadView == null) {
        break missingId;
      }

      id = R.id.recruit_job_position_tv;
      TextView jobPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (jobPositionTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_sex_tv;
      TextView jobSexTv = ViewBindings.findChildViewById(rootView, id);
      if (jobSexTv == null) {
        break missingId;
      }

      id = R.id.recruit_mean_up_iv;
      ImageView meanUpIv = ViewBindings.findChildViewById(rootView, id);
      if (meanUpIv == null) {
        break missingId;
      }

      id = R.id.recruit_mine_iv;
      ImageView mineIv = ViewBindings.findChildViewById(rootView, id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.recruit_post_down_tv;
      TextView postDownTv = ViewBindings.findChildViewById(rootView, id);
      if (postDownTv == null) {
        break missingId;
      }

      id = R.id.recruit_post_selectednum_tv;
      TextView postSelectedNumTv = ViewBindings.findChildViewById(rootView, id);
      if (postSelectedNumTv == null) {
        break missingId;
      }

      id = R.id.recruit_publish_iv;
      ImageView publishIv = ViewBindings.findChildViewById(rootView, id);
      if (publishIv == null) {
        break missingId;
      }

      // The included title bar is located like any other view, and the null check runs before
      // binding it so BaseTitlebarBinding.bind never receives null.
      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Binding the include happens before the type_view_line lookup, and this call does not
      // reassign id, so id still holds the titlebar ID during it.
      BaseTitlebarBinding titleBar = BaseTitlebarBinding.bind(titlebar);

      id = R.id.type_view_line;
      View typeViewLine = ViewBindings.findChildViewById(rootView, id);
      if (typeViewLine == null) {
        break missingId;
      }

      // The root cast comes after all fourteen lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new RecruitJobDatabaseBinding((LinearLayout) rootView, jobAgeTv, jobAreaTv,
          jobDatabaseAutoLayout, jobDatabaseLayout, jobDatabaseLoadView, jobPositionTv, jobSexTv,
          meanUpIv, mineIv, postDownTv, postSelectedNumTv, publishIv, titleBar, typeViewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
