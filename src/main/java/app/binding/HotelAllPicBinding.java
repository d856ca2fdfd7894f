/*
 * Binds a screen made of an included title bar and a picture RecyclerView under a LinearLayout
 * root. inflate creates the layout and hands its root to bind, which finds both children by id and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/** View binding for [R.layout.activity_hotel_allpic_layout]. */
public final class HotelAllPicBinding {
    public final LinearLayout root;

    /**
     * Wraps the included layout found under id base_titlebar_layout, not a single widget, in a
     * TitleBarBinding4.
     */
    public final TitleBarBinding4 titleBar;
    /** Shop picture list RecyclerView. */
    public final RecyclerView shopPicsRv;

    public HotelAllPicBinding(LinearLayout root, TitleBarBinding4 titleBar,
            RecyclerView shopPicsRv) {
        this.root = root;
        this.titleBar = titleBar;
        this.shopPicsRv = shopPicsRv;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static HotelAllPicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so bind always receives the layout's own root; parent must be
     * non-null when attachToParent is true, because addView is called on it.
     */
    public static HotelAllPicBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_hotel_allpic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HotelAllPicBinding bind(View rootView) {
        int id;
        findMissing: {
        id = R.id.base_titlebar_layout;
        View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
        if (baseTitlebarLayout == null) break findMissing;
        TitleBarBinding4 titleBar = TitleBarBinding4.bind(baseTitlebarLayout);

        id = R.id.shop_pics_rv;
        RecyclerView shopPicsRv = ViewBindings.findChildViewById(rootView, id);
        if (shopPicsRv == null) break findMissing;

        // rootView must be a LinearLayout; any other root type fails here with ClassCastException,
        // after both lookups have succeeded.
        return new HotelAllPicBinding((LinearLayout) rootView, titleBar, shopPicsRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
