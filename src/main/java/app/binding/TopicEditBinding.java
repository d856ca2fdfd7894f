/*
 * Gives typed access to an edit screen inflated from forum_activity_topic_edit: a ScrollView root
 * holding an image view, a relative layout and an EditText. inflate builds the tree and calls
 * bind. bind finds the three children by id in order and throws a NullPointerException naming the
 * first missing id, so callers never receive a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class TopicEditBinding {

    @NonNull
    public final ScrollView root;

    @NonNull
    public final ImageView topicEditBgIcon;

    @NonNull
    public final RelativeLayout topicEditBgIconLayout;

    /**
     * An EditText, so unlike the other fields it accepts user input. Reading its text is left to
     * the caller.
     */
    @NonNull
    public final EditText topicEditDesc;

    public TopicEditBinding(@NonNull ScrollView root, @NonNull ImageView topicEditBgIcon,
                            @NonNull RelativeLayout topicEditBgIconLayout, @NonNull EditText topicEditDesc) {
        this.root = root;
        this.topicEditBgIcon = topicEditBgIcon;
        this.topicEditBgIconLayout = topicEditBgIconLayout;
        this.topicEditDesc = topicEditDesc;
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static TopicEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload without a parent; the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.forum_activity_topic_edit, parent, false);
        // Attaching happens only here, after inflation with attachToRoot false, so bind always
        // receives the ScrollView itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.topic_edit_bgicon_iv;
            ImageView topicEditBgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topicEditBgIcon == null) {
                break missingId;
            }

            id = R.id.topic_edit_bgicon_ly;
            // If topic_edit_bgicon_iv was found but this one is not, id now holds
            // R.id.topic_edit_bgicon_ly and the message names it.
            RelativeLayout topicEditBgIconLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topicEditBgIconLayout == null) {
                break missingId;
            }

            id = R.id.topic_edit_desc_et;
            EditText topicEditDesc = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (topicEditDesc == null) {
                break missingId;
            }

            // The ScrollView cast runs after all lookups, so a wrong root type surfaces as
            // ClassCastException only when every child exists.
            return new TopicEditBinding((ScrollView) rootView, topicEditBgIcon,
                    topicEditBgIconLayout, topicEditDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
