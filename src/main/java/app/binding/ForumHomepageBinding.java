/*
 * Finds and holds the views of the personal homepage layout so callers can reach each one through
 * a typed final field instead of calling findViewById themselves. The inflate methods build the
 * layout tree from R.layout.forum_activity_myhomepage_new_layout and then pass its root to bind.
 * bind looks up each required id, casts the result to its declared type, and constructs the
 * binding only once every lookup has succeeded. An instance is immutable after construction and
 * shares its view objects with the inflated tree, so changes made through a field show up on
 * screen.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.UserLevelView;

/**
 * Binding for R.layout.forum_activity_myhomepage_new_layout.
 * 个人首页布局 ViewBinding。
 */
public final class ForumHomepageBinding {

    // root
    @NonNull
    public final LinearLayout rootView;

    // 底栏
    @NonNull
    public final LinearLayout bottomBarLayout;

    // 主体
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Like every view field here, this is non-null whenever the instance comes from bind, because
     * bind throws before the constructor runs if any lookup returns null.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The tabs and the pager below are separate references; this binding does not link them, so
     * any connection between them is made by the caller.
     */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LinearLayout tabContainer; // forum_myhomepage_tab_ly
    @NonNull
    public final LinearLayout topContent;   // forum_myhomepage_top_content

    // 顶部个人信息
    @NonNull
    public final LinearLayout topNameLayout; // forum_myhomepage_top_name_ly
    @NonNull
    public final LinearLayout userBottomLayout;
    @NonNull
    public final TextView userDesc;
    @NonNull
    public final TextView fansCount;
    @NonNull
    public final LinearLayout fansLayout;
    @NonNull
    public final TextView focusCount;
    @NonNull
    public final LinearLayout focusLayout;
    /**
     * Typed as the custom CircleImageView, so bind's cast fails with ClassCastException if the
     * layout puts a different view class under forum_myhomepage_user_head.
     */
    @NonNull
    public final CircleImageView userHead;
    @NonNull
    public final UserLevelView userLevelView;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final ImageView sexIcon;
    @NonNull
    public final TextView signature;
    @NonNull
    public final TextView visitCount;
    @NonNull
    public final LinearLayout visitLayout;
    @NonNull
    public final TextView zanCount;
    @NonNull
    public final LinearLayout zanLayout;
    /**
     * Found under forum_myhomepage_vp; it has no adapter until the caller sets one.
     */
    @NonNull
    public final ViewPager viewPager;

    // 顶栏
    @NonNull public final ImageView backIcon;      // froum_myhomepage_back_iv
    @NonNull public final ImageView headTopBgIcon; // head_top_bg_iv
    @NonNull public final RelativeLayout headTopBgLayout;
    @NonNull public final TextView backListText;   // home_backlist
    @NonNull public final LinearLayout chatLayout; // home_page_chat
    @NonNull public final TextView followText;     // home_page_guanzhu
    /**
     * Typed as LoadDataView; a layout change that swaps the class under R.id.loadview breaks bind
     * at the cast.
     */
    @NonNull public final LoadDataView loadDataView;
    /**
     * Held as a plain View, so any view class in the layout satisfies it and no cast can fail.
     */
    @NonNull public final View titleBarBg;          // title_bar_bg
    @NonNull public final FrameLayout topicDetailLayout; // topic_detail_main

