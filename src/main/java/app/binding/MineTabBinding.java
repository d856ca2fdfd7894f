/*
 * Gives typed references to the views of the csl_activity_tab_mine4 layout, so callers reach them
 * without repeating id lookups. inflate builds the view tree, attaches it to the parent only on
 * request, and passes the root to bind. bind looks up each required child by resource id in a
 * fixed order and builds the binding only when every lookup succeeds. The child under R.id.vip is
 * not kept as a view; VipStateBinding.bind wraps it in a nested binding. When any lookup returns
 * null, bind throws a NullPointerException that names the resource of the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.TakeawayOrderQuickView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

/**
 * Every field is public and final and is set once in the constructor. When the object comes from
 * bind, each view field refers to a descendant found under rootView by its id, and rootView is the
 * inflated layout root.
 */
public final class MineTabBinding {
    /**
     * The layout's top-level view. bind casts the view it is given to FrameLayout, so a root of
     * another class fails with ClassCastException and no binding is created.
     */
    public final FrameLayout rootView;

    /**
     * This is the first view bind looks up. A layout that lacks R.id.amount_item therefore reports
     * that id, even when later views are missing too.
     */
    public final LinearLayout amountItem;

    public final TextView amountTv;

    /**
     * The field is typed as MyGridView because findChildViewById's generic result is assigned
     * straight to this type. A view under that id of a different class makes bind throw
     * ClassCastException instead of the missing-view error.
     */
    public final MyGridView centreGv;

    public final LinearLayout couponItem;

    public final TextView couponTv;

    public final RelativeLayout headParentLayout;

    public final ImageView headParentMainBg;

    public final RelativeLayout headParentMainLayout;

    public final TextView isLoginTv;

    public final LinearLayout jfItem;

    public final TextView jfTv;

    public final TextView jifHintTv;

    /**
     * This field is a Button rather than a TextView. bind casts whatever sits under
     * R.id.left_short_msg_num to Button.
     */
    public final Button leftShortMsgNum;

    public final RelativeLayout loginInfoLayout;

    public final LinearLayout loginLayout;

    public final ImageView messageIv;

    public final TextView mineAddressTv;

    public final LinearLayout mineFavLy;

    public final TextView mineJyLabel;

    public final ProgressBar mineJyProgressbar;

    public final LinearLayout mineVip;

    public final CircleImageView myHeadImg;

    public final ImageView mySignIv;

    public final ImageView settingIv;

    public final ImageView sexImg;

    public final TextView signNumberDay;

    /**
     * tablayout and viewpager are looked up separately. Nothing in this class links the TabLayout
     * to the ViewPager.
     */
    public final TabLayout tablayout;

    public final TakeawayOrderQuickView takeawayOrderQuickView;

    public final TextView toUniOrderTv;

    public final ImageView uploadIcon;

    public final RelativeLayout uploadLy;

    public final UserPerInfoView userLy;

    public final ViewPager viewpager;

    /**
     * Unlike the other fields, this holds a binding rather than a view. bind finds the child under
     * R.id.vip as a plain View and passes it to VipStateBinding.bind, and its inner views are
     * reached through this object.
     */
    public final VipStateBinding vipBinding;

