/*
 * Binds forum_activity_publish_post_preview, whose root is itself a ListView, so bind makes no
 * child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talsara.wodeshaoyang.R;

public final class PublishPostPreviewBinding {
    public final ListView root;

    public final ListView listView;

    public PublishPostPreviewBinding(ListView root, ListView listView) {
        this.root = root;
        this.listView = listView;
    }

    public ListView getRoot() {
        return root;
    }

    public static PublishPostPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PublishPostPreviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forum_activity_publish_post_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PublishPostPreviewBinding bind(View rootView) {
        // This explicit check makes a null root fail, before the cast, with a NullPointerException
        // whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ListView listView = (ListView) rootView;

        // root and listView are the same ListView; the cast above throws ClassCastException for
        // any other view class.
        return new PublishPostPreviewBinding(listView, listView);
    }
}
