/*
 * Binds the item_hotel_pic_layout tree, a LinearLayout root with a RecyclerView and a TextView, so
 * callers can reach both without lookups. inflate creates the tree and passes the root to bind.
 * bind finds the two children by id and throws with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ItemHotelPicLayoutBinding {

    public final LinearLayout root;

    public final RecyclerView picRv;

    public final TextView typeTv;

    /**
     * Stores the RecyclerView and the TextView as given, with no check here.
     */
    public ItemHotelPicLayoutBinding(
            @androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull RecyclerView pic_rv,
            @androidx.annotation.NonNull TextView type_tv) {
        this.root = root;
        this.picRv = pic_rv;
        this.typeTv = type_tv;
    }

    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ItemHotelPicLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the item root is returned; a non-null parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.item_hotel_pic_layout, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemHotelPicLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // A missing pic_rv ends the block at once with id equal to R.id.pic_rv, and type_tv is
        // then never looked up.
        missingId:
        {
            id = R.id.pic_rv;
            RecyclerView picRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (picRv == null) {
                break missingId;
            }

            id = R.id.type_tv;
            TextView typeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            return new ItemHotelPicLayoutBinding((LinearLayout) rootView, picRv, typeTv);
        }
        // The resource name of the failing id is appended to the message, for example one ending
        // in type_tv when only the text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
