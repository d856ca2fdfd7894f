/*
 * Binds a title bar view that is already inflated and has a RelativeLayout root; there is no
 * inflate, so callers pass the view to bind themselves. bind looks up news_back_iv, news_close_iv,
 * news_line_view, news_share_tv and news_title_tv and throws, naming the id, on the first one
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Has no getRoot; rootView and titleBar hold the same object, so either field reaches the root.
 */
public final class NewsTitleBarBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView newsBackIv;

  @NonNull
  public final ImageView newsCloseIv;

  @NonNull
  public final View newsLineView;

  @NonNull
  public final TextView newsShareTv;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView newsTitleTv;

  public NewsTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView newsBackIv,
      @NonNull ImageView newsCloseIv, @NonNull View newsLineView, @NonNull TextView newsShareTv,
      @NonNull RelativeLayout titleBar, @NonNull TextView newsTitleTv) {
    this.rootView = rootView;
    this.newsBackIv = newsBackIv;
    this.newsCloseIv = newsCloseIv;
    this.newsLineView = newsLineView;
    this.newsShareTv = newsShareTv;
    this.titleBar = titleBar;
    this.newsTitleTv = newsTitleTv;
  }

  @NonNull
  public static NewsTitleBarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.news_back_iv;
      ImageView newsBackIv = ViewBindings.findChildViewById(rootView, id);
      if (newsBackIv == null) {
        break missingId;
      }

      id = R.id.news_close_iv;
      ImageView newsCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (newsCloseIv == null) {
        break missingId;
      }

      id = R.id.news_line_view;
      View newsLineView = ViewBindings.findChildViewById(rootView, id);
      if (newsLineView == null) {
        break missingId;
      }

      id = R.id.news_share_tv;
      TextView newsShareTv = ViewBindings.findChildViewById(rootView, id);
      if (newsShareTv == null) {
        break missingId;
      }

      // titleBar is the root itself, not a child, because findChildViewById only searches beneath
      // the root; the cast throws ClassCastException if the root is not a RelativeLayout, before
      // news_title_tv is checked.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.news_title_tv;
      TextView newsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTv == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same reference as titleBar.
      return new NewsTitleBarBinding((RelativeLayout) rootView, newsBackIv, newsCloseIv,
          newsLineView, newsShareTv, titleBar, newsTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
