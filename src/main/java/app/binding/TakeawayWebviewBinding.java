/*
 * Binds the takeaway_fragment_webview_layout view tree to thirteen typed child fields: a
 * LinearLayout root holding a title bar area, a WebView, a NumberProgressBar and a LoadDataView.
 * inflate always hands its result to bind. bind looks up the children in a fixed order and casts
 * the root last, so a constructed instance has every field set. The first id not found ends bind
 * with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;


public final class TakeawayWebviewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * Found under R.id.public_title_bar_mlayout; the field name and the id differ, and only the id
   * drives the lookup.
   */
  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final ImageView rightMoreIv;

  /**
   * A Button at R.id.right_msg_num; the same id is also bound as a Button in
   * UniTakeawayProductDetailBinding.
   */
  @NonNull
  public final Button rightMsgNum;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * A plain View, so no cast applies and any widget type at R.id.rl_title_bar_bg is accepted.
   */
  @NonNull
  public final View rlTitleBarBg;

  @NonNull
  public final RelativeLayout rlayoutSearch;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final WebView takeawayWebView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final NumberProgressBar webviewProgressBar;

  /**
   * Fields are stored exactly as passed, in the order bind supplies them; calling this directly
   * skips the presence checks.
   */
  public TakeawayWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIv,
      @NonNull LoadDataView loadDataView, @NonNull LinearLayout titleBarLayout,
      @NonNull ImageView rightMoreIv, @NonNull Button rightMsgNum,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout rlTitleBar,
      @NonNull View rlTitleBarBg, @NonNull RelativeLayout rlayoutSearch,
      @NonNull ImageView searchIv, @NonNull WebView takeawayWebView, @NonNull TextView titleTv,
      @NonNull NumberProgressBar webviewProgressBar) {
    this.rootView = rootView;
    this.leftIv = leftIv;
    this.loadDataView = loadDataView;
    this.titleBarLayout = titleBarLayout;
    this.rightMoreIv = rightMoreIv;
    this.rightMsgNum = rightMsgNum;
    this.rlRight = rlRight;
    this.rlTitleBar = rlTitleBar;
    this.rlTitleBarBg = rlTitleBarBg;
    this.rlayoutSearch = rlayoutSearch;
    this.searchIv = searchIv;
    this.takeawayWebView = takeawayWebView;
    this.titleTv = titleTv;
    this.webviewProgressBar = webviewProgressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching, so the layout's own root comes back; parent, if
    // given, only lends layout parameters. There is no single-argument inflate here, so callers
    // always pass parent and the flag.
    View root = inflater.inflate(R.layout.takeaway_fragment_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // left_iv is checked first, so when several children are absent the message names the
      // earliest one in this sequence.
      id = R.id.left_iv;
      ImageView leftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.loaddataview;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout titleBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.right_more_iv;
      ImageView rightMoreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIv == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      View rlTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarBg == null) {
        break missingId;
      }

      id = R.id.rlayout_search;
      RelativeLayout rlayoutSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutSearch == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      // The WebView is only found and typed here; this binding configures nothing on it.
      id = R.id.takeaway_webView;
      WebView takeawayWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayWebView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      // Cast to NumberProgressBar; a different widget at R.id.webview_progressbar fails the cast
      // with ClassCastException.
      NumberProgressBar webviewProgressBar = (NumberProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressBar == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so every absent child is reported before a wrong root
      // type would throw ClassCastException.
      return new TakeawayWebviewBinding((LinearLayout) rootView, leftIv, loadDataView,
          titleBarLayout, rightMoreIv, rightMsgNum, rlRight, rlTitleBar, rlTitleBarBg,
          rlayoutSearch, searchIv, takeawayWebView, titleTv, webviewProgressBar);
    }
    // The break leaves id at the failed lookup, e.g. an absent title_tv yields a message ending in
    // id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
