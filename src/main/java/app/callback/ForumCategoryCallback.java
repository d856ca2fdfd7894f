/*
 * Single-method callback that receives the forum category the user picked.
 */
package app.callback;

import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

public interface ForumCategoryCallback {
    void onCategorySelected(AppForumCategoryEntity category);
}
