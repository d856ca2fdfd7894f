/*
 * Wraps the fragment_viewpager layout, whose LinearLayout root holds a single required
 * RoundRectImageView, so callers get that image view without a lookup. inflate builds the tree and
 * passes the root to bind. bind checks for the image by id and throws with its resource name if it
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.RoundRectImageView;
import androidx.viewbinding.ViewBindings;


public final class FragmentViewpagerBinding {

    public final LinearLayout root;

    public final RoundRectImageView picView;

    /**
     * iv_pic is stored as picView, with no check here.
     */
    public FragmentViewpagerBinding(
            @androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull RoundRectImageView iv_pic) {
        this.root = root;
        this.picView = iv_pic;
    }

    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FragmentViewpagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the layout root comes back; when attachToParent is true, a
        // non-null parent must be passed, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentViewpagerBinding bind(@androidx.annotation.NonNull View rootView) {
        // The required child is looked up; its id is reported when missing.
        int id;
        // With only one lookup, a break can only mean iv_pic was absent, so the message always
        // names that id.
        missingId:
        {
            id = R.id.iv_pic;
            RoundRectImageView picView = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
            if (picView == null) {
                break missingId;
            }

            return new FragmentViewpagerBinding((LinearLayout) rootView, picView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
