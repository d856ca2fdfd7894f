/*
 * Binds the information_activity_house_main_layout tree to a holder with its FrameLayout root and
 * two required children, a FrameLayout and an ImageView. inflate builds the tree detached,
 * attaches it when asked, and bind looks up both children by ID, throwing at the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class InformationHouseMainBinding {
    public final FrameLayout rootView;
    public final FrameLayout informationFrameLayout;
    public final ImageView releasePostIv;

    public InformationHouseMainBinding(FrameLayout rootView,
                                       FrameLayout informationFrameLayout,
                                       ImageView releasePostIv) {
        this.rootView = rootView;
        this.informationFrameLayout = informationFrameLayout;
        this.releasePostIv = releasePostIv;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes get no
     * LayoutParams until the tree is added somewhere; the null parent is never touched because
     * addView is skipped.
     */
    public static InformationHouseMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InformationHouseMainBinding inflate(LayoutInflater inflater,
                                                      android.view.ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.information_activity_house_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InformationHouseMainBinding bind(View view) {
        // Searches descendants only, so the root's own ID is not a match even though both the root
        // and this child are FrameLayouts.
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.information_frame_layout);
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.information_frame_layout));
        }
        ImageView release = (ImageView) ViewBindings.findChildViewById(view, R.id.release_post_iv);
        if (release == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.release_post_iv));
        }
        return new InformationHouseMainBinding((FrameLayout) view, frame, release);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
