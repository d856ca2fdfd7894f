/*
 * Builds typed references to the views of one layout whose top view is a LinearLayout holding a
 * title bar, a search field and a search-history area. The inflate methods create the view tree
 * and hand it to bind. bind looks up each required child id in a fixed order and passes them, with
 * the root, to the constructor. The result is an immutable holder whose sixteen child fields and
 * root are all non-null when built through bind. If any id is absent, bind stops at the first
 * missing one and throws a NullPointerException naming it.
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
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding always points at the same
 * view objects for its whole life.
 */
public final class GoHomeSearchBinding {

    
    public final LinearLayout root;

    
    public final ImageView clearHistoryIv;

    
    public final ImageView ivLeft;

    
    public final View ivLeftLogoV;

    
    public final ImageView ivRight;

    
    public final ImageView ivRightMore;

    
    /**
     * Filled from R.id.new_his_search_fl, not an id matching the field name, so search the layout
     * by that id when tracing this view.
     */
    public final FlowLayout flowLayout;

    
    /**
     * Filled from R.id.new_his_search_ll; like flowLayout, the field name and the layout id
     * differ.
     */
    public final LinearLayout hisSearchLayout;

    
    public final RelativeLayout publicTitleBarLayout;

    
    public final RelativeLayout rlLeft;

    
    public final RelativeLayout rlRight;

    
    public final EditText searchChannelEt;

    
    public final ImageView searchCityEtClear;

    
    public final RelativeLayout searchLay;

    
    public final TextView searchTv;

    
    public final Button shortMsgNum;

    
    public final View titleBgView;

    /**
     * Assigns each argument to its field with no checks; bind is the path that guarantees every
     * argument is non-null and of the declared type.
     */
    public GoHomeSearchBinding(
        LinearLayout root,
        ImageView clearHistoryIv,
        ImageView ivLeft,
        View ivLeftLogoV,
        ImageView ivRight,
        ImageView ivRightMore,
        FlowLayout flowLayout,
        LinearLayout hisSearchLayout,
        RelativeLayout publicTitleBarLayout,
        RelativeLayout rlLeft,
        RelativeLayout rlRight,
        EditText searchChannelEt,
        ImageView searchCityEtClear,
        RelativeLayout searchLay,
        TextView searchTv,
        Button shortMsgNum,
        View titleBgView
    ) {
        this.root = root;
        this.clearHistoryIv = clearHistoryIv;
        this.ivLeft = ivLeft;
        this.ivLeftLogoV = ivLeftLogoV;
        this.ivRight = ivRight;
        this.ivRightMore = ivRightMore;
        this.flowLayout = flowLayout;
        this.hisSearchLayout = hisSearchLayout;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.searchChannelEt = searchChannelEt;
        this.searchCityEtClear = searchCityEtClear;
        this.searchLay = searchLay;
        this.searchTv = searchTv;
        this.shortMsgNum = shortMsgNum;
        this.titleBgView = titleBgView;
    }

    
    /**
     * Returns the same top-level LinearLayout that bind received, so it is the view to place on
     * screen.
     */
    public LinearLayout getRoot() {
        return root;
    }

    
    /**
     * Passes a null parent and false, so the inflater has no parent to build layout params from
     * and nothing is attached.
     */
    public static GoHomeSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throw
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    
    public static GoHomeSearchBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here even when attachToParent is true, so the inflater
        // still uses parent for layout params, and attaching is done by the explicit addView
        // below. The view is added before bind runs, so a missing id throws after the view is
        // already in parent.
        View root = inflater.inflate(R.layout.activity_gohome_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static GoHomeSearchBinding bind(View view) {
        int id;
        // Each lookup that returns null jumps out of this labeled block. The local id still holds
        // the last id tried, so the code after the block can name exactly the first missing view
        // in this check order.
        missingId: {
            id = R.id.clear_history_iv;
            // findChildViewById searches below the given view; the cast throws ClassCastException
            // if a view with this id exists but is not an ImageView.
            ImageView clearHistoryIv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (clearHistoryIv == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_left_logo_v;
            // Typed as a plain View, so no cast is made and any view class under this id is
            // accepted; titleBgView is handled the same way.
            View ivLeftLogoV = ViewBindings.findChildViewById(view, id);
            if (ivLeftLogoV == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_right_more;
            ImageView ivRightMore = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivRightMore == null) {
                break missingId;
            }

            id = R.id.new_his_search_fl;
            FlowLayout newHisSearchFl = (FlowLayout) ViewBindings.findChildViewById(view, id);
            if (newHisSearchFl == null) {
                break missingId;
            }

            id = R.id.new_his_search_ll;
            LinearLayout newHisSearchLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (newHisSearchLl == null) {
                break missingId;
            }

            id = R.id.public_title_bar_layout;
            RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (publicTitleBarLayout == null) {
                break missingId;
            }

            id = R.id.rl_left;
            RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.search_channel_et;
            EditText searchChannelEt = (EditText) ViewBindings.findChildViewById(view, id);
            if (searchChannelEt == null) {
                break missingId;
            }

            id = R.id.search_city_et_clear;
            ImageView searchCityEtClear = (ImageView) ViewBindings.findChildViewById(view, id);
            if (searchCityEtClear == null) {
                break missingId;
            }

            id = R.id.search_lay;
            RelativeLayout searchLay = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (searchLay == null) {
                break missingId;
            }

            id = R.id.search_tv;
            TextView searchTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.short_msg_num;
            Button shortMsgNum = (Button) ViewBindings.findChildViewById(view, id);
            if (shortMsgNum == null) {
                break missingId;
            }

            id = R.id.title_bg_view;
            View titleBgView = ViewBindings.findChildViewById(view, id);
            if (titleBgView == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the root cast throws
            // ClassCastException if the bound view is not a LinearLayout.
            return new GoHomeSearchBinding((LinearLayout) view, clearHistoryIv, ivLeft, ivLeftLogoV,
                    ivRight, ivRightMore, newHisSearchFl, newHisSearchLl, publicTitleBarLayout,
                    rlLeft, rlRight, searchChannelEt, searchCityEtClear, searchLay, searchTv,
                    shortMsgNum, titleBgView);
        }
        // Example: if iv_left_logo_v is absent, the block exits with id set to
        // R.id.iv_left_logo_v. getResourceName returns a package:id/iv_left_logo_v style name, and
        // the message becomes "Missing required view with ID: " followed by that name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
