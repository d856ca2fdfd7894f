/*
 * Binds the merchant shop search screen, which has a LinearLayout root, and holds seventeen
 * required child views. These include the search bar and edit field, two FlowLayout groups for
 * search terms, a refresh layout and a load-state view. Both inflate overloads inflate
 * find_activity_merchant_shop_search and call bind. bind can also take a root inflated elsewhere.
 * bind looks up the ids in a fixed order and throws a NullPointerException naming the first
 * missing one, so a returned instance has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class FindActivityMerchantShopSearchBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autorefreshLayout;

  public final TextView clearHistoryTv;

  public final LinearLayout gvHostSearchLy;

  public final FlowLayout hostSearchFl;

  public final ImageView leftIv;

  public final LoadDataView loadDataView;

  public final FlowLayout newHisSearchFl;

  public final LinearLayout newHisSearchLl;

  public final RelativeLayout rlTitleBar;

  /**
   * Held as a plain View. bind casts nothing for rl_title_bar_bg, so any view type with that id is
   * accepted.
   */
  public final View rlTitleBarBg;

  public final EditText searchAddressEdit;

  public final RelativeLayout searchAddressRl;

  public final TextView searchBtn;

  /**
   * Uses CardView from androidx.cardview, so the view with id search_condition_cv must be a
   * CardView or bind throws ClassCastException.
   */
  public final CardView searchConditionCv;

  public final ImageView searchDeleteIv;

  public final RelativeLayout searchRl;

  /**
   * Also a plain View with no cast in bind.
   */
  public final View topnavLine;

  public FindActivityMerchantShopSearchBinding(LinearLayout rootView,
      AutoRefreshLayout autorefreshLayout, TextView clearHistoryTv,
      LinearLayout gvHostSearchLy, FlowLayout hostSearchFl,
      ImageView leftIv, LoadDataView loadDataView,
      FlowLayout newHisSearchFl, LinearLayout newHisSearchLl,
      RelativeLayout rlTitleBar, View rlTitleBarBg,
      EditText searchAddressEdit, RelativeLayout searchAddressRl,
      TextView searchBtn, CardView searchConditionCv,
      ImageView searchDeleteIv, RelativeLayout searchRl,
      View topnavLine) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.clearHistoryTv = clearHistoryTv;
    this.gvHostSearchLy = gvHostSearchLy;
    this.hostSearchFl = hostSearchFl;
    this.leftIv = leftIv;
    this.loadDataView = loadDataView;
    this.newHisSearchFl = newHisSearchFl;
    this.newHisSearchLl = newHisSearchLl;
    this.rlTitleBar = rlTitleBar;
    this.rlTitleBarBg = rlTitleBarBg;
    this.searchAddressEdit = searchAddressEdit;
    this.searchAddressRl = searchAddressRl;
    this.searchBtn = searchBtn;
    this.searchConditionCv = searchConditionCv;
    this.searchDeleteIv = searchDeleteIv;
    this.searchRl = searchRl;
    this.topnavLine = topnavLine;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no container layout params and is not attached.
   */
  public static FindActivityMerchantShopSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindActivityMerchantShopSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. The addView call below does
    // that only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.find_activity_merchant_shop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindActivityMerchantShopSearchBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id in id. When findChildViewById returns null, the break
      // leaves id naming that view for the exception below.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.clear_history_tv;
      TextView clearHistoryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryTv == null) {
        break missingId;
      }

      id = R.id.gv_host_search_ly;
      LinearLayout gvHostSearchLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gvHostSearchLy == null) {
        break missingId;
      }

      id = R.id.host_search_fl;
      FlowLayout hostSearchFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (hostSearchFl == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      // The id here is load_data_view, a different resource from the loadDataView id used by the
      // staff-list binding. The layout must use this exact id.
      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.new_his_search_fl;
      FlowLayout newHisSearchFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (newHisSearchFl == null) {
        break missingId;
      }

      id = R.id.new_his_search_ll;
      LinearLayout newHisSearchLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newHisSearchLl == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      View rlTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarBg == null) {
        break missingId;
      }

      id = R.id.search_address_edit;
      // The view with id search_address_edit must be an EditText. A plain TextView with that id
      // would throw ClassCastException.
      EditText searchAddressEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchAddressEdit == null) {
        break missingId;
      }

      id = R.id.search_address_rl;
      RelativeLayout searchAddressRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchAddressRl == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_condition_cv;
      CardView searchConditionCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (searchConditionCv == null) {
        break missingId;
      }

      id = R.id.search_delete_iv;
      ImageView searchDeleteIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchDeleteIv == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seventeen lookups succeed. A wrong root
      // type surfaces here as ClassCastException.
      return new FindActivityMerchantShopSearchBinding((LinearLayout) rootView, autorefreshLayout,
          clearHistoryTv, gvHostSearchLy, hostSearchFl, leftIv, loadDataView, newHisSearchFl,
          newHisSearchLl, rlTitleBar, rlTitleBarBg, searchAddressEdit, searchAddressRl, searchBtn,
          searchConditionCv, searchDeleteIv, searchRl, topnavLine);
    }
    // Reached only through a break. The message carries the resource name of the first missing id,
    // in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
