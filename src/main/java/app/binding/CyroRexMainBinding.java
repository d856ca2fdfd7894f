/*
 * Turns R.layout.cyrorex_activity_main, whose root must be a LinearLayout, into typed references
 * to thirteen child views, including an AutoRefreshLayout, a LoadDataView, ImageViews, TextViews
 * and a Button. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required id in a fixed order, casts the match to its widget type and hands everything to
 * the constructor. Fields are final and only hold references to views in the hierarchy, so any
 * change to the layout's ids or widget classes has to be mirrored in bind's lookups and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


/**
 * A view binding implementation for R.layout.cyrorex_activity_main
 **/
public final class CyroRexMainBinding {
    /*ViewBinding根布局*/
    @NonNull
    public final LinearLayout root;

    /*原控件id = base_titlebar_line*/
    @NonNull
    public final View baseTitlebarLine;

    /*原控件id = freefride_main_pullto_refresh_layout*/
    @NonNull
    public final AutoRefreshLayout freeRefreshLayout;

    /*原控件id = left_iv*/
    @NonNull
    public final ImageView leftIcon;

    /*原控件id = load_data_view*/
    @NonNull
    public final LoadDataView loadDataView;

    /*原控件id = public_title_bar_mlayout*/
    @NonNull
    public final View publicTitleBarLayout;

    /*原控件id = right_more_iv*/
    @NonNull
    public final ImageView rightMoreIcon;

    /*原控件id = right_msg_num*/
    @NonNull
    public final Button rightMsgNum;

    /*原控件id = rl_right*/
    @NonNull
    public final RelativeLayout rightLayout;

    /*原控件id = rl_title_bar*/
    @NonNull
    public final RelativeLayout titleBarLayout;

    /*原控件id = rl_title_bar_bg*/
    @NonNull
    public final View titleBarBackground;

    /*原控件id = rule_tv*/
    @NonNull
    public final TextView ruleText;

    /*原控件id = privotec_main_top*/
    @NonNull
    public final ImageView privoTecMainTop;

    /*原控件id = title_tv*/
    @NonNull
    public final TextView titleText;

    /**
     * Stores the given views without any lookup or check, so only bind guarantees that every field
     * comes from one inflated tree and was non-null; a caller building one directly carries that
     * duty.
     */
    public CyroRexMainBinding(
            @NonNull LinearLayout rootView,
            @NonNull View baseTitlebarLine,
            @NonNull AutoRefreshLayout freeRefreshLayout,
            @NonNull ImageView leftIcon,
            @NonNull LoadDataView loadDataView,
            @NonNull View publicTitleBarLayout,
            @NonNull ImageView rightMoreIcon,
            @NonNull Button rightMsgNum,
            @NonNull RelativeLayout rightLayout,
            @NonNull RelativeLayout titleBarLayout,
            @NonNull View titleBarBackground,
            @NonNull TextView ruleText,
            @NonNull ImageView privoTecMainTop,
            @NonNull TextView titleText) {
        this.root = rootView;
        this.baseTitlebarLine = baseTitlebarLine;
        this.freeRefreshLayout = freeRefreshLayout;
        this.leftIcon = leftIcon;
        this.loadDataView = loadDataView;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.rightMoreIcon = rightMoreIcon;
        this.rightMsgNum = rightMsgNum;
        this.rightLayout = rightLayout;
        this.titleBarLayout = titleBarLayout;
        this.titleBarBackground = titleBarBackground;
        this.ruleText = ruleText;
        this.privoTecMainTop = privoTecMainTop;
        this.titleText = titleText;
    }

    //根布局layout,返回值必须不为null
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    //不调用[ViewGroup#addView]创建ViewBinding
    @NonNull
    public static CyroRexMainBinding inflate(
            @NonNull LayoutInflater inflater) {
        // false has to go with the null parent here, because the three-argument overload calls
        // addView on parent when attachToParent is true.
        return inflate(inflater, null, false);
    }

