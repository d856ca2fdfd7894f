/*
 * Gives typed access to a RelativeLayout-rooted screen that holds an AutoRefreshLayout and an
 * ImageView. The inflate overloads build the tree and pass its root to bind. bind looks each view
 * up by id below the root and throws as soon as one is absent, so a binding returned by bind has
 * no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MerchantScreenBinding {

    public final RelativeLayout rootView;

    public final AutoRefreshLayout autoRefreshLayout;

    public final ImageView detailUp;

    public MerchantScreenBinding(
            RelativeLayout rootView,
            AutoRefreshLayout autoRefreshLayout,
            ImageView detailUp
    ) {
        this.rootView = rootView;
        this.autoRefreshLayout = autoRefreshLayout;
        this.detailUp = detailUp;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static MerchantScreenBinding bind(@NonNull View rootView) {
        @NonNull String resName;
        @IdRes int id;

        // The labelled block keeps the lookups on one success path. Any null breaks out to the
        // code after the block, where id still holds the id of the missing view; for example,
        // detail_up is reported when only the ImageView is absent.
        missingId: {
        id = R.id.autorefreshlayout;
        AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (autoRefreshLayout == null) break missingId;

        id = R.id.detail_up;
        ImageView detailUp = ViewBindings.findChildViewById(rootView, id);
        if (detailUp == null) break missingId;

        return new MerchantScreenBinding((RelativeLayout) rootView, autoRefreshLayout, detailUp);
        }
        resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static MerchantScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MerchantScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply the root's layout params.
        // Attaching is then done by addView, and only when the caller asks for it.
        View root = inflater.inflate(R.layout.find_activity_merchant_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
