/*
 * Binds recruit_activity_detail, a RelativeLayout root holding a WebView with a NumberProgressBar,
 * a video FrameLayout, phone and collection views, and a title bar that gets its own
 * TitleBarBinding8. inflate builds the tree and passes the root to bind. bind resolves ten
 * children in order, wraps the title bar view in its binding partway through, and throws, naming
 * the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

public final class RecruitDetailBinding {
  /**
   * rootView is the layout's top RelativeLayout, while container is a different RelativeLayout
   * found by id below it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout newsDetailCollectionLl;

  @NonNull
  public final TextView newsDetailPhoneBtn;

  @NonNull
  public final TextView newsDetailPhoneTv;

  @NonNull
  public final LinearLayout newsOperatorLay;

  @NonNull
  public final WebView newsWebView;

  /**
   * Holds the nested binding built from the title bar view, not the raw view itself.
   */
  @NonNull
  public final TitleBarBinding8 publicTitleBarLayout;

  @NonNull
  public final LinearLayout publicTitleBarMlayout;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final NumberProgressBar webviewProgressbar;

  /**
   * Arguments are positional, and several share a type: two RelativeLayouts, three LinearLayouts
   * and two TextViews. Swapping two of the same type compiles but misroutes views. bind passes
   * them in matching order.
   */
  public RecruitDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout newsDetailCollectionLl,
      @NonNull TextView newsDetailPhoneBtn, @NonNull TextView newsDetailPhoneTv,
      @NonNull LinearLayout newsOperatorLay, @NonNull WebView newsWebView,
      @NonNull TitleBarBinding8 publicTitleBarLayout,
      @NonNull LinearLayout publicTitleBarMlayout, @NonNull FrameLayout videoContainer,
      @NonNull NumberProgressBar webviewProgressbar) {
    this.rootView = rootView;
    this.container = container;
    this.newsDetailCollectionLl = newsDetailCollectionLl;
    this.newsDetailPhoneBtn = newsDetailPhoneBtn;
    this.newsDetailPhoneTv = newsDetailPhoneTv;
    this.newsOperatorLay = newsOperatorLay;
    this.newsWebView = newsWebView;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.videoContainer = videoContainer;
    this.webviewProgressbar = webviewProgressbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflation so bind gets this layout's root. A true flag with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.recruit_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one is named in the exception below.
    int id;
    missingId: {
      id = R.id.container;
      // The same id name is bound as a FrameLayout in PddOrderListBinding. Here it must resolve to
      // a RelativeLayout, or the assignment throws ClassCastException.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.news_detail_collection_ll;
      LinearLayout newsDetailCollectionLl = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailCollectionLl == null) {
        break missingId;
      }

      id = R.id.news_detail_phone_btn;
      TextView newsDetailPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailPhoneBtn == null) {
        break missingId;
      }

      id = R.id.news_detail_phone_tv;
      TextView newsDetailPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailPhoneTv == null) {
        break missingId;
      }

      id = R.id.news_operator_lay;
      LinearLayout newsOperatorLay = ViewBindings.findChildViewById(rootView, id);
      if (newsOperatorLay == null) {
        break missingId;
      }

      id = R.id.news_webView;
      WebView newsWebView = ViewBindings.findChildViewById(rootView, id);
      if (newsWebView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      // Fetched as a plain View because it is passed to TitleBarBinding8.bind instead of being
      // stored directly.
      View publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the last three lookups. If it throws, any later missing ids
      // are never reported.
      TitleBarBinding8 binding_publicTitleBarLayout = TitleBarBinding8.bind(publicTitleBarLayout);

      id = R.id.public_title_bar_mlayout;
      LinearLayout publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      NumberProgressBar webviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressbar == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
      return new RecruitDetailBinding((RelativeLayout) rootView, container, newsDetailCollectionLl,
          newsDetailPhoneBtn, newsDetailPhoneTv, newsOperatorLay, newsWebView,
          binding_publicTitleBarLayout, publicTitleBarMlayout, videoContainer, webviewProgressbar);
    }
    // For example, with the title bar present but videoContainer missing, id holds
    // R.id.videoContainer and the message ends in ":id/videoContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
