/*
 * Shows a merchant's photo album as a grid of image URLs, with the title and list passed through
 * start. initWidget sets the title first and then builds the list. The adapter gets the URL list
 * from the intent, refresh is turned off, and the empty view is shown when no photos were passed.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.PhotoAlbumAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;

import app.util2.NavigationBarUtils;
import app.binding.TakeawayBusinessPhotoAlbumBinding;

public class UniTakeawayPhotoAlbumActivity extends BaseTitleBarActivity2 {
    public TakeawayBusinessPhotoAlbumBinding binding;
    public PhotoAlbumAdapter adapter;
    public int position;
    public ArrayList<String> photoList;//商家相册
    public int itemSpacing = 0;

    /**
     * 商家相册
     */
    public static void start(Context pContext, String title, ArrayList<String> photoAlbum) {
        Intent mIntent = new Intent(pContext, UniTakeawayPhotoAlbumActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("photo_album_title",title);
        mBundle.putStringArrayList("photo_album", photoAlbum);
        mIntent.putExtras(mBundle);
        pContext.startActivity(mIntent);
    }

    // 初始化相册RecyclerView
    private void initRecyclerView() {
        photoList = getIntent().getStringArrayListExtra("photo_album");
        adapter = new PhotoAlbumAdapter(mContext, photoList);
        position = 0;
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // 10 dp is converted to pixels once and used both for the gap between items and for the
        // left and right padding, so the outer margins match the gaps.
        itemSpacing = NavigationBarUtils.dpToPx(mContext, 10.0F);
        binding.autoRefreshLayout.setItemSpacing(itemSpacing);
        binding.autoRefreshLayout.setPadding(itemSpacing, 0, itemSpacing, 0);
        // 收起加载更多布局
        binding.autoRefreshLayout.collapseLoadMoreView();
        // The last mode set wins, so pull-to-refresh ends up disabled even though BOTH was set
        // above.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);// 下拉刷新
        binding.autoRefreshLayout.setDefaultBackgroundColor(R.color.white);
        binding.autoRefreshLayout.initLayout(adapter, null, 2);
        binding.autoRefreshLayout.setOnRefreshListen(
                new AutoRefreshLayout.OnRefreshListen() {
                    @Override
                    public void onRefresh() {
                    }
                    @Override
                    public void onLoadMore() {

                    }
                });

        // A missing extra and an empty list both show the no-data view. Otherwise all status views
        // are hidden so the grid is visible.
        if (photoList == null || photoList.size() <= 0) {
            binding.loadDataView.showNoData();
        } else {
            binding.loadDataView.hideAll();
        }
    }

    private void setTitleBar(){
        Intent mIntent = getIntent();
        String title = mIntent.getStringExtra("photo_album_title");
        setTitle(""+title);
    }
    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        initRecyclerView();
    }

    @Override
    public void setRootView() {
        binding = TakeawayBusinessPhotoAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
