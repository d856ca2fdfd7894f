/*
 * Keeps direct references to the views of the garden_activity_index_layout layout, so callers can
 * reach them without repeating id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. A caller can also hand an already inflated tree straight to bind. bind looks
 * up each required child by id in a fixed order and builds one instance whose fields all point
 * into that same tree. If any required view is absent, the lookup stops and ends in a
 * NullPointerException that names the missing resource, so an instance exists only when every view
 * was found.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.widget.FrameAnimationView;

public final class GardenIndexBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameAnimationView frameAnimation;

    @NonNull
    public final ImageView gardenBgIv;

    @NonNull
    public final View gardenIndexTitleBarStatus;

    @NonNull
    public final ImageView indexFlashIv;

    @NonNull
    public final ImageView lookSecretIv;

    @NonNull
    public final LinearLayout lookSecretLayout;

    @NonNull
    public final TextView lookSecretTv;

    @NonNull
    public final LinearLayout mySecretLayout;

    /**
     * Not found by id. bind casts the root itself into this field, so it is always the same object
     * as rootView.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout putSecretLayout;

    @NonNull
    public final ImageView rightIconIv;

    @NonNull
    public final Button rightMsgIcon;

    @NonNull
    public final TextView titleBarCenterTxt;

    @NonNull
    public final ImageView titleBarLeftIcon;

    public GardenIndexBinding(@NonNull RelativeLayout rootView, @NonNull FrameAnimationView frameAnimation,
                               @NonNull ImageView gardenBgIv, @NonNull View gardenIndexTitleBarStatus,
                               @NonNull ImageView indexFlashIv, @NonNull ImageView lookSecretIv,
                               @NonNull LinearLayout lookSecretLayout, @NonNull TextView lookSecretTv,
                               @NonNull LinearLayout mySecretLayout, @NonNull RelativeLayout rootLayout,
                               @NonNull LinearLayout putSecretLayout, @NonNull ImageView rightIconIv,
                               @NonNull Button rightMsgIcon, @NonNull TextView titleBarCenterTxt,
                               @NonNull ImageView titleBarLeftIcon) {
        this.rootView = rootView;
        this.frameAnimation = frameAnimation;
        this.gardenBgIv = gardenBgIv;
        this.gardenIndexTitleBarStatus = gardenIndexTitleBarStatus;
        this.indexFlashIv = indexFlashIv;
        this.lookSecretIv = lookSecretIv;
        this.lookSecretLayout = lookSecretLayout;
        this.lookSecretTv = lookSecretTv;
        this.mySecretLayout = mySecretLayout;
        this.rootLayout = rootLayout;
        this.putSecretLayout = putSecretLayout;
        this.rightIconIv = rightIconIv;
        this.rightMsgIcon = rightMsgIcon;
        this.titleBarCenterTxt = titleBarCenterTxt;
        this.titleBarLeftIcon = titleBarLeftIcon;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GardenIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GardenIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the root by hand below it. That way the
        // returned view is the layout's own root rather than parent. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.garden_activity_index_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GardenIndexBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and set before each lookup. When a lookup fails
        // and breaks out, id still holds the id of the view that was missing.
        int id;
        missingId:
        {
            id = R.id.frame_animation;
            // The result type is inferred from the variable. A view that has this id but another
            // class therefore fails with a ClassCastException here rather than returning null.
            FrameAnimationView frameAnimation = ViewBindings.findChildViewById(rootView, id);
            if (frameAnimation == null) {
                break missingId;
            }

            id = R.id.garden_bg_iv;
            ImageView gardenBgIv = ViewBindings.findChildViewById(rootView, id);
            if (gardenBgIv == null) {
                break missingId;
            }

            id = R.id.garden_index_titlebar_status;
            View gardenIndexTitleBarStatus = ViewBindings.findChildViewById(rootView, id);
            if (gardenIndexTitleBarStatus == null) {
                break missingId;
            }

            id = R.id.index_flash_iv;
            ImageView indexFlashIv = ViewBindings.findChildViewById(rootView, id);
            if (indexFlashIv == null) {
                break missingId;
            }

            id = R.id.look_secret_iv;
            ImageView lookSecretIv = ViewBindings.findChildViewById(rootView, id);
            if (lookSecretIv == null) {
                break missingId;
            }

            id = R.id.look_secret_layout;
            LinearLayout lookSecretLayout = ViewBindings.findChildViewById(rootView, id);
            if (lookSecretLayout == null) {
                break missingId;
            }

            id = R.id.look_secret_tv;
            TextView lookSecretTv = ViewBindings.findChildViewById(rootView, id);
            if (lookSecretTv == null) {
                break missingId;
            }

            id = R.id.my_secret_layout;
            LinearLayout mySecretLayout = ViewBindings.findChildViewById(rootView, id);
            if (mySecretLayout == null) {
                break missingId;
            }

            // The root is taken by cast because a child lookup never matches the root itself. If
            // the root is not a RelativeLayout this throws ClassCastException, but only after the
            // eight lookups above succeed.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.put_secret_layout;
            LinearLayout putSecretLayout = ViewBindings.findChildViewById(rootView, id);
            if (putSecretLayout == null) {
                break missingId;
            }

            id = R.id.right_icon_iv;
            ImageView rightIconIv = ViewBindings.findChildViewById(rootView, id);
            if (rightIconIv == null) {
                break missingId;
            }

            id = R.id.right_msgicon;
            Button rightMsgIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightMsgIcon == null) {
                break missingId;
            }

            id = R.id.titlebar_center_txt;
            TextView titleBarCenterTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleBarCenterTxt == null) {
                break missingId;
            }

            id = R.id.titlebar_left_icon;
            ImageView titleBarLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLeftIcon == null) {
                break missingId;
            }

            // rootLayout is passed twice, which fills both rootView and rootLayout with the root.
            return new GardenIndexBinding(rootLayout, frameAnimation, gardenBgIv,
                    gardenIndexTitleBarStatus, indexFlashIv, lookSecretIv, lookSecretLayout, lookSecretTv,
                    mySecretLayout, rootLayout, putSecretLayout, rightIconIv, rightMsgIcon, titleBarCenterTxt,
                    titleBarLeftIcon);
        }
        // Reached only through a break, so only the first missing view in lookup order is
        // reported. For example, if look_secret_iv and right_msgicon are both absent, the message
        // names look_secret_iv, which is checked fifth, while right_msgicon is checked eleventh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