    /**
     * Stores the references without checking them; the non-null guarantee holds only when the
     * caller has already verified each view, as bind does.
     */
    public ForumHomepageBinding(@NonNull LinearLayout rootView,
                                @NonNull LinearLayout bottomBarLayout,
                                @NonNull AppBarLayout appBarLayout,
                                @NonNull CoordinatorLayout coordinatorLayout,
                                @NonNull TabLayout tabLayout,
                                @NonNull LinearLayout tabContainer,
                                @NonNull LinearLayout topContent,
                                @NonNull LinearLayout topNameLayout,
                                @NonNull LinearLayout userBottomLayout,
                                @NonNull TextView userDesc,
                                @NonNull TextView fansCount,
                                @NonNull LinearLayout fansLayout,
                                @NonNull TextView focusCount,
                                @NonNull LinearLayout focusLayout,
                                @NonNull CircleImageView userHead,
                                @NonNull UserLevelView userLevelView,
                                @NonNull TextView nickname,
                                @NonNull ImageView sexIcon,
                                @NonNull TextView signature,
                                @NonNull TextView visitCount,
                                @NonNull LinearLayout visitLayout,
                                @NonNull TextView zanCount,
                                @NonNull LinearLayout zanLayout,
                                @NonNull ViewPager viewPager,
                                @NonNull ImageView backIcon,
                                @NonNull ImageView headTopBgIcon,
                                @NonNull RelativeLayout headTopBgLayout,
                                @NonNull TextView backListText,
                                @NonNull LinearLayout chatLayout,
                                @NonNull TextView followText,
                                @NonNull LoadDataView loadDataView,
                                @NonNull View titleBarBg,
                                @NonNull FrameLayout topicDetailLayout) {
        // Plain field assignments: the binding keeps references, not copies, so it sees the live
        // views of the inflated tree.
        this.rootView = rootView;
        this.bottomBarLayout = bottomBarLayout;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
        this.topContent = topContent;
        this.topNameLayout = topNameLayout;
        this.userBottomLayout = userBottomLayout;
        this.userDesc = userDesc;
        this.fansCount = fansCount;
        this.fansLayout = fansLayout;
        this.focusCount = focusCount;
        this.focusLayout = focusLayout;
        this.userHead = userHead;
        this.userLevelView = userLevelView;
        this.nickname = nickname;
        this.sexIcon = sexIcon;
        this.signature = signature;
        this.visitCount = visitCount;
        this.visitLayout = visitLayout;
        this.zanCount = zanCount;
        this.zanLayout = zanLayout;
        this.viewPager = viewPager;
        this.backIcon = backIcon;
        this.headTopBgIcon = headTopBgIcon;
        this.headTopBgLayout = headTopBgLayout;
        this.backListText = backListText;
        this.chatLayout = chatLayout;
        this.followText = followText;
        this.loadDataView = loadDataView;
        this.titleBarBg = titleBarBg;
        this.topicDetailLayout = topicDetailLayout;
    }

