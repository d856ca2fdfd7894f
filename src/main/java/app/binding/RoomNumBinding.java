/*
 * Binds an item layout whose LinearLayout root directly holds a TextView and an ImageView. inflate
 * creates the tree and passes its root to bind. bind takes the root itself as container, looks up
 * the two children, and throws with the missing ID's name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class RoomNumBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView filterNameTv;

    @NonNull
    public final ImageView selectedIv;

    public RoomNumBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull TextView filterNameTv, @NonNull ImageView selectedIv) {
        this.root = root;
        this.container = container;
        this.filterNameTv = filterNameTv;
        this.selectedIv = selectedIv;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoomNumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_room_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomNumBinding bind(@NonNull View rootView) {
        // The first assignment to id comes after the container cast. Every break follows an
        // assignment, so id is always set when it is read below.
        int id;
        missingId: {
            // container is rootView itself rather than the result of a lookup, so container and
            // root end up as the same object. A non-LinearLayout root throws ClassCastException
            // here, not the missing-ID error.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.filter_name_tv;
            TextView filterNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterNameTv == null) {
                break missingId;
            }

            id = R.id.selected_iv;
            ImageView selectedIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectedIv == null) {
                break missingId;
            }

            // The same rootView is passed twice, once as root and once as container.
            return new RoomNumBinding((LinearLayout) rootView, container, filterNameTv,
                    selectedIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
