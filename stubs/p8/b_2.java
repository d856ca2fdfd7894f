/*
 * Stand-in for SmartRefreshLayout v1's OnLoadMoreListener under its obfuscated name p8.b_2 (v1 is not served by
 * the registry). Written from the app's calls: a(layout) = onLoadMore.
 */
package p8;

public interface b_2 {
    void a(l8.i_2 layout);
}
