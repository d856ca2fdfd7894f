/*
 * Maps the views of garden_activity_looksecret_layout into public fields. The layout is a
 * FrameLayout screen with a card slide panel, two image buttons, a loading view, an image view and
 * title bar pieces. inflate builds the layout and calls bind, which finds eight child views by id
 * in a fixed order and constructs the holder. If any id is absent, bind throws a
 * NullPointerException naming the first one not found, so a returned binding always has every
 * field set. Title bar parts are found directly by id here, not through a nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.card.CardSlidePanel;

public final class LookSecretBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ImageView leftButton;

    @NonNull
    public final ImageView rightButton;

    /**
     * A custom panel type from the app's view.card package. The binding stores it and calls
     * nothing on it.
     */
    @NonNull
    public final CardSlidePanel slidePanel;

    @NonNull
    public final LoadDataView loadDataView;

    /**
     * Found by id as an ImageView child, so it is a different object from root.
     */
    @NonNull
    public final ImageView lookSecretRoot;

    /**
     * titlebar_center_txt and titlebar_left_icon are looked up directly in this layout, so both
     * ids must exist somewhere below the root.
     */
    @NonNull
    public final TextView centerTitle;

    @NonNull
    public final ImageView titleLeftIcon;

    /**
     * Stores references only. bind is the path that guarantees none of them is null.
     */
    public LookSecretBinding(@NonNull FrameLayout root, @NonNull RelativeLayout bottomLayout,
                             @NonNull ImageView leftButton, @NonNull ImageView rightButton,
                             @NonNull CardSlidePanel slidePanel, @NonNull LoadDataView loadDataView,
                             @NonNull ImageView lookSecretRoot, @NonNull TextView centerTitle,
                             @NonNull ImageView titleLeftIcon) {
        this.root = root;
        this.bottomLayout = bottomLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.slidePanel = slidePanel;
        this.loadDataView = loadDataView;
        this.lookSecretRoot = lookSecretRoot;
        this.centerTitle = centerTitle;
        this.titleLeftIcon = titleLeftIcon;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LookSecretBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: no parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LookSecretBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root. With attachToParent true
        // and a null parent, addView below throws.
        View root = inflater.inflate(R.layout.garden_activity_looksecret_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LookSecretBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // First lookup. If card_bottom_layout is missing, id already holds it and the message
            // names it, even though later views were never searched.
            id = R.id.card_bottom_layout;
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.card_left_btn;
            ImageView leftButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.card_right_btn;
            ImageView rightButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.image_slide_panel;
            CardSlidePanel slidePanel = (CardSlidePanel) ViewBindings.findChildViewById(rootView, id);
            if (slidePanel == null) {
                break missingId;
            }

            id = R.id.load_data_view;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.looksecret_root_iv;
            ImageView lookSecretRoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lookSecretRoot == null) {
                break missingId;
            }

            id = R.id.titlebar_center_txt;
            TextView centerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (centerTitle == null) {
                break missingId;
            }

            id = R.id.titlebar_left_icon;
            ImageView titleLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleLeftIcon == null) {
                break missingId;
            }

            // Only this cast checks the root type. A root that is not a FrameLayout throws
            // ClassCastException after all eight lookups pass.
            return new LookSecretBinding((FrameLayout) rootView, bottomLayout, leftButton, rightButton,
                    slidePanel, loadDataView, lookSecretRoot, centerTitle, titleLeftIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
