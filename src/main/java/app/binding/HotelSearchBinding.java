/*
 * Gives typed access to twenty required child views of one layout plus its LinearLayout root.
 * inflate creates the tree and hands it to bind, and bind can also take a tree built elsewhere.
 * bind finds each child by id in the same order the fields are declared, casting each one to its
 * field's type, and stops at the first absent id by throwing a NullPointerException that names
 * that resource. Each call to inflate or bind returns a new binding, and its fields never change
 * after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for layout <code>activity_hotel_search_layout.xml</code>.
 */
public final class HotelSearchBinding {
    
    /**
     * Stores all the references as passed, with no checks. bind proves that each one is non-null
     * before calling this constructor.
     */
    public HotelSearchBinding(
            LinearLayout root,
            AutoRefreshLayout autoRefreshLayout,
            ImageView clearHistoryIv,
            ImageView ivLeft,
            View ivLeftLogoV,
            ImageView ivRight,
            ImageView ivRightMore,
            LoadDataView loadDataView,
            FlowLayout newHisSearchFl,
            LinearLayout newHisSearchLl,
            RelativeLayout publicTitleBarLayout,
            RelativeLayout rlLeft,
            RelativeLayout rlRight,
            EditText searchChannelEt,
            ImageView searchCityEtClear,
            RelativeLayout searchLay,
            TextView searchTv,
            FlowLayout secLabelFl,
            Button shortMsgNum,
            RelativeLayout sqRl,
            View titleBgView
    ) {
        this.root = root;
        this.autoRefreshLayout = autoRefreshLayout;
        this.clearHistoryIv = clearHistoryIv;
        this.ivLeft = ivLeft;
        this.ivLeftLogoV = ivLeftLogoV;
        this.ivRight = ivRight;
        this.ivRightMore = ivRightMore;
        this.loadDataView = loadDataView;
        this.newHisSearchFl = newHisSearchFl;
        this.newHisSearchLl = newHisSearchLl;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.searchChannelEt = searchChannelEt;
        this.searchCityEtClear = searchCityEtClear;
        this.searchLay = searchLay;
        this.searchTv = searchTv;
        this.secLabelFl = secLabelFl;
        this.shortMsgNum = shortMsgNum;
        this.sqRl = sqRl;
        this.titleBgView = titleBgView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public final LinearLayout root;

    public final AutoRefreshLayout autoRefreshLayout;

    public final ImageView clearHistoryIv;

    public final ImageView ivLeft;

    /**
     * Typed as plain View because bind stores the lookup result without a cast, so a view of any
     * class under this id is accepted.
     */
    public final View ivLeftLogoV;

    public final ImageView ivRight;

    public final ImageView ivRightMore;

    /**
     * Bound to the id loadDataView, unlike the load_data_view id that the other bindings here use
     * for a field of the same name.
     */
    public final LoadDataView loadDataView;

    public final FlowLayout newHisSearchFl;

    public final LinearLayout newHisSearchLl;

    public final RelativeLayout publicTitleBarLayout;

    public final RelativeLayout rlLeft;

    public final RelativeLayout rlRight;

    public final EditText searchChannelEt;

    public final ImageView searchCityEtClear;

    public final RelativeLayout searchLay;

    public final TextView searchTv;

    public final FlowLayout secLabelFl;

    public final Button shortMsgNum;

    public final RelativeLayout sqRl;

    /**
     * Also kept as a plain View, so this id can never cause a ClassCastException in bind.
     */
    public final View titleBgView;

    /**
     * Passes no parent, so the inflater has no container to build the root's layout params from,
     * and nothing is attached.
     */
    public static HotelSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HotelSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params and the explicit add
        // below does the attaching. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_hotel_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HotelSearchBinding bind(View rootView) {
        // Updated before each lookup, so the value left after a break is the id that failed. The
        // error message then resolves that id to a name.
        int id;
        missingId: {
            // Each cast matches the field type. A view with the right id but a different class
            // throws ClassCastException instead of taking the missing-id path.
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }
            id = R.id.clear_history_iv;
            ImageView clearHistoryIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearHistoryIv == null) {
                break missingId;
            }
            id = R.id.iv_left;
            ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }
            id = R.id.iv_left_logo_v;
            View ivLeftLogoV = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftLogoV == null) {
                break missingId;
            }
            id = R.id.iv_right;
            ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }
            id = R.id.iv_right_more;
            ImageView ivRightMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightMore == null) {
                break missingId;
            }
            id = R.id.loadDataView;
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
            id = R.id.public_title_bar_layout;
            RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarLayout == null) {
                break missingId;
            }
            id = R.id.rl_left;
            RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlLeft == null) {
                break missingId;
            }
            id = R.id.rl_right;
            RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }
            id = R.id.search_channel_et;
            EditText searchChannelEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchChannelEt == null) {
                break missingId;
            }
            id = R.id.search_city_et_clear;
            ImageView searchCityEtClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchCityEtClear == null) {
                break missingId;
            }
            id = R.id.search_lay;
            RelativeLayout searchLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLay == null) {
                break missingId;
            }
            id = R.id.search_tv;
            TextView searchTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchTv == null) {
                break missingId;
            }
            id = R.id.sec_label_fl;
            FlowLayout secLabelFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (secLabelFl == null) {
                break missingId;
            }
            id = R.id.short_msg_num;
            Button shortMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
            if (shortMsgNum == null) {
                break missingId;
            }
            id = R.id.sq_rl;
            RelativeLayout sqRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sqRl == null) {
                break missingId;
            }
            id = R.id.title_bg_view;
            View titleBgView = ViewBindings.findChildViewById(rootView, id);
            if (titleBgView == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeed. The root cast happens last, so a root
            // that is not a LinearLayout fails only after every child has been found.
            return new HotelSearchBinding((LinearLayout) rootView, autoRefreshLayout, clearHistoryIv,
                    ivLeft, ivLeftLogoV, ivRight, ivRightMore, loadDataView, newHisSearchFl, newHisSearchLl,
                    publicTitleBarLayout, rlLeft, rlRight, searchChannelEt, searchCityEtClear, searchLay,
                    searchTv, secLabelFl, shortMsgNum, sqRl, titleBgView);
        }
        // Only a break reaches here, and it reports a single id. If search_tv and sq_rl are both
        // absent, search_tv is named because it is looked up earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
