/*
 * Inflates or wraps a forum index layout and exposes its ten required descendant views, plus the
 * root, as final fields. inflate builds the view tree without attaching it through the inflater,
 * adds it to the parent if asked, and hands it to bind. bind looks up each view by id in a fixed
 * order. It either builds the binding through the constructor or throws an exception naming the
 * first id it could not find. Instances only hold references; the views stay owned by their view
 * tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class ForumIndexBinding
{

    /**
     * The same object that was passed to bind; getRoot returns it.
     */
    public final LinearLayout rootView;
    public final LinearLayout topBar;
    public final CircleImageView topHeadImage;
    public final FrameLayout topHeadLayout;
    public final TextView topMessageNumberText;
    public final ImageView topPublishImage;
    public final ImageView jumpLeftBackImage;
    public final ImageView searchImage;
    public final TabLayout tabLayout;
    public final View topNavLine;
    public final ViewPager viewPager;

    /**
     * Only assigns and performs no checks, so a caller that skips bind can store nulls that bind
     * would have rejected.
     */
    public ForumIndexBinding(LinearLayout rootView, LinearLayout topBar,
            CircleImageView topHeadImage, FrameLayout topHeadLayout,
            TextView topMessageNumberText, ImageView topPublishImage,
            ImageView jumpLeftBackImage, ImageView searchImage, TabLayout tabLayout,
            View topNavLine, ViewPager viewPager) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.topHeadImage = topHeadImage;
        this.topHeadLayout = topHeadLayout;
        this.topMessageNumberText = topMessageNumberText;
        this.topPublishImage = topPublishImage;
        this.jumpLeftBackImage = jumpLeftBackImage;
        this.searchImage = searchImage;
        this.tabLayout = tabLayout;
        this.topNavLine = topNavLine;
        this.viewPager = viewPager;
    }

    public static ForumIndexBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params for the root. Attaching
        // separately means root is always the inflated view, not the parent. With attachToParent
        // true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.forum_fragment_index_template3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForumIndexBinding bind(View rootView) {
        // id holds the last looked-up view id so the exception can name the missing view.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return, so control
        // reaches the throw with id still set to that lookup. Example: if every view through
        // tabLayout is found but topnav_line is absent, id is R.id.topnav_line and the message
        // ends with a name like "<package>:id/topnav_line".
        missingId: {
            id = R.id.forum_index_tmp3_topbar;
            // findChildViewById searches only the descendants of rootView, not rootView itself.
            // Its generic result is cast to the declared type on assignment, so a view with this
            // id but a different class throws ClassCastException here.
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.forum_index_top_head_iv;
            CircleImageView topHeadImage = ViewBindings.findChildViewById(rootView, id);
            if (topHeadImage == null) {
                break missingId;
            }

            id = R.id.forum_index_top_head_layout;
            FrameLayout topHeadLayout = ViewBindings.findChildViewById(rootView, id);
            if (topHeadLayout == null) {
                break missingId;
            }

            id = R.id.forum_index_top_message_number_tv;
            TextView topMessageNumberText = ViewBindings.findChildViewById(rootView, id);
            if (topMessageNumberText == null) {
                break missingId;
            }

            id = R.id.forum_index_top_publish_iv;
            ImageView topPublishImage = ViewBindings.findChildViewById(rootView, id);
            if (topPublishImage == null) {
                break missingId;
            }

            id = R.id.forum_jump_left_back;
            ImageView jumpLeftBackImage = ViewBindings.findChildViewById(rootView, id);
            if (jumpLeftBackImage == null) {
                break missingId;
            }

            id = R.id.iv_forum_search;
            ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) {
                break missingId;
            }

            id = R.id.tablayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topnav_line;
            View topNavLine = ViewBindings.findChildViewById(rootView, id);
            if (topNavLine == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast runs only after all ten lookups succeed. A root that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view exception.
            return new ForumIndexBinding((LinearLayout) rootView, topBar, topHeadImage,
                    topHeadLayout, topMessageNumberText, topPublishImage, jumpLeftBackImage,
                    searchImage, tabLayout, topNavLine, viewPager);
        }
        // getResourceName turns the numeric id into a readable package:type/entry string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
