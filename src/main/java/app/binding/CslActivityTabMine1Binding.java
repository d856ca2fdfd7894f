/*
 * Gives typed access to every view of the csl_activity_tab_mine1 layout, including one nested
 * binding for the view with id vip. inflate builds the layout, optionally attaches it to a parent,
 * and passes the root to bind. bind resolves thirty-three ids in a fixed order, stops at the first
 * one that is absent, and throws an error naming it. When every lookup succeeds, it wraps the vip
 * view in a VipStateBinding and builds an instance whose final fields point into that one tree.
 * All later access goes through these fields; the class does no lookups after construction.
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

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.TakeawayOrderQuickView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;


public final class CslActivityTabMine1Binding {
    /**
     * Root of the bound tree; bind casts its argument to FrameLayout, so a root of another class
     * fails there with ClassCastException after all child lookups have passed.
     */
    public final FrameLayout rootView;
    public final TextView amountTv;
    public final MyGridView centreGv;
    public final LinearLayout couponLl;
    public final TextView couponTv;
    public final RelativeLayout headParentLayout;
    public final ImageView headParentMainBg;
    public final RelativeLayout headParentMainLayout;
    public final TextView inviteTv;
    public final TextView isLoginTv;
    public final LinearLayout jfLl;
    public final TextView jfTv;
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
    public final TabLayout tablayout;
    public final TakeawayOrderQuickView takeawayOrderQuickView;
    public final TextView toUniOrderTv;
    public final ImageView uploadIcon;
    public final RelativeLayout uploadLy;
    public final UserPerInfoView userLy;
    public final ViewPager viewpager;
    /**
     * Holds the binding made by VipStateBinding.bind for the vip view, not the view itself, so the
     * views inside that included section are reached through this object.
     */
    public final VipStateBinding vip;

    /**
     * Assigns each argument to the field of the same name without checks; the argument order here
     * must match the order used by the call in bind, because several neighbouring parameters share
     * a type and a swap would still compile.
     */
    public CslActivityTabMine1Binding(FrameLayout rootView, TextView amountTv,
            MyGridView centreGv, LinearLayout couponLl, TextView couponTv,
            RelativeLayout headParentLayout, ImageView headParentMainBg,
            RelativeLayout headParentMainLayout, TextView inviteTv,
            TextView isLoginTv, LinearLayout jfLl, TextView jfTv,
            Button leftShortMsgNum, RelativeLayout loginInfoLayout,
            LinearLayout loginLayout, ImageView messageIv,
            TextView mineAddressTv, LinearLayout mineFavLy,
            TextView mineJyLabel, ProgressBar mineJyProgressbar,
            LinearLayout mineVip, CircleImageView myHeadImg,
            ImageView mySignIv, ImageView settingIv, ImageView sexImg,
            TextView signNumberDay, TabLayout tablayout,
            TakeawayOrderQuickView takeawayOrderQuickView, TextView toUniOrderTv,
            ImageView uploadIcon, RelativeLayout uploadLy, UserPerInfoView userLy,
            ViewPager viewpager, VipStateBinding vip) {
        this.rootView = rootView;
        this.amountTv = amountTv;
        this.centreGv = centreGv;
        this.couponLl = couponLl;
        this.couponTv = couponTv;
        this.headParentLayout = headParentLayout;
        this.headParentMainBg = headParentMainBg;
        this.headParentMainLayout = headParentMainLayout;
        this.inviteTv = inviteTv;
        this.isLoginTv = isLoginTv;
        this.jfLl = jfLl;
        this.jfTv = jfTv;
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
        this.vip = vip;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate form here, so a caller must always choose a parent and
     * attachToParent.
     */
    public static CslActivityTabMine1Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the returned view is the layout's own FrameLayout
        // root, not parent, which bind requires; parent is still passed so its layout params
        // apply. With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.csl_activity_tab_mine1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CslActivityTabMine1Binding bind(View rootView) {
        // id is overwritten before each lookup, so when a break leaves the block it still holds
        // the id that failed; for example, if amount_tv and centre_gv are present but coupon_ll is
        // not, id is R.id.coupon_ll and the message names it.
        int id;
        missingId: {
            id = R.id.amount_tv;
            TextView amountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.centre_gv;
            // MyGridView is a project class; a view with this id of any other class makes the cast
            // throw ClassCastException instead of the missing-view error, and the same holds for
            // every cast below.
            MyGridView centreGv = (MyGridView) ViewBindings.findChildViewById(rootView, id);
            if (centreGv == null) {
                break missingId;
            }

            id = R.id.coupon_ll;
            LinearLayout couponLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (couponLl == null) {
                break missingId;
            }

            id = R.id.coupon_tv;
            TextView couponTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponTv == null) {
                break missingId;
            }

            id = R.id.head_parent_layout;
            RelativeLayout headParentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headParentLayout == null) {
                break missingId;
            }

            id = R.id.head_parent_main_bg;
            ImageView headParentMainBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headParentMainBg == null) {
                break missingId;
            }

            id = R.id.head_parent_main_layout;
            RelativeLayout headParentMainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headParentMainLayout == null) {
                break missingId;
            }

            id = R.id.invite_tv;
            TextView inviteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inviteTv == null) {
                break missingId;
            }

            id = R.id.is_login_tv;
            TextView isLoginTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (isLoginTv == null) {
                break missingId;
            }

            id = R.id.jf_ll;
            LinearLayout jfLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (jfLl == null) {
                break missingId;
            }

            id = R.id.jf_tv;
            TextView jfTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (jfTv == null) {
                break missingId;
            }

            id = R.id.left_short_msg_num;
            Button leftShortMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
            if (leftShortMsgNum == null) {
                break missingId;
            }

            id = R.id.login_info_layout;
            RelativeLayout loginInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (loginInfoLayout == null) {
                break missingId;
            }

            id = R.id.login_layout;
            LinearLayout loginLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loginLayout == null) {
                break missingId;
            }

            id = R.id.message_iv;
            ImageView messageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (messageIv == null) {
                break missingId;
            }

            id = R.id.mine_address_tv;
            TextView mineAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineAddressTv == null) {
                break missingId;
            }

            id = R.id.mine_fav_ly;
            LinearLayout mineFavLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineFavLy == null) {
                break missingId;
            }

            id = R.id.mine_jy_label;
            TextView mineJyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineJyLabel == null) {
                break missingId;
            }

            id = R.id.mine_jy_progressbar;
            ProgressBar mineJyProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (mineJyProgressbar == null) {
                break missingId;
            }

            id = R.id.mine_vip;
            LinearLayout mineVip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineVip == null) {
                break missingId;
            }

            id = R.id.my_head_img;
            // If the layout declares this id on a view that is not a CircleImageView, this line
            // throws ClassCastException, not the NullPointerException used for absent ids.
            CircleImageView myHeadImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (myHeadImg == null) {
                break missingId;
            }

            id = R.id.my_sign_iv;
            ImageView mySignIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mySignIv == null) {
                break missingId;
            }

            id = R.id.setting_iv;
            ImageView settingIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingIv == null) {
                break missingId;
            }

            id = R.id.sex_img;
            ImageView sexImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sexImg == null) {
                break missingId;
            }

            id = R.id.sign_number_day;
            TextView signNumberDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signNumberDay == null) {
                break missingId;
            }

            id = R.id.tablayout;
            // The TabLayout and the ViewPager are only looked up here; bind does not connect them,
            // so any link between them has to be set up by the caller.
            TabLayout tablayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.takeaway_order_quick_view;
            // TakeawayOrderQuickView is a project class, and this lookup follows the same
            // found-or-break rule as the others.
            TakeawayOrderQuickView takeawayOrderQuickView =
                    (TakeawayOrderQuickView) ViewBindings.findChildViewById(rootView, id);
            if (takeawayOrderQuickView == null) {
                break missingId;
            }

            id = R.id.to_uni_order_tv;
            TextView toUniOrderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toUniOrderTv == null) {
                break missingId;
            }

            id = R.id.upload_icon;
            ImageView uploadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (uploadIcon == null) {
                break missingId;
            }

            id = R.id.upload_ly;
            RelativeLayout uploadLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (uploadLy == null) {
                break missingId;
            }

            id = R.id.user_ly;
            // UserPerInfoView is a project class; a failure here means all earlier ids were found,
            // because the checks run strictly in order.
            UserPerInfoView userLy = (UserPerInfoView) ViewBindings.findChildViewById(rootView, id);
            if (userLy == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            id = R.id.vip;
            // The vip view is looked up as a plain View because it is passed on to
            // VipStateBinding.bind rather than stored itself.
            View vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }
            // Runs only after every view of this layout has been found, so any error it raises for
            // its own ids comes after all outer checks have passed.
            VipStateBinding vipBinding = VipStateBinding.bind(vip);

            // Reached only when all thirty-three lookups succeeded; the root cast to FrameLayout
            // happens here, last.
            return new CslActivityTabMine1Binding((FrameLayout) rootView, amountTv, centreGv, couponLl,
                    couponTv, headParentLayout, headParentMainBg, headParentMainLayout, inviteTv, isLoginTv, jfLl,
                    jfTv, leftShortMsgNum, loginInfoLayout, loginLayout, messageIv, mineAddressTv, mineFavLy,
                    mineJyLabel, mineJyProgressbar, mineVip, myHeadImg, mySignIv, settingIv, sexImg,
                    signNumberDay, tablayout, takeawayOrderQuickView, toUniOrderTv, uploadIcon, uploadLy, userLy,
                    viewpager, vipBinding);
        }
        // getResourceName gives the package:type/entry name of the failing id for the message, and
        // it throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
