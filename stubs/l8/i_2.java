/*
 * Stand-in for SmartRefreshLayout v1's RefreshLayout under its obfuscated name l8.i_2 (v1 is not served by the
 * registry). Written from the app's calls (app/takeaway2/TakeAwayMenuContentFragment and
 * activity/ebusiness/EbProductListFragment): h = setEnableAutoLoadMore, d = setEnableRefresh,
 * p = setEnableLoadMore, i = setRefreshHeader, a = setRefreshFooter, e = setOnRefreshListener,
 * f = setOnLoadMoreListener, b = finishRefresh(delay), g = finishLoadMore(delay).
 * SmartRefreshLayout implements it.
 */
package l8;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface i_2 {

    i_2 h(boolean enableAutoLoadMore);

    i_2 d(boolean enableRefresh);

    i_2 p(boolean enableLoadMore);

    i_2 i(RefreshHeader header);

    i_2 a(RefreshFooter footer);

    i_2 e(p8.c_2 listener);

    i_2 f(p8.b_2 listener);

    i_2 b(int delayed);

    i_2 g(int delayed);
}
