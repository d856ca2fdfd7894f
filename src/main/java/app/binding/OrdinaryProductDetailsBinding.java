/*
 * Gives typed references to the views of the ordinary product details layout, so callers use
 * fields instead of repeated id lookups. inflate builds the layout from
 * R.layout.find_fragment_product_ordinary_details_layout, optionally adds it to a parent, and
 * passes the new root to bind. bind looks up fifteen required child views by id and, once all are
 * found, hands them with the root to the constructor. The first id that cannot be found ends the
 * work with a NullPointerException naming that id. The object keeps no state beyond these final
 * references.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

/**
 * Every field is final and is set once in the constructor, so a binding keeps pointing at the same
 * view objects for as long as it is held.
 */
public final class OrdinaryProductDetailsBinding {
    public final RelativeLayout rootLayout;

    public final ImageView callPhoneImage;

    public final ImageView expandImage;

    public final TextView addShopcartText;

    public final LinearLayout bottomChatLayout;

    public final LinearLayout bottomLayout;

    public final TextView buyText;

    public final ViewPager viewPager;

    public final FrameLayout shopcarLayout;

    public final Button rightMsgButton;

    public final ImageView titlebarBackImage;

    public final TextView titlebarText;

    public final RelativeLayout titlebarLayout;

    public final FrameLayout titlebarMore;

    public final TabLayout titlebarTabLayout;

    public final View topnavLine;

    /**
     * Stores the given references without checking them. The non-null guarantee comes from bind,
     * which calls this constructor only after every lookup has succeeded.
     */
    public OrdinaryProductDetailsBinding(RelativeLayout rootView, ImageView callPhoneImage,
            ImageView expandImage, TextView addShopcartText, LinearLayout bottomChatLayout,
            LinearLayout bottomLayout, TextView buyText, ViewPager viewPager,
            FrameLayout shopcarLayout, Button rightMsgButton, ImageView titlebarBackImage,
            TextView titlebarText, RelativeLayout titlebarLayout, FrameLayout titlebarMore,
            TabLayout titlebarTabLayout, View topnavLine) {
        this.rootLayout = rootView;
        this.callPhoneImage = callPhoneImage;
        this.expandImage = expandImage;
        this.addShopcartText = addShopcartText;
        this.bottomChatLayout = bottomChatLayout;
        this.bottomLayout = bottomLayout;
        this.buyText = buyText;
        this.viewPager = viewPager;
        this.shopcarLayout = shopcarLayout;
        this.rightMsgButton = rightMsgButton;
        this.titlebarBackImage = titlebarBackImage;
        this.titlebarText = titlebarText;
        this.titlebarLayout = titlebarLayout;
        this.titlebarMore = titlebarMore;
        this.titlebarTabLayout = titlebarTabLayout;
        this.topnavLine = topnavLine;
    }

    /**
     * Returns the same RelativeLayout that bind received and cast, which is the view a caller
     * places on screen.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the layout and then attaches it by hand instead of letting the inflater do it.
     * Either way the returned binding already has all of its views looked up.
     */
    @NonNull
    public static OrdinaryProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater size the root's layout
        // params against that parent without adding it yet. Attaching happens only in the next
        // step, so the root is never added twice.
        View root = inflater.inflate(R.layout.find_fragment_product_ordinary_details_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can be called on a root that was inflated elsewhere, for example by a fragment, as long as
     * it is this layout. Lookups run in a fixed order, so when several ids are absent only the
     * first one in that order is reported.
     */
    @NonNull
    public static OrdinaryProductDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw below with id still holding the failing resource. The return inside the block
        // is reached only when all fifteen lookups succeed.
        missingId: {
            id = R.id.call_phone_iv;
            // The view type comes from the assignment target. A view that has this id but a
            // different class throws ClassCastException here instead of reaching the null check.
            ImageView callPhoneImage = ViewBindings.findChildViewById(rootView, id);
            if (callPhoneImage == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            ImageView expandImage = ViewBindings.findChildViewById(rootView, id);
            if (expandImage == null) {
                break missingId;
            }

            id = R.id.product_details_addshopcart_tv;
            TextView addShopcartText = ViewBindings.findChildViewById(rootView, id);
            if (addShopcartText == null) {
                break missingId;
            }

            id = R.id.product_details_bottom_chat_layout;
            LinearLayout bottomChatLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomChatLayout == null) {
                break missingId;
            }

            id = R.id.product_details_bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.product_details_buy_tv;
            TextView buyText = ViewBindings.findChildViewById(rootView, id);
            if (buyText == null) {
                break missingId;
            }

            id = R.id.product_details_viewpager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.product_shopcar_fl;
            FrameLayout shopcarLayout = ViewBindings.findChildViewById(rootView, id);
            if (shopcarLayout == null) {
                break missingId;
            }

            id = R.id.right_msg_num;
            Button rightMsgButton = ViewBindings.findChildViewById(rootView, id);
            if (rightMsgButton == null) {
                break missingId;
            }

            id = R.id.top_titlebar_back;
            ImageView titlebarBackImage = ViewBindings.findChildViewById(rootView, id);
            if (titlebarBackImage == null) {
                break missingId;
            }

            id = R.id.top_titlebar_imgtxt;
            TextView titlebarText = ViewBindings.findChildViewById(rootView, id);
            if (titlebarText == null) {
                break missingId;
            }

            id = R.id.top_titlebar_layout;
            RelativeLayout titlebarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titlebarLayout == null) {
                break missingId;
            }

            id = R.id.top_titlebar_more;
            FrameLayout titlebarMore = ViewBindings.findChildViewById(rootView, id);
            if (titlebarMore == null) {
                break missingId;
            }

            id = R.id.top_titlebar_tablayout;
            TabLayout titlebarTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (titlebarTabLayout == null) {
                break missingId;
            }

            id = R.id.topnav_line;
            View topnavLine = ViewBindings.findChildViewById(rootView, id);
            if (topnavLine == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout. Any other root type fails this cast even
            // if every child was found.
            return new OrdinaryProductDetailsBinding((RelativeLayout) rootView, callPhoneImage,
                    expandImage, addShopcartText, bottomChatLayout, bottomLayout, buyText, viewPager,
                    shopcarLayout, rightMsgButton, titlebarBackImage, titlebarText, titlebarLayout,
                    titlebarMore, titlebarTabLayout, topnavLine);
        }
        // Example: if call_phone_iv is found but iv_expand is not, id is left at R.id.iv_expand,
        // and the message ends with a resource name of the form package:id/iv_expand.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
