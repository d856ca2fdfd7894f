/*
 * Stand-in for MagicIndicator's IPagerIndicator under its obfuscated name hg.b_2 (the library is not served by
 * the registry; the app vendors its own copy in widget/newsindicator). Written from the app's calls
 * (activity/AllSearchResultActivity returns one from gg.b_2.b): the indicator drawn under the tab titles.
 * The app calls no member on it; an indicator view implements it.
 */
package hg;

public interface b_2 {
}
