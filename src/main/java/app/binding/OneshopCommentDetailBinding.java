/*
 * Wraps the oneshop_activity_comment_detail layout in an object whose fields point at its views,
 * so the screen can fill them without looking each one up. A caller either inflates the layout or
 * passes an existing tree to bind. Both routes build the holder in bind, which looks up all twelve
 * children in a fixed order. It stops at the first missing child and throws with that child's
 * resource name. The fields are final and set once in the constructor, so a binding always
 * describes the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.EmptyLayout;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

public final class OneshopCommentDetailBinding {
  /**
   * Same object as getRoot returns; bind obtains it by casting the bound view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final TextView oneshopCommentDetailBuycount;

  @NonNull
  public final LinearLayout oneshopCommentDetailEndedLookDetailLl;

  @NonNull
  public final TextView oneshopCommentDetailEndedTermNo;

  @NonNull
  public final TextView oneshopCommentDetailEndtime;

  @NonNull
  public final IGridView oneshopCommentDetailGridview;

  @NonNull
  public final CircleImageView oneshopCommentDetailHeadIcon;

  @NonNull
  public final TextView oneshopCommentDetailInfo;

  @NonNull
  public final TextView oneshopCommentDetailPtime;

  @NonNull
  public final ScrollView oneshopCommentDetailScrollview;

  @NonNull
  public final TextView oneshopCommentDetailTitle;

  /**
   * Found by the user_ly ID like the other children, and stored with the custom view type that the
   * lookup's generic return is assigned to.
   */
  @NonNull
  public final UserPerInfoView userLy;

  /**
   * Takes views already found in one tree; bind passes them in field order, so any change to the
   * parameter list must also change the call at the end of bind.
   */
  public OneshopCommentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull TextView oneshopCommentDetailBuycount,
      @NonNull LinearLayout oneshopCommentDetailEndedLookDetailLl,
      @NonNull TextView oneshopCommentDetailEndedTermNo,
      @NonNull TextView oneshopCommentDetailEndtime, @NonNull IGridView oneshopCommentDetailGridview,
      @NonNull CircleImageView oneshopCommentDetailHeadIcon,
      @NonNull TextView oneshopCommentDetailInfo, @NonNull TextView oneshopCommentDetailPtime,
      @NonNull ScrollView oneshopCommentDetailScrollview,
      @NonNull TextView oneshopCommentDetailTitle, @NonNull UserPerInfoView userLy) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.oneshopCommentDetailBuycount = oneshopCommentDetailBuycount;
    this.oneshopCommentDetailEndedLookDetailLl = oneshopCommentDetailEndedLookDetailLl;
    this.oneshopCommentDetailEndedTermNo = oneshopCommentDetailEndedTermNo;
    this.oneshopCommentDetailEndtime = oneshopCommentDetailEndtime;
    this.oneshopCommentDetailGridview = oneshopCommentDetailGridview;
    this.oneshopCommentDetailHeadIcon = oneshopCommentDetailHeadIcon;
    this.oneshopCommentDetailInfo = oneshopCommentDetailInfo;
    this.oneshopCommentDetailPtime = oneshopCommentDetailPtime;
    this.oneshopCommentDetailScrollview = oneshopCommentDetailScrollview;
    this.oneshopCommentDetailTitle = oneshopCommentDetailTitle;
    this.userLy = userLy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneshopCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the common case of inflating with no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneshopCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lends layout params while attachToParent decides separately whether
    // addView runs; a null parent with attachToParent true ends in a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.oneshop_activity_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneshopCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives bind a single failure exit: any null lookup breaks out with id set
    // to the ID that was not found, and only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.empty_layout;
      // findChildViewById searches below rootView and its result is assigned without a cast, so a
      // view with this ID but a different class fails with ClassCastException rather than the
      // missing-view error.
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.oneshop_comment_detail_buycount;
      TextView oneshopCommentDetailBuycount = ViewBindings.findChildViewById(rootView, id);
      if (oneshopCommentDetailBuycount == null) {
        break missingId;
      }

      id = R.id.oneshop_comment_detail_ended_look_detail_ll;
      LinearLayout oneshopCommentDetailEndedLookDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (oneshopCommentDetailEndedLookDetailLl == null) {
        break missingId;
      }

      id = R.id.oneshop_comment_detail_ended_term_no;
      TextView oneshopCommentDetailEndedTermNo = ViewBindings.findChildViewById(rootView, id);
      if (oneshopCommentDetailEndedTermNo == null) {
        break missingId;
      }

      id = R.id.oneshop_comment_detail_endtime;
      TextView oneshopCommentDetailEndtime = ViewBindings.findChildViewById(rootView, id);
      if (oneshopCommentDetailEndtime == null) {
        break missingId;
      }

      id = R.id.oneshop_comment_detail_gridview;
      IGridView oneshopCommentDetailGridview = ViewBindings.findChildViewById(rootView, id);
      if (oneshopCommentDetailGridview == null) {
        break missingId;
      }

      id = R.id.oneshop_comment_detail_head_icon;
      CircleImageView oneshopCommentDetailHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (oneshopCommentDetailHeadIcon == null) {
        break missingId;
      }

      id = R.id.oneshop_comment_detail_info;
      TextView oneshopCommentDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (oneshopCommentDetailInfo == null) {
        break missingId;
      }

      id = R.id.oneshop_comment_detail_ptime;
      TextView oneshopCommentDetailPtime = ViewBindings.findChildViewById(rootView, id);
      if (oneshopCommentDetailPtime == null) {
        break missingId;
      }

      id = R.id.oneshop_comment_detail_scrollview;
      ScrollView oneshopCommentDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (oneshopCommentDetailScrollview == null) {
        break missingId;
      }

      id = R.id.oneshop_comment_detail_title;
      TextView oneshopCommentDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneshopCommentDetailTitle == null) {
        break missingId;
      }

      id = R.id.user_ly;
      UserPerInfoView userLy = ViewBindings.findChildViewById(rootView, id);
      if (userLy == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast assumes the layout root
      // is a LinearLayout.
      return new OneshopCommentDetailBinding((LinearLayout) rootView, emptyLayout,
          oneshopCommentDetailBuycount, oneshopCommentDetailEndedLookDetailLl,
          oneshopCommentDetailEndedTermNo, oneshopCommentDetailEndtime, oneshopCommentDetailGridview,
          oneshopCommentDetailHeadIcon, oneshopCommentDetailInfo, oneshopCommentDetailPtime,
          oneshopCommentDetailScrollview, oneshopCommentDetailTitle, userLy);
    }
    // Only runs after a break, so id is the first missing ID in lookup order; for example, a tree
    // lacking both empty_layout and user_ly reports empty_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
