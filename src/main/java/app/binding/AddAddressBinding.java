/*
 * Gives typed access to the views of the add-address layout. The inflate overloads inflate that
 * layout and pass its root to bind. bind looks up eighteen child views by resource id in a fixed
 * order and hands them, with the root, to the constructor. The resulting object only holds final
 * references and does no further work. A caller can also call bind directly on a view that was
 * already inflated from the same layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class AddAddressBinding {
    /**
     * The inflated layout root. bind casts the passed view to RelativeLayout only after every
     * child lookup succeeds, so a root of another type fails with ClassCastException at the end
     * rather than at the start.
     */
    public final RelativeLayout rootView;

    public final RelativeLayout addressAreaLayout;

    public final TextView addressEdit;

    public final EditText addressEditEt;

    public final TextView addressFlagDesTv;

    public final RelativeLayout addressFlagLayout;

    public final TextView addressNameTv;

    public final EditText consigneeEdit;

    public final TextView consigneeEditTitle;

    public final RelativeLayout defaultAddressLayout;

    /**
     * bind casts the view found at this id to SwitchView, so the layout must declare that class,
     * or a subclass of it, for the id.
     */
    public final SwitchView defaultAddressSwitch;

    public final EditText desAddressEdit;

    public final EditText phoneEdit;

    public final TextView phoneEditTitle;

    public final RelativeLayout rlSensitiveInfo;

    public final RelativeLayout sensitiveLayout;

    public final SwitchView sensitiveSwitch;

    public final TextView tvSave;

    public final TextView tvSensitiveInfo;

    /**
     * Stores the given references as they are, with no null or type checks. bind is the path that
     * guarantees each one was found in the layout, so code calling this constructor directly takes
     * on that duty itself.
     */
    public AddAddressBinding(RelativeLayout rootView, RelativeLayout addressAreaLayout, TextView addressEdit, EditText addressEditEt, TextView addressFlagDesTv, RelativeLayout addressFlagLayout, TextView addressNameTv, EditText consigneeEdit, TextView consigneeEditTitle, RelativeLayout defaultAddressLayout, SwitchView defaultAddressSwitch, EditText desAddressEdit, EditText phoneEdit, TextView phoneEditTitle, RelativeLayout rlSensitiveInfo, RelativeLayout sensitiveLayout, SwitchView sensitiveSwitch, TextView tvSave, TextView tvSensitiveInfo) {
        this.rootView = rootView;
        this.addressAreaLayout = addressAreaLayout;
        this.addressEdit = addressEdit;
        this.addressEditEt = addressEditEt;
        this.addressFlagDesTv = addressFlagDesTv;
        this.addressFlagLayout = addressFlagLayout;
        this.addressNameTv = addressNameTv;
        this.consigneeEdit = consigneeEdit;
        this.consigneeEditTitle = consigneeEditTitle;
        this.defaultAddressLayout = defaultAddressLayout;
        this.defaultAddressSwitch = defaultAddressSwitch;
        this.desAddressEdit = desAddressEdit;
        this.phoneEdit = phoneEdit;
        this.phoneEditTitle = phoneEditTitle;
        this.rlSensitiveInfo = rlSensitiveInfo;
        this.sensitiveLayout = sensitiveLayout;
        this.sensitiveSwitch = sensitiveSwitch;
        this.tvSave = tvSave;
        this.tvSensitiveInfo = tvSensitiveInfo;
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which returns null when no view
     * with the id exists under rootView. Every found view is cast to its field's declared type, so
     * a view of a different class at that id fails with ClassCastException rather than being
     * skipped.
     */
    public static AddAddressBinding bind(View rootView) {
        // i always holds the id of the lookup in progress, so when the nested checks fall through,
        // it names the first view that was missing. For example, if address_area_layout and
        // address_edit are found but address_edit_et is not, i is R.id.address_edit_et when
        // control reaches the throw.
        int i = R.id.address_area_layout;
        RelativeLayout address_area_layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
        if (address_area_layout != null) {
            i = R.id.address_edit;
            TextView address_edit = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (address_edit != null) {
                i = R.id.address_edit_et;
                EditText address_edit_et = (EditText) ViewBindings.findChildViewById(rootView, i);
                if (address_edit_et != null) {
                    i = R.id.address_flag_des_tv;
                    TextView address_flag_des_tv = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (address_flag_des_tv != null) {
                        i = R.id.address_flag_layout;
                        RelativeLayout address_flag_layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                        if (address_flag_layout != null) {
                            i = R.id.address_name_tv;
                            TextView address_name_tv = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (address_name_tv != null) {
                                i = R.id.consignee_edit;
                                EditText consignee_edit = (EditText) ViewBindings.findChildViewById(rootView, i);
                                if (consignee_edit != null) {
                                    i = R.id.consignee_edit_title;
                                    TextView consignee_edit_title = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (consignee_edit_title != null) {
                                        i = R.id.default_address_layout;
                                        RelativeLayout default_address_layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (default_address_layout != null) {
                                            i = R.id.default_address_switch;
                                            SwitchView default_address_switch = (SwitchView) ViewBindings.findChildViewById(rootView, i);
                                            if (default_address_switch != null) {
                                                i = R.id.des_address_edit;
                                                EditText des_address_edit = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                if (des_address_edit != null) {
                                                    i = R.id.phone_edit;
                                                    EditText phone_edit = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                    if (phone_edit != null) {
                                                        i = R.id.phone_edit_title;
                                                        TextView phone_edit_title = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (phone_edit_title != null) {
                                                            i = R.id.rl_sensitive_info;
                                                            RelativeLayout rl_sensitive_info = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (rl_sensitive_info != null) {
                                                                i = R.id.sensitive_layout;
                                                                RelativeLayout sensitive_layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (sensitive_layout != null) {
                                                                    i = R.id.sensitive_switch;
                                                                    SwitchView sensitive_switch = (SwitchView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (sensitive_switch != null) {
                                                                        i = R.id.tv_save;
                                                                        TextView tv_save = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (tv_save != null) {
                                                                            i = R.id.tv_sensitive_info;
                                                                            TextView tv_sensitive_info = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (tv_sensitive_info != null) {
                                                                                // Reached only when all eighteen lookups returned
                                                                                // non-null. The root is not looked up by id; it is
                                                                                // cast and used as the binding's root.
                                                                                return new AddAddressBinding((RelativeLayout) rootView, address_area_layout, address_edit, address_edit_et, address_flag_des_tv, address_flag_layout, address_name_tv, consignee_edit, consignee_edit_title, default_address_layout, default_address_switch, des_address_edit, phone_edit, phone_edit_title, rl_sensitive_info, sensitive_layout, sensitive_switch, tv_save, tv_sensitive_info);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the missing id, taken from the view's
        // Resources. A layout edit that drops or renames a view therefore shows up here at bind
        // time, not as a later null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent. The root therefore gets no layout params from a parent and is not
     * attached anywhere.
     */
    public static AddAddressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and added by hand when requested, so
     * bind receives the layout's own root rather than the parent. Passing viewGroup still lets the
     * inflater build layout params for that parent. With attachToRoot true, viewGroup must be
     * non-null, because addView is called on it.
     */
    public static AddAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.ebussiness_activity_add_address, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
