/*
 * Stand-in for MagicIndicator's IPagerTitleView under its obfuscated name hg.d_2 (the library is not served by
 * the registry; the app vendors its own copy in widget/newsindicator). Written from the app's calls
 * (activity/AllSearchResultActivity returns one from gg.b_2.c): one tab title. The app calls no member on
 * it; a title view implements it.
 */
package hg;

public interface d_2 {
}
