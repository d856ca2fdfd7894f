/*
 * Wraps a layout whose root is itself a GridView, so one view object serves as both the root and
 * the only named child. inflate creates the view and bind builds the holder around it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;

/**
 * Immutable binding for {@code R.layout.ease_chatsetting_bgimg}.
 */
public final class ChatSettingBgImgBinding {
    public final GridView rootView;

    public final GridView gridview;

    public ChatSettingBgImgBinding(@NonNull GridView rootView, @NonNull GridView gridview) {
        this.rootView = rootView;
        this.gridview = gridview;
    }

    @NonNull
    public GridView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatSettingBgImgBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container, and
        // attachToParent is false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatSettingBgImgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ease_chatsetting_bgimg, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatSettingBgImgBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the root is not a GridView; otherwise rootView
        // and gridview hold the same reference.
        GridView gridview = (GridView) rootView;

        return new ChatSettingBgImgBinding((GridView) rootView, gridview);
    }
}
