/*
 * Binds a layout whose root is a FrameLayout, giving typed access to a LoadDataView and a status
 * bar view inside it. Both inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind looks up each required child by id and either builds the holder or
 * throws, naming the first id it could not find. The root also serves as the content frame, so
 * root and contentFrame always refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * 回家-产品详情
 */
public final class GohomeProdDetailBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LoadDataView loadDataView;
    @NonNull
    public final View statusBar;

    public GohomeProdDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull LoadDataView loadDataView,
            @NonNull View statusBar) {
        this.root = rootView;
        this.contentFrame = contentFrame;
        this.loadDataView = loadDataView;
        this.statusBar = statusBar;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static GohomeProdDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-made layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GohomeProdDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params without
        // attaching the view. Attaching is done explicitly below, so a caller that passes true
        // must also pass a non-null parent.
        View root = inflater.inflate(R.layout.activity_gohome_prod_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GohomeProdDetailBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the id that
        // failed, and the code after the block reports that id.
        missingId: {
            // The root is cast, not looked up, because findChildViewById searches only below the
            // view it is given. A root that is not a FrameLayout throws ClassCastException here.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.loadview;
            LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.statusbar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            return new GohomeProdDetailBinding(contentFrame, contentFrame, loadDataView, statusBar);
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
