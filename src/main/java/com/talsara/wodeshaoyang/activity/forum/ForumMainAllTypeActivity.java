/*
 * Lists the forum categories from the cached home result, leaving out any with id 0, and opens
 * either a publish screen or the category's post list when an entry is tapped. The tap handler
 * indexes the same filtered categoryList that feeds the adapter, so positions match between what
 * is displayed and what is looked up.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import java.util.ArrayList;
import java.util.List;

import forum.adapter.ForumAllTypeAdapter;
import app.binding.AllTypeBinding2;
import app.util.ActivityLauncher;
import app.util.UploadPaths;

public class ForumMainAllTypeActivity extends BaseTitleBarActivity2 {

    public AllTypeBinding2 binding;
    public List categoryList;


    @Override
    public void initWidget() {
        super.initWidget();
        this.setTitle("全部分类");
        HomeResultBean data = mAppcation.getHomeResult();
        categoryList = new ArrayList<>();
        // Entries with id 0 are skipped, so a category's position here can differ from its
        // position in the home result's own list.
        for (int i = 0; i < data.getmForumCategory().size(); i++) {
            if (data.getmForumCategory().get(i).getId() != 0) {
                categoryList.add(data.getmForumCategory().get(i));
            }
        }
        if (categoryList != null) {
            ForumAllTypeAdapter adapter = new ForumAllTypeAdapter(binding.allTypeListView, categoryList);
            binding.allTypeListView.setAdapter(adapter);
        }
        binding.allTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // template type 2 publishes directly into the chosen category
                if (UploadPaths.getBbsTemplateType() == 2) {
                    openPublishPost(position);
                } else {
                    ActivityLauncher.openForumPost(mContext, (AppForumCategoryEntity) categoryList.get(position));
                }
            }
        });

    }

    /**
     * Passes the chosen category to the publish screen as a parcelable under forumSortEntity. The
     * item must implement Parcelable, or the cast throws.
     */
    public final void openPublishPost(int position) {
        Bundle b = new Bundle();
        b.putParcelable("forumSortEntity", (Parcelable) categoryList.get(position));
        ActivityLauncher.startActivityWithBundle(mContext, ForumPublishPostActivity.class, b);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void setRootView() {
        binding = AllTypeBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
