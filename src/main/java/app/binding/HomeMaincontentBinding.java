/*
 * Holds typed references to the home_maincontent layout: a header image, a ViewPager and a
 * TabLayout, two title bar frames, a LinearLayout and CardView pair whose ids start with
 * pop_menu_switch_main, and three views whose ids start with switchcity. inflate creates the tree
 * under a RelativeLayout root and passes that root to bind. bind finds all ten required children
 * by id and passes them, with the root, to the constructor. The object keeps no other state, and
 * getRoot returns the root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;


/**
 * All fields are final and assigned once by the constructor, so a binding refers to exactly one
 * inflated tree.
 */
public final class HomeMaincontentBinding {

    /**
     * Root of the tree; bind requires it to be a RelativeLayout and casts it.
     */
    public final RelativeLayout root;

    public final ImageView bgHeadBar;

    public final ViewPager contentPager;

    public final TabLayout titleTab;

    public final FrameLayout titlebarLayout;

    public final FrameLayout titlebarLayoutAlpha;

    public final LinearLayout popMenuSwitchMain;

    public final CardView popMenuSwitchMainSub;

    public final TextView switchcityBtn;

    public final LinearLayout switchcityCloseBtn;

    public final TextView switchcityLabel;

    /**
     * Parameter names follow the layout ids, for example home_content_pager is stored in
     * contentPager; the values are stored unchecked.
     */
    public HomeMaincontentBinding(
            @androidx.annotation.NonNull RelativeLayout root,
            @androidx.annotation.NonNull ImageView bg_head_bar,
            @androidx.annotation.NonNull ViewPager home_content_pager,
            @androidx.annotation.NonNull TabLayout home_title_tab,
            @androidx.annotation.NonNull FrameLayout home_titlebar_layout,
            @androidx.annotation.NonNull FrameLayout home_titlebar_layout_alpha,
            @androidx.annotation.NonNull LinearLayout pop_menu_switch_main,
            @androidx.annotation.NonNull CardView pop_menu_switch_main_sub,
            @androidx.annotation.NonNull TextView switchcity_btn,
            @androidx.annotation.NonNull LinearLayout switchcity_close_btn,
            @androidx.annotation.NonNull TextView switchcity_label) {
        this.root = root;
        this.bgHeadBar = bg_head_bar;
        this.contentPager = home_content_pager;
        this.titleTab = home_title_tab;
        this.titlebarLayout = home_titlebar_layout;
        this.titlebarLayoutAlpha = home_titlebar_layout_alpha;
        this.popMenuSwitchMain = pop_menu_switch_main;
        this.popMenuSwitchMainSub = pop_menu_switch_main_sub;
        this.switchcityBtn = switchcity_btn;
        this.switchcityCloseBtn = switchcity_close_btn;
        this.switchcityLabel = switchcity_label;
    }

    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static HomeMaincontentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attaching off, so the inflater returns the layout root and not parent; a
        // given parent only supplies layout params.
        View root = inflater.inflate(R.layout.home_maincontent, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static HomeMaincontentBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Labelled block: a break skips the return while id holds the failing id. For example, if
        // bg_head_bar and home_content_pager are found but home_title_tab is not, id is
        // R.id.home_title_tab and the message names it.
        missingId:
        {
            id = R.id.bg_head_bar;
            ImageView bgHeadBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgHeadBar == null) {
                break missingId;
            }

            id = R.id.home_content_pager;
            ViewPager contentPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (contentPager == null) {
                break missingId;
            }

            id = R.id.home_title_tab;
            TabLayout titleTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleTab == null) {
                break missingId;
            }

            id = R.id.home_titlebar_layout;
            FrameLayout titlebarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (titlebarLayout == null) {
                break missingId;
            }

            id = R.id.home_titlebar_layout_alpha;
            FrameLayout titlebarLayoutAlpha = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (titlebarLayoutAlpha == null) {
                break missingId;
            }

            id = R.id.pop_menu_switch_main;
            LinearLayout popMenuSwitchMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (popMenuSwitchMain == null) {
                break missingId;
            }

            id = R.id.pop_menu_switch_main_sub;
            // If a view of another class sits under this id, the cast throws ClassCastException
            // instead of the missing-view error.
            CardView popMenuSwitchMainSub = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (popMenuSwitchMainSub == null) {
                break missingId;
            }

            id = R.id.switchcity_btn;
            TextView switchcityBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (switchcityBtn == null) {
                break missingId;
            }

            id = R.id.switchcity_close_btn;
            LinearLayout switchcityCloseBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchcityCloseBtn == null) {
                break missingId;
            }

            id = R.id.switchcity_label;
            TextView switchcityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (switchcityLabel == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the arguments follow the constructor's
            // parameter order.
            return new HomeMaincontentBinding((RelativeLayout) rootView, bgHeadBar, contentPager, titleTab, titlebarLayout, titlebarLayoutAlpha, popMenuSwitchMain, popMenuSwitchMainSub, switchcityBtn, switchcityCloseBtn, switchcityLabel);
        }
        // Resources.getResourceName gives the id as package:type/entry text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