    /**
     * Assigns each argument to the field of the same name in order, with no checks. Calling it
     * directly skips bind's lookups and casts, so the fields can then be null or unrelated to
     * rootView.
     */
    public MineTabBinding(
            FrameLayout rootView,
            LinearLayout amountItem,
            TextView amountTv,
            MyGridView centreGv,
            LinearLayout couponItem,
            TextView couponTv,
            RelativeLayout headParentLayout,
            ImageView headParentMainBg,
            RelativeLayout headParentMainLayout,
            TextView isLoginTv,
            LinearLayout jfItem,
            TextView jfTv,
            TextView jifHintTv,
            Button leftShortMsgNum,
            RelativeLayout loginInfoLayout,
            LinearLayout loginLayout,
            ImageView messageIv,
            TextView mineAddressTv,
            LinearLayout mineFavLy,
            TextView mineJyLabel,
            ProgressBar mineJyProgressbar,
            LinearLayout mineVip,
            CircleImageView myHeadImg,
            ImageView mySignIv,
            ImageView settingIv,
            ImageView sexImg,
            TextView signNumberDay,
            TabLayout tablayout,
            TakeawayOrderQuickView takeawayOrderQuickView,
            TextView toUniOrderTv,
            ImageView uploadIcon,
            RelativeLayout uploadLy,
            UserPerInfoView userLy,
            ViewPager viewpager,
            VipStateBinding vipBinding) {
        this.rootView = rootView;
        this.amountItem = amountItem;
        this.amountTv = amountTv;
        this.centreGv = centreGv;
        this.couponItem = couponItem;
        this.couponTv = couponTv;
        this.headParentLayout = headParentLayout;
        this.headParentMainBg = headParentMainBg;
        this.headParentMainLayout = headParentMainLayout;
        this.isLoginTv = isLoginTv;
        this.jfItem = jfItem;
        this.jfTv = jfTv;
        this.jifHintTv = jifHintTv;
        this.leftShortMsgNum = leftShortMsgNum;
        this.loginInfoLayout = loginInfoLayout;
        this.loginLayout = loginLayout;
        this.messageIv = messageIv;
        this.mineAddressTv = mineAddressTv;
        this.mineFavLy = mineFavLy;
        this.mineJyLabel = mineJyLabel;
        this.mineJyProgressbar = mineJyProgressbar;
        this.mineVip = mineVip;
        this.myHeadImg = myHeadImg;
        this.mySignIv = mySignIv;
        this.settingIv = settingIv;
        this.sexImg = sexImg;
        this.signNumberDay = signNumberDay;
        this.tablayout = tablayout;
        this.takeawayOrderQuickView = takeawayOrderQuickView;
        this.toUniOrderTv = toUniOrderTv;
        this.uploadIcon = uploadIcon;
        this.uploadLy = uploadLy;
        this.userLy = userLy;
        this.viewpager = viewpager;
        this.vipBinding = vipBinding;
    }

