/*
 * Binds ebussiness_logistics_dialog, a LinearLayout root with a close icon, two text fields and a
 * RecyclerView. inflate ends in bind, which checks four ids in order and throws a
 * NullPointerException naming the first one absent. Otherwise it builds the instance with the root
 * stored twice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class LogisticsDialogBinding {
    public final LinearLayout root;

    public final ImageView closeBtn;

    public final TextView logisticsCompany;

    /**
     * bind only finds this RecyclerView; nothing here sets an adapter or layout manager on it.
     */
    public final RecyclerView logisticsInfoList;

    public final TextView logisticsPhone;

    /**
     * Same object as root; bind passes the cast root for both.
     */
    public final LinearLayout rootAlias;

    public LogisticsDialogBinding(LinearLayout root, ImageView closeBtn,
            TextView logisticsCompany, RecyclerView logisticsInfoList,
            TextView logisticsPhone, LinearLayout rootAlias) {
        this.root = root;
        this.closeBtn = closeBtn;
        this.logisticsCompany = logisticsCompany;
        this.logisticsInfoList = logisticsInfoList;
        this.logisticsPhone = logisticsPhone;
        this.rootAlias = rootAlias;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static LogisticsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LogisticsDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent afterwards when attachToParent is true, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.ebussiness_logistics_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LogisticsDialogBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Uses close_btn_iv, the same id ConsumptionCodeBinding uses for its close icon; each
            // lookup searches only the rootView given here.
            id = R.id.close_btn_iv;
            ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.logistics_company_tv;
            TextView logisticsCompany = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (logisticsCompany == null) {
                break missingId;
            }

            id = R.id.logistics_info_rv;
            RecyclerView logisticsInfoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (logisticsInfoList == null) {
                break missingId;
            }

            id = R.id.logistics_phone_tv;
            TextView logisticsPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (logisticsPhone == null) {
                break missingId;
            }

            // Cast only after all four lookups succeed, so a root of the wrong class surfaces as
            // ClassCastException rather than a missing-id error.
            LinearLayout rootAlias = (LinearLayout) rootView;

            return new LogisticsDialogBinding((LinearLayout) rootView, closeBtn, logisticsCompany,
                    logisticsInfoList, logisticsPhone, rootAlias);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
