/*
 * Binds R.layout.recruit_fragment_forjob_interest, whose root must be a RelativeLayout, to its
 * LoadDataView, its AutoRefreshLayout and an included title bar. bind resolves the first two as
 * typed views and the title bar as a plain view, then builds a BaseTitlebarBinding from it, so the
 * result nests one binding inside another. Only the three-argument inflate exists here, and it
 * always routes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * A view binding implementation for R.layout.recruit_fragment_forjob_interest
 **/
public final class RecruitInterestBinding {
    /*ViewBinding根布局*/
    @NonNull
    public final RelativeLayout root;

    /*原控件id = load_view*/
    @NonNull
    public final LoadDataView loadView;

    /*原控件id = recruit_forjob_autolayout*/
    @NonNull
    public final AutoRefreshLayout autoRefreshLayout;

    /*原控件id = titlebar*/
    @NonNull
    public final BaseTitlebarBinding titleBar;

    public RecruitInterestBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LoadDataView loadView,
            @NonNull AutoRefreshLayout autoRefreshLayout,
            @NonNull BaseTitlebarBinding titleBar) {
        this.root = rootView;
        this.loadView = loadView;
        this.autoRefreshLayout = autoRefreshLayout;
        this.titleBar = titleBar;
    }

    //根布局layout,返回值必须不为null
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    //attachToParent为true时调用[ViewGroup#addView]加入parent
    @NonNull
    public static RecruitInterestBinding inflate(@NonNull LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recruit_fragment_forjob_interest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    //绑定已有根布局中的控件,缺少必需控件时抛出NullPointerException
    @NonNull
    public static RecruitInterestBinding bind(@NonNull View rootView) {
        int rootId;
        rootId = R.id.load_view;
        LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, rootId);
        if (loadView != null) {
            rootId = R.id.recruit_forjob_autolayout;
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, rootId);
            if (autoRefreshLayout != null) {
                rootId = R.id.titlebar;
                // The titlebar id is looked up as a plain View with no cast; it is the root handed
                // to BaseTitlebarBinding.bind, and no lookups inside it happen in this class.
                View titlebar = ViewBindings.findChildViewById(rootView, rootId);
                if (titlebar != null) {
                    // The nested bind runs only after all three ids were found here, and its
                    // result is stored as titleBar, so callers reach the title bar's views through
                    // this binding's field.
                    BaseTitlebarBinding titleBar = BaseTitlebarBinding.bind(titlebar);
                    return new RecruitInterestBinding((RelativeLayout) rootView, loadView,
                            autoRefreshLayout, titleBar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(rootId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
