/*
 * Binds the views of R.layout.forum_activity_type_introduce to typed final fields, so callers can
 * reach each child without looking it up again. A binding is made either by inflate, which
 * inflates the layout and passes the root on, or by calling bind on a root that is already
 * inflated. bind looks up all eighteen child views in a fixed order. It either builds the binding
 * with every one of them present, or throws with the resource name of the first one it cannot
 * find, so a constructed binding never holds a null view. The object keeps no state beyond these
 * references, which are set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.HorizontalListView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

public final class ForumTypeIntroduceBinding {
  /**
   * The inflated root itself; bind casts the view it is given to LinearLayout, so this is the same
   * object that was passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView browseNumberTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout headGzLy;

  @NonNull
  public final RelativeLayout headIntroduceRv;

  @NonNull
  public final RoundedImageView headIv;

  @NonNull
  public final HorizontalListView introduceAdminList;

  @NonNull
  public final TextView introduceAdmincount;

  @NonNull
  public final HorizontalListView introduceExpertList;

  @NonNull
  public final TextView introduceExpertcount;

  @NonNull
  public final HorizontalListView introduceFadebackadminList;

  @NonNull
  public final TextView introduceFadebackadmincount;

  @NonNull
  public final TextView noticeEditTv;

  @NonNull
  public final LinearLayout noticeLl;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tznumberTv;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView typeHeadGz;

  /**
   * Stores the references only and does no lookups or null checks of its own, so the non-null
   * guarantee depends on callers such as bind.
   */
  public ForumTypeIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView browseNumberTv, @NonNull TextView descTv, @NonNull LinearLayout headGzLy,
      @NonNull RelativeLayout headIntroduceRv, @NonNull RoundedImageView headIv,
      @NonNull HorizontalListView introduceAdminList, @NonNull TextView introduceAdmincount,
      @NonNull HorizontalListView introduceExpertList, @NonNull TextView introduceExpertcount,
      @NonNull HorizontalListView introduceFadebackadminList,
      @NonNull TextView introduceFadebackadmincount, @NonNull TextView noticeEditTv,
      @NonNull LinearLayout noticeLl, @NonNull TextView noticeTv, @NonNull TextView titleTv,
      @NonNull TextView tznumberTv, @NonNull LoadDataView loadDataView,
      @NonNull TextView typeHeadGz) {
    this.rootView = rootView;
    this.browseNumberTv = browseNumberTv;
    this.descTv = descTv;
    this.headGzLy = headGzLy;
    this.headIntroduceRv = headIntroduceRv;
    this.headIv = headIv;
    this.introduceAdminList = introduceAdminList;
    this.introduceAdmincount = introduceAdmincount;
    this.introduceExpertList = introduceExpertList;
    this.introduceExpertcount = introduceExpertcount;
    this.introduceFadebackadminList = introduceFadebackadminList;
    this.introduceFadebackadmincount = introduceFadebackadmincount;
    this.noticeEditTv = noticeEditTv;
    this.noticeLl = noticeLl;
    this.noticeTv = noticeTv;
    this.titleTv = titleTv;
    this.tznumberTv = tznumberTv;
    this.loadDataView = loadDataView;
    this.typeHeadGz = typeHeadGz;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that inflate added to the parent, if it added it to one.
    return rootView;
  }

  @NonNull
  public static ForumTypeIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so any layout parameters declared on the root element are dropped
    // and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumTypeIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build LayoutParams for the root;
    // attachment is always false here and is done by addView below instead, which means the view
    // is already attached when bind runs.
    View root = inflater.inflate(R.layout.forum_activity_type_introduce, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumTypeIntroduceBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing ends the block with its id.
    int id;
    // id is set just before each lookup, so after a break it still holds the id that failed;
    // moving an assignment after its lookup would report the wrong view.
    missingId: {
      // For example, if the root has the browse number view but not the description view, the
      // first check passes and the second breaks with id equal to R.id.forum_type_desc_tv, so the
      // exception names the description view.
      id = R.id.forum_type_browsenumber_tv;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing with that id is found.
      TextView browseNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (browseNumberTv == null) {
        break missingId;
      }

      id = R.id.forum_type_desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.forum_type_head_gz_ly;
      LinearLayout headGzLy = ViewBindings.findChildViewById(rootView, id);
      if (headGzLy == null) {
        break missingId;
      }

      id = R.id.forum_type_head_introduce_rv;
      RelativeLayout headIntroduceRv = ViewBindings.findChildViewById(rootView, id);
      if (headIntroduceRv == null) {
        break missingId;
      }

      id = R.id.forum_type_head_iv;
      RoundedImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.forum_type_introduce_admin_list;
      HorizontalListView introduceAdminList = ViewBindings.findChildViewById(rootView, id);
      if (introduceAdminList == null) {
        break missingId;
      }

      id = R.id.forum_type_introduce_admincount;
      TextView introduceAdmincount = ViewBindings.findChildViewById(rootView, id);
      if (introduceAdmincount == null) {
        break missingId;
      }

      id = R.id.forum_type_introduce_expert_list;
      HorizontalListView introduceExpertList = ViewBindings.findChildViewById(rootView, id);
      if (introduceExpertList == null) {
        break missingId;
      }

      id = R.id.forum_type_introduce_expertcount;
      TextView introduceExpertcount = ViewBindings.findChildViewById(rootView, id);
      if (introduceExpertcount == null) {
        break missingId;
      }

      id = R.id.forum_type_introduce_fadebackadmin_list;
      HorizontalListView introduceFadebackadminList = ViewBindings.findChildViewById(rootView, id);
      if (introduceFadebackadminList == null) {
        break missingId;
      }

      id = R.id.forum_type_introduce_fadebackadmincount;
      TextView introduceFadebackadmincount = ViewBindings.findChildViewById(rootView, id);
      if (introduceFadebackadmincount == null) {
        break missingId;
      }

      id = R.id.forum_type_notice_edit_tv;
      TextView noticeEditTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeEditTv == null) {
        break missingId;
      }

      id = R.id.forum_type_notice_ll;
      LinearLayout noticeLl = ViewBindings.findChildViewById(rootView, id);
      if (noticeLl == null) {
        break missingId;
      }

      id = R.id.forum_type_notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.forum_type_title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.forum_type_tznumber_tv;
      TextView tznumberTv = ViewBindings.findChildViewById(rootView, id);
      if (tznumberTv == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.type_head_gz;
      TextView typeHeadGz = ViewBindings.findChildViewById(rootView, id);
      if (typeHeadGz == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups are non-null; a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ForumTypeIntroduceBinding((LinearLayout) rootView, browseNumberTv, descTv,
          headGzLy, headIntroduceRv, headIv, introduceAdminList, introduceAdmincount,
          introduceExpertList, introduceExpertcount, introduceFadebackadminList,
          introduceFadebackadmincount, noticeEditTv, noticeLl, noticeTv, titleTv, tznumberTv,
          loadDataView, typeHeadGz);
    }
    // getResourceName gives the id in package:type/entry form, so the message identifies the
    // missing view by its layout id and not by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
