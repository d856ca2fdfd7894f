/*
 * Shows a titled list of photo strings passed in through start. start puts the title and the
 * string list into a Bundle. setRootView inflates the layout before initWidget sets the title and
 * builds the list. The list feeds a PhotoAlbumAdapter inside an AutoRefreshLayout whose refresh
 * callbacks do nothing. When the list is null or empty, an empty view is shown instead.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;

import app.takeaway.adapter.PhotoAlbumAdapter;
import app.binding.PhotoAlbumBinding;
import app.util2.NavigationBarUtils;

public class TakeawayPhotoAlbumActivity extends BaseTitleBarActivity2 {
    /**
     * Raw type, but it is filled from getStringArrayListExtra, so it holds Strings.
     */
    public ArrayList photoList;
    public int currentPage;
    public int itemSpacing = 0;
    public PhotoAlbumAdapter adapter;

    public PhotoAlbumBinding binding;

    public static void start(Context context,String title,ArrayList photoList){
        Intent intent = new Intent(context,TakeawayPhotoAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("photo_album_title",title);
        // putStringArrayList needs an ArrayList<String>, so the raw list passed to start must
        // contain only Strings.
        bundle.putStringArrayList("photo_album",photoList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void initRecyclerView(){
        photoList = getIntent().getStringArrayListExtra("photo_album");
        adapter = new PhotoAlbumAdapter(mContext,photoList);
        currentPage = 0;
        
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // 10 dp converted to pixels for the screen density is used both as item spacing and as
        // left and right padding.
        itemSpacing = NavigationBarUtils.dpToPx(mContext, 10.0F);
        binding.autorefreshLayout.setItemSpacing(itemSpacing);
        binding.autorefreshLayout.setPadding(itemSpacing, 0, itemSpacing, 0);
        binding.autorefreshLayout.collapseLoadMoreView();
        // This overrides the BOTH mode set above, so DISABLED is the mode left in effect.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autorefreshLayout.setDefaultBackgroundColor(R.color.white);
        binding.autorefreshLayout.initLayout(adapter, null, 2);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });

        // A null extra and an empty list both show the empty view.
        if (photoList == null || photoList.size() <= 0) {
            binding.loadDataView.showEmpty();
        } else {
            binding.loadDataView.showContent();
        }
    }

    /**
     * TitleBar设置
     */
    private void setTitleBar(){
        String photo_album_title = getIntent().getStringExtra("photo_album_title");
        setTitle(photo_album_title + "");
    }

    @Override
    public void initWidget() {
        // Runs after setRootView, so binding is ready for setTitleBar and initRecyclerView.
        super.initWidget();
        setTitleBar();
        initRecyclerView();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = PhotoAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
