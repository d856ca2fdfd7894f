/*
 * Connects the views of the recruit page header layout to typed fields, so other code can reach
 * each child view without looking it up by id. Callers either call inflate, which builds the
 * layout and then hands its root to bind, or call bind directly on a view that is already
 * inflated. bind looks up every required child in a fixed order and, when one is absent, throws
 * with the resource name of that id. The object it returns holds only final references and changes
 * nothing after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

/**
 * Instances come from bind, which checks each view for null before calling the constructor, so
 * every field of an instance from bind is non-null.
 */
public final class RecruitHeadBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout, so the layout's top
   * element must be a LinearLayout.
   */
  public final LinearLayout rootView;

  /**
   * Holds a nested binding built from the included banner layout, not a raw View, so the banner's
   * own children are reached through this field.
   */
  public final BannerBinding balanceAdBinding;

  public final LinearLayout jpLayout;

  public final LimitScrollerView logsListView;

  public final TextView lookMoreText;

  public final ImageView recruitAddButton;

  public final LinearLayout recruitFloatView;

  public final ImageView recruitHelpWantedImage;

  public final RecyclerView recruitJpList;

  public final RelativeLayout recruitListLayout;

  public final TextView recruitLookMoreText;

  public final ImageView recruitNewImage;

  public final LinearLayout recruitRecommendLayout;

  public final LinearLayout recruitWantToJobLayout;

  public final TextView recruitWantToJobText;

  public final TextView recruitWantToPeopleText;

  public final TextView recruitWantToPeopleUnitText;

  public final RecyclerView recruitWantedList;

  /**
   * The constructor only stores its arguments and checks none of them; the null checks happen in
   * bind.
   */
  public RecruitHeadBinding(LinearLayout rootView, BannerBinding balanceAdBinding,
      LinearLayout jpLayout, LimitScrollerView logsListView, TextView lookMoreText,
      ImageView recruitAddButton, LinearLayout recruitFloatView, ImageView recruitHelpWantedImage,
      RecyclerView recruitJpList, RelativeLayout recruitListLayout, TextView recruitLookMoreText,
      ImageView recruitNewImage, LinearLayout recruitRecommendLayout,
      LinearLayout recruitWantToJobLayout, TextView recruitWantToJobText,
      TextView recruitWantToPeopleText, TextView recruitWantToPeopleUnitText,
      RecyclerView recruitWantedList) {
    this.rootView = rootView;
    this.balanceAdBinding = balanceAdBinding;
    this.jpLayout = jpLayout;
    this.logsListView = logsListView;
    this.lookMoreText = lookMoreText;
    this.recruitAddButton = recruitAddButton;
    this.recruitFloatView = recruitFloatView;
    this.recruitHelpWantedImage = recruitHelpWantedImage;
    this.recruitJpList = recruitJpList;
    this.recruitListLayout = recruitListLayout;
    this.recruitLookMoreText = recruitLookMoreText;
    this.recruitNewImage = recruitNewImage;
    this.recruitRecommendLayout = recruitRecommendLayout;
    this.recruitWantToJobLayout = recruitWantToJobLayout;
    this.recruitWantToJobText = recruitWantToJobText;
    this.recruitWantToPeopleText = recruitWantToPeopleText;
    this.recruitWantToPeopleUnitText = recruitWantToPeopleUnitText;
    this.recruitWantedList = recruitWantedList;
  }

  /**
   * Gives adapters or containers the top view of this header, for example to add it as a list
   * header.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it with
   * addView.
   */
  public static RecruitHeadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which bind needs, while the parent still supplies the layout params. The root is
    // attached by hand afterwards when requested.
    View root = inflater.inflate(R.layout.recruit_item_main_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in the order written, and the first id not found ends the search. No binding
   * is returned for a partial tree.
   */
  public static RecruitHeadBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message then reports.
    int id;
    // Breaking out of this block skips the return at its end and goes straight to the exception
    // below.
    missingId: {
      id = R.id.balance_ad_layout;
      View balanceAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceAdLayout == null) {
        break missingId;
      }
      // The nested bind checks the banner's own children, so a banner child that is missing throws
      // from there, not from here.
      BannerBinding balanceAdBinding = BannerBinding.bind(balanceAdLayout);

      id = R.id.jp_ll;
      // A view found under this id but of another type throws ClassCastException here, not the
      // missing-view exception.
      LinearLayout jpLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (jpLayout == null) {
        break missingId;
      }

      id = R.id.logs_listView;
      LimitScrollerView logsListView = (LimitScrollerView) ViewBindings.findChildViewById(rootView, id);
      if (logsListView == null) {
        break missingId;
      }

      id = R.id.look_more_tv;
      TextView lookMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lookMoreText == null) {
        break missingId;
      }

      id = R.id.recruit_add_btn;
      ImageView recruitAddButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recruitAddButton == null) {
        break missingId;
      }

      id = R.id.recruit_float_view;
      LinearLayout recruitFloatView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitFloatView == null) {
        break missingId;
      }

      id = R.id.recruit_help_wanted_iv1;
      ImageView recruitHelpWantedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recruitHelpWantedImage == null) {
        break missingId;
      }

      id = R.id.recruit_jp_rv;
      RecyclerView recruitJpList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJpList == null) {
        break missingId;
      }

      id = R.id.recruit_list_rl;
      RelativeLayout recruitListLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitListLayout == null) {
        break missingId;
      }

      id = R.id.recruit_look_more_tv;
      TextView recruitLookMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitLookMoreText == null) {
        break missingId;
      }

      id = R.id.recruit_new_iv;
      ImageView recruitNewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recruitNewImage == null) {
        break missingId;
      }

      id = R.id.recruit_recommond_ly;
      LinearLayout recruitRecommendLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitRecommendLayout == null) {
        break missingId;
      }

      id = R.id.recruit_want_to_job_layout;
      LinearLayout recruitWantToJobLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitWantToJobLayout == null) {
        break missingId;
      }

      id = R.id.recruit_want_to_job_tv;
      TextView recruitWantToJobText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitWantToJobText == null) {
        break missingId;
      }

      id = R.id.recruit_want_to_people_tv;
      TextView recruitWantToPeopleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitWantToPeopleText == null) {
        break missingId;
      }

      id = R.id.recruit_want_to_people_unit_tv;
      TextView recruitWantToPeopleUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitWantToPeopleUnitText == null) {
        break missingId;
      }

      id = R.id.recruit_wanted_rv;
      RecyclerView recruitWantedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recruitWantedList == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have succeeded.
      return new RecruitHeadBinding((LinearLayout) rootView, balanceAdBinding, jpLayout,
          logsListView, lookMoreText, recruitAddButton, recruitFloatView, recruitHelpWantedImage,
          recruitJpList, recruitListLayout, recruitLookMoreText, recruitNewImage,
          recruitRecommendLayout, recruitWantToJobLayout, recruitWantToJobText,
          recruitWantToPeopleText, recruitWantToPeopleUnitText, recruitWantedList);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, such as one
    // ending in id/jp_ll when jp_ll was the first id not found, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
