/*
 * Wraps the find_fragment_product_ordinary_details_detailinfo_notice_layout layout, exposing its
 * LinearLayout root and one ListView. inflate creates the layout unattached and adds it to the
 * parent only on request. bind then finds the ListView by ID or throws NullPointerException naming
 * that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * 服务详情页-详细信息-须知信息
 */
public final class ProductNoticeBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ListView notifyListView;

    public ProductNoticeBinding(@NonNull LinearLayout rootView,
                                @NonNull ListView notifyListView) {
        this.rootView = rootView;
        this.notifyListView = notifyListView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ProductNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns this layout's root, which bind needs. With
        // attachToParent true and a null parent, the call to addView throws.
        View root = inflater.inflate(R.layout.find_fragment_product_ordinary_details_detailinfo_notice_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.product_detail_notify_listView;
            ListView notifyListView = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (notifyListView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; otherwise ClassCastException is
            // thrown.
            return new ProductNoticeBinding((LinearLayout) rootView,notifyListView);
        }
        // Reached only when the ListView lookup fails, so id still holds
        // product_detail_notify_listView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
