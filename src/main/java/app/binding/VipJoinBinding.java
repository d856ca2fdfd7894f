/*
 * Binds a membership join layout rooted in a RelativeLayout and exposes seven required
 * descendants. It also holds a nested binding for a title bar. bind finds the title bar's root
 * view by id, binds it through TitleBarBinding7.bind, and keeps only that nested binding. inflate
 * creates the tree, optionally attaches it to a parent, then calls bind. Any absent required id
 * ends bind with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class VipJoinBinding
{

    public final RelativeLayout rootView;
    /**
     * Holds the nested binding, not the raw title bar view. The bar's own views are reached
     * through this object.
     */
    public final TitleBarBinding7 titleBar;
    public final LinearLayout checkPackageLayout;
    public final CheckBox checkPackageBox;
    public final LinearLayout joinVipLayout;
    public final TextView joinVipText;
    public final TextView agreeText;
    public final TextView protocolText;
    public final RecyclerView vipInfoList;

    public VipJoinBinding(RelativeLayout rootView, TitleBarBinding7 titleBar,
            LinearLayout checkPackageLayout, CheckBox checkPackageBox,
            LinearLayout joinVipLayout, TextView joinVipText, TextView agreeText,
            TextView protocolText, RecyclerView vipInfoList) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.checkPackageLayout = checkPackageLayout;
        this.checkPackageBox = checkPackageBox;
        this.joinVipLayout = joinVipLayout;
        this.joinVipText = joinVipText;
        this.agreeText = agreeText;
        this.protocolText = protocolText;
        this.vipInfoList = vipInfoList;
    }

    public static VipJoinBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated view, and attaching is done below when
        // requested. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_gohome_join_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VipJoinBinding bind(View rootView) {
        // id holds the last looked-up view id so the exception can name the missing view.
        int id;
        // Each null lookup breaks out of this labeled block, skipping the return, and reaches the
        // throw with id naming the failed view. Example: if check_package_iv is absent, the
        // message names check_package_iv, and the later views are never looked up.
        missingId: {
            id = R.id.base_titlebar_layout;
            // Looked up as a plain View, because it is only passed on to the nested bind and not
            // stored.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so a failure inside the nested bind surfaces
            // before any later view is checked. Nothing here catches it, so whatever it throws
            // leaves this method unchanged.
            TitleBarBinding7 binding_titleBar = TitleBarBinding7.bind(titleBar);

            id = R.id.check_iv_package_ly;
            LinearLayout checkPackageLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkPackageLayout == null) {
                break missingId;
            }

            id = R.id.check_package_iv;
            CheckBox checkPackageBox = ViewBindings.findChildViewById(rootView, id);
            if (checkPackageBox == null) {
                break missingId;
            }

            id = R.id.join_vip_ll;
            LinearLayout joinVipLayout = ViewBindings.findChildViewById(rootView, id);
            if (joinVipLayout == null) {
                break missingId;
            }

            id = R.id.join_vip_tv;
            TextView joinVipText = ViewBindings.findChildViewById(rootView, id);
            if (joinVipText == null) {
                break missingId;
            }

            id = R.id.tv_is_agree;
            TextView agreeText = ViewBindings.findChildViewById(rootView, id);
            if (agreeText == null) {
                break missingId;
            }

            id = R.id.tv_protocal;
            TextView protocolText = ViewBindings.findChildViewById(rootView, id);
            if (protocolText == null) {
                break missingId;
            }

            id = R.id.vip_info_rv;
            // The binding only locates this list and configures nothing on it.
            RecyclerView vipInfoList = ViewBindings.findChildViewById(rootView, id);
            if (vipInfoList == null) {
                break missingId;
            }

            // The root cast runs only after every lookup and the nested bind succeed. A root that
            // is not a RelativeLayout throws ClassCastException here.
            return new VipJoinBinding((RelativeLayout) rootView, binding_titleBar,
                    checkPackageLayout, checkPackageBox, joinVipLayout, joinVipText, agreeText,
                    protocolText, vipInfoList);
        }
        // getResourceName converts the recorded id into a package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

}
