/*
 * Wraps one inflated screen layout and exposes its child views as typed final fields, so callers
 * reach each view without repeated lookups. Callers either call inflate, which inflates the layout
 * resource and then delegates to bind, or call bind directly on a root that is already inflated.
 * bind looks up each required child id in a fixed order, stops at the first one it cannot find,
 * and throws with that id's resource name. Otherwise it passes every view to the constructor,
 * which only stores them. Once built, the binding holds plain references and no other state, and
 * getRoot returns the FrameLayout that all the other views sit beneath.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.TakeawayOrderQuickView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

/**
 * Holds no logic beyond lookup: an instance comes either from bind or from the public constructor
 * when a caller already holds every view.
 */
public final class MineTabBinding2 {
    /**
     * Like every view field here, this is a reference into the tree found under rootLayout.
     * Because the field is final, re-inflating the layout needs a new binding rather than an
     * update to this one.
     */
    @NonNull
    public final ImageView addressIv;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final RelativeLayout amountItem;

    @NonNull
    public final ImageView batteryIv;

    @NonNull
    public final LinearLayout batteryLayout;

    @NonNull
    public final ImageView cartIv;

    @NonNull
    public final RelativeLayout collectionItem;

    @NonNull
    public final TextView collectionTv;

    @NonNull
    public final ImageView commentIv;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final RelativeLayout couponItem;

    @NonNull
    public final TextView couponTv;

    @NonNull
    public final RelativeLayout forumItem;

    @NonNull
    public final TextView forumTv;

    @NonNull
    public final ImageView gameIv;

    @NonNull
    public final LinearLayout gameLayout;

    @NonNull
    public final TextView gameNumTv;

    @NonNull
    public final RelativeLayout headParentLayout;

    @NonNull
    public final ImageView headParentMainBg;

    @NonNull
    public final RelativeLayout headParentMainLayout;

    @NonNull
    public final ImageView informationIv;

    @NonNull
    public final LinearLayout informationLayout;

    /**
     * Despite its suffix, bind looks this id up as an ImageView and the field is typed ImageView,
     * so TextView text setters are not available on it.
     */
    @NonNull
    public final ImageView inviteTv;

    @NonNull
    public final TextView isLoginTv;

    @NonNull
    public final RelativeLayout jifItem;

    @NonNull
    public final TextView jifTv;

    @NonNull
    public final RelativeLayout kefuItem;

    @NonNull
    public final TextView kefuTv;

    /**
     * Typed as Button, which extends TextView, so it accepts text as well as clicks. bind requires
     * the view under this id to be a Button or a subclass.
     */
    @NonNull
    public final Button leftShortMsgNum;

    @NonNull
    public final LinearLayout llMytracks;

    @NonNull
    public final RelativeLayout loginInfoLayout;

    @NonNull
    public final LinearLayout loginLayout;

    @NonNull
    public final ImageView messageIv;

    @NonNull
    public final TextView mineAddressTv;

    @NonNull
    public final LinearLayout mineFavLy;

    @NonNull
    public final TextView mineJyLabel;

    /**
     * A ProgressBar whose range and value are never set by this class. Whatever max and progress
     * it shows come from the layout or from code using the binding.
     */
    @NonNull
    public final ProgressBar mineJyProgressbar;

    @NonNull
    public final LinearLayout mineVip;

