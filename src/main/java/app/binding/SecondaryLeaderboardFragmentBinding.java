/*
 * Binds the view tree of secondary_leaderboard_fragment to typed fields. inflate builds the tree
 * without attaching it, optionally adds it to the given parent, and hands it to bind. bind
 * resolves eleven required children by ID in a fixed order and throws naming the first one it
 * cannot find. There is no single-argument inflate, so callers pass the parent and attach flag
 * explicitly, with parent allowed to be null only when the flag is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;

public final class SecondaryLeaderboardFragmentBinding {

  /**
   * The root, which bind casts to RelativeLayout; it is not looked up by ID, and a root of another
   * type throws ClassCastException.
   */
  public final RelativeLayout rootView;

  public final ImageView backgroundIv;

  /**
   * headView, imgTitle1 and imgTitle2 are typed only as View, so bind accepts any view class found
   * under those IDs.
   */
  public final View headView;

  public final View imgTitle1;

  public final View imgTitle2;

  public final ImageView leftBack;

  public final RelativeLayout titleRl;

  public final RelativeLayout titleRl1;

  public final RelativeLayout titleRl2;

  public final LinearLayout txtTitleLy;

  public final LinearLayout txtTitleLy1;

  public final ViewPager viewpager;

  public SecondaryLeaderboardFragmentBinding(RelativeLayout rootView, ImageView backgroundIv,
      View headView, View imgTitle1, View imgTitle2, ImageView leftBack, RelativeLayout titleRl,
      RelativeLayout titleRl1, RelativeLayout titleRl2, LinearLayout txtTitleLy,
      LinearLayout txtTitleLy1, ViewPager viewpager) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
    this.headView = headView;
    this.imgTitle1 = imgTitle1;
    this.imgTitle2 = imgTitle2;
    this.leftBack = leftBack;
    this.titleRl = titleRl;
    this.titleRl1 = titleRl1;
    this.titleRl2 = titleRl2;
    this.txtTitleLy = txtTitleLy;
    this.txtTitleLy1 = txtTitleLy1;
    this.viewpager = viewpager;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SecondaryLeaderboardFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the tree joins parent through addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.secondary_leaderboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SecondaryLeaderboardFragmentBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order of the checks decides which ID is reported: with left_back and viewpager both
    // absent, the break happens at left_back and viewpager is never looked up.
    missingId: {
      id = R.id.background_iv;
      ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.img_title1;
      View imgTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle1 == null) {
        break missingId;
      }

      id = R.id.img_title2;
      View imgTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle2 == null) {
        break missingId;
      }

      id = R.id.left_back;
      ImageView leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_rl1;
      RelativeLayout titleRl1 = ViewBindings.findChildViewById(rootView, id);
      if (titleRl1 == null) {
        break missingId;
      }

      id = R.id.title_rl2;
      RelativeLayout titleRl2 = ViewBindings.findChildViewById(rootView, id);
      if (titleRl2 == null) {
        break missingId;
      }

      id = R.id.txt_title_ly;
      LinearLayout txtTitleLy = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLy == null) {
        break missingId;
      }

      id = R.id.txt_title_ly1;
      LinearLayout txtTitleLy1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLy1 == null) {
        break missingId;
      }

      // Checked last, so a missing viewpager is reported only after all ten views before it were
      // found.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new SecondaryLeaderboardFragmentBinding((RelativeLayout) rootView, backgroundIv,
          headView, imgTitle1, imgTitle2, leftBack, titleRl, titleRl1, titleRl2, txtTitleLy,
          txtTitleLy1, viewpager);
    }
    // The message carries the resource name, such as package:id/title_rl1, rather than the bare
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
