/*
 * Holds typed references to the views of the mine_fragment_index_mode3 layout so callers can reach
 * them without repeated lookups. inflate builds the view tree from that layout, optionally adds it
 * to a parent, and passes the new root to bind. bind can also be called on its own with an
 * existing tree. bind looks up every child id it needs, stops at the first one that is absent and
 * throws an exception naming it; otherwise it hands all views to the constructor, which only
 * stores them in public final fields. The view under the vip id is wrapped by
 * VipStateBinding.bind, so the vip field holds that binding rather than a raw view.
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
import com.talsara.wodeshaoyang.view.TakeawayOrderQuickView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

/**
 * Instances cannot change: there are no setters and every field is final, assigned once in the
 * constructor. Inflating the layout again creates new view objects, so the new tree needs a new
 * instance.
 */
public final class MineFragmentBinding2 {
    /**
     * This is the top of the bound tree and the value getRoot returns. bind gets it by casting the
     * view it was given, not by looking up an id, so it is the layout's outermost element rather
     * than one of the found children.
     */
    public final FrameLayout root;
    public final ImageView aboutUsIv;
    public final LinearLayout aboutUsLayout;
    public final ImageView addressIv;
    public final LinearLayout addressLayout;
    public final ImageView batteryIv;
    public final LinearLayout batteryLayout;
    public final ImageView businessJoinIv;
    public final LinearLayout businessJoinLayout;
    public final ImageView collectIv;
    public final LinearLayout collectLayout;
    public final ImageView commentIv;
    public final LinearLayout commentLayout;
    public final ImageView couponIv;
    public final LinearLayout couponLayout;
    public final TextView couponNumTv;
    public final ImageView forumIv;
    public final TextView forumLabel;
    public final LinearLayout forumLayout;
    public final ImageView gameIv;
    public final LinearLayout gameLayout;
    public final TextView gameNumTv;
    public final RelativeLayout headParentLayout;
    public final ImageView headParentMainBg;
    public final RelativeLayout headParentMainLayout;
    public final ImageView informationIv;
    public final LinearLayout informationLayout;
    public final ImageView integralIv;
    public final LinearLayout integralLayout;
    public final TextView integralTv;
    public final ImageView inviteIv;
    public final LinearLayout inviteLayout;
    public final TextView isLoginTv;
    public final ImageView ivMytracks;
    public final ImageView kefuIv;
    public final LinearLayout kefuLayout;
    /**
     * Declared as Button rather than TextView. bind casts the found view to Button, so a layout
     * that puts a plain TextView under left_short_msg_num fails with ClassCastException.
     */
    public final Button leftShortMsgNum;
    public final LinearLayout llMytracks;
    public final RelativeLayout loginInfoLayout;
    public final LinearLayout loginLayout;
    public final ImageView luckDrawIv;
    public final LinearLayout luckDrawLayout;
    public final ImageView messageIv;
    public final TextView mineAddressTv;
    public final LinearLayout mineFavLy;
    public final TextView mineJyLabel;
    public final ProgressBar mineJyProgressBar;
    public final LinearLayout mineVip;
    public final ImageView moneyIv;
    public final LinearLayout moneyLayout;
    /**
     * The cast in bind requires the layout element under my_head_img to be a CircleImageView or a
     * subclass of it; any other ImageView fails the cast.
     */
    public final CircleImageView myHeadImg;
    public final ImageView mySignIv;
    public final ImageView platTipsIv;
    public final LinearLayout platTipsLayout;
    public final ImageView settingIv;
    public final ImageView sexImg;
    public final ImageView shopcartIv;
    public final LinearLayout shopcartLayout;
    public final TextView shopcartNumTv;
    public final TextView signNumberDay;
    public final ImageView storeAttentionIv;
    public final LinearLayout storeAttentionLayout;
    /**
     * Kept as a plain View. bind stores whatever it finds under store_attention_point without a
     * cast, so any view class in the layout is accepted.
     */
    public final View storeAttentionPoint;
    /**
     * The TabLayout and the ViewPager are bound separately and nothing in this class links them;
     * any pairing between the two is left to the code that uses the binding.
     */
    public final TabLayout tabLayout;
    public final TakeawayOrderQuickView takeawayOrderQuickView;
    public final TextView toUniOrderTv;
    public final ImageView uploadIcon;
    public final RelativeLayout uploadLy;
    public final UserPerInfoView userLy;
    /**
     * Like storeAttentionPoint, this is a plain View with no cast, so only its presence under
     * v_line is checked.
     */
    public final View vLine;
    public final ViewPager viewPager;
    /**
     * Unlike the other fields, this is not a View but a VipStateBinding, built in bind from the
     * view found under the vip id; that view's children are reached through it.
     */
    public final VipStateBinding vip;