    /**
     * Typed as the app's CircleImageView, so the view under this id must be that class or a
     * subclass. Otherwise the typed assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final CircleImageView myHeadImg;

    @NonNull
    public final TextView mymoneyTv;

    @NonNull
    public final RelativeLayout onebuyItem;

    @NonNull
    public final TextView onebuyTv;

    @NonNull
    public final ImageView platIv;

    @NonNull
    public final LinearLayout platTipsLayout;

    @NonNull
    public final RelativeLayout platformItem;

    @NonNull
    public final TextView platformTv;

    @NonNull
    public final ImageView settingIv;

    @NonNull
    public final ImageView sexImg;

    @NonNull
    public final LinearLayout shopcartLayout;

    @NonNull
    public final TextView shopcartNumTv;

    @NonNull
    public final ImageView signIv;

    @NonNull
    public final LinearLayout signLayout;

    @NonNull
    public final TextView signNumberDay;

    @NonNull
    public final TextView signTv;

    @NonNull
    public final ImageView storeAttentionIv;

    @NonNull
    public final LinearLayout storeAttentionLayout;

    /**
     * Typed as a plain View, so only View-level calls such as setVisibility apply. bind accepts
     * any view class under this id.
     */
    @NonNull
    public final View storeAttentionPoint;

    @NonNull
    public final RelativeLayout storeEnterItem;

    @NonNull
    public final TextView storeEnterTv;

    /**
     * Only the reference is held. Nothing in this class connects the tab layout to viewpager, so
     * any linking between them is left to the code that uses the binding.
     */
    @NonNull
    public final TabLayout tablayout;

    @NonNull
    public final TakeawayOrderQuickView takeawayOrderQuickView;

    @NonNull
    public final TextView toUniOrderTv;

    @NonNull
    public final ImageView uploadIcon;

    @NonNull
    public final RelativeLayout uploadLy;

    @NonNull
    public final UserPerInfoView userLy;

    /**
     * A plain View like storeAttentionPoint, so its lookup cannot fail on type, only on absence.
     */
    @NonNull
    public final View vLine;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Not a view but a nested binding, built in bind from the view with id vip. Its children are
     * reached through its own fields, and the vip view itself is not stored here as a separate
     * field.
     */
    @NonNull
    public final VipStateBinding vipBinding;