    //attachToParent为true时调用[ViewGroup#addView]加入parent
    @NonNull
    public static CyroRexMainBinding inflate(@NonNull LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. parent is still passed so it can supply layout
        // params for the root, and attaching is done below so that bind receives the layout's own
        // root instead of the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.cyrorex_activity_main, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so parent must be non-null then; bind still
            // runs afterwards, so a missing child throws with the root already added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    //绑定已有根布局中的控件,缺少必需控件时抛出NullPointerException
    @NonNull
    public static CyroRexMainBinding bind(@NonNull View rootView) {
        // rootId always holds the id of the lookup last attempted; every success path returns from
        // inside the nested ifs, so reaching the throw means that lookup found nothing and rootId
        // names it.
        int rootId;
        rootId = R.id.base_titlebar_line;
        // Each null check guards the next lookup, so the chain stops at the first missing view.
        // Example: with left_iv absent, rootId is R.id.left_iv when the chain falls through, and
        // the message names left_iv even if later views such as title_tv are missing too.
        View baseTitlebarLine = ViewBindings.findChildViewById(rootView, rootId);
        if (baseTitlebarLine != null) {
            rootId = R.id.freefride_main_pullto_refresh_layout;
            // The cast fixes which widget class the layout must use for this id; a view that has
            // the id but another class ends bind with a ClassCastException rather than the
            // missing-view message.
            AutoRefreshLayout freeRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, rootId);
            if (freeRefreshLayout != null) {
                rootId = R.id.left_iv;
                ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, rootId);
                if (leftIcon != null) {
                    rootId = R.id.load_data_view;
                    LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, rootId);
                    if (loadDataView != null) {
                        rootId = R.id.public_title_bar_mlayout;
                        View publicTitleBarLayout = ViewBindings.findChildViewById(rootView, rootId);
                        if (publicTitleBarLayout != null) {
                            rootId = R.id.right_more_iv;
                            ImageView rightMoreIcon = (ImageView) ViewBindings.findChildViewById(rootView, rootId);
                            if (rightMoreIcon != null) {
                                rootId = R.id.right_msg_num;
                                Button rightMsgNum = (Button) ViewBindings.findChildViewById(rootView, rootId);
                                if (rightMsgNum != null) {
                                    rootId = R.id.rl_right;
                                    RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, rootId);
                                    if (rightLayout != null) {
                                        rootId = R.id.rl_title_bar;
                                        RelativeLayout titleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, rootId);
                                        if (titleBarLayout != null) {
                                            rootId = R.id.rl_title_bar_bg;
                                            View titleBarBackground = ViewBindings.findChildViewById(rootView, rootId);
                                            if (titleBarBackground != null) {
                                                rootId = R.id.rule_tv;
                                                TextView ruleText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                if (ruleText != null) {
                                                    rootId = R.id.privotec_main_top;
                                                    ImageView privoTecMainTop = (ImageView) ViewBindings.findChildViewById(rootView, rootId);
                                                    if (privoTecMainTop != null) {
                                                        rootId = R.id.title_tv;
                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, rootId);
                                                        if (titleText != null) {
                                                            // The root cast runs only after all thirteen lookups
                                                            // succeed, so a root that is not a LinearLayout
                                                            // fails only at this point. Arguments must follow
                                                            // the constructor's parameter order, since several
                                                            // share a type, such as the three ImageView ones,
                                                            // and a swap would still compile.
                                                            return new CyroRexMainBinding((LinearLayout) rootView,
                                                                    baseTitlebarLine, freeRefreshLayout, leftIcon, loadDataView,
                                                                    publicTitleBarLayout, rightMoreIcon, rightMsgNum, rightLayout,
                                                                    titleBarLayout, titleBarBackground, ruleText, privoTecMainTop,
                                                                    titleText);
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
        // getResourceName maps the numeric id back to its full resource name for the message, so
        // rootView's resources must know that id.
        String missingId = rootView.getResources().getResourceName(rootId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
