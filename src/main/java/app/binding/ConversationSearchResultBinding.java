/*
 * Wraps a layout whose root is itself a ListView: bind casts that root once and exposes it as both
 * root and conversationList, and inflate builds the view before handing it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;

public final class ConversationSearchResultBinding {
    public final ListView root;
    public final ListView conversationList;

    public ConversationSearchResultBinding(ListView root, ListView conversationList) {
        this.root = root;
        this.conversationList = conversationList;
    }

    public @NonNull ListView getRoot() {
        return root;
    }

    public static @NonNull ConversationSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_searchtalker_result_conversation, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ConversationSearchResultBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ListView fails here with ClassCastException.
        ListView conversationList = (ListView) rootView;
        return new ConversationSearchResultBinding((ListView) rootView, conversationList);
    }
}