    /**
     * The view passed to bind, cast to FrameLayout. All other fields were found beneath it, and
     * getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootLayout;

    public final LinearLayout mineExpLayout;

    public MineTabBinding2(@NonNull FrameLayout rootLayout, @NonNull ImageView addressIv,
                            @NonNull LinearLayout addressLayout, @NonNull RelativeLayout amountItem,
                            @NonNull ImageView batteryIv, @NonNull LinearLayout batteryLayout,
                            @NonNull ImageView cartIv, @NonNull RelativeLayout collectionItem,
                            @NonNull TextView collectionTv, @NonNull ImageView commentIv,
                            @NonNull LinearLayout commentLayout, @NonNull RelativeLayout couponItem,
                            @NonNull TextView couponTv, @NonNull RelativeLayout forumItem,
                            @NonNull TextView forumTv, @NonNull ImageView gameIv,
                            @NonNull LinearLayout gameLayout, @NonNull TextView gameNumTv,
                            @NonNull RelativeLayout headParentLayout, @NonNull ImageView headParentMainBg,
                            @NonNull RelativeLayout headParentMainLayout, @NonNull ImageView informationIv,
                            @NonNull LinearLayout informationLayout, @NonNull ImageView inviteTv,
                            @NonNull TextView isLoginTv, @NonNull RelativeLayout jifItem,
                            @NonNull TextView jifTv, @NonNull RelativeLayout kefuItem,
                            @NonNull TextView kefuTv, @NonNull Button leftShortMsgNum,
                            @NonNull LinearLayout llMytracks, @NonNull RelativeLayout loginInfoLayout,
                            @NonNull LinearLayout loginLayout, @NonNull ImageView messageIv,
                            @NonNull TextView mineAddressTv, @NonNull LinearLayout mineFavLy,
                            @NonNull TextView mineJyLabel, @NonNull ProgressBar mineJyProgressbar,
                            @NonNull LinearLayout mineVip, @NonNull CircleImageView myHeadImg,
                            @NonNull TextView mymoneyTv, @NonNull RelativeLayout onebuyItem,
                            @NonNull TextView onebuyTv, @NonNull ImageView platIv,
                            @NonNull LinearLayout platTipsLayout, @NonNull RelativeLayout platformItem,
                            @NonNull TextView platformTv, @NonNull ImageView settingIv,
                            @NonNull ImageView sexImg, @NonNull LinearLayout shopcartLayout,
                            @NonNull TextView shopcartNumTv, @NonNull ImageView signIv,
                            @NonNull LinearLayout signLayout, @NonNull TextView signNumberDay,
                            @NonNull TextView signTv, @NonNull ImageView storeAttentionIv,
                            @NonNull LinearLayout storeAttentionLayout,
                            @NonNull View storeAttentionPoint, @NonNull RelativeLayout storeEnterItem,
                            @NonNull TextView storeEnterTv, @NonNull TabLayout tablayout,
                            @NonNull TakeawayOrderQuickView takeawayOrderQuickView,
                            @NonNull TextView toUniOrderTv, @NonNull ImageView uploadIcon,
                            @NonNull RelativeLayout uploadLy, @NonNull UserPerInfoView userLy,
                            @NonNull View vLine, @NonNull ViewPager viewpager,
                            @NonNull VipStateBinding vipBinding, LinearLayout mineExpLayout) {
        // Every field is final, so each is written exactly once here and the binding never points
        // at a different view afterwards. Because each line writes a distinct field, the order of
        // these assignments has no effect.
        this.rootLayout = rootLayout;
        this.addressIv = addressIv;
        this.addressLayout = addressLayout;
        this.amountItem = amountItem;
        this.batteryIv = batteryIv;
        this.batteryLayout = batteryLayout;
        this.cartIv = cartIv;
        this.collectionItem = collectionItem;
        this.collectionTv = collectionTv;
        this.commentIv = commentIv;
        this.commentLayout = commentLayout;
        this.couponItem = couponItem;
        this.couponTv = couponTv;
        this.forumItem = forumItem;
        this.forumTv = forumTv;
        this.gameIv = gameIv;
        this.gameLayout = gameLayout;
        this.gameNumTv = gameNumTv;
        this.headParentLayout = headParentLayout;
        this.headParentMainBg = headParentMainBg;
        this.headParentMainLayout = headParentMainLayout;
        this.informationIv = informationIv;
        this.informationLayout = informationLayout;
        this.inviteTv = inviteTv;
        this.isLoginTv = isLoginTv;
        this.jifItem = jifItem;
        this.jifTv = jifTv;
        this.kefuItem = kefuItem;
        this.kefuTv = kefuTv;
        this.leftShortMsgNum = leftShortMsgNum;
        this.llMytracks = llMytracks;
        this.loginInfoLayout = loginInfoLayout;
        this.loginLayout = loginLayout;
        this.messageIv = messageIv;
        this.mineAddressTv = mineAddressTv;
        this.mineFavLy = mineFavLy;
        this.mineJyLabel = mineJyLabel;
        this.mineJyProgressbar = mineJyProgressbar;
        this.mineVip = mineVip;
        this.myHeadImg = myHeadImg;
        this.mymoneyTv = mymoneyTv;
        this.onebuyItem = onebuyItem;
        this.onebuyTv = onebuyTv;
        this.platIv = platIv;
        this.platTipsLayout = platTipsLayout;
        this.platformItem = platformItem;
        this.platformTv = platformTv;
        this.settingIv = settingIv;
        this.sexImg = sexImg;
        this.shopcartLayout = shopcartLayout;
        this.shopcartNumTv = shopcartNumTv;
        this.signIv = signIv;
        this.signLayout = signLayout;
        this.signNumberDay = signNumberDay;
        this.signTv = signTv;
        this.storeAttentionIv = storeAttentionIv;
        this.storeAttentionLayout = storeAttentionLayout;
        this.storeAttentionPoint = storeAttentionPoint;
        this.storeEnterItem = storeEnterItem;
        this.storeEnterTv = storeEnterTv;
        this.tablayout = tablayout;
        this.takeawayOrderQuickView = takeawayOrderQuickView;
        this.toUniOrderTv = toUniOrderTv;
        this.uploadIcon = uploadIcon;
        this.uploadLy = uploadLy;
        this.userLy = userLy;
        this.vLine = vLine;
        this.viewpager = viewpager;
        this.vipBinding = vipBinding;
        this.mineExpLayout = mineExpLayout;
    }

    /**
     * Returns the same FrameLayout on every call. It is the view that inflate adds to parent when
     * attachToParent is true.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the layout resource and binds it in one step. For example, inflate(inflater,
     * container, false) builds the views with container's layout parameters but leaves them
     * detached, and the caller can add getRoot later.
     */
    @NonNull
    public static MineTabBinding2 inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent to build layout
        // parameters for the root without adding it yet. With a null parent, the root's own layout
        // attributes are not turned into parameters.
        View root = inflater.inflate(R.layout.csl_activity_tab_mine5, parent, false);
        // Attaching happens by hand after inflation, so one path serves both cases. parent is
        // dereferenced only in this branch, so a null parent works only when attachToParent is
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching. If bind throws for a missing id, the root has already
        // been added to parent by that point.
        return bind(root);
    }

    /**
     * Either returns a binding with every required view filled in or throws; it never returns a
     * binding with a missing view. rootView must be a FrameLayout because the constructor call
     * casts it, and a ClassCastException would follow only after all the lookups had succeeded.
     */
    @NonNull
    public static MineTabBinding2 bind(@NonNull View rootView) {
        // Holds the id of the current lookup. Each step writes it before searching, so when a
        // lookup fails this variable still names the view that was not found.
        int id;
        // A labelled block: any failed lookup breaks out to the error path after the block and
        // skips the return. Only falling through every check reaches the constructor.
        missingId: {
            id = R.id.address_iv;
            // findChildViewById searches the views below rootView and returns null when none has
            // this id. Its result is cast to the declared local type, so a view of another class
            // under a known id throws ClassCastException here instead of taking the missingId
            // path.
            ImageView addressIv = ViewBindings.findChildViewById(rootView, id);
            // Null means the id is absent from this tree. Breaking here, before any later lookup
            // runs, means only the first missing id in this fixed order is ever reported, even
            // when several are absent.
            if (null == addressIv) {
                break missingId;
            }

            id = R.id.address_layout;
            LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == addressLayout) {
                break missingId;
            }

            id = R.id.amount_item;
            RelativeLayout amountItem = ViewBindings.findChildViewById(rootView, id);
            if (null == amountItem) {
                break missingId;
            }

            id = R.id.battery_iv;
            ImageView batteryIv = ViewBindings.findChildViewById(rootView, id);
            if (null == batteryIv) {
                break missingId;
            }

            id = R.id.battery_layout;
            LinearLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == batteryLayout) {
                break missingId;
            }

            id = R.id.cart_iv;
            ImageView cartIv = ViewBindings.findChildViewById(rootView, id);
            if (null == cartIv) {
                break missingId;
            }

            id = R.id.collection_item;
            RelativeLayout collectionItem = ViewBindings.findChildViewById(rootView, id);
            if (null == collectionItem) {
                break missingId;
            }

            id = R.id.collection_tv;
            TextView collectionTv = ViewBindings.findChildViewById(rootView, id);
            if (null == collectionTv) {
                break missingId;
            }

            id = R.id.comment_iv;
            ImageView commentIv = ViewBindings.findChildViewById(rootView, id);
            if (null == commentIv) {
                break missingId;
            }

            id = R.id.comment_layout;
            LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == commentLayout) {
                break missingId;
            }

            id = R.id.coupon_item;
            RelativeLayout couponItem = ViewBindings.findChildViewById(rootView, id);
            if (null == couponItem) {
                break missingId;
            }

            id = R.id.coupon_tv;
            TextView couponTv = ViewBindings.findChildViewById(rootView, id);
            if (null == couponTv) {
                break missingId;
            }

            id = R.id.forum_item;
            RelativeLayout forumItem = ViewBindings.findChildViewById(rootView, id);
            if (null == forumItem) {
                break missingId;
            }

            id = R.id.forum_tv;
            TextView forumTv = ViewBindings.findChildViewById(rootView, id);
            if (null == forumTv) {
                break missingId;
            }

            id = R.id.game_iv;
            ImageView gameIv = ViewBindings.findChildViewById(rootView, id);
            if (null == gameIv) {
                break missingId;
            }

            id = R.id.game_layout;
            LinearLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == gameLayout) {
                break missingId;
            }

            id = R.id.game_num_tv;
            TextView gameNumTv = ViewBindings.findChildViewById(rootView, id);
            if (null == gameNumTv) {
                break missingId;
            }

            id = R.id.head_parent_layout;
            RelativeLayout headParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == headParentLayout) {
                break missingId;
            }

            id = R.id.head_parent_main_bg;
            ImageView headParentMainBg = ViewBindings.findChildViewById(rootView, id);
            if (null == headParentMainBg) {
                break missingId;
            }

            id = R.id.head_parent_main_layout;
            RelativeLayout headParentMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == headParentMainLayout) {
                break missingId;
            }

            id = R.id.information_iv;
            ImageView informationIv = ViewBindings.findChildViewById(rootView, id);
            if (null == informationIv) {
                break missingId;
            }

            id = R.id.information_layout;
            LinearLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == informationLayout) {
                break missingId;
            }

            // Looked up as an ImageView, matching the field's type rather than its name.
            id = R.id.invite_tv;
            ImageView inviteTv = ViewBindings.findChildViewById(rootView, id);
            if (null == inviteTv) {
                break missingId;
            }

            id = R.id.is_login_tv;
            TextView isLoginTv = ViewBindings.findChildViewById(rootView, id);
            if (null == isLoginTv) {
                break missingId;
            }

            id = R.id.jif_item;
            RelativeLayout jifItem = ViewBindings.findChildViewById(rootView, id);
            if (null == jifItem) {
                break missingId;
            }

            id = R.id.jif_tv;
            TextView jifTv = ViewBindings.findChildViewById(rootView, id);
            if (null == jifTv) {
                break missingId;
            }

            id = R.id.kefu_item;
            RelativeLayout kefuItem = ViewBindings.findChildViewById(rootView, id);
            if (null == kefuItem) {
                break missingId;
            }

            id = R.id.kefu_tv;
            TextView kefuTv = ViewBindings.findChildViewById(rootView, id);
            if (null == kefuTv) {
                break missingId;
            }

            id = R.id.left_short_msg_num;
            Button leftShortMsgNum = ViewBindings.findChildViewById(rootView, id);
            if (null == leftShortMsgNum) {
                break missingId;
            }

            id = R.id.ll_mytracks;
            LinearLayout llMytracks = ViewBindings.findChildViewById(rootView, id);
            if (null == llMytracks) {
                break missingId;
            }

            id = R.id.login_info_layout;
            RelativeLayout loginInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == loginInfoLayout) {
                break missingId;
            }

            id = R.id.login_layout;
            LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == loginLayout) {
                break missingId;
            }

            id = R.id.message_iv;
            ImageView messageIv = ViewBindings.findChildViewById(rootView, id);
            if (null == messageIv) {
                break missingId;
            }

            id = R.id.mine_address_tv;
            TextView mineAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (null == mineAddressTv) {
                break missingId;
            }

            id = R.id.mine_fav_ly;
            LinearLayout mineFavLy = ViewBindings.findChildViewById(rootView, id);
            if (null == mineFavLy) {
                break missingId;
            }

            id = R.id.mine_jy_label;
            TextView mineJyLabel = ViewBindings.findChildViewById(rootView, id);
            if (null == mineJyLabel) {
                break missingId;
            }

            id = R.id.mine_jy_progressbar;
            ProgressBar mineJyProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (null == mineJyProgressbar) {
                break missingId;
            }

            id = R.id.mine_vip;
            LinearLayout mineVip = ViewBindings.findChildViewById(rootView, id);
            if (null == mineVip) {
                break missingId;
            }

            id = R.id.my_head_img;
            CircleImageView myHeadImg = ViewBindings.findChildViewById(rootView, id);
            if (null == myHeadImg) {
                break missingId;
            }

            id = R.id.mymoney_tv;
            TextView mymoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (null == mymoneyTv) {
                break missingId;
            }

            id = R.id.onebuy_item;
            RelativeLayout onebuyItem = ViewBindings.findChildViewById(rootView, id);
            if (null == onebuyItem) {
                break missingId;
            }

            id = R.id.onebuy_tv;
            TextView onebuyTv = ViewBindings.findChildViewById(rootView, id);
            if (null == onebuyTv) {
                break missingId;
            }

            id = R.id.plat_iv;
            ImageView platIv = ViewBindings.findChildViewById(rootView, id);
            if (null == platIv) {
                break missingId;
            }

            id = R.id.plat_tips_layout;
            LinearLayout platTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == platTipsLayout) {
                break missingId;
            }

            id = R.id.platform_item;
            RelativeLayout platformItem = ViewBindings.findChildViewById(rootView, id);
            if (null == platformItem) {
                break missingId;
            }

            id = R.id.platform_tv;
            TextView platformTv = ViewBindings.findChildViewById(rootView, id);
            if (null == platformTv) {
                break missingId;
            }

            id = R.id.setting_iv;
            ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
            if (null == settingIv) {
                break missingId;
            }

            id = R.id.sex_img;
            ImageView sexImg = ViewBindings.findChildViewById(rootView, id);
            if (null == sexImg) {
                break missingId;
            }

            id = R.id.shopcart_layout;
            LinearLayout shopcartLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == shopcartLayout) {
                break missingId;
            }

            id = R.id.shopcart_num_tv;
            TextView shopcartNumTv = ViewBindings.findChildViewById(rootView, id);
            if (null == shopcartNumTv) {
                break missingId;
            }

            id = R.id.sign_iv;
            ImageView signIv = ViewBindings.findChildViewById(rootView, id);
            if (null == signIv) {
                break missingId;
            }

            id = R.id.sign_layout;
            LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == signLayout) {
                break missingId;
            }

            id = R.id.sign_number_day;
            TextView signNumberDay = ViewBindings.findChildViewById(rootView, id);
            if (null == signNumberDay) {
                break missingId;
            }

            id = R.id.sign_tv;
            TextView signTv = ViewBindings.findChildViewById(rootView, id);
            if (null == signTv) {
                break missingId;
            }

            id = R.id.store_attention_iv;
            ImageView storeAttentionIv = ViewBindings.findChildViewById(rootView, id);
            if (null == storeAttentionIv) {
                break missingId;
            }

            id = R.id.store_attention_layout;
            LinearLayout storeAttentionLayout = ViewBindings.findChildViewById(rootView, id);
            if (null == storeAttentionLayout) {
                break missingId;
            }

            // Declared as View, so any view class under this id passes the typed assignment; only
            // a null result can stop the binding at this step.
            id = R.id.store_attention_point;
            View storeAttentionPoint = ViewBindings.findChildViewById(rootView, id);
            if (null == storeAttentionPoint) {
                break missingId;
            }

            id = R.id.store_enter_item;
            RelativeLayout storeEnterItem = ViewBindings.findChildViewById(rootView, id);
            if (null == storeEnterItem) {
                break missingId;
            }

            id = R.id.store_enter_tv;
            TextView storeEnterTv = ViewBindings.findChildViewById(rootView, id);
            if (null == storeEnterTv) {
                break missingId;
            }

            id = R.id.tablayout;
            TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
            if (null == tablayout) {
                break missingId;
            }

            id = R.id.takeaway_order_quick_view;
            TakeawayOrderQuickView takeawayOrderQuickView = ViewBindings.findChildViewById(rootView, id);
            if (null == takeawayOrderQuickView) {
                break missingId;
            }

            id = R.id.to_uni_order_tv;
            TextView toUniOrderTv = ViewBindings.findChildViewById(rootView, id);
            if (null == toUniOrderTv) {
                break missingId;
            }

            id = R.id.upload_icon;
            ImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
            if (null == uploadIcon) {
                break missingId;
            }

            id = R.id.upload_ly;
            RelativeLayout uploadLy = ViewBindings.findChildViewById(rootView, id);
            if (null == uploadLy) {
                break missingId;
            }

            // Like my_head_img and takeaway_order_quick_view, this id must hold the app's own view
            // class. A stock view type under this id would fail at this assignment.
            id = R.id.user_ly;
            UserPerInfoView userLy = ViewBindings.findChildViewById(rootView, id);
            if (null == userLy) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (null == vLine) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (null == viewpager) {
                break missingId;
            }

            // The vip id is looked up as a plain View. Only after its null check is it handed to
            // VipStateBinding.bind to build the nested binding.
            id = R.id.vip;
            View vip = ViewBindings.findChildViewById(rootView, id);
            if (null == vip) {
                break missingId;
            }
            // Exceptions thrown by the nested bind are not caught here. They pass straight to the
            // caller and bypass the missingId message below.
            VipStateBinding vipBinding = VipStateBinding.bind(vip);

            // Checked last, after the nested binding is built. Like every other lookup, a null
            // result aborts construction.
            id = R.id.mine_exp_layout;
            LinearLayout mineExpLayout = ViewBindings.findChildViewById(rootView, id);
            if (mineExpLayout == null) {
              break missingId;
            }

            // Reached only when all lookups have succeeded, and the cast of rootView happens here,
            // after the searches. The argument order must match the constructor's parameters
            // exactly, because many neighbouring parameters share a type and a swap would still
            // compile.
            return new MineTabBinding2((FrameLayout) rootView, addressIv, addressLayout, amountItem,
                    batteryIv, batteryLayout, cartIv, collectionItem, collectionTv, commentIv,
                    commentLayout, couponItem, couponTv, forumItem, forumTv, gameIv, gameLayout,
                    gameNumTv, headParentLayout, headParentMainBg, headParentMainLayout, informationIv,
                    informationLayout, inviteTv, isLoginTv, jifItem, jifTv, kefuItem, kefuTv,
                    leftShortMsgNum, llMytracks, loginInfoLayout, loginLayout, messageIv,
                    mineAddressTv, mineFavLy, mineJyLabel, mineJyProgressbar, mineVip, myHeadImg,
                    mymoneyTv, onebuyItem, onebuyTv, platIv, platTipsLayout, platformItem, platformTv,
                    settingIv, sexImg, shopcartLayout, shopcartNumTv, signIv, signLayout, signNumberDay,
                    signTv, storeAttentionIv, storeAttentionLayout, storeAttentionPoint, storeEnterItem,
                    storeEnterTv, tablayout, takeawayOrderQuickView, toUniOrderTv, uploadIcon,
                    uploadLy, userLy, vLine, viewpager, vipBinding, mineExpLayout);
        }
        // Runs only after a break. getResourceName turns the stored numeric id into its resource
        // name, so the message names the view rather than a bare number. For example, if
        // address_layout were absent, id would still hold R.id.address_layout from the line before
        // its lookup, and the message would end with that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returned, so callers of bind and inflate never receive a partial
        // binding. Code that catches it can read the missing view's name from the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
