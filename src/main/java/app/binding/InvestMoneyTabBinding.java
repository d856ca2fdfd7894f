/*
 * Binds R.layout.tab_fragment_for_invest_money, whose root must be a FrameLayout, to a holder of
 * its AutoRefreshLayout, LoadDataView and NestedScrollView. inflate builds the tree and passes the
 * root to bind, which looks up the three children in a fixed order and throws on the first one not
 * found. Only the three-argument inflate is offered, so callers must always state a parent, or
 * null, and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * A view binding implementation for R.layout.tab_fragment_for_invest_money
 **/
public final class InvestMoneyTabBinding {
    /*ViewBinding根布局*/
    @NonNull
    public final FrameLayout root;

    /*原控件id = forum_myhomepage_dynamic_list*/
    @NonNull
    public final AutoRefreshLayout refreshLayout;

    /*原控件id = loadview*/
    @NonNull
    public final LoadDataView loadView;

    /*原控件id = loadview_scroll*/
    @NonNull
    public final NestedScrollView loadViewScroll;

    public InvestMoneyTabBinding(
            @NonNull FrameLayout rootView,
            @NonNull AutoRefreshLayout refreshLayout,
            @NonNull LoadDataView loadView,
            @NonNull NestedScrollView loadViewScroll) {
        this.root = rootView;
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
        this.loadViewScroll = loadViewScroll;
    }

    //根布局layout,返回值必须不为null
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    //attachToParent为true时调用[ViewGroup#addView]加入parent
    @NonNull
    public static InvestMoneyTabBinding inflate(@NonNull LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        // parent, which may be null when attachToParent is false, is used only for the root's
        // layout params; attaching is done by addView below so bind gets the FrameLayout itself
        // rather than the parent.
        View root = inflater.inflate(R.layout.tab_fragment_for_invest_money, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    //绑定已有根布局中的控件,缺少必需控件时抛出NullPointerException
    @NonNull
    public static InvestMoneyTabBinding bind(@NonNull View rootView) {
        int rootId;
        // Check order is refresh layout, then load view, then scroll view; if both loadview and
        // loadview_scroll are missing, the message names loadview because the chain stops there.
        rootId = R.id.forum_myhomepage_dynamic_list;
        AutoRefreshLayout refreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, rootId);
        if (refreshLayout != null) {
            rootId = R.id.loadview;
            LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, rootId);
            if (loadView != null) {
                rootId = R.id.loadview_scroll;
                NestedScrollView loadViewScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, rootId);
                if (loadViewScroll != null) {
                    return new InvestMoneyTabBinding((FrameLayout) rootView, refreshLayout,
                            loadView, loadViewScroll);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(rootId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
