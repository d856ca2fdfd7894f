/*
 * Holds typed references to the views of the battery_share_activity layout, whose top-level view
 * is a LinearLayout. There are twenty-one child views, including a CardView, two RoundedImageView
 * fields, one EditText and several TextView and ImageView fields. inflate builds the tree and
 * passes its root to bind. bind may also be called alone. bind looks up each child by id in a
 * fixed order and constructs the object only when all are found; the first missing id ends the
 * search and is reported by a thrown NullPointerException. Fields are final and set only in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;


public final class ShareBatteryBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Bound to R.id.app_name. It is a LinearLayout container, not a text view.
     */
    @NonNull
    public final LinearLayout appName;

    /**
     * Bound to R.id.conut_tv, the second id that bind looks up.
     */
    @NonNull
    public final TextView count;

    /**
     * Bound to R.id.graphic_cv. The cast requires a CardView from the AndroidX cardview library.
     */
    @NonNull
    public final CardView graphicCard;

    @NonNull
    public final TextView homeBarName;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final TextView imageSharingText;

    @NonNull
    public final TextView longText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView qrCode;

    @NonNull
    public final TextView revenueText;

    @NonNull
    public final TextView saveAlbumText;

    /**
     * Bound to R.id.share_name_iv but typed as a TextView, so the view with that id must be a
     * TextView or a subclass of it.
     */
    @NonNull
    public final TextView shareNameIcon;

    @NonNull
    public final ImageView sharePictures;

    /**
     * Bound to R.id.share_title_iv and likewise typed as a TextView.
     */
    @NonNull
    public final TextView shareTitle;

    @NonNull
    public final LinearLayout shareTypeLayout;

    @NonNull
    public final TextView shareWxText;

    @NonNull
    public final TextView shareWxfText;

    @NonNull
    public final TextView taskRuleText;

    /**
     * Bound to R.id.text_sharing_et. It is the only EditText field, while textSharingText is the
     * separate text view bound to R.id.text_sharing_tv.
     */
    @NonNull
    public final EditText textSharingInput;

    @NonNull
    public final TextView textSharingText;

    /**
     * Bound to R.id.user_iv, the last id that bind looks up.
     */
    @NonNull
    public final RoundedImageView userIcon;

    /**
     * Assigns each view to its field without checking. Unlike some other bindings, the root is
     * passed only once, because this class has no separate rootView field.
     */
    public ShareBatteryBinding(@NonNull LinearLayout root, @NonNull LinearLayout appName,
            @NonNull TextView count, @NonNull CardView graphicCard, @NonNull TextView homeBarName,
            @NonNull RoundedImageView icon, @NonNull TextView imageSharingText,
            @NonNull TextView longText, @NonNull TextView nameText, @NonNull ImageView qrCode,
            @NonNull TextView revenueText, @NonNull TextView saveAlbumText,
            @NonNull TextView shareNameIcon, @NonNull ImageView sharePictures,
            @NonNull TextView shareTitle, @NonNull LinearLayout shareTypeLayout,
            @NonNull TextView shareWxText, @NonNull TextView shareWxfText,
            @NonNull TextView taskRuleText, @NonNull EditText textSharingInput,
            @NonNull TextView textSharingText, @NonNull RoundedImageView userIcon) {
        this.root = root;
        this.appName = appName;
        this.count = count;
        this.graphicCard = graphicCard;
        this.homeBarName = homeBarName;
        this.icon = icon;
        this.imageSharingText = imageSharingText;
        this.longText = longText;
        this.nameText = nameText;
        this.qrCode = qrCode;
        this.revenueText = revenueText;
        this.saveAlbumText = saveAlbumText;
        this.shareNameIcon = shareNameIcon;
        this.sharePictures = sharePictures;
        this.shareTitle = shareTitle;
        this.shareTypeLayout = shareTypeLayout;
        this.shareWxText = shareWxText;
        this.shareWxfText = shareWxfText;
        this.taskRuleText = taskRuleText;
        this.textSharingInput = textSharingInput;
        this.textSharingText = textSharingText;
        this.userIcon = userIcon;
    }

    /**
     * Returns the top-level view that contains every other view held here.
     */
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShareBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root's layout_ attributes are not
        // applied until a caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareBatteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams during inflation; attaching happens in the step
        // after it. attachToParent true with a null parent throws a NullPointerException from
        // addView.
        View root = inflater.inflate(R.layout.battery_share_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws for a missing id, the root is already a child of parent whenever
        // attachToParent was true.
        return bind(root);
    }

    @NonNull
    public static ShareBatteryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The lookup order decides the reported id. For example, if qr_code_iv and user_iv are
        // both absent, the first eight lookups succeed, the ninth sets id to R.id.qr_code_iv and
        // breaks, and user_iv is never tried.
        missingId: {
            id = R.id.app_name;
            // findChildViewById looks among rootView's descendants and returns null when the id is
            // absent. A found view of an unexpected class throws ClassCastException from the cast,
            // not the missing-view error.
            LinearLayout appName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.conut_tv;
            TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.graphic_cv;
            CardView graphicCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (graphicCard == null) {
                break missingId;
            }

            id = R.id.home_bar_name;
            TextView homeBarName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (homeBarName == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            RoundedImageView icon = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.image_sharing_tv;
            TextView imageSharingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imageSharingText == null) {
                break missingId;
            }

            id = R.id.long_tv;
            TextView longText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (longText == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.qr_code_iv;
            ImageView qrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }

            id = R.id.revenue_tv;
            TextView revenueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (revenueText == null) {
                break missingId;
            }

            id = R.id.save_album_tv;
            TextView saveAlbumText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveAlbumText == null) {
                break missingId;
            }

            id = R.id.share_name_iv;
            TextView shareNameIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareNameIcon == null) {
                break missingId;
            }

            id = R.id.share_pictures_iv;
            ImageView sharePictures = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sharePictures == null) {
                break missingId;
            }

            id = R.id.share_title_iv;
            TextView shareTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareTitle == null) {
                break missingId;
            }

            id = R.id.share_type_ll;
            LinearLayout shareTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareTypeLayout == null) {
                break missingId;
            }

            id = R.id.share_wx_tv;
            TextView shareWxText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareWxText == null) {
                break missingId;
            }

            id = R.id.share_wxf_tv;
            TextView shareWxfText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareWxfText == null) {
                break missingId;
            }

            id = R.id.task_rule_tv;
            TextView taskRuleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taskRuleText == null) {
                break missingId;
            }

            id = R.id.text_sharing_et;
            EditText textSharingInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (textSharingInput == null) {
                break missingId;
            }

            id = R.id.text_sharing_tv;
            TextView textSharingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSharingText == null) {
                break missingId;
            }

            id = R.id.user_iv;
            RoundedImageView userIcon = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups succeed. The root is cast only here, so a
            // root that is not a LinearLayout is detected after every child has been found.
            return new ShareBatteryBinding((LinearLayout) rootView, appName, count, graphicCard,
                    homeBarName, icon, imageSharingText, longText, nameText, qrCode, revenueText,
                    saveAlbumText, shareNameIcon, sharePictures, shareTitle, shareTypeLayout,
                    shareWxText, shareWxfText, taskRuleText, textSharingInput, textSharingText,
                    userIcon);
        }
        // Converts the failing numeric id into its package:type/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any of the ids is reported as a NullPointerException, so callers
        // handling that case must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
