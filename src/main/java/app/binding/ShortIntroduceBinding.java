/*
 * Binds activity_find_merchant_shortintroduce, a LinearLayout root with a single TextView found by
 * R.id.desc. The one-argument inflate delegates with no parent and no attach. The three-argument
 * form inflates, optionally attaches the root, and calls bind, which throws a NullPointerException
 * naming desc if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * 店铺介绍
 * activity_find_merchant_shortintroduce.xml
 */
public final class ShortIntroduceBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Bound from R.id.desc. The constructor receives it as desc and stores it here.
     */
    @NonNull
    public final TextView description;

    public ShortIntroduceBinding(@NonNull LinearLayout root, @NonNull TextView desc) {
        this.root = root;
        this.description = desc;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false): the root stays detached and gets no parent-derived
     * layout parameters.
     */
    @NonNull
    public static ShortIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShortIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_find_merchant_shortintroduce, parent, false);
        // When true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShortIntroduceBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its resource name.
        int id;
        // With only one lookup, a break here always reports R.id.desc.
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ShortIntroduceBinding((LinearLayout) rootView, desc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
