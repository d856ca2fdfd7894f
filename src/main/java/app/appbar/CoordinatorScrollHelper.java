/*
 * When the host view is a CoordinatorLayout, this turns off nested scrolling on the refresh layout
 * and listens to each AppBarLayout among the host's direct children. On every offset change it
 * passes two flags to the callback: whether the content is at its top, and whether the app bar has
 * collapsed fully.
 */
package app.appbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import app.refresh.RefreshStateCallback;

public abstract class CoordinatorScrollHelper {

    /**
     * 主体VIEW为{@link CoordinatorLayout}时，为其中的{@link AppBarLayout}添加偏移监听，
     * 回调内容是否已完全展开、AppBar是否已完全收起。
     */
    public static void attachAppBarListener(View host, RefreshKernel kernel, RefreshStateCallback callback) {
        // Any failure while wiring the listeners is printed and swallowed, so this method does not
        // throw to its caller.
        try {
            if (host instanceof CoordinatorLayout) {
                // Nested scrolling is turned off before the child search, even when the host has
                // no AppBarLayout child.
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup viewGroup = (ViewGroup) host;
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                    final View t_view = viewGroup.getChildAt(i);
                    if (t_view instanceof AppBarLayout) {
                        ((AppBarLayout) t_view).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // With an offset of 0 the bar is fully expanded, so listReachTop
                                // is true.
                                boolean listReachTop = verticalOffset >= 0;
                                // With a scroll range of 200 and an offset of -200, the sum is 0,
                                // so listReachBottom is true.
                                boolean listReachBottom = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
                                callback.onScrollStateChanged(listReachTop, listReachBottom);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
