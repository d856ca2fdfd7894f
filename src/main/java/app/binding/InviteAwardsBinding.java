/*
 * Provides typed access to three text views inside a NestedScrollView inflated from
 * inviteawards_activity_lmc_layout. inflate builds the view tree and delegates to bind. bind finds
 * the views by id in order and either returns a holder or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class InviteAwardsBinding {

    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final TextView titleText;

    public InviteAwardsBinding(@NonNull NestedScrollView root, @NonNull TextView contentText,
                               @NonNull TextView linkText, @NonNull TextView titleText) {
        this.root = root;
        this.contentText = contentText;
        this.linkText = linkText;
        this.titleText = titleText;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static InviteAwardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteAwardsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root, which bind expects.
        // Attaching is done separately below and requires a non-null parent.
        View root = inflater.inflate(R.layout.inviteawards_activity_lmc_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteAwardsBinding bind(@NonNull View rootView) {
        int id;
        // Each of the three lookups breaks here on null, leaving id at the one that failed. A
        // missing link_tv, for example, gives a message naming R.id.link_tv.
        missingId: {
            id = R.id.content_tv;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.link_tv;
            TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The NestedScrollView cast happens last, after all three children are confirmed
            // present.
            return new InviteAwardsBinding((NestedScrollView) rootView, contentText, linkText,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
