/*
 * Gives typed, final references to the views of the mine_fragment_index_mode6 layout, whose root
 * is a FrameLayout. inflate builds the view tree from that layout and hands its root to bind. bind
 * looks up each required child by ID in a fixed order, stops at the first one not found and
 * throws, naming it. Otherwise it builds the binding, including a nested VipStateBinding made from
 * the view with ID vip. Fields are set once in the constructor and never change, so a binding
 * stays tied to the one view tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

/**
 * Every field except root and vipInfo refers to a single child view found by ID; vipInfo is a
 * nested binding rather than a view.
 */
public final class MineFragmentBinding3 {

    /**
     * The FrameLayout passed to bind and returned by getRoot; every other view field was found
     * beneath it in the tree.
     */
    public final FrameLayout root;
    public final android.widget.TextView aboutUsTv;
    public final LinearLayout amountItem;
    public final android.widget.TextView amountTv;
    public final LinearLayout couponItem;
    public final android.widget.TextView couponTv;
    public final RelativeLayout headParentLayout;
    public final android.widget.ImageView headParentMainBg;
    public final RelativeLayout headParentMainLayout;
    public final RelativeLayout headRl;
    /**
     * inviteTv is declared as an ImageView and mySignIv as a TextView, whatever their suffixes
     * suggest; code using them must follow the declared types.
     */
    public final android.widget.ImageView inviteTv;
    public final android.widget.TextView isLoginTv;
    public final LinearLayout jfItem;
    public final android.widget.TextView jfTv;
    public final android.widget.TextView jifHintTv;
    /**
     * Declared as a Button, so Button and TextView methods are available on it without a cast.
     */
    public final android.widget.Button leftShortMsgNum;
    public final LinearLayout loginLayout;
    public final LinearLayout loginParentLayout;
    public final android.widget.TextView luckDrawHintTv;
    public final LinearLayout luckDrawItem;
    /**
     * luckDrawItemView and storeAttentionPoint are typed only as View, so only base View methods
     * can be used on them without a cast.
     */
    public final View luckDrawItemView;
    public final android.widget.TextView luckDrawTv;
    public final android.widget.ImageView messageIv;
    public final android.widget.TextView mineAddressTv;
    public final android.widget.TextView mineJyLabel;
    /**
     * Declared as a ProgressBar; it is the only progress view this binding exposes.
     */
    public final android.widget.ProgressBar mineJyProgressbar;
    public final LinearLayout mineVip;
    /**
     * myHeadImg, takeawayOrderQuickView, typeGv and userLy use the app's own view classes, so the
     * layout must declare views of those classes, or subclasses, under the matching IDs.
     */
    public final com.talsara.wodeshaoyang.view.CircleImageView myHeadImg;
    public final android.widget.TextView mySignIv;
    public final LinearLayout mySignLl;
    public final android.widget.TextView mySignTv;
    public final android.widget.ImageView platIv;
    public final LinearLayout platTipsLayout;
    public final android.widget.TextView platTv;
    public final android.widget.ImageView settingIv;
    public final android.widget.ImageView sexImg;
    public final android.widget.ImageView shopcartIv;
    public final LinearLayout shopcartLayout;
    public final android.widget.TextView shopcartTv;
    public final android.widget.TextView signNumberDay;
    public final android.widget.ImageView storeAttentionIv;
    public final LinearLayout storeAttentionLayout;
    public final View storeAttentionPoint;
    public final android.widget.TextView storeAttentionTv;
    /**
     * Looked up under R.id.tablayout, with no underscore, unlike the field name; renaming either
     * side must keep the two matched.
     */
    public final TabLayout tabLayout;
    public final com.talsara.wodeshaoyang.view.TakeawayOrderQuickView takeawayOrderQuickView;
    public final android.widget.TextView toUniOrderTv;
    public final com.talsara.wodeshaoyang.view.MyGridView typeGv;
    public final android.widget.ImageView uploadIcon;
    public final RelativeLayout uploadLy;
    public final com.talsara.wodeshaoyang.view.UserPerInfoView userLy;
    public final ViewPager viewpager;
    /**
     * Holds the binding built from the view with ID vip, not that view itself; the raw view is not
     * kept in any field here.
     */
    public final VipStateBinding vipInfo;