    /**
     * Arguments are matched by position, and many share a type, with ImageView and LinearLayout
     * alternating for most entries. Swapping two of them still compiles and quietly binds the
     * wrong view, so their order must match the call in bind. No argument is checked for null
     * here; only bind guarantees that each one is present.
     */
    public MineFragmentBinding2(FrameLayout root, ImageView aboutUsIv, LinearLayout aboutUsLayout,
            ImageView addressIv, LinearLayout addressLayout, ImageView batteryIv, LinearLayout batteryLayout,
            ImageView businessJoinIv, LinearLayout businessJoinLayout, ImageView collectIv,
            LinearLayout collectLayout, ImageView commentIv, LinearLayout commentLayout, ImageView couponIv,
            LinearLayout couponLayout, TextView couponNumTv, ImageView forumIv, TextView forumLabel,
            LinearLayout forumLayout, ImageView gameIv, LinearLayout gameLayout, TextView gameNumTv,
            RelativeLayout headParentLayout, ImageView headParentMainBg, RelativeLayout headParentMainLayout,
            ImageView informationIv, LinearLayout informationLayout, ImageView integralIv,
            LinearLayout integralLayout, TextView integralTv, ImageView inviteIv, LinearLayout inviteLayout,
            TextView isLoginTv, ImageView ivMytracks, ImageView kefuIv, LinearLayout kefuLayout,
            Button leftShortMsgNum, LinearLayout llMytracks, RelativeLayout loginInfoLayout, LinearLayout loginLayout,
            ImageView luckDrawIv, LinearLayout luckDrawLayout, ImageView messageIv, TextView mineAddressTv,
            LinearLayout mineFavLy, TextView mineJyLabel, ProgressBar mineJyProgressBar, LinearLayout mineVip,
            ImageView moneyIv, LinearLayout moneyLayout, CircleImageView myHeadImg, ImageView mySignIv,
            ImageView platTipsIv, LinearLayout platTipsLayout, ImageView settingIv, ImageView sexImg,
            ImageView shopcartIv, LinearLayout shopcartLayout, TextView shopcartNumTv, TextView signNumberDay,
            ImageView storeAttentionIv, LinearLayout storeAttentionLayout, View storeAttentionPoint,
            TabLayout tabLayout, TakeawayOrderQuickView takeawayOrderQuickView, TextView toUniOrderTv,
            ImageView uploadIcon, RelativeLayout uploadLy, UserPerInfoView userLy, View vLine,
            ViewPager viewPager, VipStateBinding vip) {
        // Each assignment copies the reference only. The field and the live view in the tree are
        // the same object, so changes made through a field show directly in the displayed layout.
        this.root = root;
        this.aboutUsIv = aboutUsIv;
        this.aboutUsLayout = aboutUsLayout;
        this.addressIv = addressIv;
        this.addressLayout = addressLayout;
        this.batteryIv = batteryIv;
        this.batteryLayout = batteryLayout;
        this.businessJoinIv = businessJoinIv;
        this.businessJoinLayout = businessJoinLayout;
        this.collectIv = collectIv;
        this.collectLayout = collectLayout;
        this.commentIv = commentIv;
        this.commentLayout = commentLayout;
        this.couponIv = couponIv;
        this.couponLayout = couponLayout;
        this.couponNumTv = couponNumTv;
        this.forumIv = forumIv;
        this.forumLabel = forumLabel;
        this.forumLayout = forumLayout;
        this.gameIv = gameIv;
        this.gameLayout = gameLayout;
        this.gameNumTv = gameNumTv;
        this.headParentLayout = headParentLayout;
        this.headParentMainBg = headParentMainBg;
        this.headParentMainLayout = headParentMainLayout;
        this.informationIv = informationIv;
        this.informationLayout = informationLayout;
        this.integralIv = integralIv;
        this.integralLayout = integralLayout;
        this.integralTv = integralTv;
        this.inviteIv = inviteIv;
        this.inviteLayout = inviteLayout;
        this.isLoginTv = isLoginTv;
        this.ivMytracks = ivMytracks;
        this.kefuIv = kefuIv;
        this.kefuLayout = kefuLayout;
        this.leftShortMsgNum = leftShortMsgNum;
        this.llMytracks = llMytracks;
        this.loginInfoLayout = loginInfoLayout;
        this.loginLayout = loginLayout;
        this.luckDrawIv = luckDrawIv;
        this.luckDrawLayout = luckDrawLayout;
        this.messageIv = messageIv;
        this.mineAddressTv = mineAddressTv;
        this.mineFavLy = mineFavLy;
        this.mineJyLabel = mineJyLabel;
        this.mineJyProgressBar = mineJyProgressBar;
        this.mineVip = mineVip;
        this.moneyIv = moneyIv;
        this.moneyLayout = moneyLayout;
        this.myHeadImg = myHeadImg;
        this.mySignIv = mySignIv;
        this.platTipsIv = platTipsIv;
        this.platTipsLayout = platTipsLayout;
        this.settingIv = settingIv;
        this.sexImg = sexImg;
        this.shopcartIv = shopcartIv;
        this.shopcartLayout = shopcartLayout;
        this.shopcartNumTv = shopcartNumTv;
        this.signNumberDay = signNumberDay;
        this.storeAttentionIv = storeAttentionIv;
        this.storeAttentionLayout = storeAttentionLayout;
        this.storeAttentionPoint = storeAttentionPoint;
        this.tabLayout = tabLayout;
        this.takeawayOrderQuickView = takeawayOrderQuickView;
        this.toUniOrderTv = toUniOrderTv;
        this.uploadIcon = uploadIcon;
        this.uploadLy = uploadLy;
        this.userLy = userLy;
        this.vLine = vLine;
        this.viewPager = viewPager;
        this.vip = vip;
    }

