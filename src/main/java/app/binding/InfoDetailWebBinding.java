/*
 * Gives typed access to a detail layout rooted in a RelativeLayout: a WebView, eight LinearLayout
 * containers including the btn* controls and detail_bottom, two label TextViews and an ImageView.
 * Both inflate overloads end in bind, the one-argument form by passing no parent and no attach.
 * bind checks eleven children in order and builds the binding only when all are present. The
 * binding holds references only and does nothing to the WebView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class InfoDetailWebBinding {
  /**
   * Top view of the inflated layout; bind casts it to RelativeLayout and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each btn* field is a LinearLayout rather than a Button, so bind's cast fails if another widget
   * type sits under these ids; btnDoneLabel and btnTopLabel are separate TextViews.
   */
  @NonNull
  public final LinearLayout btnDel;

  @NonNull
  public final LinearLayout btnDone;

  @NonNull
  public final TextView btnDoneLabel;

  @NonNull
  public final LinearLayout btnPub;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final LinearLayout btnTop;

  @NonNull
  public final TextView btnTopLabel;

  @NonNull
  public final LinearLayout btnUpdate;

  @NonNull
  public final LinearLayout detailBottom;

  /**
   * Only the reference is kept; no settings are applied and nothing is loaded here.
   */
  @NonNull
  public final WebView detailWebview;

  @NonNull
  public final ImageView releasePostIv;

  public InfoDetailWebBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnDel,
      @NonNull LinearLayout btnDone, @NonNull TextView btnDoneLabel, @NonNull LinearLayout btnPub,
      @NonNull LinearLayout btnRefresh, @NonNull LinearLayout btnTop,
      @NonNull TextView btnTopLabel, @NonNull LinearLayout btnUpdate,
      @NonNull LinearLayout detailBottom, @NonNull WebView detailWebview,
      @NonNull ImageView releasePostIv) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnDone = btnDone;
    this.btnDoneLabel = btnDoneLabel;
    this.btnPub = btnPub;
    this.btnRefresh = btnRefresh;
    this.btnTop = btnTop;
    this.btnTopLabel = btnTopLabel;
    this.btnUpdate = btnUpdate;
    this.detailBottom = detailBottom;
    this.detailWebview = detailWebview;
    this.releasePostIv = releasePostIv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no params and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.information_activity_detail_web_layout, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDetailWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent id, which is the one reported.
      id = R.id.btn_del;
      LinearLayout btnDel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      LinearLayout btnDone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_done_label;
      TextView btnDoneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDoneLabel == null) {
        break missingId;
      }

      id = R.id.btn_pub;
      LinearLayout btnPub = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPub == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      LinearLayout btnRefresh = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_top;
      LinearLayout btnTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.btn_top_label;
      TextView btnTopLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTopLabel == null) {
        break missingId;
      }

      id = R.id.btn_update;
      LinearLayout btnUpdate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.detail_bottom;
      LinearLayout detailBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailBottom == null) {
        break missingId;
      }

      id = R.id.detail_webview;
      WebView detailWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (detailWebview == null) {
        break missingId;
      }

      id = R.id.release_post_iv;
      ImageView releasePostIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (releasePostIv == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all eleven lookups succeed.
      return new InfoDetailWebBinding((RelativeLayout) rootView, btnDel, btnDone, btnDoneLabel,
          btnPub, btnRefresh, btnTop, btnTopLabel, btnUpdate, detailBottom, detailWebview,
          releasePostIv);
    }
    // For example, if btn_top_label is missing, id still holds it when the block exits, so its
    // resource name is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