    /**
     * Assigns each of the 53 arguments to the field of the same name and checks nothing, so
     * non-null fields are guaranteed only when the binding comes from bind.
     */
    public MineFragmentBinding3(FrameLayout root, android.widget.TextView aboutUsTv, LinearLayout amountItem, android.widget.TextView amountTv, LinearLayout couponItem, android.widget.TextView couponTv, RelativeLayout headParentLayout, android.widget.ImageView headParentMainBg, RelativeLayout headParentMainLayout, RelativeLayout headRl, android.widget.ImageView inviteTv, android.widget.TextView isLoginTv, LinearLayout jfItem, android.widget.TextView jfTv, android.widget.TextView jifHintTv, android.widget.Button leftShortMsgNum, LinearLayout loginLayout, LinearLayout loginParentLayout, android.widget.TextView luckDrawHintTv, LinearLayout luckDrawItem, View luckDrawItemView, android.widget.TextView luckDrawTv, android.widget.ImageView messageIv, android.widget.TextView mineAddressTv, android.widget.TextView mineJyLabel, android.widget.ProgressBar mineJyProgressbar, LinearLayout mineVip, com.talsara.wodeshaoyang.view.CircleImageView myHeadImg, android.widget.TextView mySignIv, LinearLayout mySignLl, android.widget.TextView mySignTv, android.widget.ImageView platIv, LinearLayout platTipsLayout, android.widget.TextView platTv, android.widget.ImageView settingIv, android.widget.ImageView sexImg, android.widget.ImageView shopcartIv, LinearLayout shopcartLayout, android.widget.TextView shopcartTv, android.widget.TextView signNumberDay, android.widget.ImageView storeAttentionIv, LinearLayout storeAttentionLayout, View storeAttentionPoint, android.widget.TextView storeAttentionTv, TabLayout tabLayout, com.talsara.wodeshaoyang.view.TakeawayOrderQuickView takeawayOrderQuickView, android.widget.TextView toUniOrderTv, com.talsara.wodeshaoyang.view.MyGridView typeGv, android.widget.ImageView uploadIcon, RelativeLayout uploadLy, com.talsara.wodeshaoyang.view.UserPerInfoView userLy, ViewPager viewpager, VipStateBinding vipInfo) {
        this.root = root;
        this.aboutUsTv = aboutUsTv;
        this.amountItem = amountItem;
        this.amountTv = amountTv;
        this.couponItem = couponItem;
        this.couponTv = couponTv;
        this.headParentLayout = headParentLayout;
        this.headParentMainBg = headParentMainBg;
        this.headParentMainLayout = headParentMainLayout;
        this.headRl = headRl;
        this.inviteTv = inviteTv;
        this.isLoginTv = isLoginTv;
        this.jfItem = jfItem;
        this.jfTv = jfTv;
        this.jifHintTv = jifHintTv;
        this.leftShortMsgNum = leftShortMsgNum;
        this.loginLayout = loginLayout;
        this.loginParentLayout = loginParentLayout;
        this.luckDrawHintTv = luckDrawHintTv;
        this.luckDrawItem = luckDrawItem;
        this.luckDrawItemView = luckDrawItemView;
        this.luckDrawTv = luckDrawTv;
        this.messageIv = messageIv;
        this.mineAddressTv = mineAddressTv;
        this.mineJyLabel = mineJyLabel;
        this.mineJyProgressbar = mineJyProgressbar;
        this.mineVip = mineVip;
        this.myHeadImg = myHeadImg;
        this.mySignIv = mySignIv;
        this.mySignLl = mySignLl;
        this.mySignTv = mySignTv;
        this.platIv = platIv;
        this.platTipsLayout = platTipsLayout;
        this.platTv = platTv;
        this.settingIv = settingIv;
        this.sexImg = sexImg;
        this.shopcartIv = shopcartIv;
        this.shopcartLayout = shopcartLayout;
        this.shopcartTv = shopcartTv;
        this.signNumberDay = signNumberDay;
        this.storeAttentionIv = storeAttentionIv;
        this.storeAttentionLayout = storeAttentionLayout;
        this.storeAttentionPoint = storeAttentionPoint;
        this.storeAttentionTv = storeAttentionTv;
        this.tabLayout = tabLayout;
        this.takeawayOrderQuickView = takeawayOrderQuickView;
        this.toUniOrderTv = toUniOrderTv;
        this.typeGv = typeGv;
        this.uploadIcon = uploadIcon;
        this.uploadLy = uploadLy;
        this.userLy = userLy;
        this.viewpager = viewpager;
        this.vipInfo = vipInfo;
    }

