/*
 * Binds R.layout.secondary_search_result_activity, whose LinearLayout root contains a
 * SearchBoxView, a Material TabLayout and a NoScrollViewPager. Both inflate overloads end in bind,
 * which looks these up by id in that order and stores them. The binding does not connect the tab
 * layout to the pager, so any such wiring is left to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;


/**
 * A view binding implementation for R.layout.secondary_search_result_activity
 **/
public final class SecondarySearchBinding2 {
    /*ViewBinding根布局*/
    @NonNull
    public final LinearLayout root;

    /*原控件id = SearchBoxView*/
    @NonNull
    public final SearchBoxView searchBox;

    /*原控件id = delivery_tab*/
    @NonNull
    public final TabLayout tabLayout;

    /*原控件id = viewpager*/
    @NonNull
    public final NoScrollViewPager viewPager;

    public SecondarySearchBinding2(
            @NonNull LinearLayout rootView,
            @NonNull SearchBoxView searchBox,
            @NonNull TabLayout tabLayout,
            @NonNull NoScrollViewPager viewPager) {
        this.root = rootView;
        this.searchBox = searchBox;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    //根布局layout,返回值必须不为null
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    //不调用[ViewGroup#addView]创建ViewBinding
    @NonNull
    public static SecondarySearchBinding2 inflate(
            @NonNull LayoutInflater inflater) {
        // false must accompany the null parent, since true would make the three-argument overload
        // call addView on null.
        return inflate(inflater, null, false);
    }

    //attachToParent为true时调用[ViewGroup#addView]加入parent
    @NonNull
    public static SecondarySearchBinding2 inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.secondary_search_result_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    //绑定已有根布局中的控件,缺少必需控件时抛出NullPointerException
    @NonNull
    public static SecondarySearchBinding2 bind(@NonNull View rootView) {
        int rootId;
        // SearchBoxView here is the resource id, not the class. The check order of search box,
        // then tab, then pager decides which id a failure reports when several are missing.
        rootId = R.id.SearchBoxView;
        SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, rootId);
        if (searchBox != null) {
            rootId = R.id.delivery_tab;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, rootId);
            if (tabLayout != null) {
                rootId = R.id.viewpager;
                NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, rootId);
                if (viewPager != null) {
                    // rootView is cast to LinearLayout only after all three children are found, so
                    // a root of another type surfaces as a ClassCastException at this point.
                    return new SecondarySearchBinding2((LinearLayout) rootView, searchBox,
                            tabLayout, viewPager);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(rootId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
