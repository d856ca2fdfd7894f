/*
 * Binds one layout whose root is a RelativeLayout, rather than a LinearLayout, and holds seven
 * required children: a refresh container, a load view, two images, a LinearLayout, a plain View
 * and a text view. inflate creates the tree and hands it to bind. bind resolves the ids in a fixed
 * order and throws a NullPointerException naming the first one it cannot find, so a returned
 * binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * A view binding for layout <code>csl_activity_my_redpacket.xml</code>.
 */
public final class MyRedpacketBinding {
    
    /**
     * Takes the references as they are, with no checks. bind is what ensures they are all present.
     */
    public MyRedpacketBinding(
            RelativeLayout root,
            AutoRefreshLayout autoRefreshLayout,
            LoadDataView loadDataView,
            ImageView myRedpacketShare,
            ImageView myRedpacketTitleBack,
            LinearLayout myRedpacketTitleLl,
            View redpacketDetailTitleLlStatus,
            TextView redpacketNameTitleTv
    ) {
        this.root = root;
        this.autoRefreshLayout = autoRefreshLayout;
        this.loadDataView = loadDataView;
        this.myRedpacketShare = myRedpacketShare;
        this.myRedpacketTitleBack = myRedpacketTitleBack;
        this.myRedpacketTitleLl = myRedpacketTitleLl;
        this.redpacketDetailTitleLlStatus = redpacketDetailTitleLlStatus;
        this.redpacketNameTitleTv = redpacketNameTitleTv;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Typed RelativeLayout, so the final cast in bind throws ClassCastException if the layout's
     * top element is another class.
     */
    public final RelativeLayout root;

    public final AutoRefreshLayout autoRefreshLayout;

    public final LoadDataView loadDataView;

    public final ImageView myRedpacketShare;

    public final ImageView myRedpacketTitleBack;

    public final LinearLayout myRedpacketTitleLl;

    /**
     * Left as plain View because bind stores this lookup without a cast.
     */
    public final View redpacketDetailTitleLlStatus;

    public final TextView redpacketNameTitleTv;

    public static MyRedpacketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyRedpacketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only provides layout params. Attaching is done by
        // the addView call, which throws NullPointerException if attachToParent is true and parent
        // is null.
        View root = inflater.inflate(R.layout.csl_activity_my_redpacket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyRedpacketBinding bind(View rootView) {
        // Set before each find, so a break leaves the failing id here for the error message.
        int id;
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }
            id = R.id.load_data_view;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }
            id = R.id.my_redpacket_share;
            ImageView myRedpacketShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (myRedpacketShare == null) {
                break missingId;
            }
            id = R.id.my_redpacket_title_back;
            ImageView myRedpacketTitleBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (myRedpacketTitleBack == null) {
                break missingId;
            }
            id = R.id.my_redpacket_title_ll;
            LinearLayout myRedpacketTitleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (myRedpacketTitleLl == null) {
                break missingId;
            }
            id = R.id.redpacket_detail_title_ll_status;
            View redpacketDetailTitleLlStatus = ViewBindings.findChildViewById(rootView, id);
            if (redpacketDetailTitleLlStatus == null) {
                break missingId;
            }
            // redpacketNameTitleTv is bound to the id redpakcet_name_title_tv. The two spellings
            // differ, so look the view up by the id as written here.
            id = R.id.redpakcet_name_title_tv;
            TextView redpacketNameTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (redpacketNameTitleTv == null) {
                break missingId;
            }

            return new MyRedpacketBinding((RelativeLayout) rootView, autoRefreshLayout, loadDataView,
                    myRedpacketShare, myRedpacketTitleBack, myRedpacketTitleLl,
                    redpacketDetailTitleLlStatus, redpacketNameTitleTv);
        }
        // Reached only by a break. For example, if both load_data_view and my_redpacket_share are
        // missing, only load_data_view is reported because it comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
