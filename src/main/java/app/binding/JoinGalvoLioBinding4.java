/*
 * Binds the views of the join_super_vip_fragment layout to final fields, so callers reach each one
 * directly instead of searching by ID. inflate builds the layout from the resource, attaches it to
 * the parent only when asked, and hands the root to bind. bind finds each required child by ID in
 * a fixed order. On the first one not found, it stops and throws a NullPointerException that names
 * that ID. A binding returned by inflate or bind therefore has every field set, and its root must
 * be a LinearLayout for the final cast to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageLineIndicatorView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class JoinGalvoLioBinding4 {
    /**
     * The layout's root, as received by bind and returned by getRoot; every other field holds a
     * descendant found under it.
     */
    public final LinearLayout rootView;
    public final AutoRefreshLayout autorefreshLayout;
    public final LinearLayout checkIvPackageLy;
    public final CheckBox checkPackageIv;
    public final CarouselPageLineIndicatorView indicatorLayout;
    public final ImageView ivExplain;
    public final ImageView ivExplain1;
    public final ImageView ivExplain2;
    public final ImageView ivExplain3;
    public final CardView joinBtn;
    public final CardView joinBtn1;
    public final CardView joinBtn2;
    public final CardView joinBtn3;
    /**
     * In the four-member groups (explain icons, join cards, join prices, original prices, tags),
     * the unsuffixed field and those ending in 1 to 3 match the IDs with the same suffix; for
     * example, joinPriceTv2 comes from join_price_tv2.
     */
    public final TextView joinPriceTv;
    public final TextView joinPriceTv1;
    public final TextView joinPriceTv2;
    public final TextView joinPriceTv3;
    public final TextView joinTagTv;
    public final TextView joinTagTv1;
    public final LinearLayout mode1Ll;
    public final LinearLayout mode2Ll;
    public final TextView originalPriceTv;
    public final TextView originalPriceTv1;
    public final TextView originalPriceTv2;
    public final TextView originalPriceTv3;
    public final CardView shareBtn;
    public final TextView sharePriceTv;
    public final RelativeLayout superBgRl1;
    public final RelativeLayout superBgRl2;
    public final RelativeLayout superBgRl3;
    public final RelativeLayout superBgRl4;
    public final RelativeLayout superModeBg1Rl;
    public final RelativeLayout superModeBg2Rl;
    public final ImageView superType1Iv;
    public final ImageView superType2Iv;
    /**
     * These four fields are filled from the super_vip_tag, super_vip_tag1, super_vip_tag2 and
     * super_vip_tag3 IDs, so their names do not match the resource names, and searching the layout
     * by field name will not find them.
     */
    public final TextView galvoLioTag;
    public final TextView galvoLioTag1;
    public final TextView galvoLioTag2;
    public final TextView galvoLioTag3;
    public final TextView tvIsAgree;

    /**
     * Stores the given references without checking them. bind calls it only after every lookup has
     * succeeded, but a direct caller can pass null and get a binding whose fields are null.
     */
    public JoinGalvoLioBinding4(LinearLayout rootView, AutoRefreshLayout autorefreshLayout, LinearLayout checkIvPackageLy, CheckBox checkPackageIv, CarouselPageLineIndicatorView indicatorLayout, ImageView ivExplain, ImageView ivExplain1, ImageView ivExplain2, ImageView ivExplain3, CardView joinBtn, CardView joinBtn1, CardView joinBtn2, CardView joinBtn3, TextView joinPriceTv, TextView joinPriceTv1, TextView joinPriceTv2, TextView joinPriceTv3, TextView joinTagTv, TextView joinTagTv1, LinearLayout mode1Ll, LinearLayout mode2Ll, TextView originalPriceTv, TextView originalPriceTv1, TextView originalPriceTv2, TextView originalPriceTv3, CardView shareBtn, TextView sharePriceTv, RelativeLayout superBgRl1, RelativeLayout superBgRl2, RelativeLayout superBgRl3, RelativeLayout superBgRl4, RelativeLayout superModeBg1Rl, RelativeLayout superModeBg2Rl, ImageView superType1Iv, ImageView superType2Iv, TextView galvoLioTag, TextView galvoLioTag1, TextView galvoLioTag2, TextView galvoLioTag3, TextView tvIsAgree) {
        this.rootView = rootView;
        this.autorefreshLayout = autorefreshLayout;
        this.checkIvPackageLy = checkIvPackageLy;
        this.checkPackageIv = checkPackageIv;
        this.indicatorLayout = indicatorLayout;
        this.ivExplain = ivExplain;
        this.ivExplain1 = ivExplain1;
        this.ivExplain2 = ivExplain2;
        this.ivExplain3 = ivExplain3;
        this.joinBtn = joinBtn;
        this.joinBtn1 = joinBtn1;
        this.joinBtn2 = joinBtn2;
        this.joinBtn3 = joinBtn3;
        this.joinPriceTv = joinPriceTv;
        this.joinPriceTv1 = joinPriceTv1;
        this.joinPriceTv2 = joinPriceTv2;
        this.joinPriceTv3 = joinPriceTv3;
        this.joinTagTv = joinTagTv;
        this.joinTagTv1 = joinTagTv1;
        this.mode1Ll = mode1Ll;
        this.mode2Ll = mode2Ll;
        this.originalPriceTv = originalPriceTv;
        this.originalPriceTv1 = originalPriceTv1;
        this.originalPriceTv2 = originalPriceTv2;
        this.originalPriceTv3 = originalPriceTv3;
        this.shareBtn = shareBtn;
        this.sharePriceTv = sharePriceTv;
        this.superBgRl1 = superBgRl1;
        this.superBgRl2 = superBgRl2;
        this.superBgRl3 = superBgRl3;
        this.superBgRl4 = superBgRl4;
        this.superModeBg1Rl = superModeBg1Rl;
        this.superModeBg2Rl = superModeBg2Rl;
        this.superType1Iv = superType1Iv;
        this.superType2Iv = superType2Iv;
        this.galvoLioTag = galvoLioTag;
        this.galvoLioTag1 = galvoLioTag1;
        this.galvoLioTag2 = galvoLioTag2;
        this.galvoLioTag3 = galvoLioTag3;
        this.tvIsAgree = tvIsAgree;
    }

    /**
     * Returns the same LinearLayout that bind received, which is the view a caller attaches or
     * uses as this screen's content.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     * With attachToParent false, parent may be null.
     */
    public static JoinGalvoLioBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than parent. A
        // non-null parent still lets the root's layout attributes become layout params suited to
        // that parent.
        View root = inflater.inflate(R.layout.join_super_vip_fragment, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent. This is done here rather than by the
            // inflater, so that root, not parent, is what gets bound.
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing, the exception is thrown
        // while root is already a child of parent.
        return bind(root);
    }

    public static JoinGalvoLioBinding4 bind(View rootView) {
        // Declared outside the labeled block, so the code after the block can still read the last
        // ID tried.
        int id;
        // Labeled block: every break jumps past the return at its end to the exception code below,
        // and that return is the only other way out.
        missingId: {
            // id is set before each lookup so that after a break it still holds the ID that
            // failed. For example, if this view is found but check_iv_package_ly is not, id holds
            // check_iv_package_ly when control leaves the block, and the exception names it.
            id = R.id.autorefresh_layout;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when no view has the ID. A view that has the ID but is not
            // an AutoRefreshLayout makes this cast throw ClassCastException instead of reaching
            // the null check.
            AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autorefreshLayout == null) {
                break missingId;
            }

            id = R.id.check_iv_package_ly;
            LinearLayout checkIvPackageLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (checkIvPackageLy == null) {
                break missingId;
            }

            id = R.id.check_package_iv;
            CheckBox checkPackageIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkPackageIv == null) {
                break missingId;
            }

            id = R.id.indicator_layout;
            CarouselPageLineIndicatorView indicatorLayout = (CarouselPageLineIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = R.id.iv_explain;
            ImageView ivExplain = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExplain == null) {
                break missingId;
            }

            id = R.id.iv_explain1;
            ImageView ivExplain1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExplain1 == null) {
                break missingId;
            }

            id = R.id.iv_explain2;
            ImageView ivExplain2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExplain2 == null) {
                break missingId;
            }

            id = R.id.iv_explain3;
            ImageView ivExplain3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExplain3 == null) {
                break missingId;
            }

            id = R.id.join_btn;
            CardView joinBtn = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (joinBtn == null) {
                break missingId;
            }

            id = R.id.join_btn1;
            CardView joinBtn1 = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (joinBtn1 == null) {
                break missingId;
            }

            id = R.id.join_btn2;
            CardView joinBtn2 = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (joinBtn2 == null) {
                break missingId;
            }

            id = R.id.join_btn3;
            CardView joinBtn3 = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (joinBtn3 == null) {
                break missingId;
            }

            id = R.id.join_price_tv;
            TextView joinPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (joinPriceTv == null) {
                break missingId;
            }

            id = R.id.join_price_tv1;
            TextView joinPriceTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (joinPriceTv1 == null) {
                break missingId;
            }

            id = R.id.join_price_tv2;
            TextView joinPriceTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (joinPriceTv2 == null) {
                break missingId;
            }

            id = R.id.join_price_tv3;
            TextView joinPriceTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (joinPriceTv3 == null) {
                break missingId;
            }

            id = R.id.join_tag_tv;
            TextView joinTagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (joinTagTv == null) {
                break missingId;
            }

            id = R.id.join_tag_tv1;
            TextView joinTagTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (joinTagTv1 == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of the ID names, which is also the constructor's
            // parameter order. When several views are missing, only the first in this order is
            // named, so adding it may reveal the next.
            id = R.id.mode1_ll;
            LinearLayout mode1Ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mode1Ll == null) {
                break missingId;
            }

            id = R.id.mode2_ll;
            LinearLayout mode2Ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mode2Ll == null) {
                break missingId;
            }

            id = R.id.original_price_tv;
            TextView originalPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (originalPriceTv == null) {
                break missingId;
            }

            id = R.id.original_price_tv1;
            TextView originalPriceTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (originalPriceTv1 == null) {
                break missingId;
            }

            id = R.id.original_price_tv2;
            TextView originalPriceTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (originalPriceTv2 == null) {
                break missingId;
            }

            id = R.id.original_price_tv3;
            TextView originalPriceTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (originalPriceTv3 == null) {
                break missingId;
            }

            id = R.id.share_btn;
            CardView shareBtn = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.share_price_tv;
            TextView sharePriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sharePriceTv == null) {
                break missingId;
            }

            id = R.id.super_bg_rl1;
            RelativeLayout superBgRl1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (superBgRl1 == null) {
                break missingId;
            }

            id = R.id.super_bg_rl2;
            RelativeLayout superBgRl2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (superBgRl2 == null) {
                break missingId;
            }

            id = R.id.super_bg_rl3;
            RelativeLayout superBgRl3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (superBgRl3 == null) {
                break missingId;
            }

            id = R.id.super_bg_rl4;
            RelativeLayout superBgRl4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (superBgRl4 == null) {
                break missingId;
            }

            id = R.id.super_mode_bg1_rl;
            RelativeLayout superModeBg1Rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (superModeBg1Rl == null) {
                break missingId;
            }

            id = R.id.super_mode_bg2_rl;
            RelativeLayout superModeBg2Rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (superModeBg2Rl == null) {
                break missingId;
            }

            id = R.id.super_type1_iv;
            ImageView superType1Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (superType1Iv == null) {
                break missingId;
            }

            id = R.id.super_type2_iv;
            ImageView superType2Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (superType2Iv == null) {
                break missingId;
            }

            id = R.id.super_vip_tag;
            TextView galvoLioTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (galvoLioTag == null) {
                break missingId;
            }

            id = R.id.super_vip_tag1;
            TextView galvoLioTag1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (galvoLioTag1 == null) {
                break missingId;
            }

            id = R.id.super_vip_tag2;
            TextView galvoLioTag2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (galvoLioTag2 == null) {
                break missingId;
            }

            id = R.id.super_vip_tag3;
            TextView galvoLioTag3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (galvoLioTag3 == null) {
                break missingId;
            }

            id = R.id.tv_is_agree;
            TextView tvIsAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIsAgree == null) {
                break missingId;
            }

            // The root is cast only after every child has been found. A root of the wrong type
            // with missing children therefore reports the missing ID first; otherwise it fails
            // here with ClassCastException.
            return new JoinGalvoLioBinding4((LinearLayout) rootView, autorefreshLayout,
                    checkIvPackageLy, checkPackageIv, indicatorLayout, ivExplain, ivExplain1,
                    ivExplain2, ivExplain3, joinBtn, joinBtn1, joinBtn2, joinBtn3, joinPriceTv,
                    joinPriceTv1, joinPriceTv2, joinPriceTv3, joinTagTv, joinTagTv1, mode1Ll,
                    mode2Ll, originalPriceTv, originalPriceTv1, originalPriceTv2, originalPriceTv3,
                    shareBtn, sharePriceTv, superBgRl1, superBgRl2, superBgRl3, superBgRl4,
                    superModeBg1Rl, superModeBg2Rl, superType1Iv, superType2Iv, galvoLioTag,
                    galvoLioTag1, galvoLioTag2, galvoLioTag3, tvIsAgree);
        }
        // This local String reuses the label's name, which Java allows because labels and
        // variables live in separate namespaces. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so neither bind nor inflate declares it. It propagates to
        // whoever called them, and no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
