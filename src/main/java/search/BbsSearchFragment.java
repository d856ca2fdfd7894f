package search;

import android.os.Bundle;

import app.search.ForumSearchFragment;

/**
 * The forum tab of the app-wide search when the home result names the new forum template
 * (about.bbsTemplate != 0): the posts that match the keyword, from the forum search of
 * {@link ForumSearchFragment}.
 */
public class BbsSearchFragment extends ForumSearchFragment {

    public static BbsSearchFragment newInstance(String keyword) {
        BbsSearchFragment fragment = new BbsSearchFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    /** A new keyword: the list reloads now when shown, else when it next becomes visible. */
    public void setKeyword(String keyword) {
        updateKeyword(keyword);
    }
}
