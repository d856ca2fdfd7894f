/*
 * Binds the activity_pay_code_rs_layout tree, whose root is a RelativeLayout containing a shared
 * title bar, a status bar placeholder, a money row, an image and a confirm button. inflate always
 * inflates without attaching, optionally adds the root to the given parent, and then calls bind.
 * bind looks up each view by ID, stops at the first missing one with a NullPointerException naming
 * it, and otherwise builds the binding. The constructor's parameter order differs from the field
 * declaration order, and bind passes arguments in constructor order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * All fields are final and non-null once bind succeeds; the class keeps no other state.
 */
public final class PayCodeRsBinding {
    public final Button confirmBtn;

    public final FrameLayout leftContainer;

    public final RelativeLayout mainRl;

    public final TextView moneyFlagTv;

    public final LinearLayout moneyLl;

    public final TextView moneyTv;

    public final ImageView picIv;

    public final RelativeLayout publicTitleBarLayout;

    public final TextView titleTv;

    /**
     * Same object bind received, cast to RelativeLayout.
     */
    public final RelativeLayout rootView;

    public final FrameLayout titlebarCenterContainer;

    public final TextView titlebarCenterTxt;

    public final ImageView titlebarLeftIcon;

    public final FrameLayout titlebarRightContainer;

    public final FrameLayout titlebarRightMain;

    /**
     * Bound from the layout_stabar ID and kept as a plain View, since bind applies no cast for it.
     */
    public final View statusBar;

    /**
     * Parameters start with the five title bar views, unlike the field declarations. Because
     * several neighbours share a type, such as the four FrameLayouts, a reordered call would still
     * compile but would bind the wrong views.
     */
    public PayCodeRsBinding(RelativeLayout rootView, FrameLayout titlebarCenterContainer,
            TextView titlebarCenterTxt, ImageView titlebarLeftIcon,
            FrameLayout titlebarRightContainer, FrameLayout titlebarRightMain, Button confirmBtn,
            View statusBar, FrameLayout leftContainer, RelativeLayout mainRl, TextView moneyFlagTv,
            LinearLayout moneyLl, TextView moneyTv, ImageView picIv,
            RelativeLayout publicTitleBarLayout, TextView titleTv) {
        this.rootView = rootView;
        this.titlebarCenterContainer = titlebarCenterContainer;
        this.titlebarCenterTxt = titlebarCenterTxt;
        this.titlebarLeftIcon = titlebarLeftIcon;
        this.titlebarRightContainer = titlebarRightContainer;
        this.titlebarRightMain = titlebarRightMain;
        this.confirmBtn = confirmBtn;
        this.statusBar = statusBar;
        this.leftContainer = leftContainer;
        this.mainRl = mainRl;
        this.moneyFlagTv = moneyFlagTv;
        this.moneyLl = moneyLl;
        this.moneyTv = moneyTv;
        this.picIv = picIv;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.titleTv = titleTv;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Delegates with no parent, so the returned root has no parent and no parent-derived layout
     * params.
     */
    public static PayCodeRsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PayCodeRsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params while the
        // inflater still returns the layout's own root, which bind casts to RelativeLayout.
        View root = inflater.inflate(R.layout.activity_pay_code_rs_layout, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the constructor's parameter order, so the base_titlebar IDs are checked
     * first. If both confirm_btn and money_tv are missing, the message names confirm_btn. Only
     * descendants of the root are searched, never the root itself.
     */
    public static PayCodeRsBinding bind(View rootView) {
        // On the first missing view, breaks out with id set to that view's ID.
        int id;
        missingId: {
            // IDs carry a base_titlebar_ prefix that the matching fields drop, for example
            // base_titlebar_center_container feeds titlebarCenterContainer.
            id = R.id.base_titlebar_center_container;
            FrameLayout titlebarCenterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (titlebarCenterContainer == null) {
                break missingId;
            }

            id = R.id.base_titlebar_center_txt;
            TextView titlebarCenterTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titlebarCenterTxt == null) {
                break missingId;
            }

            id = R.id.base_titlebar_left_icon;
            ImageView titlebarLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titlebarLeftIcon == null) {
                break missingId;
            }

            id = R.id.base_titlebar_right_container;
            FrameLayout titlebarRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (titlebarRightContainer == null) {
                break missingId;
            }

            id = R.id.base_titlebar_right_main;
            FrameLayout titlebarRightMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (titlebarRightMain == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            Button confirmBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            // No cast is applied, so any view class under layout_stabar satisfies this check.
            id = R.id.layout_stabar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.left_container;
            FrameLayout leftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.main_rl;
            RelativeLayout mainRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainRl == null) {
                break missingId;
            }

            id = R.id.money_flag_tv;
            TextView moneyFlagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moneyFlagTv == null) {
                break missingId;
            }

            id = R.id.money_ll;
            LinearLayout moneyLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (moneyLl == null) {
                break missingId;
            }

            id = R.id.money_tv;
            TextView moneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moneyTv == null) {
                break missingId;
            }

            id = R.id.pic_iv;
            ImageView picIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (picIv == null) {
                break missingId;
            }

            // public_title_bar_layout is itself a required RelativeLayout, looked up separately
            // from the title bar children above.
            id = R.id.public_title_bar_layout;
            RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has passed, so a non-RelativeLayout
            // root surfaces as ClassCastException rather than the missing-view message.
            return new PayCodeRsBinding((RelativeLayout) rootView, titlebarCenterContainer,
                    titlebarCenterTxt, titlebarLeftIcon, titlebarRightContainer, titlebarRightMain,
                    confirmBtn, statusBar, leftContainer, mainRl, moneyFlagTv, moneyLl, moneyTv,
                    picIv, publicTitleBarLayout, titleTv);
        }
        // id still holds the ID whose lookup returned null, because each step assigns id before
        // its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
