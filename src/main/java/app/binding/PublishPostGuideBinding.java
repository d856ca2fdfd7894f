/*
 * Binds the forum_activity_publish_post_guide_layout view tree into a holder of nineteen final
 * view fields plus its RelativeLayout root. inflate builds the tree detached, adds it to a parent
 * only on request, and passes the root to bind. bind looks up eighteen child ids in alphabetical
 * order and stops at the first one that is absent. The last field is not looked up: it is the root
 * itself. The constructor's parameter order differs from the order the fields are declared in, so
 * direct calls must follow the parameter list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Nine of the fields are typed as plain View, so they expose only the base View API unless cast by
 * the caller.
 */
public final class PublishPostGuideBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final View bottomView1;

  @NonNull
  public final View bottomView2;

  @NonNull
  public final View bottomView3;

  @NonNull
  public final View bottomView4;

  @NonNull
  public final View bottomView5;

  @NonNull
  public final View bottomViewLine1;

  @NonNull
  public final View bottomViewLine2;

  @NonNull
  public final View bottomViewLine3;

  @NonNull
  public final View bottomViewLine4;

  @NonNull
  public final ImageView guide1Iv;

  @NonNull
  public final TextView guide1Tv;

  @NonNull
  public final ImageView guide2Iv;

  @NonNull
  public final ImageView guide3Iv;

  @NonNull
  public final ImageView guide4Iv;

  @NonNull
  public final ImageView guide5Iv;

  @NonNull
  public final ImageView guide6Iv;

  /**
   * Holds the same object as rootView, because bind passes the root in both positions. Changes
   * through either field affect one view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * The parameter order is not the field order. bottomBarLayout, titleBarLayout and rootLayout
   * come last, after guide6Iv. titleBarLayout and rootLayout are both RelativeLayout, and nine
   * parameters are plain View, so swapped arguments compile and bind the wrong views without
   * error.
   */
  public PublishPostGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomView1, @NonNull View bottomView2,
      @NonNull View bottomView3, @NonNull View bottomView4, @NonNull View bottomView5,
      @NonNull View bottomViewLine1, @NonNull View bottomViewLine2, @NonNull View bottomViewLine3,
      @NonNull View bottomViewLine4, @NonNull ImageView guide1Iv, @NonNull TextView guide1Tv,
      @NonNull ImageView guide2Iv, @NonNull ImageView guide3Iv, @NonNull ImageView guide4Iv,
      @NonNull ImageView guide5Iv, @NonNull ImageView guide6Iv,
      @NonNull LinearLayout bottomBarLayout, @NonNull RelativeLayout titleBarLayout,
      @NonNull RelativeLayout rootLayout) {
    // Assignment order has no effect here. Every field is final and set exactly once, whatever
    // order the statements run in.
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomView1 = bottomView1;
    this.bottomView2 = bottomView2;
    this.bottomView3 = bottomView3;
    this.bottomView4 = bottomView4;
    this.bottomView5 = bottomView5;
    this.bottomViewLine1 = bottomViewLine1;
    this.bottomViewLine2 = bottomViewLine2;
    this.bottomViewLine3 = bottomViewLine3;
    this.bottomViewLine4 = bottomViewLine4;
    this.guide1Iv = guide1Iv;
    this.guide1Tv = guide1Tv;
    this.guide2Iv = guide2Iv;
    this.guide3Iv = guide3Iv;
    this.guide4Iv = guide4Iv;
    this.guide5Iv = guide5Iv;
    this.guide6Iv = guide6Iv;
    this.rootLayout = rootLayout;
    this.titleBarLayout = titleBarLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishPostGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is standalone until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishPostGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, even if attachToParent is true. This keeps the value passed
    // to bind equal to the inflated root and not the parent.
    View root = inflater.inflate(R.layout.forum_activity_publish_post_guide_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishPostGuideBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; its id names it in the exception.
    int id;
    // Each null lookup breaks out of this block past the return. id then still holds the id being
    // searched, which the throw reports.
    missingId: {
      id = R.id.bottom_view_1;
      // No cast is applied to these plain View lookups, so any view class under these ids is
      // accepted. Only a missing id can fail them.
      View bottomView1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomView1 == null) {
        break missingId;
      }

      id = R.id.bottom_view_2;
      View bottomView2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomView2 == null) {
        break missingId;
      }

      id = R.id.bottom_view_3;
      View bottomView3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomView3 == null) {
        break missingId;
      }

      id = R.id.bottom_view_4;
      View bottomView4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomView4 == null) {
        break missingId;
      }

      id = R.id.bottom_view_5;
      View bottomView5 = ViewBindings.findChildViewById(rootView, id);
      if (bottomView5 == null) {
        break missingId;
      }

      // Alphabetical order puts bottom_view_5 before bottom_view_line_1, so if both are absent,
      // bottom_view_5 is the one reported.
      id = R.id.bottom_view_line_1;
      View bottomViewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewLine1 == null) {
        break missingId;
      }

      id = R.id.bottom_view_line_2;
      View bottomViewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewLine2 == null) {
        break missingId;
      }

      id = R.id.bottom_view_line_3;
      View bottomViewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewLine3 == null) {
        break missingId;
      }

      id = R.id.bottom_view_line_4;
      View bottomViewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewLine4 == null) {
        break missingId;
      }

      id = R.id.guide_1_iv;
      // From here on the lookups are cast, so a view of the wrong class under one of these ids
      // throws ClassCastException rather than the missing-view exception.
      ImageView guide1Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guide1Iv == null) {
        break missingId;
      }

      id = R.id.guide_1_tv;
      TextView guide1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guide1Tv == null) {
        break missingId;
      }

      id = R.id.guide_2_iv;
      ImageView guide2Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guide2Iv == null) {
        break missingId;
      }

      id = R.id.guide_3_iv;
      ImageView guide3Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guide3Iv == null) {
        break missingId;
      }

      id = R.id.guide_4_iv;
      ImageView guide4Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guide4Iv == null) {
        break missingId;
      }

      id = R.id.guide_5_iv;
      ImageView guide5Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guide5Iv == null) {
        break missingId;
      }

      id = R.id.guide_6_iv;
      ImageView guide6Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guide6Iv == null) {
        break missingId;
      }

      // The id is guilde_bottom_bar_layout while the field is bottomBarLayout. Renaming either
      // side has to keep this lookup and the layout's id in step.
      id = R.id.guilde_bottom_bar_layout;
      LinearLayout bottomBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.guilde_title_bar_layout;
      RelativeLayout titleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // Not a lookup: the root itself is reused, so it can never be missing. If the root is not a
      // RelativeLayout, this cast throws ClassCastException after all eighteen children have been
      // found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The arguments follow the constructor's parameter order, not the field order.
      // bottomBarLayout, titleBarLayout and rootLayout therefore come after guide6Iv.
      return new PublishPostGuideBinding((RelativeLayout) rootView, bottomView1,
          bottomView2, bottomView3, bottomView4, bottomView5, bottomViewLine1, bottomViewLine2,
          bottomViewLine3, bottomViewLine4, guide1Iv, guide1Tv, guide2Iv, guide3Iv, guide4Iv,
          guide5Iv, guide6Iv, bottomBarLayout, titleBarLayout, rootLayout);
    }
    // For example, with guide_3_iv absent and the ids before it present, the message ends in
    // id/guide_3_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
