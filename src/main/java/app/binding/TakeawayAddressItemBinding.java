/*
 * Binds a list-item layout rooted at a RelativeLayout that shows a consignee's name, phone and
 * address, plus two images, one under a use-this id and one under an edit id. inflate creates the
 * item, optionally attaching it to a parent, and passes the root to bind. bind finds five children
 * by id in a fixed order and throws on the first one that is absent. The root is exposed twice, as
 * rootView and as rlAddressLayout, which always point to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class TakeawayAddressItemBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivUseThis;

    /**
     * Not a separate child: bind fills it with the root itself, so changes made through it affect
     * the whole item.
     */
    @NonNull
    public final RelativeLayout rlAddressLayout;

    @NonNull
    public final TextView tvAddress;

    /**
     * Declared as an ImageView despite its tv prefix, so it must be treated as an image, not as
     * text.
     */
    @NonNull
    public final ImageView tvAddressEdit;

    @NonNull
    public final TextView tvConsignee;

    @NonNull
    public final TextView tvConsigneePhone;

    public TakeawayAddressItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivUseThis, @NonNull RelativeLayout rlAddressLayout,
            @NonNull TextView tvAddress, @NonNull ImageView tvAddressEdit,
            @NonNull TextView tvConsignee, @NonNull TextView tvConsigneePhone) {
        this.rootView = rootView;
        this.ivUseThis = ivUseThis;
        this.rlAddressLayout = rlAddressLayout;
        this.tvAddress = tvAddress;
        this.tvAddressEdit = tvAddressEdit;
        this.tvConsignee = tvConsignee;
        this.tvConsigneePhone = tvConsigneePhone;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TakeawayAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.uni_item_takeaway_address_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TakeawayAddressItemBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup that returns null breaks out to the error path, and id still holds the
        // failing id at that point.
        missingId: {
            id = R.id.iv_use_this;
            ImageView ivUseThis = ViewBindings.findChildViewById(rootView, id);
            if (ivUseThis == null) {
                break missingId;
            }

            // Uses the root, not a lookup, because findChildViewById does not match the view it is
            // given. The cast runs after the iv_use_this check, so a missing iv_use_this is
            // reported before a wrong root type would raise ClassCastException.
            RelativeLayout rlAddressLayout = (RelativeLayout) rootView;

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_address_edit;
            ImageView tvAddressEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressEdit == null) {
                break missingId;
            }

            id = R.id.tv_consignee;
            TextView tvConsignee = ViewBindings.findChildViewById(rootView, id);
            if (tvConsignee == null) {
                break missingId;
            }

            id = R.id.tv_consignee_phone;
            TextView tvConsigneePhone = ViewBindings.findChildViewById(rootView, id);
            if (tvConsigneePhone == null) {
                break missingId;
            }

            // The same cast root is passed as both the first and third arguments, giving the two
            // fields one shared view.
            return new TakeawayAddressItemBinding((RelativeLayout) rootView, ivUseThis, rlAddressLayout,
                    tvAddress, tvAddressEdit, tvConsignee, tvConsigneePhone);
        }
        // Turns the failing numeric id into its resource name and throws with it. No partly built
        // binding is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
