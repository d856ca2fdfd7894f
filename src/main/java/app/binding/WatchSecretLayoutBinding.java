/*
 * Exposes typed references to the FrameLayout root and twenty-one named children of the
 * garden_activity_watch_secret_layout layout, including four pairs of views whose ids differ only
 * by a trailing 1. The one-argument inflate delegates to the three-argument one, which inflates,
 * optionally attaches and calls bind. bind resolves every child in a fixed order and builds the
 * binding only when all are present. Otherwise it reports the first absent id in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class WatchSecretLayoutBinding {
  /**
   * This is the layout's top view, cast from rootView in bind, so it is the same object bind
   * received.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RelativeLayout cardBottom1Layout;

  @NonNull
  public final RelativeLayout cardBottom2Layout;

  @NonNull
  public final ImageView cardLeftBtn;

  /**
   * cardLoadDataView and loadDataView are two separate required LoadDataView instances, found
   * under card_load_data_view and load_data_view. Each field points only at its own id's view.
   */
  @NonNull
  public final LoadDataView cardLoadDataView;

  @NonNull
  public final RelativeLayout cardNodataLayout;

  @NonNull
  public final ImageView cardRightBtn;

  /**
   * The lookup under R.id.load_data_cv is cast to the androidx CardView, so the layout must
   * declare that class or a subclass there.
   */
  @NonNull
  public final CardView loadDataCv;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView looksecretRootIv;

  /**
   * Typed as plain View, so any widget class at this id passes. Its partner ending in 1 is a
   * separate required view with its own id.
   */
  @NonNull
  public final View looksecretTitlebarStatus;

  @NonNull
  public final View looksecretTitlebarStatus1;

  @NonNull
  public final TextView nodataHintTv;

  /**
   * bind only locates this RecyclerView. An adapter and layout manager must still be set on it by
   * the caller before it shows any items.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titlebarCenterTxt;

  @NonNull
  public final TextView titlebarCompleteTv;

  @NonNull
  public final TextView titlebarCompleteTv1;

  @NonNull
  public final ImageView titlebarLeftIcon;

  @NonNull
  public final ImageView titlebarLeftIcon1;

  @NonNull
  public final TextView titlebarReportTv;

  @NonNull
  public final TextView titlebarReportTv1;

  @NonNull
  public final TextView writeSecretTv;

  /**
   * Assigns the twenty-two views as given. Nothing checks that they are non-null at runtime or
   * that they belong to one tree, so direct callers take on the checks bind would otherwise make.
   */
  public WatchSecretLayoutBinding(@NonNull FrameLayout root,
      @NonNull RelativeLayout cardBottom1Layout, @NonNull RelativeLayout cardBottom2Layout,
      @NonNull ImageView cardLeftBtn, @NonNull LoadDataView cardLoadDataView,
      @NonNull RelativeLayout cardNodataLayout, @NonNull ImageView cardRightBtn,
      @NonNull CardView loadDataCv, @NonNull LoadDataView loadDataView,
      @NonNull ImageView looksecretRootIv, @NonNull View looksecretTitlebarStatus,
      @NonNull View looksecretTitlebarStatus1, @NonNull TextView nodataHintTv,
      @NonNull RecyclerView recycler, @NonNull TextView titlebarCenterTxt,
      @NonNull TextView titlebarCompleteTv, @NonNull TextView titlebarCompleteTv1,
      @NonNull ImageView titlebarLeftIcon, @NonNull ImageView titlebarLeftIcon1,
      @NonNull TextView titlebarReportTv, @NonNull TextView titlebarReportTv1,
      @NonNull TextView writeSecretTv) {
    this.root = root;
    this.cardBottom1Layout = cardBottom1Layout;
    this.cardBottom2Layout = cardBottom2Layout;
    this.cardLeftBtn = cardLeftBtn;
    this.cardLoadDataView = cardLoadDataView;
    this.cardNodataLayout = cardNodataLayout;
    this.cardRightBtn = cardRightBtn;
    this.loadDataCv = loadDataCv;
    this.loadDataView = loadDataView;
    this.looksecretRootIv = looksecretRootIv;
    this.looksecretTitlebarStatus = looksecretTitlebarStatus;
    this.looksecretTitlebarStatus1 = looksecretTitlebarStatus1;
    this.nodataHintTv = nodataHintTv;
    this.recycler = recycler;
    this.titlebarCenterTxt = titlebarCenterTxt;
    this.titlebarCompleteTv = titlebarCompleteTv;
    this.titlebarCompleteTv1 = titlebarCompleteTv1;
    this.titlebarLeftIcon = titlebarLeftIcon;
    this.titlebarLeftIcon1 = titlebarLeftIcon1;
    this.titlebarReportTv = titlebarReportTv;
    this.titlebarReportTv1 = titlebarReportTv1;
    this.writeSecretTv = writeSecretTv;
  }

  /**
   * If inflate was called with attachToParent false, this FrameLayout has no parent yet, and the
   * caller must add it to the hierarchy.
   */
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WatchSecretLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchSecretLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root itself, which bind casts. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.garden_activity_watch_secret_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchSecretLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Falling through every check reaches the return inside the block. Any single break skips the
    // return and every lookup after it.
    missingId: {
      id = R.id.card_bottom1_layout;
      // findChildViewById searches rootView's children and returns null when no child has the id.
      // Its generic result is cast to RelativeLayout, so a different class at this id throws
      // ClassCastException.
      RelativeLayout cardBottom1Layout = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom1Layout == null) {
        break missingId;
      }

      id = R.id.card_bottom2_layout;
      RelativeLayout cardBottom2Layout = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom2Layout == null) {
        break missingId;
      }

      id = R.id.card_left_btn;
      ImageView cardLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardLeftBtn == null) {
        break missingId;
      }

      id = R.id.card_load_data_view;
      LoadDataView cardLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (cardLoadDataView == null) {
        break missingId;
      }

      id = R.id.card_nodata_layout;
      RelativeLayout cardNodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNodataLayout == null) {
        break missingId;
      }

      id = R.id.card_right_btn;
      ImageView cardRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardRightBtn == null) {
        break missingId;
      }

      id = R.id.load_data_cv;
      CardView loadDataCv = ViewBindings.findChildViewById(rootView, id);
      if (loadDataCv == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.looksecret_root_iv;
      ImageView looksecretRootIv = ViewBindings.findChildViewById(rootView, id);
      if (looksecretRootIv == null) {
        break missingId;
      }

      id = R.id.looksecret_titlebar_status;
      View looksecretTitlebarStatus = ViewBindings.findChildViewById(rootView, id);
      if (looksecretTitlebarStatus == null) {
        break missingId;
      }

      // Each paired id is required on its own. A layout that has looksecret_titlebar_status but
      // lacks looksecret_titlebar_status1 fails at this lookup.
      id = R.id.looksecret_titlebar_status1;
      View looksecretTitlebarStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (looksecretTitlebarStatus1 == null) {
        break missingId;
      }

      id = R.id.nodata_hint_tv;
      TextView nodataHintTv = ViewBindings.findChildViewById(rootView, id);
      if (nodataHintTv == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titlebar_center_txt;
      TextView titlebarCenterTxt = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTxt == null) {
        break missingId;
      }

      id = R.id.titlebar_complete_tv;
      TextView titlebarCompleteTv = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCompleteTv == null) {
        break missingId;
      }

      id = R.id.titlebar_complete_tv1;
      TextView titlebarCompleteTv1 = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCompleteTv1 == null) {
        break missingId;
      }

      id = R.id.titlebar_left_icon;
      ImageView titlebarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.titlebar_left_icon1;
      ImageView titlebarLeftIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftIcon1 == null) {
        break missingId;
      }

      id = R.id.titlebar_report_tv;
      TextView titlebarReportTv = ViewBindings.findChildViewById(rootView, id);
      if (titlebarReportTv == null) {
        break missingId;
      }

      id = R.id.titlebar_report_tv1;
      TextView titlebarReportTv1 = ViewBindings.findChildViewById(rootView, id);
      if (titlebarReportTv1 == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, all twenty-one children are present.
      id = R.id.write_secret_tv;
      TextView writeSecretTv = ViewBindings.findChildViewById(rootView, id);
      if (writeSecretTv == null) {
        break missingId;
      }

      // The FrameLayout cast on the root is checked only here, after every child was found.
      return new WatchSecretLayoutBinding((FrameLayout) rootView, cardBottom1Layout,
          cardBottom2Layout, cardLeftBtn, cardLoadDataView, cardNodataLayout, cardRightBtn,
          loadDataCv, loadDataView, looksecretRootIv, looksecretTitlebarStatus,
          looksecretTitlebarStatus1, nodataHintTv, recycler, titlebarCenterTxt, titlebarCompleteTv,
          titlebarCompleteTv1, titlebarLeftIcon, titlebarLeftIcon1, titlebarReportTv,
          titlebarReportTv1, writeSecretTv);
    }
    // For example, if titlebar_left_icon1 is absent, the message ends with id/titlebar_left_icon1,
    // and the last three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
