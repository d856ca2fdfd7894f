/*
 * Wraps an inflated list-item view tree and keeps direct references to seven of its child views,
 * so callers can reach them without repeated lookups. inflate builds the tree from the item layout
 * and passes it to bind. bind resolves each child by id and either returns a fully filled binding
 * or throws. The fields are final and set once, so a binding stays tied to the tree it was created
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class GoodsPraiseItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView commentContentTv;

  @NonNull
  public final RatingBar gradeRatingBar;

  @NonNull
  public final CircleImageView iconIv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final TextView picNumTv;

  @NonNull
  public final TextView usernameTv;

  /**
   * Stores the views as given without checking them. bind is the path that guarantees each
   * argument is non-null and comes from the same tree.
   */
  public GoodsPraiseItemBinding(@NonNull LinearLayout root, @NonNull TextView commentContentTv,
      @NonNull RatingBar gradeRatingBar, @NonNull CircleImageView iconIv, @NonNull ImageView imgIv,
      @NonNull RelativeLayout imgLayout, @NonNull TextView picNumTv,
      @NonNull TextView usernameTv) {
    this.root = root;
    this.commentContentTv = commentContentTv;
    this.gradeRatingBar = gradeRatingBar;
    this.iconIv = iconIv;
    this.imgIv = imgIv;
    this.imgLayout = imgLayout;
    this.picNumTv = picNumTv;
    this.usernameTv = usernameTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GoodsPraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and the
    // view is then attached by hand. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_goods_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsPraiseItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first child not
    // found, in the order listed here.
    missingId: {
      id = R.id.comme_content_tv;
      TextView commentContentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentContentTv == null) {
        break missingId;
      }

      id = R.id.discuss_grade_ratbar;
      RatingBar gradeRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (gradeRatingBar == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      CircleImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.img_rl;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.pic_num_tv;
      TextView picNumTv = ViewBindings.findChildViewById(rootView, id);
      if (picNumTv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type fails with
      // ClassCastException even when every child exists.
      return new GoodsPraiseItemBinding((LinearLayout) rootView, commentContentTv, gradeRatingBar,
          iconIv, imgIv, imgLayout, picNumTv, usernameTv);
    }
    // Reached only through a break. The failed id is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
