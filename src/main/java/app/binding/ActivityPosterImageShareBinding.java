/*
 * Holds typed references to the views of activity_poster_image_share that callers use, under a
 * LinearLayout root. inflate produces the root view and passes it to bind. bind resolves seventeen
 * children in a fixed order, casting each to its widget type, and either returns a holder or
 * throws for the first ID it cannot find. The constructor only stores what bind found, and no
 * lookup happens after construction, so the fields reflect the tree at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class ActivityPosterImageShareBinding {
  /**
   * Layout root; bind requires the passed view to be a LinearLayout.
   */
  public final LinearLayout rootView;

  public final ImageView ivClose;

  public final LinearLayout llContent;

  public final LinearLayout llShare;

  public final NestedScrollView nscrollviewBackground;

  public final RadioGroup radioGroup;

  /**
   * The numbered buttons are fields of their own next to radioGroup; the holder keeps no link from
   * a button to the group that contains it.
   */
  public final RadioButton rb0;

  public final RadioButton rb1;

  public final RadioButton rb2;

  public final RadioButton rb3;

  public final RadioButton rbBackground;

  public final RadioButton rbStyle;

  public final RadioGroup rgStyleAndBackground;

  public final RelativeLayout rlTitle;

  public final TextView tvSaveAlbum;

  public final TextView tvShareWx;

  public final TextView tvShareWxf;

  public final TextView tvTitle;

  /**
   * Stores the resolved views as given, with no null check; only bind ensures that every field is
   * non-null.
   */
  public ActivityPosterImageShareBinding(LinearLayout rootView,
      ImageView ivClose, LinearLayout llContent, LinearLayout llShare,
      NestedScrollView nscrollviewBackground, RadioGroup radioGroup,
      RadioButton rb0, RadioButton rb1, RadioButton rb2,
      RadioButton rb3, RadioButton rbBackground, RadioButton rbStyle,
      RadioGroup rgStyleAndBackground, RelativeLayout rlTitle,
      TextView tvSaveAlbum, TextView tvShareWx, TextView tvShareWxf,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.llShare = llShare;
    this.nscrollviewBackground = nscrollviewBackground;
    this.radioGroup = radioGroup;
    this.rb0 = rb0;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rbBackground = rbBackground;
    this.rbStyle = rbStyle;
    this.rgStyleAndBackground = rgStyleAndBackground;
    this.rlTitle = rlTitle;
    this.tvSaveAlbum = tvSaveAlbum;
    this.tvShareWx = tvShareWx;
    this.tvShareWxf = tvShareWxf;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPosterImageShareBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityPosterImageShareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the root is added afterwards, which
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_poster_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPosterImageShareBinding bind(View rootView) {
    int id;
    // Labeled block: each found view lets control fall through to the return, and a missing one
    // breaks out with id still holding the ID just searched.
    missingId: {
      id = R.id.iv_close;
      // The cast requires the view with this ID to be an ImageView; a different widget type throws
      // ClassCastException instead of the missing-view error.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.nscrollview_background;
      NestedScrollView nscrollviewBackground = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nscrollviewBackground == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The four numbered buttons are checked one at a time, so if both rb_2 and rb_3 are missing,
      // only rb_2 is reported.
      id = R.id.rb_0;
      RadioButton rb0 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb0 == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_background;
      RadioButton rbBackground = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBackground == null) {
        break missingId;
      }

      id = R.id.rb_style;
      RadioButton rbStyle = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbStyle == null) {
        break missingId;
      }

      // This second RadioGroup is separate from radio_group; each is looked up and stored on its
      // own.
      id = R.id.rg_style_and_background;
      RadioGroup rgStyleAndBackground = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgStyleAndBackground == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_album;
      TextView tvSaveAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAlbum == null) {
        break missingId;
      }

      id = R.id.tv_share_wx;
      TextView tvShareWx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareWx == null) {
        break missingId;
      }

      id = R.id.tv_share_wxf;
      TextView tvShareWxf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxf == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all seventeen children were found.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Many share a type, so swapping two still
      // compiles but binds the wrong views.
      return new ActivityPosterImageShareBinding((LinearLayout) rootView, ivClose, llContent,
          llShare, nscrollviewBackground, radioGroup, rb0, rb1, rb2, rb3, rbBackground, rbStyle,
          rgStyleAndBackground, rlTitle, tvSaveAlbum, tvShareWx, tvShareWxf, tvTitle);
    }
    // Reached only by break. For example, with tv_share_wxf absent, id still equals
    // R.id.tv_share_wxf and the message ends with id/tv_share_wxf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
