/*
 * Binds csl_activity_search, whose root is a LinearLayout, to fourteen typed child references. The
 * inflate overloads build the view tree unattached and pass it to bind. bind checks each id in
 * field order and either returns a complete binding or throws a NullPointerException naming the
 * first id it could not find. No view is optional, so every listed id must exist in the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class SearchActivityBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed ImageView, so bind requires the view with id empty_edit_text to be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView emptyEditText;

  @NonNull
  public final RadioGroup findRadioRg;

  @NonNull
  public final LinearLayout gvHostSearchLy;

  @NonNull
  public final FlowLayout hostSearchFl;

  @NonNull
  public final EditText keyword;

  @NonNull
  public final LoadDataView lbsLoadview;

  /**
   * IListView is a project view class; bind assigns the view with id lv_host_search to this type.
   */
  @NonNull
  public final IListView lvHostSearch;

  @NonNull
  public final LinearLayout lvHostSearchLy;

  @NonNull
  public final RadioButton merchantRb;

  @NonNull
  public final RadioButton recommendRb;

  @NonNull
  public final ImageView returnIv;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final View topnavLine;

  /**
   * Takes the views as given without checking them; bind is the route that ensures each one is
   * non-null.
   */
  public SearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyEditText, @NonNull RadioGroup findRadioRg,
      @NonNull LinearLayout gvHostSearchLy, @NonNull FlowLayout hostSearchFl,
      @NonNull EditText keyword, @NonNull LoadDataView lbsLoadview, @NonNull IListView lvHostSearch,
      @NonNull LinearLayout lvHostSearchLy, @NonNull RadioButton merchantRb,
      @NonNull RadioButton recommendRb, @NonNull ImageView returnIv,
      @NonNull RelativeLayout rlTitleBar, @NonNull ImageView searchBtn, @NonNull View topnavLine) {
    this.rootView = rootView;
    this.emptyEditText = emptyEditText;
    this.findRadioRg = findRadioRg;
    this.gvHostSearchLy = gvHostSearchLy;
    this.hostSearchFl = hostSearchFl;
    this.keyword = keyword;
    this.lbsLoadview = lbsLoadview;
    this.lvHostSearch = lvHostSearch;
    this.lvHostSearchLy = lvHostSearchLy;
    this.merchantRb = merchantRb;
    this.recommendRb = recommendRb;
    this.returnIv = returnIv;
    this.rlTitleBar = rlTitleBar;
    this.searchBtn = searchBtn;
    this.topnavLine = topnavLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root that bind needs.
    // Attaching, when asked for, is done below.
    View root = inflater.inflate(R.layout.csl_activity_search, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the single throw
    // below.
    missingId: {
      id = R.id.empty_edit_text;
      ImageView emptyEditText = ViewBindings.findChildViewById(rootView, id);
      if (emptyEditText == null) {
        break missingId;
      }

      id = R.id.find_radio_rg;
      RadioGroup findRadioRg = ViewBindings.findChildViewById(rootView, id);
      if (findRadioRg == null) {
        break missingId;
      }

      id = R.id.gv_host_search_ly;
      LinearLayout gvHostSearchLy = ViewBindings.findChildViewById(rootView, id);
      if (gvHostSearchLy == null) {
        break missingId;
      }

      id = R.id.host_search_fl;
      FlowLayout hostSearchFl = ViewBindings.findChildViewById(rootView, id);
      if (hostSearchFl == null) {
        break missingId;
      }

      id = R.id.keyword;
      EditText keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.lbs_loadview;
      LoadDataView lbsLoadview = ViewBindings.findChildViewById(rootView, id);
      if (lbsLoadview == null) {
        break missingId;
      }

      id = R.id.lv_host_search;
      // The generic result is cast to IListView at this assignment. An lv_host_search view of
      // another class therefore throws ClassCastException here, not the missing-view error.
      IListView lvHostSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvHostSearch == null) {
        break missingId;
      }

      id = R.id.lv_host_search_ly;
      LinearLayout lvHostSearchLy = ViewBindings.findChildViewById(rootView, id);
      if (lvHostSearchLy == null) {
        break missingId;
      }

      id = R.id.merchant_rb;
      RadioButton merchantRb = ViewBindings.findChildViewById(rootView, id);
      if (merchantRb == null) {
        break missingId;
      }

      id = R.id.recommend_rb;
      RadioButton recommendRb = ViewBindings.findChildViewById(rootView, id);
      if (recommendRb == null) {
        break missingId;
      }

      id = R.id.return_iv;
      ImageView returnIv = ViewBindings.findChildViewById(rootView, id);
      if (returnIv == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast needs the layout root to
      // be a LinearLayout.
      return new SearchActivityBinding((LinearLayout) rootView, emptyEditText, findRadioRg,
          gvHostSearchLy, hostSearchFl, keyword, lbsLoadview, lvHostSearch, lvHostSearchLy,
          merchantRb, recommendRb, returnIv, rlTitleBar, searchBtn, topnavLine);
    }
    // If keyword and topnav_line were both absent, the lookups stop at keyword, the fifth one, and
    // the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