    @NonNull
    public static MineFragmentBinding3 bind(@NonNull View view) {
        // Lookups run in the order written here, which follows the constructor's parameters. If
        // several views are absent, only the first in this order is reported: with both
        // about_us_tv and viewpager absent, the message names about_us_tv.
        int id = R.id.about_us_tv;
        // Each break jumps past the return to the throw with id still set to the failed lookup's
        // ID. The block ends in a return, so the throw is reached only through a break.
        missingId: {
            // findChildViewById searches below view, not view itself. Its generic result is cast
            // to the declared type at this assignment, so a child of a different class throws
            // ClassCastException instead of yielding null.
            android.widget.TextView aboutUsTv = ViewBindings.findChildViewById(view, id);
            if (aboutUsTv == null) break missingId;
            id = R.id.amount_item;
            LinearLayout amountItem = ViewBindings.findChildViewById(view, id);
            if (amountItem == null) break missingId;
            id = R.id.amount_tv;
            android.widget.TextView amountTv = ViewBindings.findChildViewById(view, id);
            if (amountTv == null) break missingId;
            id = R.id.coupon_item;
            LinearLayout couponItem = ViewBindings.findChildViewById(view, id);
            if (couponItem == null) break missingId;
            id = R.id.coupon_tv;
            android.widget.TextView couponTv = ViewBindings.findChildViewById(view, id);
            if (couponTv == null) break missingId;
            id = R.id.head_parent_layout;
            RelativeLayout headParentLayout = ViewBindings.findChildViewById(view, id);
            if (headParentLayout == null) break missingId;
            id = R.id.head_parent_main_bg;
            android.widget.ImageView headParentMainBg = ViewBindings.findChildViewById(view, id);
            if (headParentMainBg == null) break missingId;
            id = R.id.head_parent_main_layout;
            RelativeLayout headParentMainLayout = ViewBindings.findChildViewById(view, id);
            if (headParentMainLayout == null) break missingId;
            id = R.id.head_rl;
            RelativeLayout headRl = ViewBindings.findChildViewById(view, id);
            if (headRl == null) break missingId;
            id = R.id.invite_tv;
            android.widget.ImageView inviteTv = ViewBindings.findChildViewById(view, id);
            if (inviteTv == null) break missingId;
            id = R.id.is_login_tv;
            android.widget.TextView isLoginTv = ViewBindings.findChildViewById(view, id);
            if (isLoginTv == null) break missingId;
            id = R.id.jf_item;
            LinearLayout jfItem = ViewBindings.findChildViewById(view, id);
            if (jfItem == null) break missingId;
            id = R.id.jf_tv;
            android.widget.TextView jfTv = ViewBindings.findChildViewById(view, id);
            if (jfTv == null) break missingId;
            id = R.id.jif_hint_tv;
            android.widget.TextView jifHintTv = ViewBindings.findChildViewById(view, id);
            if (jifHintTv == null) break missingId;
            id = R.id.left_short_msg_num;
            android.widget.Button leftShortMsgNum = ViewBindings.findChildViewById(view, id);
            if (leftShortMsgNum == null) break missingId;
            id = R.id.login_layout;
            LinearLayout loginLayout = ViewBindings.findChildViewById(view, id);
            if (loginLayout == null) break missingId;
            id = R.id.login_parent_layout;
            LinearLayout loginParentLayout = ViewBindings.findChildViewById(view, id);
            if (loginParentLayout == null) break missingId;
            id = R.id.luck_draw_hint_tv;
            android.widget.TextView luckDrawHintTv = ViewBindings.findChildViewById(view, id);
            if (luckDrawHintTv == null) break missingId;
            id = R.id.luck_draw_item;
            LinearLayout luckDrawItem = ViewBindings.findChildViewById(view, id);
            if (luckDrawItem == null) break missingId;
            // Fetched as plain View, so any view class satisfies this step as long as the ID is
            // present.
            id = R.id.luck_draw_item_view;
            View luckDrawItemView = ViewBindings.findChildViewById(view, id);
            if (luckDrawItemView == null) break missingId;
            id = R.id.luck_draw_tv;
            android.widget.TextView luckDrawTv = ViewBindings.findChildViewById(view, id);
            if (luckDrawTv == null) break missingId;
            id = R.id.message_iv;
            android.widget.ImageView messageIv = ViewBindings.findChildViewById(view, id);
            if (messageIv == null) break missingId;
            id = R.id.mine_address_tv;
            android.widget.TextView mineAddressTv = ViewBindings.findChildViewById(view, id);
            if (mineAddressTv == null) break missingId;
            id = R.id.mine_jy_label;
            android.widget.TextView mineJyLabel = ViewBindings.findChildViewById(view, id);
            if (mineJyLabel == null) break missingId;
            id = R.id.mine_jy_progressbar;
            android.widget.ProgressBar mineJyProgressbar = ViewBindings.findChildViewById(view, id);
            if (mineJyProgressbar == null) break missingId;
            id = R.id.mine_vip;
            LinearLayout mineVip = ViewBindings.findChildViewById(view, id);
            if (mineVip == null) break missingId;
            id = R.id.my_head_img;
            com.talsara.wodeshaoyang.view.CircleImageView myHeadImg = ViewBindings.findChildViewById(view, id);
            if (myHeadImg == null) break missingId;
            id = R.id.my_sign_iv;
            android.widget.TextView mySignIv = ViewBindings.findChildViewById(view, id);
            if (mySignIv == null) break missingId;
            id = R.id.my_sign_ll;
            LinearLayout mySignLl = ViewBindings.findChildViewById(view, id);
            if (mySignLl == null) break missingId;
            id = R.id.my_sign_tv;
            android.widget.TextView mySignTv = ViewBindings.findChildViewById(view, id);
            if (mySignTv == null) break missingId;
            id = R.id.plat_iv;
            android.widget.ImageView platIv = ViewBindings.findChildViewById(view, id);
            if (platIv == null) break missingId;
            id = R.id.plat_tips_layout;
            LinearLayout platTipsLayout = ViewBindings.findChildViewById(view, id);
            if (platTipsLayout == null) break missingId;
            id = R.id.plat_tv;
            android.widget.TextView platTv = ViewBindings.findChildViewById(view, id);
            if (platTv == null) break missingId;
            id = R.id.setting_iv;
            android.widget.ImageView settingIv = ViewBindings.findChildViewById(view, id);
            if (settingIv == null) break missingId;
            id = R.id.sex_img;
            android.widget.ImageView sexImg = ViewBindings.findChildViewById(view, id);
            if (sexImg == null) break missingId;
            id = R.id.shopcart_iv;
            android.widget.ImageView shopcartIv = ViewBindings.findChildViewById(view, id);
            if (shopcartIv == null) break missingId;
            id = R.id.shopcart_layout;
            LinearLayout shopcartLayout = ViewBindings.findChildViewById(view, id);
            if (shopcartLayout == null) break missingId;
            id = R.id.shopcart_tv;
            android.widget.TextView shopcartTv = ViewBindings.findChildViewById(view, id);
            if (shopcartTv == null) break missingId;
            id = R.id.sign_number_day;
            android.widget.TextView signNumberDay = ViewBindings.findChildViewById(view, id);
            if (signNumberDay == null) break missingId;
            id = R.id.store_attention_iv;
            android.widget.ImageView storeAttentionIv = ViewBindings.findChildViewById(view, id);
            if (storeAttentionIv == null) break missingId;
            id = R.id.store_attention_layout;
            LinearLayout storeAttentionLayout = ViewBindings.findChildViewById(view, id);
            if (storeAttentionLayout == null) break missingId;
            // As with luck_draw_item_view, any view class passes here as long as the ID is found.
            id = R.id.store_attention_point;
            View storeAttentionPoint = ViewBindings.findChildViewById(view, id);
            if (storeAttentionPoint == null) break missingId;
            id = R.id.store_attention_tv;
            android.widget.TextView storeAttentionTv = ViewBindings.findChildViewById(view, id);
            if (storeAttentionTv == null) break missingId;
            id = R.id.tablayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) break missingId;
            id = R.id.takeaway_order_quick_view;
            com.talsara.wodeshaoyang.view.TakeawayOrderQuickView takeawayOrderQuickView = ViewBindings.findChildViewById(view, id);
            if (takeawayOrderQuickView == null) break missingId;
            id = R.id.to_uni_order_tv;
            android.widget.TextView toUniOrderTv = ViewBindings.findChildViewById(view, id);
            if (toUniOrderTv == null) break missingId;
            id = R.id.type_gv;
            com.talsara.wodeshaoyang.view.MyGridView typeGv = ViewBindings.findChildViewById(view, id);
            if (typeGv == null) break missingId;
            id = R.id.upload_icon;
            android.widget.ImageView uploadIcon = ViewBindings.findChildViewById(view, id);
            if (uploadIcon == null) break missingId;
            id = R.id.upload_ly;
            RelativeLayout uploadLy = ViewBindings.findChildViewById(view, id);
            if (uploadLy == null) break missingId;
            // Fetched as the app's UserPerInfoView; the generic cast at this assignment fails if
            // the view under user_ly is another class.
            id = R.id.user_ly;
            com.talsara.wodeshaoyang.view.UserPerInfoView userLy = ViewBindings.findChildViewById(view, id);
            if (userLy == null) break missingId;
            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(view, id);
            if (viewpager == null) break missingId;
            // vip is the last ID checked, so the nested binding is built only once every earlier
            // view here has been found.
            id = R.id.vip;
            // Fetched as plain View because typed access to its contents comes from the nested
            // binding it is passed to below.
            View _vipView = ViewBindings.findChildViewById(view, id);
            if (_vipView == null) break missingId;
            // The vip section is an included layout with its own binding
            VipStateBinding vipInfo = VipStateBinding.bind(_vipView);
            // The FrameLayout cast runs only after every lookup and the nested bind have
            // completed, so a root of another type surfaces as ClassCastException here rather than
            // as the missing-view error.
            return new MineFragmentBinding3((FrameLayout) view, aboutUsTv, amountItem, amountTv, couponItem, couponTv, headParentLayout, headParentMainBg, headParentMainLayout, headRl, inviteTv, isLoginTv, jfItem, jfTv, jifHintTv, leftShortMsgNum, loginLayout, loginParentLayout, luckDrawHintTv, luckDrawItem, luckDrawItemView, luckDrawTv, messageIv, mineAddressTv, mineJyLabel, mineJyProgressbar, mineVip, myHeadImg, mySignIv, mySignLl, mySignTv, platIv, platTipsLayout, platTv, settingIv, sexImg, shopcartIv, shopcartLayout, shopcartTv, signNumberDay, storeAttentionIv, storeAttentionLayout, storeAttentionPoint, storeAttentionTv, tabLayout, takeawayOrderQuickView, toUniOrderTv, typeGv, uploadIcon, uploadLy, userLy, viewpager, vipInfo);
        }
        // getResourceName gives the full package:type/entry form of the ID; for a missing
        // mine_vip, the message ends with that form of mine_vip's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MineFragmentBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the FrameLayout root; inflate with
        // attach true would return parent instead, which bind cannot use. Passing parent still
        // lets the root take layout params from it.
        View root = inflater.inflate(R.layout.mine_fragment_index_mode6, parent, false);
        // When true, parent must be non-null since addView is called on it. Attaching happens
        // before bind, so if bind then throws, the view has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same FrameLayout that bind received, with no further lookup.
     */
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