    /**
     * Returns the stored root, already typed as FrameLayout, so callers need no cast.
     */
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * parent is used only inside the attachToParent branch, so a null parent works only when
     * attachToParent is false; with true and null the addView call throws NullPointerException.
     */
    public static MineFragmentBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater create layout params for the
        // root that suit parent's type, without adding it. It also makes inflate return the
        // inflated view itself rather than parent, so root is always the layout's own top view.
        View root = inflater.inflate(R.layout.mine_fragment_index_mode3, parent, false);
        if (attachToParent) {
            // addView runs before bind. If bind then throws for a missing view, the inflated tree
            // has already been added as a child of parent.
            parent.addView(root);
        }
        // In both branches bind receives the inflated root, never parent, which keeps the
        // FrameLayout cast in bind valid.
        return bind(root);
    }

    /**
     * The FrameLayout cast at the end requires rootView to be a FrameLayout, or ClassCastException
     * is thrown once all lookups pass. Child views are searched below rootView through
     * ViewBindings.findChildViewById.
     */
    public static MineFragmentBinding2 bind(View rootView) {
        // Every view is required; the first one not found is reported by its resource name.
        int id;
        // The block ends in one of two ways: the return once every lookup succeeds, or a break at
        // the first failed check. The code after the block is reached only by a break. Lookups run
        // in ascending order of resource name, so when several views are absent the one whose name
        // sorts first is reported; with both coupon_num_tv and sex_img missing, the message names
        // coupon_num_tv.
        missingId: {
            // Each assignment to id must stay before its lookup. If it came after the null check,
            // a failure would report the id of the previous view, which was found, instead of the
            // missing one.
            id = R.id.about_us_iv;
            // findChildViewById returns null when no view with the id exists below rootView, and
            // that is what each check tests. If a view exists but has a different class, the cast
            // throws ClassCastException before the check is reached, so that case never produces
            // the missing-view message.
            ImageView aboutUsIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (aboutUsIv == null) {
                break missingId;
            }
            id = R.id.about_us_layout;
            LinearLayout aboutUsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutUsLayout == null) {
                break missingId;
            }
            id = R.id.address_iv;
            ImageView addressIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addressIv == null) {
                break missingId;
            }
            id = R.id.address_layout;
            LinearLayout addressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }
            id = R.id.battery_iv;
            ImageView batteryIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (batteryIv == null) {
                break missingId;
            }
            id = R.id.battery_layout;
            LinearLayout batteryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (batteryLayout == null) {
                break missingId;
            }
            id = R.id.business_join_iv;
            ImageView businessJoinIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (businessJoinIv == null) {
                break missingId;
            }
            id = R.id.business_join_layout;
            LinearLayout businessJoinLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (businessJoinLayout == null) {
                break missingId;
            }
            id = R.id.collect_iv;
            ImageView collectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (collectIv == null) {
                break missingId;
            }
            id = R.id.collect_layout;
            LinearLayout collectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (collectLayout == null) {
                break missingId;
            }
            id = R.id.comment_iv;
            ImageView commentIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (commentIv == null) {
                break missingId;
            }
            id = R.id.comment_layout;
            LinearLayout commentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }
            id = R.id.coupon_iv;
            ImageView couponIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (couponIv == null) {
                break missingId;
            }
            id = R.id.coupon_layout;
            LinearLayout couponLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (couponLayout == null) {
                break missingId;
            }
            id = R.id.coupon_num_tv;
            TextView couponNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponNumTv == null) {
                break missingId;
            }
            id = R.id.forum_iv;
            ImageView forumIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (forumIv == null) {
                break missingId;
            }
            id = R.id.forum_label;
            TextView forumLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forumLabel == null) {
                break missingId;
            }
            id = R.id.forum_layout;
            LinearLayout forumLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (forumLayout == null) {
                break missingId;
            }
            id = R.id.game_iv;
            ImageView gameIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (gameIv == null) {
                break missingId;
            }
            id = R.id.game_layout;
            LinearLayout gameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gameLayout == null) {
                break missingId;
            }
            id = R.id.game_num_tv;
            TextView gameNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gameNumTv == null) {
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
            id = R.id.information_iv;
            ImageView informationIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (informationIv == null) {
                break missingId;
            }
            id = R.id.information_layout;
            LinearLayout informationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (informationLayout == null) {
                break missingId;
            }
            id = R.id.integral_iv;
            ImageView integralIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (integralIv == null) {
                break missingId;
            }
            id = R.id.integral_layout;
            LinearLayout integralLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (integralLayout == null) {
                break missingId;
            }
            id = R.id.integral_tv;
            TextView integralTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (integralTv == null) {
                break missingId;
            }
            id = R.id.invite_iv;
            ImageView inviteIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (inviteIv == null) {
                break missingId;
            }
            id = R.id.invite_layout;
            LinearLayout inviteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inviteLayout == null) {
                break missingId;
            }
            id = R.id.is_login_tv;
            TextView isLoginTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (isLoginTv == null) {
                break missingId;
            }
            id = R.id.iv_mytracks;
            ImageView ivMytracks = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMytracks == null) {
                break missingId;
            }
            id = R.id.kefu_iv;
            ImageView kefuIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (kefuIv == null) {
                break missingId;
            }
            id = R.id.kefu_layout;
            LinearLayout kefuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (kefuLayout == null) {
                break missingId;
            }
            id = R.id.left_short_msg_num;
            Button leftShortMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
            if (leftShortMsgNum == null) {
                break missingId;
            }
            id = R.id.ll_mytracks;
            LinearLayout llMytracks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMytracks == null) {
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
            id = R.id.luck_draw_iv;
            ImageView luckDrawIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (luckDrawIv == null) {
                break missingId;
            }
            id = R.id.luck_draw_layout;
            LinearLayout luckDrawLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (luckDrawLayout == null) {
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
            // The resource name is mine_jy_progressbar while the field is mineJyProgressBar. The
            // exception message uses the resource name, so search the layout for that spelling.
            id = R.id.mine_jy_progressbar;
            ProgressBar mineJyProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (mineJyProgressBar == null) {
                break missingId;
            }
            id = R.id.mine_vip;
            LinearLayout mineVip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineVip == null) {
                break missingId;
            }
            id = R.id.money_iv;
            ImageView moneyIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moneyIv == null) {
                break missingId;
            }
            id = R.id.money_layout;
            LinearLayout moneyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (moneyLayout == null) {
                break missingId;
            }
            id = R.id.my_head_img;
            CircleImageView myHeadImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (myHeadImg == null) {
                break missingId;
            }
            id = R.id.my_sign_iv;
            ImageView mySignIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mySignIv == null) {
                break missingId;
            }
            id = R.id.plat_tips_iv;
            ImageView platTipsIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (platTipsIv == null) {
                break missingId;
            }
            id = R.id.plat_tips_layout;
            LinearLayout platTipsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (platTipsLayout == null) {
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
            id = R.id.shopcart_iv;
            ImageView shopcartIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shopcartIv == null) {
                break missingId;
            }
            id = R.id.shopcart_layout;
            LinearLayout shopcartLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shopcartLayout == null) {
                break missingId;
            }
            id = R.id.shopcart_num_tv;
            TextView shopcartNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shopcartNumTv == null) {
                break missingId;
            }
            id = R.id.sign_number_day;
            TextView signNumberDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signNumberDay == null) {
                break missingId;
            }
            id = R.id.store_attention_iv;
            ImageView storeAttentionIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (storeAttentionIv == null) {
                break missingId;
            }
            id = R.id.store_attention_layout;
            LinearLayout storeAttentionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (storeAttentionLayout == null) {
                break missingId;
            }
            id = R.id.store_attention_point;
            // No cast is applied here, matching the plain View field, so this step can fail only
            // when the view is absent, never because of its type.
            View storeAttentionPoint = ViewBindings.findChildViewById(rootView, id);
            if (storeAttentionPoint == null) {
                break missingId;
            }
            // The resource is named tablayout in lower case, just as viewpager further down; these
            // are the names a missing-view message would contain.
            id = R.id.tablayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.takeaway_order_quick_view;
            TakeawayOrderQuickView takeawayOrderQuickView = (TakeawayOrderQuickView) ViewBindings.findChildViewById(rootView, id);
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
            UserPerInfoView userLy = (UserPerInfoView) ViewBindings.findChildViewById(rootView, id);
            if (userLy == null) {
                break missingId;
            }
            id = R.id.v_line;
            // As with store_attention_point, the result is kept uncast, so only the absence of
            // v_line can stop the binding here.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }
            id = R.id.viewpager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.vip;
            // The vip entry is fetched as a plain View because its own children are bound in the
            // next step, not here.
            View vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }
            // This runs only after every lookup in this method has succeeded. Any exception it
            // raises leaves bind unchanged, since nothing here catches it, and then no
            // MineFragmentBinding2 is created.
            VipStateBinding binding_vip = VipStateBinding.bind(vip);

            // rootView is cast to FrameLayout only here, after all lookups. If every child is
            // present but the root has the wrong type, the call fails with ClassCastException
            // rather than the missing-view message.
            return new MineFragmentBinding2((FrameLayout) rootView, aboutUsIv, aboutUsLayout, addressIv,
                    addressLayout, batteryIv, batteryLayout, businessJoinIv, businessJoinLayout,
                    collectIv, collectLayout, commentIv, commentLayout, couponIv, couponLayout,
                    couponNumTv, forumIv, forumLabel, forumLayout, gameIv, gameLayout, gameNumTv,
                    headParentLayout, headParentMainBg, headParentMainLayout, informationIv,
                    informationLayout, integralIv, integralLayout, integralTv, inviteIv, inviteLayout,
                    isLoginTv, ivMytracks, kefuIv, kefuLayout, leftShortMsgNum, llMytracks,
                    loginInfoLayout, loginLayout, luckDrawIv, luckDrawLayout, messageIv, mineAddressTv,
                    mineFavLy, mineJyLabel, mineJyProgressBar, mineVip, moneyIv, moneyLayout, myHeadImg,
                    mySignIv, platTipsIv, platTipsLayout, settingIv, sexImg, shopcartIv, shopcartLayout,
                    shopcartNumTv, signNumberDay, storeAttentionIv, storeAttentionLayout,
                    storeAttentionPoint, tabLayout, takeawayOrderQuickView, toUniOrderTv, uploadIcon,
                    uploadLy, userLy, vLine, viewPager, binding_vip);
        }
        // Reached only through a break. getResourceName turns the id into its full name in
        // package:type/entry form, so a missing about_us_layout gives a name ending in
        // id/about_us_layout. It throws Resources.NotFoundException if the id has no resource
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so callers never get a partly filled
        // binding. The message is the fixed prefix followed by the full resource name from the
        // previous step.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
