/*
 * Shows a grid of the takeaway categories passed in the list extra and opens the page for the one
 * tapped. initData reads the list, and initWidget drops the entry with id 0 before handing the
 * list to the adapter. Each tap either opens UniTakeAwayInTypeActivity with the category id or,
 * for id 0, brings this screen back to the top.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.MenuAdapter;

import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainMenuBean;

import app.callback.ItemClickCallback;
import app.util.IntentNavigator;
import app.binding.AllTypeBinding;

import java.util.ArrayList;

public class UniTakeawayAllTypeActivity extends BaseTitleBarActivity2 {
    public AllTypeBinding binding;
    public ArrayList<UniTakeAwayMainMenuBean> menuList;
    public MenuAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            // The list arrives serialized through the intent and is null when the extra is absent.
            // In that case initWidget skips the adapter and the grid stays empty.
            menuList = (ArrayList<UniTakeAwayMainMenuBean>) getIntent().getSerializableExtra("list");
        }else {
            menuList = new ArrayList<>();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("全部分类");
        if (menuList != null && menuList.size() > 0) {
            // Only the first entry with id 0 is removed. The loop stops right after the removal,
            // so the index shift caused by remove never matters.
            for (int i = 0; i < menuList.size(); i++) {
                int id = menuList.get(i).getId();
                if (id == 0) {
                    menuList.remove(i);
                    break;
                }
            }
            //初始化主菜单列表
            adapter = new MenuAdapter(mContext, menuList);
            binding.merchantTypeGrid.setAdapter(adapter);

            adapter.setOnItemClickListener(new ItemClickCallback() {
                @Override
                public void onCallBack(View view, Object data, int position) {
                    if (data != null && data instanceof UniTakeAwayMainMenuBean) {
                        UniTakeAwayMainMenuBean item = (UniTakeAwayMainMenuBean) data;
                        if (item.getId() == 0) {
                            IntentNavigator.startActivityClearTop(mContext, UniTakeawayAllTypeActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("TAKEAWAY_TYPE_ID", item.getId());
                            IntentNavigator.startActivityWithExtras(mContext, UniTakeAwayInTypeActivity.class, bundle);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setRootView() {
        binding = AllTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
