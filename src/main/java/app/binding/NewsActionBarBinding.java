/*
 * Wraps an already inflated action bar view and resolves six child views by id into final fields,
 * plus the root stored twice. Only bind is offered, so the caller obtains the root view itself and
 * passes it in. bind walks the ids in a fixed order and either builds the binding or throws for
 * the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class NewsActionBarBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * Holds the same object as rootView, because bind passes the root twice: once cast for this
   * field and once for rootView.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView episodeDiscussText;

  @NonNull
  public final ImageView msgIcon;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final TextView msgNumText;

  @NonNull
  public final ImageView shareIcon;

  public NewsActionBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView favoriteIcon,
      @NonNull RelativeLayout containerLayout, @NonNull TextView episodeDiscussText,
      @NonNull ImageView msgIcon, @NonNull RelativeLayout msgLayout, @NonNull TextView msgNumText,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.containerLayout = containerLayout;
    this.episodeDiscussText = episodeDiscussText;
    this.msgIcon = msgIcon;
    this.msgLayout = msgLayout;
    this.msgNumText = msgNumText;
    this.shareIcon = shareIcon;
  }

  @NonNull
  public static NewsActionBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // The labeled block lets each failed lookup jump past the return while id still holds the
    // value that failed, so the error names exactly that view; ids after it are never looked up.
    missingId: {
      id = R.id.news_collect_btn_iv;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than with the missing-view error.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.news_episode_input_discuss_tv;
      TextView episodeDiscussText = ViewBindings.findChildViewById(rootView, id);
      if (episodeDiscussText == null) {
        break missingId;
      }

      id = R.id.news_msg_btn_iv;
      ImageView msgIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgIcon == null) {
        break missingId;
      }

      id = R.id.news_msg_btn_layout;
      RelativeLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.news_msg_num_tv;
      TextView msgNumText = ViewBindings.findChildViewById(rootView, id);
      if (msgNumText == null) {
        break missingId;
      }

      id = R.id.news_share_btn_iv;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      return new NewsActionBarBinding((RelativeLayout) rootView, favoriteIcon, containerLayout,
          episodeDiscussText, msgIcon, msgLayout, msgNumText, shareIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