    /**
     * Returns the same FrameLayout held in rootView, which is the layout root that the caller
     * attaches to a parent or shows as content.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called on it. When
     * attachToParent is false, parent may be null; if it is given, it still supplies the context
     * for building the root's layout params.
     */
    public static MineTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root itself. With true it would return
        // parent, and bind would then look for the child ids under the wrong view and cast the
        // parent to FrameLayout.
        View root = inflater.inflate(R.layout.csl_activity_tab_mine4, parent, false);
        if (attachToParent) {
            // Attaches by hand after inflating, so the outcome matches inflating with attachment
            // while the local still holds the layout root.
            parent.addView(root);
        }
        // bind runs after addView. If a required child is missing, the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Returns a binding only when every required child is present and of the expected class. In
     * every other case it throws and returns nothing.
     */
    public static MineTabBinding bind(View rootView) {
        // Holds the id of the lookup in progress. It is reassigned just before each lookup and
        // left alone when that lookup fails, so after the block it names the first view that was
        // not found.
        int id;
        // Each lookup sits inside the previous one's null check. The first null therefore skips
        // every later lookup, and control falls out of this block to the error code after it. The
        // only way to leave with a result is the return in the innermost branch.
        missingId: {
            id = R.id.amount_item;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself. Its result is cast to the local's type on assignment, so a view of the wrong
            // class throws ClassCastException here rather than giving null.
            LinearLayout amountItem = ViewBindings.findChildViewById(rootView, id);
            if (amountItem != null) {
                // Example: amount_item is found but amount_tv is not. id now equals
                // R.id.amount_tv, this check fails, no later lookup runs, and the thrown message
                // names the amount_tv resource.
                id = R.id.amount_tv;
                TextView amountTv = ViewBindings.findChildViewById(rootView, id);
                if (amountTv != null) {
                    id = R.id.centre_gv;
                    MyGridView centreGv = ViewBindings.findChildViewById(rootView, id);
                    if (centreGv != null) {
                        id = R.id.coupon_item;
                        LinearLayout couponItem = ViewBindings.findChildViewById(rootView, id);
                        if (couponItem != null) {
                            id = R.id.coupon_tv;
                            TextView couponTv = ViewBindings.findChildViewById(rootView, id);
                            if (couponTv != null) {
                                // The header views from here on are checked in the same nested
                                // order. Moving a lookup changes which id is reported when several
                                // views are missing, but not whether bind succeeds.
                                id = R.id.head_parent_layout;
                                RelativeLayout headParentLayout = ViewBindings.findChildViewById(rootView, id);
                                if (headParentLayout != null) {
                                    id = R.id.head_parent_main_bg;
                                    ImageView headParentMainBg = ViewBindings.findChildViewById(rootView, id);
                                    if (headParentMainBg != null) {
                                        id = R.id.head_parent_main_layout;
                                        RelativeLayout headParentMainLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (headParentMainLayout != null) {
                                            id = R.id.is_login_tv;
                                            TextView isLoginTv = ViewBindings.findChildViewById(rootView, id);
                                            if (isLoginTv != null) {
                                                id = R.id.jf_item;
                                                LinearLayout jfItem = ViewBindings.findChildViewById(rootView, id);
                                                if (jfItem != null) {
                                                    id = R.id.jf_tv;
                                                    TextView jfTv = ViewBindings.findChildViewById(rootView, id);
                                                    if (jfTv != null) {
                                                        id = R.id.jif_hint_tv;
                                                        TextView jifHintTv = ViewBindings.findChildViewById(rootView, id);
                                                        if (jifHintTv != null) {
                                                            id = R.id.left_short_msg_num;
                                                            Button leftShortMsgNum = ViewBindings.findChildViewById(rootView, id);
                                                            if (leftShortMsgNum != null) {
                                                                // The login section's views are required like every
                                                                // other field. A layout variant that leaves out
                                                                // either login view makes bind throw, even if the
                                                                // caller never uses those views.
                                                                id = R.id.login_info_layout;
                                                                RelativeLayout loginInfoLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (loginInfoLayout != null) {
                                                                    id = R.id.login_layout;
                                                                    LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
                                                                    if (loginLayout != null) {
                                                                        id = R.id.message_iv;
                                                                        ImageView messageIv = ViewBindings.findChildViewById(rootView, id);
                                                                        if (messageIv != null) {
                                                                            id = R.id.mine_address_tv;
                                                                            TextView mineAddressTv = ViewBindings.findChildViewById(rootView, id);
                                                                            if (mineAddressTv != null) {
                                                                                id = R.id.mine_fav_ly;
                                                                                LinearLayout mineFavLy = ViewBindings.findChildViewById(rootView, id);
                                                                                if (mineFavLy != null) {
                                                                                    id = R.id.mine_jy_label;
                                                                                    TextView mineJyLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (mineJyLabel != null) {
                                                                                        id = R.id.mine_jy_progressbar;
                                                                                        ProgressBar mineJyProgressbar = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (mineJyProgressbar != null) {
                                                                                            // mineVip is kept as a plain LinearLayout under
                                                                                            // R.id.mine_vip. It is separate from the vip child
                                                                                            // near the end, which is turned into a nested
                                                                                            // binding.
                                                                                            id = R.id.mine_vip;
                                                                                            LinearLayout mineVip = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (mineVip != null) {
                                                                                                id = R.id.my_head_img;
                                                                                                CircleImageView myHeadImg = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (myHeadImg != null) {
                                                                                                // Each remaining check still encloses the next
                                                                                                // lookup, even though the indentation stops
                                                                                                // deepening here. The run of closing braces below
                                                                                                // ends these blocks in reverse order.
                                                                                                id = R.id.my_sign_iv;
                                                                                                ImageView mySignIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (mySignIv != null) {
                                                                                                id = R.id.setting_iv;
                                                                                                ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (settingIv != null) {
                                                                                                id = R.id.sex_img;
                                                                                                ImageView sexImg = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (sexImg != null) {
                                                                                                id = R.id.sign_number_day;
                                                                                                TextView signNumberDay = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (signNumberDay != null) {
                                                                                                // The TabLayout and ViewPager lookups run late in
                                                                                                // the chain. A missing tab strip is reported only if
                                                                                                // every earlier view was found.
                                                                                                id = R.id.tablayout;
                                                                                                TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tablayout != null) {
                                                                                                // TakeawayOrderQuickView is cast like any other
                                                                                                // type. A view under this id of a different class
                                                                                                // throws ClassCastException rather than reporting a
                                                                                                // missing id.
                                                                                                id = R.id.takeaway_order_quick_view;
                                                                                                TakeawayOrderQuickView takeawayOrderQuickView = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (takeawayOrderQuickView != null) {
                                                                                                id = R.id.to_uni_order_tv;
                                                                                                TextView toUniOrderTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (toUniOrderTv != null) {
                                                                                                id = R.id.upload_icon;
                                                                                                ImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (uploadIcon != null) {
                                                                                                id = R.id.upload_ly;
                                                                                                RelativeLayout uploadLy = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (uploadLy != null) {
                                                                                                // UserPerInfoView is looked up under R.id.user_ly
                                                                                                // and cast to that type on assignment.
                                                                                                id = R.id.user_ly;
                                                                                                UserPerInfoView userLy = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (userLy != null) {
                                                                                                // viewpager is the last lookup stored directly as a
                                                                                                // field; only the vip child follows it.
                                                                                                id = R.id.viewpager;
                                                                                                ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (viewpager != null) {
                                                                                                id = R.id.vip;
                                                                                                // The vip child is fetched as a plain View with no
                                                                                                // cast, because it goes to VipStateBinding.bind
                                                                                                // rather than into a field. A view of any class
                                                                                                // under R.id.vip passes this check.
                                                                                                View vip = ViewBindings.findChildViewById(rootView, id);
                                                                                                // Reaching this check means every earlier lookup
                                                                                                // returned a non-null view of its declared type.
                                                                                                // This is the last chance for bind to fail with the
                                                                                                // missing-view message.
                                                                                                if (vip != null) {
                                                                                                // rootView is cast to FrameLayout here, after all
                                                                                                // lookups, so a wrongly typed root is caught only
                                                                                                // once every child is found.
                                                                                                // VipStateBinding.bind(vip) runs while the arguments
                                                                                                // are evaluated, so any exception it throws leaves
                                                                                                // bind directly and never reaches the missing-id
                                                                                                // message.
                                                                                                return new MineTabBinding((FrameLayout) rootView,
                                                                                                        amountItem,
                                                                                                        amountTv,
                                                                                                        centreGv,
                                                                                                        couponItem,
                                                                                                        couponTv,
                                                                                                        headParentLayout,
                                                                                                        headParentMainBg,
                                                                                                        headParentMainLayout,
                                                                                                        isLoginTv,
                                                                                                        jfItem,
                                                                                                        jfTv,
                                                                                                        jifHintTv,
                                                                                                        leftShortMsgNum,
                                                                                                        loginInfoLayout,
                                                                                                        loginLayout,
                                                                                                        messageIv,
                                                                                                        mineAddressTv,
                                                                                                        mineFavLy,
                                                                                                        mineJyLabel,
                                                                                                        mineJyProgressbar,
                                                                                                        mineVip,
                                                                                                        myHeadImg,
                                                                                                        mySignIv,
                                                                                                        settingIv,
                                                                                                        sexImg,
                                                                                                        signNumberDay,
                                                                                                        tablayout,
                                                                                                        takeawayOrderQuickView,
                                                                                                        toUniOrderTv,
                                                                                                        uploadIcon,
                                                                                                        uploadLy,
                                                                                                        userLy,
                                                                                                        viewpager,
                                                                                                        VipStateBinding.bind(vip));
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with id holding that lookup's id.
        // getResourceName turns it into the full resource name in package:type/entry form, so the
        // message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of bind and inflate never get a partial
        // binding. The message is the fixed prefix followed by the resource name from the line
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
