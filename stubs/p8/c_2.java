/*
 * Stand-in for SmartRefreshLayout v1's OnRefreshListener under its obfuscated name p8.c_2 (v1 is not served by
 * the registry). Written from the app's calls: a(layout) = onRefresh.
 */
package p8;

public interface c_2 {
    void a(l8.i_2 layout);
}
