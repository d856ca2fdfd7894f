/*
 * Inflates or wraps the promote layout and gathers five child views into final fields, so callers
 * reach them without repeated lookups: a row container, a web view, an image and two text views.
 * Both inflate overloads end in bind. bind resolves each child in a fixed order and either builds
 * the holder or throws an error that names the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class AntTownPromoteBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final WebView promoteWebview;

  @NonNull
  public final ImageView releasePostIv;

  @NonNull
  public final TextView tvConcactUs;

  @NonNull
  public final TextView tvGetInfo;

  public AntTownPromoteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOperate,
      @NonNull WebView promoteWebview, @NonNull ImageView releasePostIv,
      @NonNull TextView tvConcactUs, @NonNull TextView tvGetInfo) {
    this.rootView = rootView;
    this.llOperate = llOperate;
    this.promoteWebview = promoteWebview;
    this.releasePostIv = releasePostIv;
    this.tvConcactUs = tvConcactUs;
    this.tvGetInfo = tvGetInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AntTownPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root gets no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AntTownPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build fitting layout params for the
    // root. Attaching happens separately below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ant_town_promote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AntTownPromoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is set before every lookup, so a break leaves it at the first missing view. For example,
    // a layout that has ll_operate but lacks the web view exits holding the promote_webview id.
    missingId: {
      id = R.id.ll_operate;
      LinearLayout llOperate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.promote_webview;
      WebView promoteWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (promoteWebview == null) {
        break missingId;
      }

      id = R.id.release_post_iv;
      ImageView releasePostIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (releasePostIv == null) {
        break missingId;
      }

      id = R.id.tv_concact_us;
      TextView tvConcactUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConcactUs == null) {
        break missingId;
      }

      id = R.id.tv_get_info;
      TextView tvGetInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with a class cast error
      // rather than the missing-view message.
      return new AntTownPromoteBinding((LinearLayout) rootView, llOperate, promoteWebview,
          releasePostIv, tvConcactUs, tvGetInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
