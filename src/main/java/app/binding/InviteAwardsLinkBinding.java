/*
 * Binds the invite-link layout, a RelativeLayout holding five text views, to typed fields. inflate
 * builds the layout without attaching it, optionally adds it to parent, and hands it to bind. bind
 * looks up each text view by id in a fixed order and, at the first one absent, throws an exception
 * that names the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class InviteAwardsLinkBinding {
    public final RelativeLayout root;
    public final TextView firstTv;
    public final TextView inviteFriendsOrderTv;
    public final TextView inviteTv;
    public final TextView linkTv;
    public final TextView ruleTv;

    /**
     * Takes the views as given; only bind checks that none of them is null.
     */
    public InviteAwardsLinkBinding(RelativeLayout root, TextView firstTv, TextView inviteFriendsOrderTv, TextView inviteTv, TextView linkTv, TextView ruleTv) {
        this.root = root;
        this.firstTv = firstTv;
        this.inviteFriendsOrderTv = inviteFriendsOrderTv;
        this.inviteTv = inviteTv;
        this.linkTv = linkTv;
        this.ruleTv = ruleTv;
    }

    public @NonNull RelativeLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the root's layout_ attributes are ignored and nothing is attached.
     */
    public static @NonNull InviteAwardsLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull InviteAwardsLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.inviteawards_activity_link_layout, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull InviteAwardsLinkBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // The lookups run first_tv, invite_friends_order_tv, invite_tv, link_tv, rule_tv; if
            // both invite_tv and rule_tv are missing, the error names invite_tv because it is
            // checked first.
            id = R.id.first_tv;
            TextView firstTv = ViewBindings.findChildViewById(rootView, id);
            if (firstTv == null) {
                break missingId;
            }

            id = R.id.invite_friends_order_tv;
            TextView inviteFriendsOrderTv = ViewBindings.findChildViewById(rootView, id);
            if (inviteFriendsOrderTv == null) {
                break missingId;
            }

            id = R.id.invite_tv;
            TextView inviteTv = ViewBindings.findChildViewById(rootView, id);
            if (inviteTv == null) {
                break missingId;
            }

            id = R.id.link_tv;
            TextView linkTv = ViewBindings.findChildViewById(rootView, id);
            if (linkTv == null) {
                break missingId;
            }

            id = R.id.rule_tv;
            TextView ruleTv = ViewBindings.findChildViewById(rootView, id);
            if (ruleTv == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout throws ClassCastException if the layout root has
            // another type.
            return new InviteAwardsLinkBinding((RelativeLayout) rootView, firstTv, inviteFriendsOrderTv,
                    inviteTv, linkTv, ruleTv);
        }
        // Reached only through a break, so id is the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