    /**
     * Returns the same LinearLayout that bind received, which is the top of the inflated layout
     * and the view to attach to a window or parent.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Convenience form for a view with no parent: inflate(inflater) runs inflater.inflate(layout,
     * null, false) and then bind(root).
     */
    @NonNull
    public static ForumHomepageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to resolve the root's layout attributes
        // against, so the root's own layout parameters from the XML are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ForumHomepageBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passes false rather than attachToParent so the inflater returns the layout's own root
        // view; with true it would return parent, and bind would then search and cast the wrong
        // view. A non-null parent is still used here to build suitable layout params for the root.
        View root = inflater.inflate(
                R.layout.forum_activity_myhomepage_new_layout, parent, false);
        // Adding the view here reproduces what attach-to-root would have done, while root still
        // refers to the inflated view.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can throw if the inflated layout lacks a required id; in the attach case the view
        // has already been added to parent at that point.
        return bind(root);
    }

    /**
     * Works for any view tree that contains all the required ids, not only one produced by
     * inflate, such as a view already set as content. The root itself must be a LinearLayout, and
     * each found view must have its field's type, or a ClassCastException results.
     */
    @NonNull
    public static ForumHomepageBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup so that each failure message names the id
        // currently being looked up.
        int id;
        // ---- 底栏 ----
        id = R.id.forum_homepage_bottom_bar_layout;
        // findChildViewById searches the children of rootView and their descendants; the first
        // match in that order is used if an id appears more than once.
        LinearLayout bottomBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // Fails fast. If this id were missing, the message would be "Missing required view with
        // ID: " followed by the name from getResourceName in package:type/entry form, so the
        // broken id is named at once. Lookups run in field order, so only the first missing id is
        // reported.
        if (bottomBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // ---- 主体 ----
        id = R.id.forum_myhomepage_appbarlayout;
        // AppBarLayout and CoordinatorLayout are each looked up on their own; bind does not check
        // how they are nested.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_coordinatorlayout;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
        if (coordinatorLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_tab;
        // Reaching this point means every earlier lookup succeeded; each step below repeats the
        // same lookup, null check and cast for its own id.
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_tab_ly;
        LinearLayout tabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_top_content;
        LinearLayout topContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (topContent == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // ---- 顶部个人信息 ----
        id = R.id.forum_myhomepage_top_name_ly;
        LinearLayout topNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (topNameLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // From here to the pager, the text views and their enclosing layouts are fetched one by
        // one, for example fansCount under forum_myhomepage_user_fans_count and fansLayout under
        // forum_myhomepage_user_fans_ly.
        id = R.id.forum_myhomepage_user_bottom;
        LinearLayout userBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (userBottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_desc;
        TextView userDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (userDesc == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_fans_count;
        TextView fansCount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (fansCount == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_fans_ly;
        LinearLayout fansLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (fansLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_focus_count;
        TextView focusCount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (focusCount == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_focus_ly;
        LinearLayout focusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (focusLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_head;
        CircleImageView userHead = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (userHead == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_level_ly;
        // The id is forum_myhomepage_user_level_ly but the view is cast to UserLevelView, so that
        // id must belong to a UserLevelView and not to a plain layout.
        UserLevelView userLevelView = (UserLevelView) ViewBindings.findChildViewById(rootView, id);
        if (userLevelView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_nickname;
        TextView nickname = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (nickname == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_sex;
        ImageView sexIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (sexIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_sign;
        TextView signature = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (signature == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_visit_count;
        TextView visitCount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (visitCount == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_visit_ly;
        LinearLayout visitLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (visitLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_zan_count;
        TextView zanCount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (zanCount == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_user_zan_ly;
        LinearLayout zanLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (zanLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.forum_myhomepage_vp;
        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // ---- 顶栏 ----
        id = R.id.froum_myhomepage_back_iv;
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.head_top_bg_iv;
        ImageView headTopBgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (headTopBgIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.head_top_bg_layout;
        RelativeLayout headTopBgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (headTopBgLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.home_backlist;
        TextView backListText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (backListText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.home_page_chat;
        // chatLayout is a LinearLayout while followText is a TextView; each cast must agree with
        // the element type in the XML.
        LinearLayout chatLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (chatLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.home_page_guanzhu;
        TextView followText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (followText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.loadview;
        LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
        if (loadDataView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.title_bar_bg;
        // No cast is needed because the field type is View; only the null check can fail here.
        View titleBarBg = ViewBindings.findChildViewById(rootView, id);
        if (titleBarBg == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.topic_detail_main;
        // This is the last lookup, so a missing topic_detail_main is reported only when all
        // earlier ids are present.
        FrameLayout topicDetailLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (topicDetailLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root cast comes last, after every child lookup; if the root were not a LinearLayout,
        // ClassCastException would be raised here even though all child ids were found. Arguments
        // are passed in the constructor's parameter order, and because adjacent parameters often
        // share a type, a swap would compile and silently bind the wrong view.
        return new ForumHomepageBinding((LinearLayout) rootView,
                bottomBarLayout, appBarLayout, coordinatorLayout, tabLayout,
                tabContainer, topContent, topNameLayout, userBottomLayout,
                userDesc, fansCount, fansLayout, focusCount, focusLayout,
                userHead, userLevelView, nickname, sexIcon, signature,
                visitCount, visitLayout, zanCount, zanLayout, viewPager,
                backIcon, headTopBgIcon, headTopBgLayout, backListText,
                chatLayout, followText, loadDataView, titleBarBg,
                topicDetailLayout);
    }
}
